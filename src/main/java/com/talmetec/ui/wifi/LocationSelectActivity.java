/*
 * Shows a paged list of Wi-Fi locations chosen by the launching intent and opens a tapped entry on
 * a map. onCreate picks one of three modes from the CAT_ID extra, builds the presenter and sends
 * the first page request. The presenter answers through showWifiLocation or onSearchError, which
 * append rows or show the empty view. currentPage, totalItems, catId and searchName are shared by
 * onCreate, search(), the scroll listener and these callbacks. Together they decide which
 * presenter method the next page uses and whether another page exists.
 */
package com.talmetec.ui.wifi;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.wifi.WifiHotSpotContract;
import com.talmetec.model.common.MapMarker;
import com.talmetec.model.json.response.GetWifiCatalogNameResponse;
import com.talmetec.model.json.response.GetWifiLocationResponse;
import com.talmetec.presenter.wifi.WifiHotSpotPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonMapActivity;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.wifi.adapter.LocationSelectAdapter;
import com.talmetec.utils.StringUtils;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LocationSelectActivity extends CommonTitleActivity implements WifiHotSpotContract.View {

    /**
     * Intent extra keys read in onCreate, initView and setTitle. CAT_ID may also carry the literal
     * value NO_CAT_ID, which selects the keyword-search mode.
     */
    public static final String CAT_ID = "CAT_ID";
    public static final String AREA_NAME = "AREA_NAME";
    public static final String SEARCH_NAME = "SEARCH_NAME";
    /**
     * Total row count reported by the server, taken from getNumOfRows of each non-empty page.
     * While it stays 0 the scroll listener never requests another page.
     */
    private int totalItems = 0;
    /**
     * 1-based index of the last requested page. search() resets it to 1, and onSearchError steps
     * it back when a later page fails.
     */
    private int currentPage = 1;
    /**
     * Stays null in area-name mode (no CAT_ID extra), is empty in NO_CAT_ID mode and holds the
     * category id otherwise. The scroll listener relies on the null to pick getWifiLocation.
     */
    private String catId;
    private String searchName;

    @OnClick(R.id.btn_search)
    void onSearchClicked() {
        search();
    }

    @OnClick(R.id.iv_delete)
    void onDeleteClicked() {
        // Clearing the text also fires the TextWatcher, which hides the button. The explicit GONE
        // below covers the case where the text was already empty.
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            etSearch.setText("");
        }
        deleteBtn.setVisibility(View.GONE);
    }

    /**
     * Starts a fresh keyword search. The list is emptied and the page reset before the request, so
     * showWifiLocation appends page 1 to an empty list instead of to the previous results. It
     * always calls searchWifiLifeCate with the current catId, so in NO_CAT_ID mode the query runs
     * with an empty category.
     */
    private void search() {
        searchName = etSearch.getText().toString();
        showLoadingDialog(getString(R.string.msg_searching));
        currentPage = 1;
        if (null != adapter && adapter.getReturns() != null) {
            adapter.getReturns().clear();
        }
        presenter.searchWifiLifeCate(catId, currentPage, searchName);
    }

    @BindView(R.id.rv_service_list)
    RecyclerView serviceList;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.iv_delete)
    ImageView deleteBtn;

    @BindView(R.id.ll_search_view)
    LinearLayout searchView;

    @BindView(R.id.no_data)
    LinearLayout noDateView;

    private WifiHotSpotPresenter presenter;

    /**
     * Created in initView. Its getReturns list is the row store that search() clears and
     * showWifiLocation appends to.
     */
    private LocationSelectAdapter adapter;

    @Override
    public void setPresenter(WifiHotSpotContract.Presenter presenter) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_select);
        // The presenter is built here; setPresenter leaves this field untouched, so this is the
        // only instance the activity uses.
        presenter = new WifiHotSpotPresenter(this, CTMApplication.class.cast(getApplication()).getCommonElements());
        initView();
        showLoadingDialog(getString(R.string.msg_searching));
        // Three modes. With no CAT_ID the call is getWifiLocation(AREA_NAME extra, 1). With CAT_ID
        // equal to NO_CAT_ID it is searchWifiLifeCate("", 1, SEARCH_NAME extra). Any other CAT_ID,
        // say 12, gives searchWifiLifeCate("12", 1, "").
        if (StringUtils.isEmpty(getIntent().getStringExtra(CAT_ID))) {
            searchName = getIntent().getStringExtra(AREA_NAME);
            presenter.getWifiLocation(searchName, currentPage);
        } else {
            if ("NO_CAT_ID".equals(getIntent().getStringExtra(CAT_ID))) {
                searchName = getIntent().getStringExtra(SEARCH_NAME);
                catId = "";
            } else {
                searchName = "";
                catId = getIntent().getStringExtra(CAT_ID);
            }
            presenter.searchWifiLifeCate(catId, currentPage, searchName);
        }
    }

    private void initView() {

        // The search bar is shown in both category modes and hidden in area-name mode. The
        // Enter-key search is attached only here, so catId is non-null whenever search() runs from
        // the keyboard.
        if (!StringUtils.isEmpty(getIntent().getStringExtra(CAT_ID))) {
            searchView.setVisibility(View.VISIBLE);

            etSearch.setHint(R.string.msg_search_wifi_nearby);
            etSearch.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the key-down half of Enter triggers a search, so one press runs it
                    // once. Returning true consumes the event so the EditText does not also handle
                    // it. The keyboard is hidden first when the input method is active.
                    if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            if (imm.isActive()) {
                                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                            }
                        }
                        search();
                        return true;
                    }
                    return false;
                }
            });

            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The delete button follows the text: visible for any non-empty text, gone
                    // once the text is cleared.
                    if (s.length() > 0) {
                        deleteBtn.setVisibility(View.VISIBLE);
                    } else {
                        deleteBtn.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            searchView.setVisibility(View.GONE);
        }

        adapter = new LocationSelectAdapter();
        serviceList.setLayoutManager(new LinearLayoutManager(this));
        serviceList.setHasFixedSize(true);
        serviceList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 2-pixel gap above every row, including the first.
                outRect.set(0, 2, 0, 0);
            }
        });

        serviceList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int childCount = recyclerView.getChildCount();
                // Loads the next page only when scrolling has stopped, the last row is visible,
                // the list has children and fewer rows are loaded than totalItems. Example: with
                // totalItems 25 and 20 rows loaded, the last visible position is 19, so page 2 is
                // requested. Once 25 rows are loaded, 25 < 25 fails and paging stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem == totalItemCount - 1
                        && childCount > 0 && totalItemCount < totalItems) {
                    showLoadingDialog(getResString(R.string.msg_searching));
                    // The page counter advances before the request. If that request fails,
                    // onSearchError keeps the rows already shown and steps the counter back.
                    currentPage++;
                    // A null catId (area-name mode) pages through getWifiLocation. The "NO_CAT_ID"
                    // mode has an empty catId and pages through searchWifiLifeCate.
                    if (catId == null) {
                        presenter.getWifiLocation(searchName, currentPage);
                    } else {
                        presenter.searchWifiLifeCate(catId, currentPage, searchName);
                    }
                }
            }
        });

        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Opens the tapped row on CommonMapActivity with a single marker at its position.
                // Lat and lng are stored as strings and parsed to doubles here. The row name
                // serves as both the map title and the marker name.
                Intent i = new Intent(LocationSelectActivity.this, CommonMapActivity.class);
                i.putExtra("MAP_TITLE", adapter.getReturns().get(position).getLocationName());
                LatLng latLng = new LatLng(Double.parseDouble(adapter.getReturns().get(position).getLat()),
                        Double.parseDouble(adapter.getReturns().get(position).getLng()));
                ArrayList<MapMarker> markerList = new ArrayList<>();
                MapMarker mapMarker = new MapMarker();
                mapMarker.setName(adapter.getReturns().get(position).getLocationName());
                mapMarker.setPosition(latLng);
                markerList.add(mapMarker);
                i.putExtra("MAP_MARKER", markerList);
                i.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                startActivity(i);
            }
        });

        serviceList.setAdapter(adapter);

    }

    @Override
    public void setTitle() {
        Intent i = getIntent();
        // The title comes from the AREA_NAME extra in every mode.
        titleBar.setText(i.getStringExtra(AREA_NAME));
    }

    @Override
    public String getResString(int id) {
        // Lets the presenter and the scroll listener resolve string resources through the
        // activity.
        return getString(id);
    }

    @Override
    public void onSearchError(String msg) {
        dismissLoadingDialog();
        // A failure on page 1 leaves nothing to show, so the list is swapped for the empty view.
        if (currentPage == 1) {
            serviceList.setVisibility(View.GONE);
            noDateView.setVisibility(View.VISIBLE);
        } else {
            currentPage--;
        }
    }

    @Override
    public void showWifiCatalog(List<GetWifiCatalogNameResponse.CatListBean> catListBeans) {
        // Catalog results are not rendered here; the call only closes the loading dialog.
        dismissLoadingDialog();
    }

    @Override
    public void showWifiLocation(GetWifiLocationResponse getWifiLocationResponse) {
        // Pages are appended, and search() empties the list before page 1. An empty first page
        // shows the empty view; an empty later page leaves the loaded rows shown.
        if (getWifiLocationResponse.getDistanceList().size() > 0) {
            serviceList.setVisibility(View.VISIBLE);
            noDateView.setVisibility(View.GONE);
            // totalItems is overwritten with each page's count, so the latest server figure
            // decides when paging stops. getNumOfRows must hold an integer string.
            totalItems = Integer.parseInt(getWifiLocationResponse.getNumOfRows());
            adapter.getReturns().addAll(getWifiLocationResponse.getDistanceList());
            adapter.notifyDataSetChanged();
        } else if (currentPage == 1) {
            serviceList.setVisibility(View.GONE);
            noDateView.setVisibility(View.VISIBLE);
        }
        // The dialog is closed after the list is updated, on both the data path and the empty
        // path.
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        // Leaves the page counter at 1 as the activity is torn down.
        currentPage = 1;
        super.onDestroy();
    }
}
