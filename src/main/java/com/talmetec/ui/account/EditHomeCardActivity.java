/*
 * Loads the home cards of the currently stored mobile number into a HomeViewEditAdapter. On
 * finish, the adapter's isToggleEnable flag decides whether the list is written back and the
 * UpdateHomeCardEvent posted.
 */
package com.talmetec.ui.account;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;
import com.talmetec.db.service.HomeCardService;
import com.talmetec.event.UpdateHomeCardEvent;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.account.adapter.HomeViewEditAdapter;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Which cards the home page shows: one switch per card of the current number. When a switch was
 * changed, the cards are saved on leaving and the home page is told to rebuild them.
 */
public class EditHomeCardActivity extends CommonTitleActivity {

    private HomeViewEditAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);
        RecyclerView cardList = findViewById(R.id.rv_service_list);
        cardList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeViewEditAdapter();
        // The number is read from shared preferences here and read again in finish, so both calls
        // use whatever number is stored at that moment.
        adapter.setHomeCardList(HomeCardService.getHomeCardList(
                SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()), this));
        cardList.setAdapter(adapter);
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_edit_home_card);
    }

    @Override
    public void finish() {
        // The null check covers finish running before onCreate has created the adapter; with no
        // toggle change, nothing is saved or posted.
        if (adapter != null && adapter.isToggleEnable()) {
            HomeCardService.updateCardList(this, SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()),
                    adapter.getHomeCardList());
            // Resetting the flag means a second finish call neither saves nor posts again.
            adapter.setToggleEnable(false);
            EventBus.getDefault().post(new UpdateHomeCardEvent());
        }
        super.finish();
    }
}
