/*
 * Shows the details of one saved ticket, then fetches and displays promotional content for its
 * shop and service. onCreate fills the labels from the MyTicket in the "ticketInfo" extra, shows a
 * loading dialog and asks TicketDetailPresenter for promo info. The presenter answers through
 * showTicketPromoInfo or onSearchError, and each of these dismisses the dialog. The response's
 * display type decides whether the promo appears as HTML text or as a Base64 image scaled to the
 * screen width. Tapping either form opens the promo URL with an ACTION_VIEW intent.
 */
package com.talmetec.ui.ticket;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.contract.ticket.TicketDetailContract;
import com.talmetec.model.json.response.TicketPromoInfoResponse;
import com.talmetec.model.ticket.MyTicket;
import com.talmetec.presenter.ticket.TicketDetailPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.Base64;

public class TicketDetailActivity extends CommonTitleActivity implements TicketDetailContract.View {

    /**
     * The display type values that showTicketPromoInfo checks against.
     */
    private static final String DISPLAY_TYPE_IMG = "img";
    private static final String DISPLAY_TYPE_TEXT = "text";

    @BindView(R.id.tv_ticket_info_shop_name)
    TextView shopName;
    @BindView(R.id.tv_ticket_info_number)
    TextView number;
    @BindView(R.id.tv_ticket_info_service_detail)
    TextView serviceDetail;
    @BindView(R.id.tv_ticket_info_create_time)
    TextView time;
    @BindView(R.id.iv_promo_info)
    ImageView ivPromoInfo;
    @BindView(R.id.tv_promo_msg)
    TextView tvPromoMsg;
    @BindView(R.id.tv_promo_info_title)
    TextView tvPromoInfoTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_detail);
        // The "ticketInfo" extra must be present; the shop name label shows the ticket's shop
        // address.
        MyTicket myTicket = (MyTicket) getIntent().getSerializableExtra("ticketInfo");
        shopName.setText(myTicket.getShopAddress());
        number.setText(myTicket.getNumber());
        serviceDetail.setText(myTicket.getServiceDetail());
        time.setText(myTicket.getGetTicketTime());

        //get promo info
        TicketDetailPresenter presenter = new TicketDetailPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        showLoadingDialog(getString(R.string.msg_loading));
        presenter.getTicketPromoInfo(myTicket.getShopId(), myTicket.getServiceType());
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_ticket_info);
    }

    @Override
    public void setPresenter(TicketDetailContract.Presenter presenter) {

    }

    @Override
    public String getResString(int res) {
        return getString(res);
    }

    @Override
    public void onSearchError(String message) {
        dismissLoadingDialog();
        showMessage(message);
    }

    @Override
    public void showTicketPromoInfo(final TicketPromoInfoResponse ticketPromoInfoResponse) {
        // Clears earlier content first, so a later response never leaves an old title, text or
        // image behind.
        tvPromoInfoTitle.setText("");
        tvPromoMsg.setText("");
        ivPromoInfo.setImageDrawable(null);
        // A null response leaves the promo area empty.
        if (null == ticketPromoInfoResponse) {
            dismissLoadingDialog();
            return;
        }

        if (!TextUtils.isEmpty(ticketPromoInfoResponse.getPromoTitle())) {
            tvPromoInfoTitle.setText(ticketPromoInfoResponse.getPromoTitle());
        }
        // Text mode needs a non-empty message and the display type "text". It shows the text view
        // and hides the image.
        if (!TextUtils.isEmpty(ticketPromoInfoResponse.getPromoMessage()) && ticketPromoInfoResponse.getDisplayType().equals(DISPLAY_TYPE_TEXT)) {
            tvPromoMsg.setVisibility(View.VISIBLE);
            ivPromoInfo.setVisibility(View.GONE);
            // The message is rendered as HTML, and its links respond to taps through the
            // LinkMovementMethod set below.
            tvPromoMsg.setText(Html.fromHtml(ticketPromoInfoResponse.getPromoMessage()));
            tvPromoMsg.setLinksClickable(true);
            tvPromoMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap opens the promo URL only if one is present; otherwise it does nothing.
                    if (!TextUtils.isEmpty(ticketPromoInfoResponse.getPromoImgUrl())) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(ticketPromoInfoResponse.getPromoImgUrl());
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                }
            });
            tvPromoMsg.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Image mode needs a non-empty Base64 image and the display type "img". If neither mode
        // matches, visibility stays as the layout or the previous call left it.
        if (!TextUtils.isEmpty(ticketPromoInfoResponse.getPromoImg()) && ticketPromoInfoResponse.getDisplayType().equals(DISPLAY_TYPE_IMG)) {
            tvPromoMsg.setVisibility(View.GONE);
            ivPromoInfo.setVisibility(View.VISIBLE);
            byte[] bytes = Base64.decode(ticketPromoInfoResponse.getPromoImg());
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            int showWidth = dm.widthPixels;
            // Keeps the aspect ratio at full screen width. For example, a 400x200 image on a
            // 1080-pixel-wide screen becomes 1080x540; the multiplication comes before the integer
            // division.
            int showHeight = bitmap.getHeight() * showWidth / bitmap.getWidth();
            // Passing false turns off filtering, so the scaling is not smoothed.
            Bitmap bitmapShow = Bitmap.createScaledBitmap(bitmap, showWidth, showHeight, false);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmapShow);
            ivPromoInfo.setImageDrawable(drawable);

            ivPromoInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(ticketPromoInfoResponse.getPromoImgUrl())) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(ticketPromoInfoResponse.getPromoImgUrl());
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                }
            });
        } else {
            // Any case other than image mode, including text mode, removes the image's click
            // listener.
            ivPromoInfo.setOnClickListener(null);
        }
        dismissLoadingDialog();
    }
}
