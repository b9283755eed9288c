/*
 * Hosts the special-offer list inside the shared toolbar activity by supplying its fragment and
 * title. Each time it starts, it marks every type-4 message of the current IM user as read, but
 * only when the stored preference for showing received special offer messages is off.
 */
package com.icbc.oisc.UI.specialOfferPage;

import androidx.fragment.app.Fragment;

import com.icbc.oisc.R;
import com.icbc.oisc.UI.BaseToolbarActivity;
import com.icbc.oisc.imlite.dao.OISCMessageDao;
import com.icbc.oisc.manager.OISCManager;
import com.icbc.oisc.utils.ContextHelper;
import com.icbc.oisc.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class SpecialOfferActivity extends BaseToolbarActivity {

    @Override
    public Fragment getTransFragment() {
        return new SpecialOfferFragment();
    }

    @Override
    public String getToolsBarTitle() {
        return getString(R.string.oisc_special_offer);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The preference read and the bulk database update run on a new thread. A missing
        // preference counts as true, so nothing is marked read unless false was stored.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 4: special offer message type
                if (!new SharedPreferenceUtil(ContextHelper.getContext(), "SP_KEY_OISC")
                        .getBooleanValue("SP_KEY_SHOW_RECEIVED_SPECIAL_OFFER_MESSAGE", true)) {
                    OISCMessageDao.getInstance().setAllMessagesRead(
                            OISCManager.getInstance().getIMUserId(),
                            new ArrayList<>(Arrays.asList(4)));
                }
            }
        }).start();

    }
}
