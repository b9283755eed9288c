/*
 * Shows the data usage of one mobile number: the number with an optional label, the query time,
 * the used and in-use totals, and per-period rows in a RecyclerView. In onCreate, with no network
 * it shows a non-cancellable dialog that closes the screen. Otherwise, when the stored second-SIM
 * flag is "L", it first fetches the second-SIM list, shows a number picker and queries the chosen
 * number; with any other flag it queries the current mobile directly. Each query goes through
 * getDataUsageDetail to the presenter, which answers through showDataUsageDetail, onSearchError,
 * errorListData or errorSecondSIM. The loading dialog opened before each request is closed by
 * these callbacks and also when the shared loading state turns off.
 */
package com.talmetec.ui.data;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.common.model.simservice.SecondSimBean;
import com.talmetec.common.model.simservice.SecondSimContent;
import com.talmetec.common.model.simservice.UsageDetailsContent;
import com.talmetec.model.data.DataUsage;
import com.talmetec.presenter.data.DataUsageDetailPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.data.adapter.DataUsageAdapter;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.NetWorkUtil;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;
import com.zenmeno.commonlib.utils.ActivityDataBus;

import java.util.ArrayList;
import java.util.List;

public class DataUsageDetailActivity extends CommonTitleActivity implements DataUsageDetailPresenter.View {

    private DataUsageDetailPresenter presenter;
    @BindView(R.id.ll_root_view)
    LinearLayout rootView;
    @BindView(R.id.ll_data_usage_detail_container)
    LinearLayout detailContainer;
    @BindView(R.id.tv_mobile_number)
    TextView mobileNumber;
    @BindView(R.id.tv_check_time)
    TextView checkTime;
    @BindView(R.id.tv_used_data)
    TextView usedData;
    @BindView(R.id.tv_in_use_data)
    TextView inUseData;
    @BindView(R.id.rv_data_usage)
    RecyclerView dataUsages;
    private DataUsageAdapter adapter;
    /**
     * Rebuilt from mSims in the same order, so a picker position indexes both lists.
     */
    private List<String> mNumbers = new ArrayList<>();
    /**
     * The second-SIM numbers as the portal lists them (their service category and SIM type go with
     * each usage query), and the label of the number asked for last.
     */
    private List<SecondSimBean> mSims = new ArrayList<>();
    /**
     * Set by getDataUsageDetail before each request and read back by showDataUsageDetail; an empty
     * value means the number is shown without a label.
     */
    private String mName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_usage_detail);
        ActivityDataBus.ActivityShareData shareData = ActivityDataBus.getData(this, ActivityDataBus.ActivityShareData.class);
        presenter = new DataUsageDetailPresenter(this, shareData);
        // the portal calls report their end (a failure included) through the shared loading state
        shareData.ifLoading.observe(this, loading -> {
            if (!Boolean.TRUE.equals(loading)) dismissLoadingDialog();
        });

        initView();
        if (NetWorkUtil.noHaveNet(this)) {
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
            builder.create().show();
        } else {
            // The same flag is read again in initView. Only exactly "L" takes the picker path; any
            // other value, null included, queries directly.
            String secondSholdAddSim = SharedPreferencesUtils.getSecondSIMShip(CTMApplication.getAppContext());
            if ("L".equals(secondSholdAddSim)) {
                showLoadingDialog(getResString(R.string.msg_searching));
                presenter.geteSIMList();
            } else {
                showLoadingDialog(getResString(R.string.msg_searching));
                // mSims is still empty at this point, so this query always uses the current
                // service's category, and the empty name leaves the number unlabelled.
                getDataUsageDetail(SharedPreferencesUtils.getCurrentMobile(this), "");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseUtils.getInstance().sendSearchEvent("查詢用量", "查詢數據用量");
        sendGAEvent("Detail Data Usage Enquiry", "Load");

    }

    public void initView() {
        if ("L".equals(SharedPreferencesUtils.getSecondSIMShip(CTMApplication.getAppContext()))) {
            titleFunc.setText(R.string.msg_data_change_sim_type);
            titleFunc.setTextSize(15);
            // Opening the picker from this button passes true, so cancelling it keeps whatever is
            // already shown.
            titleFunc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWindow(true);
                }
            });
        } else {
            titleFunc.setText("");
            titleFunc.setOnClickListener(null);
        }
        adapter = new DataUsageAdapter();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        dataUsages.setLayoutManager(layoutManager);
        dataUsages.setHasFixedSize(true);
        dataUsages.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 2-pixel gap below each usage row.
                outRect.set(0, 0, 0, 2);
            }
        });
        dataUsages.setAdapter(adapter);
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_data_usage_detail));
    }

    /**
     * Asks for the usage of this number: a second-SIM number with its own service category and SIM
     * type, any other with the current service's category.
     */
    private void getDataUsageDetail(String number, String name) {
        mName = name;
        // The match is by exact service-number string, and the first match wins; with an empty
        // list or no match, the code falls through to the current service's category.
        for (SecondSimBean sim : mSims) {
            if (number.equals(sim.getServiceNumber())) {
                presenter.getDataUsageDetail(sim);
                return;
            }
        }
        presenter.getDataUsageDetail(number, CTMApplication.getAppContext().getCommonElements().getServiceNoCode(), null);
    }

    public void onSearchError(String errorMessage) {
        dismissLoadingDialog();
        detailContainer.setVisibility(View.GONE);
        // The network-error message is matched by its text. It gets a dialog that closes the
        // screen on confirm; any other message gets a plain message, and the screen stays open
        // with the details hidden.
        if (getString(R.string.msg_net_error).equals(errorMessage)) {
            showMessageDialog(errorMessage, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, false);
        } else {
            showMessage(errorMessage);
        }
    }

    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void showDataUsageDetail(UsageDetailsContent response, String serviceNumber, String secondSimType) {
        String defaultName = mName;
        detailContainer.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(defaultName)) {
            mobileNumber.setText(serviceNumber);
        } else {
            // With a label the number shows as, for example, "12345678(Primary)"; the label comes
            // from mName.
            mobileNumber.setText(serviceNumber + "(" + defaultName + ")");
        }
        // A null field shows "-" instead of the text "null"; the other totals below do the same.
        if (response.getQueryTime() == null) {
            checkTime.setText("-");
        } else {
            checkTime.setText(StringUtils.getTime(response.getQueryTime(), "yyyy/MM/dd HH:mm"));
        }
        if (response.getTotalUsages() == null) {
            usedData.setText("-");
        } else {
            // The value and unit are joined with a space, so 1.5 and "GB" give "1.5 GB"; both
            // totals use the top-level unit.
            usedData.setText(response.getTotalUsages() + " " + response.getUnit());
        }
        if (response.getUsingDataUsages() == null) {
            inUseData.setText("-");
        } else {
            inUseData.setText(response.getUsingDataUsages() + " " + response.getUnit());
        }

        List<DataUsage> items = new ArrayList<>();
        // A null list is treated as empty, so the adapter is cleared instead of keeping the
        // previous number's rows.
        List<UsageDetailsContent.UsageDetailListBean> usageListBeans = response.getUsageDetailList() == null
                ? new ArrayList<>() : response.getUsageDetailList();
        for (UsageDetailsContent.UsageDetailListBean bean : usageListBeans) {
            DataUsage dataUsage = new DataUsage();
            // The dates are checked with isEmpty, so both null and "" become "-", while the usage
            // value below is checked only for null.
            if (TextUtils.isEmpty(bean.getStartDay())) {
                dataUsage.setStartDate("-");
            } else {
                dataUsage.setStartDate(bean.getStartDay());
            }
            if (TextUtils.isEmpty(bean.getEndDay())) {
                dataUsage.setEndDate("-");
            } else {
                dataUsage.setEndDate(bean.getEndDay());
            }
            if (bean.getTotalUsage() == null) {
                dataUsage.setUsage("-");
            } else {
                dataUsage.setUsage(bean.getTotalUsage() + " " + bean.getUnit());
            }
            items.add(dataUsage);
        }

        adapter.setDataUsages(items);
        adapter.notifyDataSetChanged();
        // The dialog is closed only after the rows are handed to the adapter.
        dismissLoadingDialog();
    }

    @Override
    public void showSecondSIMList(SecondSimContent content) {
        // The list is replaced, not appended to, so repeated fetches do not duplicate numbers. A
        // null content or list leaves it empty, and the picker then shows no numbers.
        mSims.clear();
        if (content != null && content.getUsageParameterVoList() != null) {
            mSims.addAll(content.getUsageParameterVoList());
        }
        mNumbers.clear();
        for (SecondSimBean sim : mSims) {
            mNumbers.add(sim.getServiceNumber());
        }
        dismissLoadingDialog();
        // false marks this as the picker after the first list load; cancelling it still queries
        // the current mobile, so the screen is not left empty.
        showWindow(false);
    }

    private void showWindow(final boolean isSelected) {
        // A new window is built on each call from the current mNumbers.
        SecondSIMWindow window = new SecondSIMWindow(this, mNumbers);
        window.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        window.setOnItemClicked(new SecondSIMWindow.IPopWindowOnClickedInterface() {
            @Override
            public void onItemClicked(int position) {
                showLoadingDialog(getResString(R.string.msg_searching));
                String name;
                // The label depends only on position: position 0 gets the primary-card label and
                // any later position the secondary-card label.
                if (position == 0) {
                    name = getString(R.string.msg_second_sim_primary_card);
                } else {
                    name = getString(R.string.msg_second_sim_secondary_card);
                }
                getDataUsageDetail(mNumbers.get(position), name);
            }

            @Override
            public void onCancelClicked() {
                // 点击取消
                if (!isSelected) {
                    showLoadingDialog(getResString(R.string.msg_searching));
                    getDataUsageDetail(SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()), getString(R.string.msg_second_sim_primary_card));
                }
            }
        });
    }

    @Override
    public void errorListData(String serviceNumber) {
        // The service number is not read here; the only effect is that the dialog closes and the
        // details are hidden.
        dismissLoadingDialog();
        detailContainer.setVisibility(View.GONE);
    }

    public void errorSecondSIM() {
        // When the second-SIM list fails, the change button is removed and the current mobile is
        // queried as the primary card. No new dialog is opened here; the one shown in onCreate is
        // still open.
        titleFunc.setText("");
        titleFunc.setOnClickListener(null);
        getDataUsageDetail(SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()), getString(R.string.msg_second_sim_primary_card));
    }
}
