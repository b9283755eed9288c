/*
 * Looks up one repair order by number. A search starts from the search button or, on launch, from
 * the "orderNumber" extra. search() checks the trimmed input and the network, then shows a loading
 * dialog and asks the presenter. The presenter answers with showServices or onSearchError; both
 * close the dialog. A result fills the list with one order and hides the no-data view. An error
 * empties the list and shows the no-data view.
 */
package com.talmetec.ui.service;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.service.MaintainServiceContract;
import com.talmetec.model.json.response.CheckInvoiceInfoResponse;
import com.talmetec.model.service.MaintainInfo;
import com.talmetec.presenter.service.MaintainServicePresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.service.adapter.MaintainInfoAdapter;
import com.talmetec.utils.NetWorkUtil;

/**
 * Repair order status: the user enters the repair (invoice) number, or the scanned order code
 * brings it in the "orderNumber" extra, and the order's status, price, confirmation date and
 * pick-up address are shown.
 */
public class MaintainServiceActivity extends CommonTitleActivity implements MaintainServiceContract.View {

    /**
     * Shown after a failed search and hidden after a successful one.
     */
    @BindView(R.id.maintain_no_data)
    LinearLayout noDataView;
    @BindView(R.id.et_search_content)
    EditText maintainNumber;
    @BindView(R.id.iv_delete)
    ImageView deleteBtn;
    @BindView(R.id.rv_info_list)
    RecyclerView maintainLists;

    private MaintainInfoAdapter adapter;
    private MaintainServicePresenter presenter;

    @OnClick(R.id.iv_delete)
    void onDeleteClicked() {
        // Clearing the text also fires the watcher, which hides the button for empty text.
        maintainNumber.setText("");
        deleteBtn.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_search)
    void onSearchButtonClicked() {
        search();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_service);
        ButterKnife.bind(this);
        presenter = new MaintainServicePresenter(this, ((CTMApplication) getApplication()).getCommonElements());

        maintainNumber.setHint(R.string.msg_enter_maintain_number);
        // The delete button is visible only while the field holds any text, typed or set by code.
        maintainNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                deleteBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        adapter = new MaintainInfoAdapter(this);
        maintainLists.setLayoutManager(new LinearLayoutManager(this));
        maintainLists.setAdapter(adapter);

        // Opened with an order number, the screen fills the field and searches at once, with no
        // button press.
        String orderNumber = getIntent().getStringExtra("orderNumber");
        if (!TextUtils.isEmpty(orderNumber)) {
            maintainNumber.setText(orderNumber);
            search();
        }
    }

    private void search() {
        // Leading and trailing spaces are dropped, so input of only spaces counts as empty.
        String number = maintainNumber.getText().toString().trim();
        if (number.isEmpty()) {
            showMessage(getString(R.string.msg_enter_maintain_number));
            return;
        }
        // Without a network the search stops at a dialog whose single button just closes it; no
        // request is sent and no loading dialog opens.
        if (NetWorkUtil.noHaveNet(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.msg_hint);
            builder.setMessage(getString(R.string.msg_no_net));
            builder.setNegativeButton(R.string.msg_confirm, null);
            builder.create().show();
            return;
        }
        // The loading dialog stays until showServices or onSearchError dismisses it.
        showLoadingDialog(getResString(R.string.msg_searching));
        presenter.searchServices(number);
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_check_maintain_status);
    }

    @Override
    public void setPresenter(MaintainServiceContract.Presenter presenter) {
    }

    @Override
    public String getResString(int resId) {
        // Lets the presenter read string resources through the view.
        return getString(resId);
    }

    @Override
    public void showServices(CheckInvoiceInfoResponse response) {
        dismissLoadingDialog();
        // Copies the response into the row model. The invoice number becomes the repair number and
        // the quote detail becomes the price status.
        MaintainInfo info = new MaintainInfo();
        info.setMaintainNumber(response.getInvoiceNum());
        info.setMaintainStatus(response.getRepairStatus());
        info.setPrice(response.getAmount());
        info.setPriceStatus(response.getQuotailDetail());
        info.setMaintainConfirmDate(response.getConfirmTime());
        info.setRetrieveAddress(response.getPickupLocation());
        // The adapter shows this single result in the list.
        adapter.showSearchResult(info);
        noDataView.setVisibility(View.GONE);
        maintainLists.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSearchError(String errMsg) {
        dismissLoadingDialog();
        // Empties the shared list so the previous order's result does not stay on screen after a
        // failed search.
        adapter.getMaintainInfos().clear();
        adapter.notifyDataSetChanged();
        noDataView.setVisibility(View.VISIBLE);
        showMessage(errMsg);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending searches before the activity is destroyed, so no result arrives at a
        // destroyed screen.
        presenter.cancelAll();
        super.onDestroy();
    }
}
