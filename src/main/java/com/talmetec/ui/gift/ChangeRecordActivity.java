/*
 * Shows the member's points redemption history. onCreate sets up the list, shows a loading dialog,
 * and asks a ChangeRecordPresenter for the history of the member id in the application's
 * member-point response; the presenter is kept in no field. The presenter answers through
 * showRedeemHistory, which turns each record into a GiftInfo for ChangeRecordAdapter. If it
 * answers through onSearchError instead, the list is swapped for the no-data view. Every resume
 * sends analytics events.
 */
package com.talmetec.ui.gift;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.contract.gift.ChangeRecordContract;
import com.talmetec.model.gift.GiftInfo;
import com.talmetec.model.json.response.GetRedeemHistoryResponse;
import com.talmetec.presenter.gift.ChangeRecordPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.gift.adapter.ChangeRecordAdapter;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ChangeRecordActivity extends CommonTitleActivity implements ChangeRecordContract.View {

    @BindView(R.id.rv_service_list)
    RecyclerView records;
    @BindView(R.id.tv_bottom_hint)
    TextView bottomHint;
    @BindView(R.id.tv_no_data_hint)
    TextView tvNoData;
    @BindView(R.id.no_data)
    View noData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout sl;

    private ChangeRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);
        adapter = new ChangeRecordAdapter(this);
        records.setLayoutManager(new LinearLayoutManager(this));
        records.setHasFixedSize(true);
        // Leaves 20 px below each record.
        records.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, 20);
            }
        });
        // Pull-to-refresh is turned off, so the history loads once per creation.
        sl.setEnableRefresh(false);
        records.setAdapter(adapter);
        showLoadingDialog(getString(R.string.msg_searching));
        new ChangeRecordPresenter(this, ((CTMApplication) getApplication()).getCommonElements()).getRedeemHistory(((CTMApplication) getApplication())
                .getUsingMemberPointResponse().getMemberId());
        // Posted to the view's message queue, so both hint texts are set after the current
        // main-thread work rather than immediately.
        bottomHint.post(new Runnable() {
            @Override
            public void run() {
                bottomHint.setText(R.string.msg_record_change_no_data);
                tvNoData.setText(R.string.msg_record_change_no_data);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen records the events again.
        sendGAEvent("Redemption History", "Load");
        FirebaseUtils.getInstance().sendSearchEvent("進入菜單", "換領記錄");
    }

    @Override
    public void setPresenter(ChangeRecordContract.Presenter presenter) {

    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.msg_member_points_redemption_history));
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void onSearchError(String s) {
        dismissLoadingDialog();
        records.setVisibility(View.GONE);
        noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRedeemHistory(GetRedeemHistoryResponse redeemHistoryResponse) {
        List<GetRedeemHistoryResponse.RedeemList> list = redeemHistoryResponse.getRedeemHistory();
        // Logs the record count, or 0 when the list is null.
        LogUtil.e((list != null ? list.size() : 0) + "");
        if (list != null && list.size() > 0) {
            noData.setVisibility(View.GONE);
            records.setVisibility(View.VISIBLE);
            List<GiftInfo> giftInfoList = new ArrayList<>();
            for (GetRedeemHistoryResponse.RedeemList redeemList : list) {
                GiftInfo giftInfo = new GiftInfo();
                giftInfo.setExchangeDate(redeemList.getRedeemDate());
                // isZh selects the Chinese or English product name and pickup channel.
                giftInfo.setGiftIntro(isZh ? redeemList.getProdNameZh() : redeemList.getProdNameEn());
                giftInfo.setPoints(redeemList.getPoints());
                giftInfo.setChangeNumber(redeemList.getQuantity());
                giftInfo.setChangeAddress(isZh ? redeemList.getPickupChannelZh() : redeemList.getPickupChannelEn());
                giftInfo.setChangeNo(redeemList.getTransactionId());
                // The mobile-phone label is the default. "Fixed Line", "Internet" and "General"
                // replace it, and any other point type keeps it.
                String phoneType = getString(R.string.msg_member_points_mobile_phone);
                switch (redeemList.getPointType()) {
                    case "Fixed Line":
                        phoneType = getString(R.string.msg_member_points_fix_line);
                        break;
                    case "Internet":
                        phoneType = getString(R.string.msg_member_points_internet);
                        break;
                    case "General":
                        phoneType = getString(R.string.msg_member_points_mobile_general_member);
                        break;

                }
                // The label is joined with the exchange-record text; for example, an "Internet"
                // record shows the internet label followed by that text.
                giftInfo.setChangeMobile(phoneType + getString(R.string.msg_member_points_exchange_record));
                giftInfoList.add(giftInfo);
            }
            // The adapter receives a new list built from this response.
            adapter.setDatas(giftInfoList);
            adapter.notifyDataSetChanged();
        } else {
            // A null or empty history shows the same no-data view as an error.
            records.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }
        dismissLoadingDialog();
    }
}
