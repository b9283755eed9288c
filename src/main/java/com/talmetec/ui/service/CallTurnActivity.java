/*
 * Supplies a three-row menu to CommonListActivity. setListItem pairs each title resource with the
 * class-name string at the same index, then hands the list to the inherited adapter and asks it to
 * redraw. setTitle sets the header text.
 */
package com.talmetec.ui.service;

import com.talmetec.R;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.ui.common.CommonListActivity;

import java.util.ArrayList;
import java.util.List;

public class CallTurnActivity extends CommonListActivity {
    /**
     * nameResId and activities are read with the same index, so entries must be added or removed
     * in pairs. The loop bound comes from nameResId.
     */
    static final int[] nameResId = new int[]{
        R.string.msg_apply_service,
        R.string.msg_inactive_service,
        R.string.title_call_forwarding_manager,
    };

    /**
     * Fully qualified class names held as plain strings. Renaming or moving one of these
     * activities is not caught at compile time.
     */
    static final String[] activities = new String[]{
            "com.talmetec.ui.service.CallTurnApplyServiceActivity",
            "com.talmetec.ui.service.CallTurnInactiveServiceActivity",
            "com.talmetec.ui.service.CallTurnServiceActivity",
    };

    @Override
    public void setListItem() {
        List<CommonListItem> list = new ArrayList<>();
        for (int i = 0; i < nameResId.length; i++) {
            list.add(new CommonListItem(getString(nameResId[i]), activities[i]));
        }
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_call_forwarding);
    }
}
