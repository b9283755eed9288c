/*
 * Shows the roaming-services menu of four entries and routes each tap. setListItem pairs each
 * title in names with the class name at the same index in activities. The click handler then
 * branches on position. Position 0 opens AutoRdpServiceActivity for logged-in MOB_PSTPD users, and
 * position 1 opens DataRoamingPassportActivity as the postpaid fifteen-day plan. Positions 2 and 3
 * load their target class by name through reflection, and position 2 also requires login. onResume
 * logs an analytics load event each time the screen returns.
 */
package com.talmetec.ui.data;

import android.content.Intent;
import android.view.View;

import com.talmetec.R;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.account.LoginActivity;
import com.talmetec.ui.common.CommonListActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DataRoamingServiceActivity extends CommonListActivity {

    /**
     * These two arrays run in parallel and must match in length and order, because the loop
     * indexes activities with the names index and the handler tests fixed positions.
     */
    static final int[] names = new int[] {
            R.string.title_data_auto_rdp,
            R.string.title_data_roaming_fifteen_day,
            R.string.title_apply_record,
            R.string.cross_origin_query
    };

    /**
     * Only positions 2 and 3 resolve these names with Class.forName; positions 0 and 1 start their
     * screens directly, so their entries are not read on click.
     */
    static final String[] activities = new String[]{
            DataRoamingPassportActivity.class.getName(),
            DataRoamingPassportActivity.class.getName(),
            "com.talmetec.ui.bill.MyOrderActivity",
            "com.talmetec.ui.service.CrossOriginServiceActivity"
    };

    /**
     * Extra key for the localized plan title, which DataRoamingPassportActivity uses both as its
     * title and to choose between the one-day and fifteen-day branches.
     */
    public static final String ROAMING_DAY = "ROAMING_DAY";

    @Override
    public void setListItem() {
        List<CommonListItem> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            list.add(new CommonListItem(getString(names[i]), activities[i]));
        }
        adapter.setItems(list);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    if (!((CTMApplication) getApplication()).isLogin()) {
                        startActivity(new Intent(DataRoamingServiceActivity.this, LoginActivity.class).putExtra("BACK_TITLE_NAME", getString(R.string.msg_back)));
                        return;
                    }
                    // Only MOB_PSTPD continues; every other type, NOTFOUND and NA included, sees
                    // the not-allowed message.
                    if (((CTMApplication) getApplication()).getCommonElements().getProductType() != CommonElements.ProductType.MOB_PSTPD) {
                        showConfirmMessage(getString(R.string.msg_subspn_roam_data_prepaid_not_allowed));
                        return;
                    }
                    startActivity(new Intent(DataRoamingServiceActivity.this, AutoRdpServiceActivity.class)
                            .putExtra("BACK_TITLE_NAME", getString(R.string.msg_back))
                            .putExtra(ROAMING_DAY, getString(R.string.title_data_roaming_one_day)));
                } else if (position == 1) {
                    // The card type is always "postpaid" from here, so the prepaid product check
                    // in the next screen never applies.
                    startActivity(new Intent(DataRoamingServiceActivity.this, DataRoamingPassportActivity.class)
                            .putExtra("BACK_TITLE_NAME", getString(R.string.msg_back))
                            .putExtra(ROAMING_DAY, getString(R.string.title_data_roaming_fifteen_day))
                            .putExtra(DataRoamingPassportActivity.ROAMING_CARD_TYPE, "postpaid"));
                    LogUtil.e("postType:"+"postpaid");
                } else if (position == 2) {
                    if (!((CTMApplication) getApplication()).isLogin()) {
                        startActivity(new Intent(DataRoamingServiceActivity.this, LoginActivity.class).putExtra("BACK_TITLE_NAME", getString(R.string.msg_back)));
                        return;
                    }
                    try {
                        FirebaseUtils.getInstance().sendSearchEvent("查看申請記錄","(postpaid) 跨域數據服務");
                        // The class name comes from the adapter item, that is activities[2]; if it
                        // cannot be loaded, the stack trace is printed and nothing opens.
                        startActivityWithBack(Class.forName(adapter.getItems().get(position).getActivity()));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單", "查詢跨域服務");
                        // Unlike position 2, this entry opens without a login check.
                        startActivityWithBack(Class.forName(adapter.getItems().get(position).getActivity()));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAEvent("Roaming Data Access Barring Services", "Load");
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_cross_origin_service);
    }
}
