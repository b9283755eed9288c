/*
 * Handles the queue status reply for the chosen shop. It ends the pull-to-refresh, parses the
 * reply as a ServiceRequest of kind 0 and lists the queues. It then shows the promotion when
 * promoMode is filled, or hides it otherwise.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.request.ServiceRequest;

/** The queue status of the chosen shop: listed, with the shop's promotion when it has one. */
final class TakeShopCallback implements TaskCallback {
    private final QTicketActivity activity;

    TakeShopCallback(QTicketActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        // Stopped first, before any failure return, so the refresh indicator ends on every reply.
        activity.queueRefreshView.onRefreshComplete();
        ServiceRequest request = new ServiceRequest(0);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        QTicketActivity.showQueueList(activity, request);
        // An empty promoMode means no promotion, and any promotion shown earlier is hidden.
        if (request.getField("promoMode").length() > 0) {
            activity.showPromo(request.getField("promoTitle"), request.getField("promoMsg"),
                    promoImage(request.getField("promoImage")), request.getField("promoTarget"),
                    request.getField("promoMode"));
        } else {
            QTicketActivity.hidePromo(activity);
        }
    }

    /** The promotion's picture, sent as Base64 of the image file; null when there is none. */
    private android.graphics.drawable.Drawable promoImage(String data) {
        // Empty data gives no picture, and no decoding is done.
        if (data.length() == 0) {
            return null;
        }
        byte[] bytes = android.util.Base64.decode(data, android.util.Base64.DEFAULT);
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // decodeByteArray returns null for bytes it cannot read as an image; the promotion then
        // has no picture.
        return bitmap == null ? null : new android.graphics.drawable.BitmapDrawable(activity.getResources(), bitmap);
    }
}
