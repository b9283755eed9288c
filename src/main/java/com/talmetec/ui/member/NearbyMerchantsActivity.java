/*
 * Lets the user pick a search radius and lists merchants near the device's current location. On
 * creation the screen builds a list and a no-data view in code, and it starts taking location
 * fixes into myLocation. It then creates the presenter. The distance is chosen with four
 * single-digit pickers whose digits are joined into one number. Confirming hides the list and
 * passes the coordinates and distance to the presenter. The presenter answers through
 * showNearbyMerchants or onSearchError, and these two toggle between the list and the no-data view
 * and close the loading dialog.
 */
package com.talmetec.ui.member;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.member.NearbyMerchantsContract;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.model.json.response.NearbyMerchantsResponse;
import com.talmetec.presenter.member.NearbyMerchantsPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonListAdapter;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.utils.FirebaseUtils;
import com.shawnlin.numberpicker.NumberPicker;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class NearbyMerchantsActivity extends CommonTitleActivity implements NearbyMerchantsContract.View {

    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.rl_number_picker)
    LinearLayout numberPickerView;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.np_distance_t)
    NumberPicker tPicker;
    @BindView(R.id.np_distance_h)
    NumberPicker hPicker;
    @BindView(R.id.np_distance_n)
    NumberPicker nPicker;
    @BindView(R.id.np_distance_s)
    NumberPicker sPicker;

    /**
     * The list, its adapter and the no-data view are created in initView rather than bound from
     * the layout.
     */
    private RecyclerView mRecycler;
    private CommonListAdapter mAdapter;
    private TextView noDataView;

    private NearbyMerchantsPresenter presenter;
    /**
     * Latest known position. It stays null when location permission is denied or no fix is cached,
     * and a confirm click then shows an error instead of searching.
     */
    private Location myLocation;
    private LocationManager locationManager;
    private LocationListener locationListener;

    /**
     * Resets the digits to 0, 5, 0, 0 (that is, 500) on each opening, so an earlier choice is not
     * kept.
     */
    @OnClick(R.id.tv_title_func)
    void onDistanceClicked() {
        tPicker.setValue(0);
        hPicker.setValue(5);
        nPicker.setValue(0);
        sPicker.setValue(0);
        numberPickerView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_select_cancel)
    void onCancelClicked() {
        // This closes the whole screen, not just the picker panel.
        finish();
    }

    @OnClick(R.id.tv_select_confirm)
    void onConfirmClicked() {
        if (myLocation != null) {
            StringBuilder sb = new StringBuilder();
            // The digits are joined as text, so t=1, h=2, n=0, s=7 gives "1207". parseInt then
            // removes leading zeros, so "0500" becomes "500". With t capped at 1, the range is 0
            // to 1999.
            sb.append(tPicker.getValue()).append(hPicker.getValue())
                    .append(nPicker.getValue()).append(sPicker.getValue());
            final String distance = String.valueOf(Integer.parseInt(sb.toString()));
            tvDistance.setText(String.format(getString(R.string.msg_nearby_shop_distance), distance));
            // Both result views are hidden while loading; the presenter callback shows one of them
            // again.
            mRecycler.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
            showLoadingDialog(getString(R.string.msg_searching));
            presenter.getNearbyMerchants(myLocation.getLatitude()+"",myLocation.getLongitude()+"", distance);
        } else {
            showMessage(getString(R.string.msg_get_location_fail));
            mRecycler.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
        // The picker panel is hidden whether the search started or not.
        numberPickerView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_merchants);
        // initView also starts the location setup, so a fix can arrive before the presenter
        // exists. The presenter is used only on confirm.
        initView();

        presenter = new NearbyMerchantsPresenter(this, ((CTMApplication)getApplication()).getCommonElements());
    }

    private void initView() {
        titleFunc.setText(getString(R.string.msg_distance));
        mRecycler = new RecyclerView(this);
        mAdapter = new CommonListAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(linearLayoutManager);
        // Adds a 2-pixel gap above every row.
        mRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 2, 0, 0);
            }
        });
        mRecycler.setAdapter(mAdapter);

        noDataView = getNoDataView();
        noDataView.setVisibility(View.GONE);
        noDataView.setText(R.string.msg_no_offer);

        // noDataView is added before the list, so the list is drawn on top. Only one of them is
        // visible at a time.
        flContainer.addView(noDataView);
        flContainer.addView(mRecycler);

        setNumberPickerDividerColor(tPicker);
        setNumberPickerDividerColor(hPicker);
        setNumberPickerDividerColor(nPicker);
        setNumberPickerDividerColor(sPicker);

        // The first digit runs 0 to 1 and the other three run 0 to 9, which bounds the distance at
        // 1999.
        tPicker.setMinValue(0);
        hPicker.setMinValue(0);
        nPicker.setMinValue(0);
        sPicker.setMinValue(0);

        tPicker.setMaxValue(1);
        hPicker.setMaxValue(9);
        nPicker.setMaxValue(9);
        sPicker.setMaxValue(9);

        // Blocks focus on the pickers' inner views, so they are changed only by scrolling and not
        // by typing.
        tPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        hPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        nPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        sPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        tPicker.setValue(0);
        hPicker.setValue(5);
        nPicker.setValue(0);
        sPicker.setValue(0);

        setLocation();
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.msg_member_nearby_shop);
    }

    private void setLocation() {
        // The search needs at least one of the two location permissions. With neither, the method
        // logs an event, shows a dialog and leaves myLocation null.
        if (ContextCompat.checkSelfPermission(
            getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(
            getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            FirebaseUtils.getInstance().sendPermissionEvent("獲取位置權限", "獲取位置權限");
            showMessageDialog(getString(R.string.msg_get_location_error), null);
            return;
        }
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // Without a LocationManager, no listener is created and onDestroy skips removeUpdates.
        if (locationManager == null) {
            return;
        }
        boolean hasFine = ContextCompat.checkSelfPermission(
            getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        // With fine permission, asks for GPS updates at most every 2000 ms and 10 m. Each update
        // replaces myLocation, so a confirm click uses the latest fix.
        locationListener = new LocationListener() {

            @Override
            public void onLocationChanged(Location location) {
                myLocation = location;
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        };
        if (hasFine) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 10, locationListener);
        }

        // Seeds myLocation right away from the passive (or, with coarse only, network) provider's
        // cache. This can be null until the first GPS update arrives.
        myLocation = locationManager.getLastKnownLocation(
                hasFine ? LocationManager.PASSIVE_PROVIDER : LocationManager.NETWORK_PROVIDER);
    }

    private void setNumberPickerDividerColor(NumberPicker picker) {
        // Changes the divider drawable by reflection, looking for a declared field named
        // mSelectionDivider on the library's NumberPicker class. If no field has that name, the
        // picker is left unchanged. An exception during the set is printed and ignored.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(ContextCompat.getColor(this, R.color.marginLine)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Stops at the first field with that name.
                break;
            }
        }
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void onSearchError(String errorType) {
        dismissLoadingDialog();
        mRecycler.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNearbyMerchants(final NearbyMerchantsResponse nearbyMerchantsResponse) {
        // A null list or an empty list both show the no-data view.
        if (nearbyMerchantsResponse.getMerchantList()!=null && nearbyMerchantsResponse.getMerchantList().size() > 0) {
            mRecycler.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            List<CommonListItem> result = new ArrayList<>();
            // Each row carries only the merchant name. Rows are built in list order, so a row's
            // position is also its index into the response list.
            for (NearbyMerchantsResponse.MerchantListBean merchantList: nearbyMerchantsResponse.getMerchantList()) {
                CommonListItem item = new CommonListItem();
                item.setName(merchantList.getMerchant_name());
                result.add(item);
            }
            mAdapter.setItems(result);
            // The listener captures this response. A click passes the matching merchant to the
            // detail screen as the "shopInfo" extra, which the detail screen reads back.
            mAdapter.setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(NearbyMerchantsActivity.this, NearbyMerchantsDetailActivity.class);
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    intent.putExtra("MERCHANT_NAME", mAdapter.getItems().get(position).getName());
                    intent.putExtra("shopInfo", (Serializable) nearbyMerchantsResponse.getMerchantList().get(position));
                    startActivity(intent);
                }
            });
            mAdapter.notifyDataSetChanged();
        } else {
            mRecycler.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
        // Runs on both branches, so the dialog opened in onConfirmClicked is always closed.
        dismissLoadingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's pending requests and stops location updates once the screen is
        // gone.
        presenter.cancelAll();
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
    }
}
