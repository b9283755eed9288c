/*
 * Shows the offer details for one merchant and a list of its store addresses, each of which can
 * open a map. onCreate takes the merchant type id and name from the intent, shows a loading
 * dialog, asks the presenter for the detail and sets up the still-empty list. The presenter
 * answers through onSearchError or showFavorableDetail, and showFavorableDetail fills the header
 * texts, the rows and the row click handling from the response. onDestroy cancels the presenter's
 * pending work.
 */
package com.talmetec.ui.member;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.member.FavorableDetailContract;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.model.common.MapMarker;
import com.talmetec.model.json.response.MerchantBySearchDetailResponse;
import com.talmetec.presenter.member.FavorableDetailPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonMapActivity;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.member.adapter.FavorableDetailAdapter;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class FavorableDetailActivity extends CommonTitleActivity implements FavorableDetailContract.View {

    @BindView(R.id.tv_favorable_detail)
    TextView favorableDetail;
    @BindView(R.id.tv_term_condition)
    TextView termCondition;
    @BindView(R.id.tv_merchant_name)
    TextView merchantName;
    @BindView(R.id.tv_contact_number)
    TextView contactNumber;
    @BindView(R.id.rv_favorable_detail)
    RecyclerView lists;
    private FavorableDetailAdapter adapter;
    private FavorableDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorable_detail);
        // Inside this method, the local merchantName string hides the TextView field of the same
        // name.
        String tierMerchantSeqNum = getIntent().getStringExtra("MERCHANT_TYPE_ID");
        String merchantName = getIntent().getStringExtra("MERCHANT_NAME");
        presenter = new FavorableDetailPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        // The loading dialog opens before the request starts and is closed by either presenter
        // callback.
        showLoadingDialog(getResString(R.string.msg_searching));
        presenter.getFavorableDetail(tierMerchantSeqNum, merchantName);
        initList();
    }


    private void initList() {
        adapter = new FavorableDetailAdapter(this);
        lists.setHasFixedSize(true);
        lists.setLayoutManager(new LinearLayoutManager(this));
        lists.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves 1 pixel above each row, drawn as a separator line.
                outRect.set(0, 1, 0, 0);
            }
        });
        lists.setAdapter(adapter);
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_detail);
    }

    @Override
    public void onSearchError(String error) {
        dismissLoadingDialog();
        showMessage(error);
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void showFavorableDetail(final MerchantBySearchDetailResponse merchantBySearchDetailResponse) {
        // The header texts for offer, terms, hotline and name all come from the first merchant
        // entry, so the response is expected to hold at least one entry. Later entries are read
        // only for their addresses.
        favorableDetail.setText(merchantBySearchDetailResponse.getMerchantList().get(0).getOffer_details());
        termCondition.setText(merchantBySearchDetailResponse.getMerchantList().get(0).getTerms_and_conditions());
        contactNumber.setText(merchantBySearchDetailResponse.getMerchantList().get(0).getMerchant_hotline());
        merchantName.setText(merchantBySearchDetailResponse.getMerchantList().get(0).getMerchant_name());
        // Builds one row per merchant entry, labelled by its address, so row i maps to merchant
        // entry i, and the click handler relies on this. For example, three entries give three
        // rows, and tapping row 2 opens the map for entry 2.
        List<CommonListItem> merchantStores = new ArrayList<>();
        for (int i = 0; i < merchantBySearchDetailResponse.getMerchantList().size(); i++) {
            CommonListItem commonListItem = new CommonListItem();
            commonListItem.setName(merchantBySearchDetailResponse.getMerchantList().get(i).getMerchant_address());
            merchantStores.add(commonListItem);
        }
        adapter.setDatas(merchantStores);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The map opens only when both latitude and longitude are non-empty; otherwise an
                // error dialog is shown. A non-empty value that is not a number makes
                // Double.parseDouble throw NumberFormatException.
                if (!TextUtils.isEmpty(merchantBySearchDetailResponse.getMerchantList().get(position).getLatitude()) && !TextUtils.isEmpty(merchantBySearchDetailResponse.getMerchantList().get(position).getLongitude())) {
                    Intent intent = new Intent(FavorableDetailActivity.this, CommonMapActivity.class);
                    intent.putExtra("MAP_TITLE", merchantBySearchDetailResponse.getMerchantList().get(position).getMerchant_name());
                    double latitude = Double.parseDouble(merchantBySearchDetailResponse.getMerchantList().get(position).getLatitude());
                    double longitude = Double.parseDouble(merchantBySearchDetailResponse.getMerchantList().get(position).getLongitude());
                    LatLng latLng = new LatLng(latitude, longitude);
                    // The map screen receives a list holding one marker, with the merchant name as
                    // its title and the address as its snippet.
                    ArrayList<MapMarker> items = new ArrayList<>();
                    MapMarker mapMarker = new MapMarker();
                    mapMarker.setName(merchantBySearchDetailResponse.getMerchantList().get(position).getMerchant_name());
                    mapMarker.setPosition(latLng);
                    mapMarker.setSnippet(merchantBySearchDetailResponse.getMerchantList().get(position).getMerchant_address());
                    items.add(mapMarker);
                    intent.putExtra("MAP_MARKER", items);
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    startActivity(intent);
                } else {
                    showMessageDialog(getString(R.string.msg_error_loaction), null, false);
                }
            }
        });
        // Refreshes the list only after both the data and the listener are set, then closes the
        // loading dialog.
        adapter.notifyDataSetChanged();
        dismissLoadingDialog();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancelAll();
    }

    @OnClick(R.id.iv_dial)
    void onDialClicked() {

    }

    @Override
    public void setPresenter(FavorableDetailContract.Presenter presenter) {

    }
}
