/*
 * Sends an enquiry request of kind 1 for the city on the tapped row. The reply goes to the
 * activity's cityRatesCallback, and the activity's progress dialog is shown meanwhile.
 */
package com.talmetec;

import android.view.View;
import android.widget.AdapterView;

import com.talmetec.common.ServiceTask;
import com.talmetec.model.EnquiryRequest;

import java.util.Map;

/** A city tapped: its IDD rates are asked for. */
final class ServEnqCityItemClick implements AdapterView.OnItemClickListener {
    private final ServEnqActivity activity;

    ServEnqCityItemClick(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object row = parent.getItemAtPosition(position);
        // A row that is not a Map is ignored, so no request goes out for it.
        if (!(row instanceof Map)) {
            return;
        }
        ServiceTask task = new ServiceTask(new EnquiryRequest(1));
        task.setCallback(activity.cityRatesCallback);
        task.setProgressDialog(activity.progressDialog);
        // The city code goes through String.valueOf, so a row without cityCode sends the text
        // "null".
        task.execute(AppConfig.language, String.valueOf(((Map) row).get("cityCode")), AppConfig.token);
    }
}
