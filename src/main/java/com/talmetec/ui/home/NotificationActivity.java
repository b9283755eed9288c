/*
 * Shows broadcast notifications fetched from the network and opens a tapped one's URL in
 * CommonWebViewActivity. onCreate builds a RecyclerView and an empty-state label in code inside
 * the bound container. With no network it shows a dialog that closes the screen. Otherwise it
 * shows a loading dialog and asks BroadcastNotifitionPresenter for messages, passing the
 * notification time and current mobile read through SharedPreferencesUtils. The presenter answers
 * through showNewNotifition or onSearchError, and both dismiss the loading dialog. mMessageList
 * holds the same items given to the adapter, so a click position can be mapped back to a URL.
 */
package com.talmetec.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.contract.home.BroadcastNotifitionContract;
import com.talmetec.db.entity.BroadcastMessage;
import com.talmetec.model.json.response.NewNotificationsResponse;
import com.talmetec.presenter.home.BroadcastNotifitionPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.CommonWebViewActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.home.adapter.NotificationAdapter;
import com.talmetec.utils.NetWorkUtil;
import com.talmetec.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends CommonTitleActivity implements BroadcastNotifitionContract.View {
    private NotificationAdapter notificationAdapter;

    private RecyclerView notificationRecycler;
    private BroadcastNotifitionPresenter presenter;

    private TextView noData;
    @BindView(R.id.fl_notifition_container)
    FrameLayout container;

    /**
     * Kept in the same order as the adapter's data so the click listener can find a message's URL
     * by position; showNewNotifition replaces its contents on each response.
     */
    private List<NewNotificationsResponse.BroadcastMessageBean> mMessageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // init adds views to container, so it has to run after setContentView has inflated the
        // layout that holds fl_notifition_container.
        init();
        if (!NetWorkUtil.isNetworkAvailable(this)) {
            // Without network no request is made and presenter stays null; the dialog's button is
            // what closes the screen.
            showMessageDialog(getString(R.string.msg_no_net), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    NotificationActivity.this.finish();
                }
            }, false);

        } else {
            showLoadingDialog(getString(R.string.msg_loading));
            // The presenter is only created on this branch, after the loading dialog is shown,
            // because its callbacks are what dismiss that dialog.
            presenter = new BroadcastNotifitionPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
            presenter.getNewNotifitions(SharedPreferencesUtils.getNotifitionTime(this), SharedPreferencesUtils.getCurrentMobile(this));

        }
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.notification));
    }

    public void init() {
        notificationRecycler = new RecyclerView(this);

        notificationAdapter = new NotificationAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        notificationRecycler.setLayoutManager(linearLayoutManager);
        notificationRecycler.setAdapter(notificationAdapter);

        noData = new TextView(this);
        noData.setText(getString(R.string.msg_no_notifition_data));
        noData.setTextSize(15);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        noData.setLayoutParams(layoutParams);

        // The label is added before the recycler, so the recycler sits on top in the FrameLayout;
        // showNewNotifition toggles their visibility so only one of them shows.
        container.addView(noData);
        container.addView(notificationRecycler);

        notificationAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mMessageList, which holds the same items that were handed to
                // the adapter.
                sendGAEvent(mMessageList.get(position).getUrl(), "CTM News notification");
                Intent intent = new Intent(NotificationActivity.this, CommonWebViewActivity.class);
                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                intent.putExtra("WEB_TITLE", "");
                intent.putExtra("WEB_URL", mMessageList.get(position).getUrl());
                startActivity(intent);

            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires an analytics event each time the screen comes to the foreground, not only when it
        // is first created.
        sendGAEvent("CTM News notification", "Load");

    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    @Override
    public void onSearchError(String errorMessage) {
        // The loading dialog is dismissed first so the error message is not shown underneath it.
        dismissLoadingDialog();
        showConfirmMessage(errorMessage);

    }

    @Override
    public void setPresenter(BroadcastNotifitionContract.Presenter presenter) {

    }

    @Override
    public void showNewNotifition(List<NewNotificationsResponse.BroadcastMessageBean> list) {
        // Clearing before addAll makes a repeated response replace the list rather than append to
        // it. For an empty list the label is shown and the recycler hidden; otherwise the reverse,
        // and the adapter receives the same list.
        mMessageList.clear();
        List<NewNotificationsResponse.BroadcastMessageBean> bean = new ArrayList<>();
        for (NewNotificationsResponse.BroadcastMessageBean broadcast : list) {
        }
        Log.e("网络请求的log", list.toString());
        mMessageList.addAll(list);
        if (list.size() > 0) {
            noData.setVisibility(View.GONE);
            notificationRecycler.setVisibility(View.VISIBLE);
            notificationAdapter.setNotification(list);
        } else {
            noData.setVisibility(View.VISIBLE);
            notificationRecycler.setVisibility(View.GONE);
        }
        dismissLoadingDialog();
    }

    @Override
    public void showBroadcastNotifitions(List<BroadcastMessage> list) {

    }

    @Override
    public void finish() {
        // When started with isNotify set to true, RESULT_OK is reported on every exit that goes
        // through finish, including the no-network dialog's button.
        if (getIntent().getBooleanExtra("isNotify", false)) {
            setResult(RESULT_OK, new Intent());
        }
        super.finish();
    }
}
