/*
 * Item-click handler for the catalog result list. It reads the tapped entry's "id" from
 * resultItems and sends a CatalogRequest of kind 9 for its details, with the reply going to the
 * activity's detailLoadCallback.
 */
package com.talmetec;

import android.view.View;
import android.widget.AdapterView;

import com.talmetec.common.ServiceTask;
import com.talmetec.data.CatalogRequest;

import java.util.Map;

/** An entry tapped: its details are asked for. */
final class ResultItemListener implements AdapterView.OnItemClickListener {
    private final LocalEnqActivity activity;

    ResultItemListener(LocalEnqActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows at or past the end of resultItems carry no entry, so they are ignored. With 20
        // entries loaded, a tap at position 20 returns here.
        if (position >= activity.resultItems.size()) {
            return;
        }
        Map item = (Map) activity.resultItems.get(position);
        ServiceTask task = new ServiceTask(new CatalogRequest(9));
        task.setCallback(activity.detailLoadCallback);
        task.setProgressDialog(activity.progressDialog);
        // String.valueOf turns a missing id into "null" instead of throwing.
        task.execute(new String[] {AppConfig.TB_OS_VER, String.valueOf(item.get("id")), AppConfig.curtTempLang});
    }
}
