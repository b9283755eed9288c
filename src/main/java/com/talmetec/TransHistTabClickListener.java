/*
 * A click requests the customer's top-up history, and the reply goes to activity.recordCallback.
 * Two static helpers support it: one adds the history page to the flipper the first time and shows
 * it, the other builds a placeholder list for when there are no transactions. The page's flipper
 * index is kept in activity.historyPage, and 0 is read as not yet added.
 */
package com.talmetec;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talmetec.b.a.ReloadRequest;
import com.talmetec.common.ServiceTask;

import java.util.ArrayList;
import java.util.HashMap;

/** The top-up history button: the customer's top-up transactions are asked for. */
final class TransHistTabClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    TransHistTabClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ServiceTask task = new ServiceTask(new ReloadRequest(2));
        task.setCallback(activity.recordCallback);
        task.setProgressDialog(activity.progressDialog);
        task.execute("Sample Helper", AppConfig.appId, "Android", AppConfig.deviceId, AppConfig.sessionToken, AppConfig.osVersion, "Top Up History", AppConfig.language, AppConfig.deviceModel);
    }

    /** The transactions page, with its list, made the first time and shown. */
    static void showHistoryPage(MyServicesActivity activity) {
        if (activity.historyPage == 0) {
            LinearLayout page = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.myserv_topup_hist_layout, null);
            activity.pager.flipper.addView(page);
            // The new page is the last child, so its index is the count minus one; e.g. with three
            // pages already there, it lands at 3.
            activity.historyPage = activity.pager.flipper.getChildCount() - 1;
        }
        // Looked up on every call, so transList points to the list inside the page being shown.
        activity.transList = (ListView) activity.pager.flipper.getChildAt(activity.historyPage).findViewById(R.id.lv_topup_hist);
        activity.pager.flipper.showPage(activity.historyPage, activity.getResources().getString(R.string.myserv_topup_hist_title),
                R.drawable.nav_myservice_other_bill, View.GONE);
    }

    /** The one row shown when there are no transactions. */
    static ArrayList emptyRow(MyServicesActivity activity) {
        // The message rides in tradeDate; the other two keys are left blank.
        HashMap<String, String> row = new HashMap<String, String>();
        row.put("reqType", "");
        row.put("tradeDate", activity.getResources().getString(R.string.mac_pass_card_trans_empty));
        row.put("isSubmit", "");
        ArrayList rows = new ArrayList();
        rows.add(row);
        return rows;
    }
}
