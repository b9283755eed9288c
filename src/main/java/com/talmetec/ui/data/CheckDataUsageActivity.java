/*
 * Shows the current mobile number's data usage as a two-column grid of free-usage items, with a
 * reusable dialog that lists the details of a tapped item. onCreate builds the dialog and the
 * grid. It then either shows a blocking no-network dialog, or shows a loading dialog and asks
 * CheckDataUsagePresenter for usage. The result comes back through showCheckDataUsage or
 * onSearchError, and each of them dismisses the loading dialog. The application's product type
 * decides whether the balance and expiry rows stay visible and which text appears under the grid.
 */
package com.talmetec.ui.data;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.contract.data.CheckDataUsageContract;
import com.talmetec.model.data.DataUsageDetail;
import com.talmetec.model.json.response.DataUsageResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.presenter.data.CheckDataUsagePresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.bill.ScrollRecyclerView;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.data.adapter.CheckUsageAdapter;
import com.talmetec.ui.data.adapter.DataUsageDetailAdapter;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.NetWorkUtil;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.SizeUtils;
import com.talmetec.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CheckDataUsageActivity extends CommonTitleActivity implements CheckDataUsageContract.View {

    @BindView(R.id.check_data_usage_no_data)
    LinearLayout noDataView;

    @BindView(R.id.sl_prepaid_content)
    NestedScrollView content;

    @BindView(R.id.ll_balance_content)
    LinearLayout balanceContent;

    @BindView(R.id.ll_expired_content)
    LinearLayout expiredContent;

    @BindView(R.id.tv_mobile_number)
    TextView mobileNumber;

    @BindView(R.id.tv_balance)
    TextView prepaidBalance;

    @BindView(R.id.tv_expired)
    TextView prepaidExpired;

    @BindView(R.id.tv_query_time)
    TextView queryTime;

    @BindView(R.id.tv_bottom_hint)
    TextView bottomHint;

    @BindView(R.id.rv_usage)
    ScrollRecyclerView usageList;

    TextView usageTotal;

    TextView endDate;

    RecyclerView usageDetailList;

    /**
     * Built once in initUsageDialog and reused for every tap; each tap only swaps the detail list
     * and shows it again.
     */
    private AlertDialog usageListDialog;

    DataUsageDetailAdapter usageListAdapter;

    private CheckUsageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_data_usage);
        sendGAEvent("Check Usage", "Load");
        // Must run before any item click can happen, since the click listener writes into
        // usageTotal, endDate, usageListAdapter and usageListDialog, which stay null until this
        // call.
        initUsageDialog();

        final int margin = SizeUtils.dpToPx(this, 5);
        // The same language check picks the flag for both this grid adapter and the dialog's
        // detail adapter.
        if ("C".equals(((CTMApplication) getApplication()).getCommonElements().getLang())) {
            adapter = new CheckUsageAdapter(this, true);
        } else {
            adapter = new CheckUsageAdapter(this, false);
        }
        usageList.setHasFixedSize(true);
        // Pads every cell by 5 dp on each side, so two neighbouring cells end up 10 dp apart.
        usageList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(margin, margin, margin, margin);
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Cells take one column except the position equal to the item count, which takes
                // both; with three items, positions 0 to 2 take one column each and position 3
                // fills a row alone. When the adapter reports no items, every position spans two.
                return (adapter.getItemCount() > 0) && (i != adapter.getItems().size()) ? 1 : 2;
            }
        });

        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The dialog header is chosen from the first detail entry: prepaid entries get the
                // valid-date label, others get the usage-total label and show the end date only
                // when the package name equals "Data".
                List<DataUsageDetail> list = adapter.getItems().get(i).getDataUsageDetails();
                if (list.get(0).isPrepaid()) {
                    usageTotal.setText(getString(R.string.msg_valid_date));
                } else {
                    usageTotal.setText(getString(R.string.msg_usage_total));
                    if ("Data".equals(list.get(0).getPackageName())) {
                        endDate.setVisibility(View.VISIBLE);
                    } else {
                        endDate.setVisibility(View.GONE);
                    }
                }
                usageListAdapter.setItems(list);
                usageListAdapter.notifyDataSetChanged();
                usageListDialog.show();
                // Width is set on the shown dialog's window, stretching it to the display width.
                WindowManager.LayoutParams params = usageListDialog.getWindow().getAttributes();
                params.width = getWindowManager().getDefaultDisplay().getWidth();
                usageListDialog.getWindow().setAttributes(params);
            }
        });
        usageList.setLayoutManager(gridLayoutManager);
        usageList.setAdapter(adapter);
        CheckDataUsagePresenter presenter = new CheckDataUsagePresenter(CheckDataUsageActivity.this,
                ((CTMApplication) getApplication()).getCommonElements());
        // Without a network the presenter is never called; a non-cancelable dialog whose only
        // button finishes the activity is shown instead.
        if (NetWorkUtil.noHaveNet(CheckDataUsageActivity.this)) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(CheckDataUsageActivity.this);
            dialog.setTitle(R.string.msg_hint);
            dialog.setMessage(getString(R.string.msg_no_net));
            dialog.setNegativeButton(R.string.msg_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            dialog.setCancelable(false);
            dialog.create().show();

        } else {
            showLoadingDialog(getResString(R.string.msg_searching));
            // The query uses the mobile number stored in shared preferences, the same number
            // showCheckDataUsage later displays.
            presenter.getCheckDataUsage(SharedPreferencesUtils.getCurrentMobile(CheckDataUsageActivity.this));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen logs the search event again, whereas
        // the load event in onCreate is sent once per creation.
        FirebaseUtils.getInstance().sendSearchEvent("查詢用量", "查詢用量");
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_check_usage);
    }

    /**
     * Left empty; the presenter is kept only as a local variable in onCreate.
     */
    @Override
    public void setPresenter(CheckDataUsageContract.Presenter presenter) {

    }

    /**
     * Any error swaps the content for the no-data view. Only an error string equal to the
     * network-error resource also shows a dialog that closes the activity on confirm; other errors
     * leave the screen open with no message.
     */
    @Override
    public void onSearchError(String error) {
        dismissLoadingDialog();
        content.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        if (getString(R.string.msg_net_error).equals(error)) {
            showMessageDialog(error, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, false);
        }
    }

    /**
     * Lets the presenter resolve string resources through this view.
     */
    @Override
    public String getResString(int i) {
        return getString(i);
    }

    @Override
    public void showCheckDataUsage(DataUsageResponse.UsageInfo usageInfo) {
        dismissLoadingDialog();
        content.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        adapter.setItems(usageInfo.getFreeUsageItemList());
        mobileNumber.setText(SharedPreferencesUtils.getCurrentMobile(CheckDataUsageActivity.this));
        // Query time is the device clock at the moment the response is shown, not a value taken
        // from the response.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date date = new Date();
        queryTime.setText(dateFormat.format(date));
        // Prepaid accounts keep the balance and expiry rows and mark the adapter as prepaid; every
        // other product type hides both rows and shows the response's terms text.
        if (((CTMApplication) getApplication()).getCommonElements().getProductType() == CommonElements.ProductType.MOB_PREPD) {
            if (!TextUtils.isEmpty(usageInfo.getCurrentBalance())) {
                // The balance string is parsed as a double, so text that is not a number throws
                // NumberFormatException; an empty or null balance shows "-" instead.
                prepaidBalance.setText(getString(R.string.msg_home_mop) + StringUtils.formatDoubleKeepOne(Double.parseDouble(usageInfo.getCurrentBalance())));
            } else {
                prepaidBalance.setText("-");
            }
            if (!TextUtils.isEmpty(usageInfo.getExpiryDate())) {
                // Expiry is parsed with the pattern yyyy-MM-dd and reformatted with yyyy/MM/dd
                // HH:mm.
                prepaidExpired.setText(StringUtils.getTime(StringUtils.getStringToDate(usageInfo.getExpiryDate(), "yyyy-MM-dd"), "yyyy/MM/dd HH:mm"));
            } else {
                prepaidExpired.setText("-");
            }

            adapter.setPrepaid(true);
            adapter.setInfo("");
            bottomHint.setText(getString(R.string.msg_usage_term_condition));
        } else if (((CTMApplication) getApplication()).getCommonElements().getProductType() == CommonElements.ProductType.MOB_PSTPD) {
            balanceContent.setVisibility(View.GONE);
            expiredContent.setVisibility(View.GONE);
            adapter.setInfo("");
            String description = usageInfo.getTermCondition();
            // Terms text may contain the two characters backslash and n, which become real line
            // breaks; a null description prints as empty, followed by the postpaid bottom terms.
            if (!TextUtils.isEmpty(description) && description.contains("\\n")) {
                description = description.replace("\\n", "\n");
            }
            bottomHint.setText((description == null ? "" : description) + getString(R.string.msg_postpaid_bottom_term));
        } else {
            balanceContent.setVisibility(View.GONE);
            expiredContent.setVisibility(View.GONE);
            adapter.setInfo("");
            String description = usageInfo.getTermCondition();
            if (!TextUtils.isEmpty(description) && description.contains("\\n")) {
                description = description.replace("\\n", "\n");
            }
            bottomHint.setText((description == null ? "" : description) + getString(R.string.msg_postpaid_bottom_term));
        }

        // One refresh after setItems, setPrepaid and setInfo redraws the grid with all three
        // changes.
        adapter.notifyDataSetChanged();
    }

    private void initUsageDialog() {
        // Inflated with no parent because the builder attaches it to the dialog.
        View dialogView = View.inflate(this, R.layout.dialog_data_usage, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(CheckDataUsageActivity.this);
        dialog.setView(dialogView);
        usageTotal = dialogView.findViewById(R.id.tv_total);
        endDate = dialogView.findViewById(R.id.tv_end_date);
        usageDetailList = dialogView.findViewById(R.id.rv_usage_list);
        usageDetailList.setHasFixedSize(true);
        usageDetailList.setLayoutManager(new LinearLayoutManager(this));
        if ("C".equals(((CTMApplication) getApplication()).getCommonElements().getLang())) {
            usageListAdapter = new DataUsageDetailAdapter(this, true);
        } else {
            usageListAdapter = new DataUsageDetailAdapter(this, false);
        }
        usageDetailList.setAdapter(usageListAdapter);
        Button confirmButton = dialogView.findViewById(R.id.btn_confirm);
        // Confirm only dismisses, so the same dialog and adapter can be shown again on the next
        // tap.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usageListDialog.dismiss();
            }
        });
        usageListDialog = dialog.create();
    }
}
