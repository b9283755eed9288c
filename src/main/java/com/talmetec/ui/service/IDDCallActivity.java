/*
 * Lets the user search IDD call information by country or city name, shows the results in a paged
 * list and opens IDDCallDetailActivity for a tapped entry. A search, started by the search button
 * or the Enter key, resets paging and asks IDDCallPresenter for page one. Scrolling to the bottom
 * of a list that holds fewer rows than the server's total asks for the next page with the same
 * name. The presenter answers through showCountryInfo or onSearchError, which switch between the
 * list and the no-data view and close the loading dialog.
 */
package com.talmetec.ui.service;

import android.content.Context;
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
import com.talmetec.contract.service.IDDCallContract;
import com.talmetec.model.json.response.GetCountryNormalInfoByNameResponse;
import com.talmetec.presenter.service.IDDCallPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.service.adapter.IDDCallAdapter;
import com.talmetec.utils.StringUtils;

public class IDDCallActivity extends CommonTitleActivity implements IDDCallContract.View {
    @BindView(R.id.et_search_content)
    EditText orgName;
    @BindView(R.id.rv_info_list)
    RecyclerView typeList;
    @BindView(R.id.iv_delete)
    ImageView deleteBtn;
    @BindView(R.id.maintain_no_data)
    LinearLayout noDataView;

    private IDDCallAdapter adapter;
    private IDDCallPresenter presenter;
    /**
     * Page last requested; 1 means the next response replaces the list instead of extending it.
     */
    private int currentPage = 1;
    /**
     * Row count reported by the server, read only from page-one responses; paging stops once the
     * adapter holds this many items.
     */
    private int totalRecords = 0;
    /**
     * Sent unchanged with every request, since nothing in this class sets another value.
     */
    private int suggestMode = 0;
    /**
     * Name from the last accepted search, reused for later pages so paging follows that search
     * even if the box text changes.
     */
    private String searchName;

    @OnClick(R.id.iv_delete)
    void onDeleteClicked() {
        // Clearing the text also fires the watcher, which hides the button; the explicit hide
        // below covers a box that is already empty.
        if(!TextUtils.isEmpty(orgName.getText().toString())) {
            orgName.setText("");
        }
        deleteBtn.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_search)
    void onSearchClicked() {
        search();
    }

    private void search() {
        String name = orgName.getText().toString();
        // Blank input shows a prompt and leaves the current list and paging state untouched.
        if(StringUtils.isEmpty(name)) {
            showMessage(getResString(R.string.msg_not_input_idd_enter_country_or_city));
            return;
        }
        showLoadingDialog(getString(R.string.msg_searching));
        // A new search always restarts from page one.
        currentPage = 1;
        searchName = name;
        presenter.getCountryNormalInfo(searchName, currentPage, suggestMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_service);
        // Binding comes before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
        // The presenter is built here directly, which is why setPresenter stays empty.
        presenter = new IDDCallPresenter(this, ((CTMApplication)getApplication()).getCommonElements());
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAEvent("IDD Enquiry", "Load");
    }

    private void initView() {
        orgName.setHint(R.string.msg_idd_enter_country_or_city);
        orgName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter triggers a search, so one press does not also search
                // on key-up.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null){
                        if (inputMethodManager.isActive()){
                            // The soft keyboard is hidden before searching so it does not cover
                            // the results.
                            inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                    }
                    search();
                    // Returning true consumes the Enter key, so the EditText does not also handle
                    // it.
                    return true;
                }
                return false;
            }
        });

        orgName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible exactly while the box holds text.
                if (s.length() > 0) {
                    deleteBtn.setVisibility(View.VISIBLE);
                } else {
                    deleteBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // do nothing
            }
        });

        adapter = new IDDCallAdapter();
        typeList.setLayoutManager(new LinearLayoutManager(this));
        typeList.setHasFixedSize(true);
        typeList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves a 1-pixel gap above every row.
                outRect.set(0, 1, 0, 0);
            }
        });

        typeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItems = recyclerView.getAdapter().getItemCount();
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                int childCount = recyclerView.getChildCount();
                // More rows load only when scrolling stops with the last row visible and fewer
                // rows loaded than the server total. For example, with totalRecords 25, 10 rows
                // loaded and last visible index 9, page 2 is requested; with 25 rows loaded,
                // nothing is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == totalItems - 1 && childCount > 0
                        && totalItems < totalRecords) {
                    showLoadingDialog(getResString(R.string.msg_searching));
                    // The page number rises before the request, so showCountryInfo sees a value
                    // above 1 and appends the results.
                    currentPage++;
                    presenter.getCountryNormalInfo(searchName, currentPage, suggestMode);
                }
            }
        });

        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(IDDCallActivity.this, IDDCallDetailActivity.class);
                // The tapped row's bean is sent as a Parcelable under IDD_DETAIL, the key that
                // IDDCallDetailActivity reads back.
                GetCountryNormalInfoByNameResponse.CountryListBean countryListBean = adapter.getResults().get(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable(IDDCallDetailActivity.IDD_DETAIL, countryListBean);
                intent.putExtras(bundle);
                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                startActivity(intent);
            }
        });

        typeList.setAdapter(adapter);
    }


    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_idd_international_call);
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    /**
     * Left empty because the presenter is created directly in onCreate.
     */
    @Override
    public void setPresenter(IDDCallContract.Presenter presenter) {
    }

    @Override
    public void onSearchError(String msg) {
        // On failure the list is hidden behind the no-data view, whatever page was being loaded.
        dismissLoadingDialog();
        showMessageDialog(getString(R.string.msg_hint), getString(R.string.msg_idd_not_enter_country_or_city), null, false);
        noDataView.setVisibility(View.VISIBLE);
        typeList.setVisibility(View.GONE);
    }

    @Override
    public void showCountryInfo(GetCountryNormalInfoByNameResponse countryInfo) {
        // A null or empty country list counts as no result.
        if (countryInfo.getCountryList() != null && countryInfo.getCountryList().size() > 0) {
            noDataView.setVisibility(View.GONE);
            typeList.setVisibility(View.VISIBLE);
            if(currentPage == 1) {
                // Only page one sets the total; numOfRows must be a decimal integer string, or
                // parseInt throws NumberFormatException.
                totalRecords = Integer.parseInt(countryInfo.getNumOfRows());
                // Page one replaces the old results, and later pages append below them.
                adapter.getResults().clear();
            }
            adapter.getResults().addAll(countryInfo.getCountryList());
            adapter.notifyDataSetChanged();
        } else {
            showMessageDialog(getString(R.string.msg_hint), getString(R.string.msg_idd_not_enter_country_or_city), null, false);
            noDataView.setVisibility(View.VISIBLE);
            typeList.setVisibility(View.GONE);
        }
        // The loading dialog closes on both branches.
        dismissLoadingDialog();
    }


}
