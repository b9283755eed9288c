/*
 * Shows a list of bill-notification accounts in a RecyclerView with a 30 pixel gap above each row.
 * The list is a fixed sample built in initAccountNotify, not data loaded from the account. Tapping
 * any row opens BillNotifySettingActivity, whichever row was tapped.
 */
package com.talmetec.ui.bill;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.model.bill.BillNotify;
import com.talmetec.ui.bill.adapter.BillNotifyAdapter;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class BillNotifyActivity extends CommonTitleActivity {
    @BindView(R.id.rv_account)
    RecyclerView accounts;

    private BillNotifyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_notify);
        adapter = new BillNotifyAdapter();
        accounts.setLayoutManager(new LinearLayoutManager(this));
        accounts.setHasFixedSize(true);
        // Sets a 30 pixel top offset for every item, the first one included, and no offset on the
        // other sides.
        accounts.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(0,30,0,0);
            }
        });
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is ignored, so every row opens the same settings screen.
                startActivityWithBack(BillNotifySettingActivity.class);
            }
        });
        accounts.setAdapter(adapter);

        initAccountNotify();
    }

    private void initAccountNotify() {
        // Builds six entries in order: a current-account heading, one account with notify day 3,
        // an other-accounts heading, then three accounts whose notify days come from the loop as
        // 0, 1 and 2. The heading entries use account type "TITLE" and notify day 0.
        List<BillNotify> datas = new ArrayList<>();
        BillNotify account1 = new BillNotify();
        account1.setAccount(getString(R.string.msg_current_account));
        account1.setAccountType("TITLE");
        account1.setNotifyDay(0);
        datas.add(account1);

        BillNotify account1Phone = new BillNotify();
        account1Phone.setAccount("12345678");
        account1Phone.setAccountType("流動電話賬號");
        account1Phone.setNotifyDay(3);
        datas.add(account1Phone);

        BillNotify account2 = new BillNotify();
        account2.setAccount(getString(R.string.msg_others_account));
        account2.setAccountType("TITLE");
        account2.setNotifyDay(0);
        datas.add(account2);

        for (int i = 0; i < 3; i++) {
            BillNotify account = new BillNotify();
            account.setAccount("12345678");
            account.setAccountType("流動電話賬號");
            account.setNotifyDay(i);
            datas.add(account);
        }

        // Redraws the whole list once, after the full data list is set.
        adapter.setDatas(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_bill_notify));
    }
}
