/*
 * Shows the member's bonus point balances in a list, along with an expiry date. On create it
 * checks for a member id in the application's common elements or another member's service number
 * in SharedPreferences. If it finds one, it shows a loading dialog and asks the presenter to
 * refresh the points. If it finds neither, a dialog offers the VIP member login and closes this
 * screen either way. The presenter reports back through showMyPoints or onSearchError. Both close
 * the dialog and switch between the list container and the no-data view.
 */
package com.talmetec.ui.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.contract.account.MyPointsContract;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.presenter.account.MyPointsPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.account.adapter.MyPointsAdapter;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.member.MemberVipLoginActivity;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyPointsActivity extends CommonTitleActivity implements MyPointsContract.View {
    @BindView(R.id.rv_points)
    RecyclerView pointsList;
    @BindView(R.id.tv_valid_date)
    TextView validDate;
    @BindView(R.id.ll_container)
    LinearLayout container;
    @BindView(R.id.no_data)
    LinearLayout noDataView;
    private MyPointsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_points);
        // Either source of membership is enough, so a user who logged in as another member can
        // still see points.
        if (!TextUtils.isEmpty(((CTMApplication) getApplication()).getCommonElements().getMemberId())
                || !StringUtils.isEmpty(SharedPreferencesUtils.getOtherMemberServNumber(this))) {
            initView();
        } else {
            showMessageDialog(getString(R.string.mas_account_no_merber),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The extras tell the login screen which back label to show and that
                            // it should come back to the points page. This activity then finishes
                            // so it is not left in the back stack.
                            Intent intent = new Intent(MyPointsActivity.this, MemberVipLoginActivity.class);
                            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                            intent.putExtra("TARGET_OPEN_PAGE", "MYPOINT");
                            startActivity(intent);
                            finish();
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseUtils.getInstance().sendSearchEvent("進入菜單","我的積分餘額");
        sendGAEvent("My Bonus Points", "Load");
    }

    public void initView() {
        // This is the cached response held by the application. It supplies both the member id for
        // the refresh and the expiry date shown before the refresh returns.
        GetMemberPointsResponse useMemberPointResponse = ((CTMApplication) getApplication()).getUsingMemberPointResponse();

        // The flag is read here, but its value is not used.
        getIntent().getBooleanExtra("MEMBER_LOGIN_FLAG", false);

        MyPointsPresenter presenter = new MyPointsPresenter(this, (((CTMApplication) getApplication()).getCommonElements()));

        // The dialog opens before the request so that showMyPoints or onSearchError can dismiss
        // it.
        showLoadingDialog(getString(R.string.msg_searching));//跑去接口刷新積分
        presenter.getMemberPoints(((CTMApplication) getApplication()).getUsingMemberPointResponse().getMemberId());

        // The date comes from the cached response, not the refreshed one. It is blanked whenever
        // the refresh finds no points.
        validDate.setText(getString(R.string.msg_member_points_valid_date) +
                useMemberPointResponse.getPointExpiryDate());

        adapter = new MyPointsAdapter(this);
        pointsList.setHasFixedSize(true);
        pointsList.setLayoutManager(new LinearLayoutManager(this));
        pointsList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Puts 2 pixels above and 10 pixels below each points row.
                outRect.set(0, 2, 0, 10);
            }
        });
        pointsList.setAdapter(adapter);
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.msg_my_points);
        // Besides the title, this sets up the title-bar logout for another member, so it runs on
        // every screen setup.
        setOtherMemberLogout();
    }

    @Override
    public void showMyPoints(GetMemberPointsResponse bean) {
        List<GetMemberPointsResponse.PointListBean> beanList = new ArrayList<>();
        List<GetMemberPointsResponse.PointListBean> pointObjectList = bean.getPointObjectList();
        Log.i("积分数据", String.valueOf(pointObjectList));
        // A null list is treated the same as an empty one: the date is cleared, the no-data view
        // appears and the method returns early after closing the dialog.
        if (pointObjectList == null) {
            validDate.setText("");
            noDataView.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
            dismissLoadingDialog();
            return;
        }
        // Copies the response's entries into a new list before handing them to the adapter.
        for (GetMemberPointsResponse.PointListBean bean1 : pointObjectList) {
            beanList.add(bean1);
        }

        // For example, 3 entries show the list and hide the no-data view, while 0 entries do the
        // reverse.
        if (beanList.size() > 0) {
            noDataView.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            adapter.setItems(beanList);
            adapter.notifyDataSetChanged();
        } else {
            validDate.setText("");
            noDataView.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
        }
        dismissLoadingDialog();

    }

    @Override
    public String getResString(int resId) {
        return this.getString(resId);
    }

    @Override
    public void setPresenter(MyPointsContract.Presenter presenter) {

    }

    @Override
    public void onSearchError(String result) {
        // A failed request looks the same as having no points. The error text in result is not
        // shown.
        validDate.setText("");
        noDataView.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
        dismissLoadingDialog();
    }
}
