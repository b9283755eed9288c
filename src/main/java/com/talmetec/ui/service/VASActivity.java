/*
 * Lists two value-added services; each row carries the fully qualified class name of the activity
 * it stands for as its second value. The two arrays are paired by index, so they must keep the
 * same length and order.
 */
package com.talmetec.ui.service;

import com.talmetec.R;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.ui.common.CommonListActivity;

import java.util.ArrayList;
import java.util.List;

public class VASActivity extends CommonListActivity {

    static final int[] nameResId = {
            R.string.title_call_forwarding,
            R.string.title_voice_mail
    };

    /**
     * Entry i is the screen for title i; a shorter array would make the loop below throw
     * ArrayIndexOutOfBoundsException.
     */
    static final String[] activities = {
            "com.talmetec.ui.service.CallTurnServiceActivity",
            "com.talmetec.ui.service.VoicemailActivity"
    };

    @Override
    public void setListItem() {
        // Sent every time the list is built, not once per app session.
        sendGAEvent("VAS Service", "Load");
        List<CommonListItem> items = new ArrayList<>();
        for (int i = 0; i < nameResId.length; i++) {
            CommonListItem item = new CommonListItem(getString(nameResId[i]), activities[i]);
            items.add(item);
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_charge_service);
    }
}
