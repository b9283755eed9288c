/*
 * Shows the local and roaming data subscription screen as grids of postpaid and prepaid offerings,
 * and sends each tap to login, package, roaming, web or value-added service screens. onCreate sets
 * the layout, registers with the default EventBus and builds the adapters in initView, then
 * creates and starts SalePresenter, which fills the grids through the show callbacks. The prepaid
 * list kept from showPrepaidCard is what the prepaid click handler reads to turn a tapped position
 * into an action. An ApplyOnlineEvent on the bus closes the screen, and onDestroy undoes the
 * registration.
 */
package com.talmetec.ui.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.contract.hotsale.SaleContract;
import com.talmetec.event.ApplyOnlineEvent;
import com.talmetec.model.hotsale.SaleModel;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.presenter.hotsale.SalePresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.account.LoginActivity;
import com.talmetec.ui.bill.ScrollRecyclerView;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.CommonWebViewActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.data.DataRoamingServiceActivity;
import com.talmetec.ui.data.PrepaidDataRoamingServiceActivity;
import com.talmetec.ui.hotsale.adapter.SaleRecyclerAdapter;
import com.talmetec.ui.widget.GridSpacingItemDecoration;
import com.talmetec.utils.FirebaseUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ApplyComprehensiveActivity extends CommonTitleActivity implements SaleContract.View {
    public static final String PREPIAD_ONCE_OFF = "PREPIAD_ONCE_OFF";
    public static final String PREPIAD_RECURRENT = "PREPIAD_RECURRENT";
    public static final String PREPIAD_WIFI = "PREPIAD_WIFI";
    public static final String POSTPAID_VAS = "POSTPAID_VAS";
    public static final String PREPAID_VAS = "PREPAID_VAS";
    public static final String PREPAID_LOCAL_DATA = "PREPAID_LOCAL_DATA";
    public static final String WIFI_TYPE = "WIFI_CARD";
    public static final String PREPAID_CARD_TYPE = "PREPAID_CARD";
    /**
     * Of these keys, only POSTPAID_LOCAL_DATA is used here, as the "serv" extra sent to
     * PackageServiceActivity.
     */
    public static final String POSTPAID_LOCAL_DATA = "POSTPAID_LOCAL_DATA";

    @BindView(R.id.recycler_other_card)
    ScrollRecyclerView recyclerOtherCard;
    @BindView(R.id.recycler_data_package)
    RecyclerView recyclerDataPackage;
    @BindView(R.id.recycler_prepaid_card_data)
    RecyclerView recyclerPrepaidCardData;

    /**
     * Column count shared by both grids and by their spacing decorations, so layout and spacing
     * stay in step.
     */
    private int spanCount = 3;
    private SalePresenter mPresenter;
    private SaleRecyclerAdapter postpaidCardAdapter;
    private SaleRecyclerAdapter otherCardAdapter;
    private SaleRecyclerAdapter prepaidCardAdapter;
    /**
     * Stays null until showPrepaidCard runs; the prepaid click handler indexes into it, so prepaid
     * taps rely on the presenter having delivered this list first.
     */
    List<SaleModel> prepaidSaleModels;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_sale);
        // Must pair with the unregister in onDestroy so the bus does not keep delivering events to
        // a destroyed activity.
        EventBus.getDefault().register(this);
        initView();
        // Created after initView because start() leads to the show callbacks, which write into
        // adapters that would still be null before initView.
        mPresenter = new SalePresenter(this, ((CTMApplication) getApplication()).getCustShortcutList());
        mPresenter.start();
    }

    @Override
    public void onSearchError(String message) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAEvent("Service Subscription", "Load");
    }

    private void initView() {
        // The flag is true for a guest, or for a logged-in user whose product type is MOB_PSTPD; a
        // logged-in MOB_PREPD user gets false.
        postpaidCardAdapter = new SaleRecyclerAdapter(this, !((CTMApplication) getApplication()).isLogin() || ((CTMApplication) getApplication()).isLogin() && ((CTMApplication) getApplication()).getCommonElements().getProductType() == CommonElements.ProductType.MOB_PSTPD, 1);
        // Mirror of the postpaid rule: true for a guest or a logged-in MOB_PREPD user, false for
        // any other logged-in product type.
        prepaidCardAdapter = new SaleRecyclerAdapter(this, !((CTMApplication) getApplication()).isLogin() || ((CTMApplication) getApplication()).isLogin() && ((CTMApplication) getApplication()).getCommonElements().getProductType() == CommonElements.ProductType.MOB_PREPD, 2);
        otherCardAdapter = new SaleRecyclerAdapter(this, false, 3);

        // Each RecyclerView gets its own GridLayoutManager, because one layout manager instance
        // cannot be attached to two RecyclerViews at once.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);

        recyclerDataPackage.setAdapter(postpaidCardAdapter);
        recyclerDataPackage.setLayoutManager(gridLayoutManager);
        recyclerDataPackage.setHasFixedSize(true);
        // getDimension returns pixels as a float, and the cast truncates it, so 12.75px becomes
        // 12.
        recyclerDataPackage.addItemDecoration(new GridSpacingItemDecoration(spanCount, (int) getResources().getDimension(R.dimen.sale_size), 20));

        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, spanCount);

        recyclerPrepaidCardData.setAdapter(prepaidCardAdapter);
        recyclerPrepaidCardData.setLayoutManager(gridLayoutManager1);
        recyclerPrepaidCardData.setHasFixedSize(true);
        recyclerPrepaidCardData.addItemDecoration(new GridSpacingItemDecoration(spanCount, (int) getResources().getDimension(R.dimen.sale_size), 20));


        // Listeners are attached only after both adapters exist.
        addItemClick();
    }

    @Override
    public void setPresenter(SaleContract.Presenter presenter) {

    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void showPostpaidCard(List<SaleModel> list) {
        postpaidCardAdapter.setSaleModelList(list);
    }

    @Override
    public void showPrepaidCard(List<SaleModel> list) {
        // Kept so the prepaid click handler can read the icon of the tapped item.
        prepaidSaleModels = list;
        prepaidCardAdapter.setSaleModelList(list);
    }

    @Override
    public void showOtherCard(List<SaleModel> list) {
        otherCardAdapter.setSaleModelList(list);
    }

    private void addItemClick() {
        postpaidCardAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Postpaid actions are chosen by position, so the order of the presenter's
                // postpaid list decides what each tile does: index 0 is local data, index 1 is
                // roaming.
                switch (position) {
                    //本地上網通訊折扣
                    case 0:
                        if (!((CTMApplication) getApplication()).isLogin()) {
                            Intent intent = new Intent(ApplyComprehensiveActivity.this, LoginActivity.class);
                            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                            startActivity(intent);
                        } else {
                            // 有登入才需要check戶口資料
                            if (!((CTMApplication) getApplication()).isLogin() || ((CTMApplication) getApplication()).isLogin() && ((CTMApplication) getApplication()).getCommonElements().getProductType() == CommonElements.ProductType.MOB_PSTPD) {

                                sendGAEvent("Postpaid Data Package", "Load");

                                Intent intent1 = new Intent(ApplyComprehensiveActivity.this, PackageServiceActivity.class);
                                intent1.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                                intent1.putExtra("title", getString(R.string.msg_local_data_package));
                                intent1.putExtra("serv", POSTPAID_LOCAL_DATA);
                                startActivity(intent1);
                            } else {
                                showMessageDialog(getString(R.string.app_disable), null, false);
                            }
                        }
                        break;
                    //海外上網套裝 data roaming
                    case 1:
                        // 有登入才需要check戶口資料
                        if (!(!((CTMApplication) getApplication()).isLogin() || ((CTMApplication) getApplication()).isLogin() && ((CTMApplication) getApplication()).getCommonElements().getProductType() == CommonElements.ProductType.MOB_PSTPD)) {
                            showMessageDialog(getString(R.string.app_disable), null, false);
                        } else {
                            Intent intent = new Intent(ApplyComprehensiveActivity.this, DataRoamingServiceActivity.class);
                            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                            startActivity(intent);
                        }


                        break;

                    default:
                        break;
                }
            }
        });

        prepaidCardAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Prepaid actions are chosen by the item's icon resource, not by position, so
                // reordering the prepaid list does not change what a tile does.
                switch (prepaidSaleModels.get(position).getIconResId()) {

                    //購買預付卡
                    case R.drawable.ic_buy_prepaid:
                        FirebaseUtils.getInstance().sendAdvertisementEvent("進入菜單", "購買預付卡");

                        Intent intent = new Intent(ApplyComprehensiveActivity.this, CommonWebViewActivity.class);
                        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                        intent.putExtra("WEB_TITLE", getString(R.string.title_buy_prepaid_card));
                        // The purchase page address comes from the presenter, not from this class.
                        intent.putExtra("WEB_URL",  mPresenter.getBuyPrepaidUrl());
                        startActivity(intent);
                        break;

                    //海外上網套裝 data roaming
                    case R.drawable.ic_roam_serve:
                        // Guests and logged-in MOB_PREPD users pass; any other logged-in product
                        // type gets the disabled dialog.
                        if (((CTMApplication) getApplication()).isLogin() && ((CTMApplication) getApplication()).getCommonElements().getProductType() != CommonElements.ProductType.MOB_PREPD) {
                            showMessageDialog(getString(R.string.app_disable), null, false);
                        } else {
                            Intent intent2 = new Intent(ApplyComprehensiveActivity.this, PrepaidDataRoamingServiceActivity.class);
                            intent2.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                            startActivity(intent2);
                        }
                        break;
                    //加值服務
                    case R.drawable.ic_phone_bill:
                        // Same gate as the roaming tile: guests and MOB_PREPD users continue to
                        // ServiceApplyActivity.
                        if (((CTMApplication) getApplication()).isLogin() && ((CTMApplication) getApplication()).getCommonElements().getProductType() != CommonElements.ProductType.MOB_PREPD) {
                            showMessageDialog(getString(R.string.app_disable), null, false);
                        } else {
                            Intent intent3 = new Intent(ApplyComprehensiveActivity.this, ServiceApplyActivity.class);
                            intent3.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                            intent3.putExtra("title", getString(R.string.msg_value_added_services));
                            startActivity(intent3);
                        }
                        break;
                    default:
                        break;
                }

            }
        });
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_local_and_roaming_data);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void applySuccess(ApplyOnlineEvent event) {
        finish();
    }
}
