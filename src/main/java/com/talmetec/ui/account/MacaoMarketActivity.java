/*
 * Requests the shop list through CTMShopInfoPresenter behind a loading dialog. The result reaches
 * showCTMShopInfo and fills the adapter; an error reaches onSearchError and shows a confirm
 * dialog. The map action reads the list back from the adapter, keeps the shops that have both
 * coordinates, and passes them as markers to CommonMapActivity.
 */
package com.talmetec.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.talmetec.R;
import com.talmetec.contract.ticket.CTMShopInfoContract;
import com.talmetec.model.common.MapMarker;
import com.talmetec.model.json.response.CTMShopInfoResponse;
import com.talmetec.presenter.ticket.CTMShopInfoPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.account.adapter.MacaoMarketAdapter;
import com.talmetec.ui.common.CommonMapActivity;
import com.talmetec.ui.common.CommonTitleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The operator's shops in Macao (opened from the hotline page, titled by the caller's
 * MACAO_MARKET_TITLE_NAME extra): name, address, opening and payment hours. The title action
 * shows the shops that have a location on the map.
 */
public class MacaoMarketActivity extends CommonTitleActivity implements CTMShopInfoContract.View {

    /**
     * Filled by the view binding that setContentView runs, so it is used only after that call.
     */
    RecyclerView serviceList;

    private MacaoMarketAdapter adapter;
    private CTMShopInfoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_list);
        adapter = new MacaoMarketAdapter();
        serviceList.setLayoutManager(new LinearLayoutManager(this));
        serviceList.setAdapter(adapter);
        presenter = new CTMShopInfoPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        // Shown before the request; both showCTMShopInfo and onSearchError dismiss it.
        showLoadingDialog(getString(R.string.msg_loading));
        presenter.getCTMShopInfo();
    }

    @Override
    public void setTitle() {
        titleBar.setText(getIntent().getStringExtra("MACAO_MARKET_TITLE_NAME"));
        titleFunc.setText(R.string.msg_map);
    }

    /** Bound to the title action (MacaoMarketActivity_ViewBinding). */
    void onMapClicked() {
        // Null until a result has arrived; then the map opens with an empty marker list.
        List<CTMShopInfoResponse.ShopListBean> shops = adapter.getMarcoMarketInfos();
        ArrayList<MapMarker> markers = new ArrayList<>();
        if (shops != null) {
            for (CTMShopInfoResponse.ShopListBean shop : shops) {
                // A shop missing either coordinate is skipped. For example, a latitude of "22.19"
                // with an empty longitude gives no marker.
                if (TextUtils.isEmpty(shop.getLatitude()) || TextUtils.isEmpty(shop.getLongitude())) {
                    continue;
                }
                MapMarker marker = new MapMarker();
                marker.setName(shop.getShopName());
                marker.setSnippet(shop.getShopAddr());
                // Both strings go through Double.parseDouble; a non-empty, non-numeric value
                // throws NumberFormatException and the map does not open.
                marker.setPosition(new LatLng(Double.parseDouble(shop.getLatitude()), Double.parseDouble(shop.getLongitude())));
                markers.add(marker);
            }
        }
        Intent intent = new Intent(this, CommonMapActivity.class);
        // The map gets the same title this screen was given.
        intent.putExtra(CommonMapActivity.MAP_TITLE, getIntent().getStringExtra("MACAO_MARKET_TITLE_NAME"));
        intent.putParcelableArrayListExtra(CommonMapActivity.MAP_MARKER, markers);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        startActivity(intent);
    }

    @Override
    public void showCTMShopInfo(List<CTMShopInfoResponse.ShopListBean> shopListBeans) {
        dismissLoadingDialog();
        // The adapter's list is replaced, and notifyDataSetChanged redraws every row.
        adapter.setMarcoMarketInfos(shopListBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchError(String errMsg) {
        dismissLoadingDialog();
        showConfirmMessage(errMsg);
    }

    @Override
    public void setPresenter(CTMShopInfoContract.Presenter presenter) {
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's pending requests before the screen is torn down.
        presenter.cancelAll();
        super.onDestroy();
    }
}
