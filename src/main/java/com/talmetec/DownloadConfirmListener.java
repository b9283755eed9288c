package com.talmetec;

import android.content.DialogInterface;

import com.talmetec.common.ServiceTask;
import com.talmetec.data.BookItem;
import com.talmetec.data.request.ImageRequest;

/** The download confirmed: the pages are asked for. */
final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    private final CheersActivity activity;

    DownloadConfirmListener(CheersActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        BookItem book = (BookItem) CheersActivity.cache.get(activity.contentsName);
        ServiceTask task = new ServiceTask(new ImageRequest(4));
        task.setProgressDialog(CheersActivity.downloadDialog);
        task.setCallback(activity.downloadResultListener);
        task.execute(AppConfig.appId, "1.8.0", book == null ? "" : book.getId(), AppConfig.language);
    }
}
