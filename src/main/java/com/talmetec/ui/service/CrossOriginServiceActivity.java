/*
 * Runs a three-level drill-down list for roaming data: regions first, then the countries in a
 * region or those matching a typed search, then the operators in one country, and finally a detail
 * screen for the chosen operator. The presenter gets this activity as its view and answers through
 * showRegionResult, showCountryResult, showCompanyResult or onSearchError. Each of these callbacks
 * swaps the items and the item-click listener of one shared adapter. The level field records which
 * list is on screen, and onBackClicked uses it to rebuild the previous level from the cached
 * regionLists or countryLists without a new request. Country lists are paged, so currentPage,
 * countryTotal, searchCountryName and loadingNextPage are shared between the scroll listener, the
 * result callbacks and the error path.
 */
package com.talmetec.ui.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.service.CrossOriginContract;
import com.talmetec.model.common.CommonListItem;
import com.talmetec.model.json.response.GetRoamingDetailsByCountryResponse;
import com.talmetec.presenter.service.CrossOriginPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonListAdapter;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

public class CrossOriginServiceActivity extends CommonTitleActivity implements CrossOriginContract.View {
    private CrossOriginPresenter presenter;
    private CommonListAdapter adapter;
    /**
     * currentPage is the 1-based page of the country list last requested; countryTotal is the
     * total country count reported with the results, and paging stops once that many items are
     * loaded.
     */
    private int currentPage = 1, countryTotal = 0;
    private String currentRegionName,currentCountryName;
    @BindView(R.id.ll_search_panel)
    LinearLayout searchPanel;
    @BindView(R.id.iv_delete)
    ImageView deleteBtn;
    @BindView(R.id.et_search_content)
    EditText originName;
    @BindView(R.id.rv_info_list)
    RecyclerView originList;
    /**
     * Cached lists that let onBackClicked redraw the region or country level without fetching it
     * again.
     */
    private List<CommonListItem> regionLists=new ArrayList<>(),countryLists=new ArrayList<>();
    /**
     * When non-empty, further pages come from searchCountry; null or empty means pages come from
     * the selected region.
     */
    private String searchCountryName;
    /**
     * True only while a page requested by scrolling is pending, so an error can undo that page's
     * increment.
     */
    private boolean loadingNextPage;
    /**
     * STATE is the region list, COUNTRY the country list and COMPANY the operator list; the
     * activity always starts at STATE.
     */
    private static final int STATE = 1, COUNTRY = 2, COMPANY = 3;
    private int level = STATE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_service);
        ButterKnife.bind(this);
        // The presenter is constructed with this activity as its view, so every result comes back
        // through the View callbacks below.
        presenter = new CrossOriginPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        initView();
        // Regions are requested only when a network is available; otherwise a non-cancelable
        // dialog appears whose only button closes the activity.
        if (!NetWorkUtil.noHaveNet(this)) {
            presenter.getRegion();
            showLoadingDialog(getResString(R.string.msg_searching));
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.msg_hint);
            builder.setMessage(getString(R.string.msg_no_net));
            builder.setNegativeButton(R.string.msg_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.cancelAll();
        super.onDestroy();
    }

    /**
     * The text watcher already hides the button once the text becomes empty; the explicit hide
     * also covers a click when the field is already empty.
     */
    @OnClick(R.id.iv_delete)
    void onDeleteClicked() {
        if (!TextUtils.isEmpty(originName.getText().toString())) {
            originName.setText("");
        }
        deleteBtn.setVisibility(View.GONE);
    }

    @OnClick(R.id.ib_back)
    void onBackClicked() {
        // Back moves up one level at a time; only from the region list does it close the activity.
        if (level == STATE) {
            finish();
        } else if (level == COUNTRY) {
            titleBar.setText(R.string.cross_origin_query);
            // The region list is not paged, so the country paging listener is removed; left in
            // place, reaching the bottom would request another country page.
            originList.clearOnScrollListeners();
            adapter.setItems(regionLists);
            // Choosing a region resets paging to page 1 and clears the search term, so the
            // region's countries are fetched rather than more search results.
            adapter.setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    showLoadingDialog(getResString(R.string.msg_searching));
                    currentRegionName = regionLists.get(position).getName();
                    currentPage = 1;
                    searchCountryName = null;
                    presenter.getCountryByRegion(currentRegionName, currentPage);
                }
            });
            adapter.notifyDataSetChanged();
            level = STATE;
        } else if (level == COMPANY) {
            // setupCountryList re-adds the paging listener that showCompanyResult cleared, along
            // with the country click listener, and the search panel hidden at the operator level
            // is shown again.
            adapter.setItems(countryLists);
            setupCountryList();
            adapter.notifyDataSetChanged();
            titleBar.setText(R.string.cross_origin_query);
            searchPanel.setVisibility(View.VISIBLE);
            level = COUNTRY;
        }
    }

    @OnClick(R.id.btn_search)
    void onSearchClicked() {
        search();
    }

    /**
     * Empty input only shows a prompt. Otherwise a new search starts at page 1, and storing the
     * term makes later pages also come from searchCountry.
     */
    private void search() {
        String name = originName.getText().toString();
        if (name.isEmpty()) {
            showMessageDialog(getString(R.string.msg_enter_country_city), null);
        } else {
            searchCountryName = name;
            titleBar.setText(R.string.cross_origin_query);
            showLoadingDialog(getResString(R.string.msg_searching));
            currentPage = 1;
            presenter.searchCountry(searchCountryName, currentPage);
        }
    }

    private void initView() {
        originName.setHint(R.string.msg_enter_country_city);
        originName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting on key-down only gives one search per Enter press; returning true
                // consumes the key so the field gets no newline.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (im != null) {
                        if (im.isActive()) {
                            im.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                    }
                    search();
                    return true;
                }
                return false;
            }
        });
        adapter = new CommonListAdapter();
        originList.setLayoutManager(new LinearLayoutManager(this));
        originList.setHasFixedSize(true);
        // Adds a 20-pixel gap below every row.
        originList.addItemDecoration(new RecyclerView.ItemDecoration() {
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, 20);
            }
        });
        originList.setAdapter(adapter);
        // The delete button is visible only while the field holds text.
        originName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.cross_origin_query);
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void onSearchError(String message) {
        // Undoes the increment made by the scroll listener so the next scroll retries the same
        // page; for example, if page 3 fails, currentPage drops back to 2 and the next scroll asks
        // for page 3 again. The page > 1 guard keeps it at 1 or above.
        if (loadingNextPage && currentPage > 1) currentPage--;
        loadingNextPage = false;
        dismissLoadingDialog();
        showMessage(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends an analytics search event with two fixed labels each time the screen resumes.
        FirebaseUtils.getInstance().sendSearchEvent("查看服務","跨域服務查詢");
    }

    /**
     * Turns the region names into list items and installs a click listener that picks a region,
     * shows it in the title, resets paging and requests the region's first page of countries.
     */
    @Override
    public void showRegionResult(List<String> regionList) {
        regionLists.clear();
        for (String region : regionList) {
            CommonListItem loopItem = new CommonListItem();
            loopItem.setName(region);
            regionLists.add(loopItem);
        }
        adapter.setItems(regionLists);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showLoadingDialog(getResString(R.string.msg_searching));
                currentRegionName = regionLists.get(position).getName();
                currentPage = 1;
                searchCountryName = null;
                titleBar.setText(currentRegionName);
                presenter.getCountryByRegion(currentRegionName, currentPage);
            }
        });
        adapter.notifyDataSetChanged();
        dismissLoadingDialog();
    }

    @Override
    public void showCountryResult(List<String> countryList, int countryTotal) {
        // The switch into COUNTRY happens once. The listeners are set only then,
        // so further pages do not stack extra scroll listeners.
        this.countryTotal = countryTotal;
        loadingNextPage = false;
        if (level != COUNTRY) {
            level = COUNTRY;
            setupCountryList();
        }
        // Page 1 means a new region or a new search, so the list is replaced; later pages are
        // appended. With countryTotal 45 and 20 names per page, page 1 gives 20 items and page 2
        // gives 40.
        if (currentPage == 1) {
            countryLists.clear();
        }
        for (String country : countryList) {
            CommonListItem loopItem = new CommonListItem();
            loopItem.setName(country);
            countryLists.add(loopItem);
        }
        adapter.setItems(countryLists);
        adapter.notifyDataSetChanged();
        dismissLoadingDialog();
    }

    /**
     * Installs the paging scroll listener and the country click listener. Callers must have
     * cleared earlier scroll listeners first, because each call adds one more and several
     * listeners would request several pages from one scroll.
     */
    private void setupCountryList() {
        originList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int childCount = recyclerView.getChildCount();
                // A page is requested only when scrolling has stopped, the last item is visible,
                // the list has children and fewer than countryTotal items are loaded; with 40 of
                // 45 loaded and the view resting on item 39, page 3 is requested, and at 45
                // nothing more is fetched.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition == itemCount - 1 && childCount > 0 && itemCount < countryTotal) {
                    showLoadingDialog(getResString(R.string.msg_searching));
                    currentPage++;
                    loadingNextPage = true;
                    // The stored search term decides whether the next page continues the search or
                    // the region listing.
                    if (TextUtils.isEmpty(searchCountryName))
                        presenter.getCountryByRegion(currentRegionName, currentPage);
                    else presenter.searchCountry(searchCountryName, currentPage);
                }
            }
        });
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showLoadingDialog(getResString(R.string.msg_searching));
                currentCountryName = countryLists.get(position).getName();
                presenter.getDetailByCountry(currentCountryName);
            }
        });
    }

    @Override
    public void showCompanyResult(final List<GetRoamingDetailsByCountryResponse.DetailListBean> detailListBeans) {
        // The operator list comes in one unpaged response, so searching is hidden and the paging
        // listener is removed.
        level = COMPANY;
        searchPanel.setVisibility(View.GONE);
        titleBar.setText(currentCountryName);
        originList.clearOnScrollListeners();
        // Operator items are built fresh for each country and not cached; going back restores the
        // cached countries, and choosing a country again fetches its operators again.
        List<CommonListItem> companyLists = new ArrayList<>();
        for (GetRoamingDetailsByCountryResponse.DetailListBean bean : detailListBeans) {
            CommonListItem loopItem = new CommonListItem();
            loopItem.setName(bean.getOperatorName());
            companyLists.add(loopItem);
        }
        adapter.setItems(companyLists);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows were built in the same order as detailListBeans, so the clicked position
                // indexes the bean directly; it is passed as the parcelable "ROAMOP_DATA" together
                // with a back-button label.
                GetRoamingDetailsByCountryResponse.DetailListBean detailListBean = detailListBeans.get(position);
                Intent i = new Intent(CrossOriginServiceActivity.this, RoamopDetailActivity.class);
                i.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                Bundle bundle = new Bundle();
                bundle.putParcelable("ROAMOP_DATA", detailListBean);
                i.putExtras(bundle);
                startActivity(i);
            }
        });
        adapter.notifyDataSetChanged();
        dismissLoadingDialog();
    }

    @Override
    public void setPresenter(CrossOriginContract.Presenter presenter) {

    }
}
