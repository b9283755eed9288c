/*
 * Shows the user's value-added services in a vertical list filled by an AddingValuePresenter, and
 * opens AvailableServiceActivity so the user can order more. onCreate loads the title string,
 * inflates the layout, builds the adapter with its click listeners, and only then creates and
 * starts the presenter, which hands its list back through showAddingValues. The same title string
 * labels this screen and is passed to the next screen as its back title.
 */
package com.talmetec.ui.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.service.AddingValueContract;
import com.talmetec.model.service.AddingValue;
import com.talmetec.presenter.service.AddingValuePresenter;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.service.adapter.ServicePurchaseAdapter;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class ServicePurchaseActivity extends CommonTitleActivity implements AddingValueContract.View {

    @BindView(R.id.rv_my_services)
    RecyclerView myServiceList;

    private String titleName;
    private AddingValuePresenter addingValuePresenter;
    private ServicePurchaseAdapter addingValueAdapter;

    @OnClick(R.id.btn_order_more)
    void onOrderMoreClicked() {
        // The extra carries this screen's title so AvailableServiceActivity can label its back
        // navigation with it.
        Intent availableServices = new Intent(this, AvailableServiceActivity.class);
        availableServices.putExtra("BACK_TITLE_NAME", titleName);
        startActivity(availableServices);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titleName must be set here, before anything reads it, because both setTitle and
        // onOrderMoreClicked use it.
        titleName = getResources().getString(R.string.adding_value_service);
        setContentView(R.layout.activity_adding_value);
        // The view is set up before the presenter starts, so addingValueAdapter is non-null
        // whenever showAddingValues is called.
        initView();
        addingValuePresenter = new AddingValuePresenter(this);
        addingValuePresenter.start();
    }

    private void initView() {
        addingValueAdapter = new ServicePurchaseAdapter();
        addingValueAdapter.setUnsubscribeClickListener(new ServicePurchaseAdapter.UnsubscribeClickListener() {
            @Override
            public void onUnSubscribeClicked(int position) {
                // Both list callbacks only flash a short Snackbar with the tapped position; no
                // request is made from here.
                Snackbar.make(myServiceList, "退訂" + position, Snackbar.LENGTH_SHORT).show();
            }
        });
        addingValueAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Snackbar.make(myServiceList, "點擊" + position, Snackbar.LENGTH_SHORT).show();
            }
        });
        // The adapter is attached once here; later data arrives through setAddingValues on this
        // same adapter.
        myServiceList.setAdapter(addingValueAdapter);
        myServiceList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void setTitle() {
        titleBar.setText(titleName);
    }

    @Override
    public void showAddingValues(List<AddingValue> addingValues) {
        // The list is replaced wholesale by whatever the presenter returns.
        addingValueAdapter.setAddingValues(addingValues);
    }

    @Override
    public void onSearchError(String message) {

    }

    @Override
    public String getResString(int resId) {
        return null;
    }

    @Override
    public void setPresenter(AddingValueContract.Presenter presenter) {

    }
}
