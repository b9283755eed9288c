/*
 * Lists the stored users in a RecyclerView through AccountActiveAdapter, and an ActivePresenter is
 * built on the application's DaoSession. The list arrives in showUser, which replaces the
 * adapter's data and redraws it. A single click listener handles two actions. A click on the
 * remove icon deletes that user through the presenter and removes it from the list. A click
 * anywhere else returns that user's account number and closes the screen.
 */
package com.talmetec.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;
import com.talmetec.contract.account.ActiveContract;
import com.talmetec.db.entity.Users;
import com.talmetec.presenter.account.ActivePresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.account.adapter.AccountActiveAdapter;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;

import java.util.List;

/**
 * The mobile numbers that have logged in on this device. Picking one returns it to the SMS login
 * (result code 20, extra "number"); in edit mode (the title action) a number can be removed.
 */
public class ActiveActivity extends CommonTitleActivity implements ActiveContract.View {

    /** Result code the SMS login reads the picked number from. */
    public static final int RESULT_NUMBER = 20;

    private AccountActiveAdapter adapter;
    private ActivePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);
        RecyclerView userList = findViewById(R.id.rv_service_list);
        userList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AccountActiveAdapter();
        // The listener reads the presenter field only when clicked; that field is assigned further
        // down in onCreate, before any click can arrive.
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current list, so a removal shifts the
                // positions of the rows after it.
                Users users = adapter.getUserses().get(position);
                if (view.getId() == R.id.iv_account_remove) {
                    // The stored record is deleted first, then the adapter drops the row, so the
                    // screen and the store both lose the entry.
                    presenter.deleteUser(users);
                    adapter.removeAccount(position);
                } else {
                    Intent data = new Intent();
                    data.putExtra("number", users.getAccountNum());
                    // The result carries the account number under the "number" extra, and finish
                    // closes this screen right after.
                    setResult(RESULT_NUMBER, data);
                    finish();
                }
            }
        });
        userList.setAdapter(adapter);
        titleFunc.setText(R.string.msg_edit);
        // Each tap flips edit mode and sets the title action to show the mode a tap will change to
        // next: "complete" while editing, "edit" otherwise.
        titleFunc.setOnClickListener(v -> {
            adapter.setEdit(!adapter.isEdit());
            titleFunc.setText(adapter.isEdit() ? R.string.msg_complete : R.string.msg_edit);
        });
        presenter = new ActivePresenter(this, ((CTMApplication) getApplication()).getDaoSession());
        presenter.start();
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_active_user);
    }

    @Override
    public void showUser(List<Users> users) {
        // The whole list is replaced and fully redrawn, not updated row by row.
        adapter.setUserses(users);
        adapter.notifyDataSetChanged();
    }

    /**
     * The presenter is built directly in onCreate, so nothing is stored here.
     */
    @Override
    public void setPresenter(ActiveContract.Presenter presenter) {
    }

    @Override
    public void onSearchError(String errMsg) {
        showMessage(errMsg);
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }
}
