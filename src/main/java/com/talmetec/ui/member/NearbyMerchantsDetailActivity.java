/*
 * Shows one merchant's offer details, passed in from the nearby-merchants list, and can open a map
 * at the shop's location. When the screen is created, initData reads the merchant from the
 * "shopInfo" extra, fills the text views, and parses the merchant's coordinates into
 * mShopLocation. A click on the address later builds a single map marker from those values and
 * opens the shared map screen.
 */
package com.talmetec.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.model.common.MapMarker;
import com.talmetec.model.json.response.NearbyMerchantsResponse;
import com.talmetec.ui.common.CommonMapActivity;
import com.talmetec.ui.common.CommonTitleActivity;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class NearbyMerchantsDetailActivity extends CommonTitleActivity {

    @BindView(R.id.tv_favorable_detail)
    TextView favorableDetail;
    @BindView(R.id.tv_term_condition)
    TextView termCondition;
    @BindView(R.id.tv_shop_name)
    TextView shopName;
    @BindView(R.id.tv_contact_number)
    TextView contactNumber;
    @BindView(R.id.tv_address)
    TextView shopAddress;

    /**
     * Set in initData. Address clicks read it after onCreate has finished.
     */
    private LatLng mShopLocation;

    @OnClick(R.id.iv_dial)
    void onDialClicked() {
    }

    @OnClick(R.id.ll_shop_address)
    void onAddressClicked() {
        Intent intent = new Intent(this, CommonMapActivity.class);
        // The map title comes from the "MERCHANT_NAME" extra set by the list screen, not from the
        // bound shop name.
        intent.putExtra("MAP_TITLE", getIntent().getStringExtra("MERCHANT_NAME"));
        // The map screen takes a list of markers; this list holds one marker, named after the shop
        // and showing its address as the snippet.
        ArrayList<MapMarker> markers = new ArrayList<>();
        MapMarker marker = new MapMarker();
        marker.setName(shopName.getText().toString());
        marker.setPosition(mShopLocation);
        marker.setSnippet(shopAddress.getText().toString());
        markers.add(marker);
        intent.putExtra("MAP_MARKER", markers);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_merchants_detail);

        initData();
    }

    private void initData() {
        NearbyMerchantsResponse.MerchantListBean merchantListBean =
                (NearbyMerchantsResponse.MerchantListBean) getIntent().getSerializableExtra("shopInfo");
        shopName.setText(merchantListBean.getMerchant_name());
        termCondition.setText(merchantListBean.getTerms_and_conditions());
        contactNumber.setText(merchantListBean.getMerchant_hotline());
        favorableDetail.setText(merchantListBean.getOffer_details());
        shopAddress.setText(merchantListBean.getMerchant_address());
        // Latitude and longitude arrive as strings. A null value or text that is not a number
        // makes parseDouble throw, which stops onCreate.
        mShopLocation = new LatLng(Double.parseDouble(merchantListBean.getLatitude()),Double.parseDouble(merchantListBean.getLongitude()) );
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_detail);
    }
}
