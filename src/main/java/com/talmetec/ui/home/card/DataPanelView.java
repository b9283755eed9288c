/*
 * Drives a home-screen usage card with two balance gauges side by side, whose fields are bound to
 * a given view by ButterKnife in the constructor. The left slot always shows entry 0 of the usage
 * list. The right slot shows the entry whose index is stored in shared preferences, and resId
 * supplies each slot's title by that same index. dealWithUsage and dealsetting feed both slots
 * through showinformationBalances, which computes a percentage, colors and animates an
 * ArcProgress, and writes the available and total texts in units chosen by index and by the MB/GB
 * preference. The other methods toggle the login, contract-end and rdp sections, forward click
 * listeners and format dates.
 */
package com.talmetec.ui.home.card;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.home.adapter.DataUsageModel;
import com.talmetec.ui.CTMApplication;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;
import com.czp.library.ArcProgress;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DataPanelView {

    /**
     * isUnlimited compares balance strings with this marker ignoring case, and decideValue shows
     * UNLIMITED for such balances unless the app language is "C".
     */
    public static final String UNLIMITED_TYPE = "UNLIMITED";
    public static final String UNLIMITED = "Unlimited";

    public static final int REQUEST_CAMERA_PERMISSION_CODE = 100;

    /**
     * dealsetting switches on these operation codes but handles only CLEAR_TWO_USAGE and
     * UPDATE_TWO_USAGE. showinformationBalances reuses CLEAR_ONE_USAGE and CLEAR_TWO_USAGE as the
     * case labels 0 and 1 of its balance-index switch, where they mean an index, not an operation.
     */
    public static final int CLEAR_ONE_USAGE = 0;
    public static final int CLEAR_TWO_USAGE = 1;
    public static final int UPDATE_TWO_USAGE = 2;

    public static final int UPDATE_ONE_USAGE = 3;
    public static final int[] unitsBalancesResId = {
            R.string.flow_data,
            R.string.wifi,
            R.string.voice,
            R.string.flash,
            R.string.basic_video,
            R.string.one_of_us_video};
    @BindView(R.id.ib_data_usage_setting)
    AppCompatImageButton usageSetting;
    @BindView(R.id.ib_data_usage_refresh)
    AppCompatImageButton usageRefresh;
    @BindView(R.id.usage_name)
    TextView usageName;
    @BindView(R.id.tv_update_time)
    TextView updataTime;
    @BindView(R.id.tv_expiry_date_time)
    TextView expiryDataTime;
    @BindView(R.id.tv_contract_end_date)
    TextView contractEndDate;
    @BindView(R.id.tv_usage_balance)
    TextView usageBalance;
    @BindView(R.id.tv_usage_unit)
    TextView usageUnit;
    @BindView(R.id.tv_data_available)
    TextView dataAvailable;
    @BindView(R.id.tv_data_info)
    TextView dataInfo;
    @BindView(R.id.tv_buy_data)
    TextView buyData;
    @BindView(R.id.left_rl)
    RelativeLayout leftView;
    @BindView(R.id.right_rl)
    RelativeLayout rightView;
    @BindView(R.id.units_balances_line)
    View unitsBalancesLine;
    @BindView(R.id.usage_name2)
    TextView usageName2;
    @BindView(R.id.tv_data_available2)
    TextView dataAvailable2;
    @BindView(R.id.tv_data_info2)
    TextView dataInfo2;
    @BindView(R.id.item_home_usage_data)
    RelativeLayout itemUageDataView;
    @BindView(R.id.ap_data)
    ArcProgress dataProgressBar;
    @BindView(R.id.ap_data2)
    ArcProgress dataProgressBar2;
    @BindView(R.id.layout_contract_end)
    LinearLayout layout_contract_end;

    @BindView(R.id.tv_home_contract_end)
    TextView tv_home_contract_end;
    @BindView(R.id.layout_rdpStatus)
    LinearLayout layout_rdpStatus;
    @BindView(R.id.tv_home_rdp_status_title)
    TextView tv_home_rdp_status_title;
    @BindView(R.id.tv_home_rdp_status)
    TextView tv_home_rdp_status;


    /**
     * Reloaded from preferences at the start of each dealWithUsage call. True shows index 0 in MB
     * with one decimal, and false shows it in GB (MB divided by 1024) with three decimals. Other
     * indexes ignore it.
     */
    private boolean isMbShow = false;
    private Context mContext;
    /**
     * Indexed by balance index: resId[0] titles the left slot and resId[stored second index]
     * titles the right slot. It must have an entry for every index that can be stored, or the
     * lookups throw ArrayIndexOutOfBoundsException.
     */
    private int[] resId;

    @BindView(R.id.tv_home_contract_end_update_time)
    TextView tv_home_contract_end_update_time;

    public DataPanelView(Context mContext, View view, int[] resId) {
        this.mContext = mContext;
        this.resId = resId;
        ButterKnife.bind(this, view);
    }

    public void init(final Context context) {
        // Without a stored guid the whole card is hidden and the method returns early, so the arc
        // overlays are not installed and the right-slot check below is skipped.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getGuid(CTMApplication.getAppContext()))) {
            itemUageDataView.setVisibility(View.GONE);
            return;
        }
        itemUageDataView.post(new Runnable() {
            @Override
            public void run() {
                int itemViewHeight = itemUageDataView.getHeight();

            }
        });
        // ArcProgress invokes this each time it draws its center, so the dashed inner arc is
        // redrawn with every progress frame, at a stroke width of 10.
        dataProgressBar.setOnCenterDraw(new ArcProgress.OnCenterDraw() {

            @Override
            public void draw(Canvas canvas, RectF rectF, float x, float y, float radius, int percent) {
                setProgressBar(context, canvas, rectF, 10);
            }
        });
        dataProgressBar2.setOnCenterDraw(new ArcProgress.OnCenterDraw() {

            @Override
            public void draw(Canvas canvas, RectF rectF, float x, float y, float radius, int percent) {
                setProgressBar(context, canvas, rectF, 10);
            }
        });
        // Without a saved second-balance choice the right slot and its divider start hidden.
        // dealWithUsage can show them again, because on first run it writes a default choice.
        if (!SharedPreferencesUtils.containsTwo(context)) {
            rightView.setVisibility(View.GONE);
            unitsBalancesLine.setVisibility(View.GONE);
        }
    }

    /**
     * Logged in shows only the expiry line and hides contractEndDate. Logged out also fills the
     * contract-end row from preferences, and its two calls must run in this order, because the
     * update-time method prepends to the text the end-date method has just set.
     */
    public void showExpiryData(boolean isLogin, String expiryDatInfo) {
        if (isLogin) {
            expiryDataTime.setText(mContext.getString(R.string.msg_expiry_time) + expiryDatInfo);
            contractEndDate.setVisibility(View.GONE);
        } else {
            expiryDataTime.setText(mContext.getString(R.string.unlogin_expiry_date_time) + expiryDatInfo);
            String contractEndDateText = SharedPreferencesUtils.getContractEndDate(mContext);
            showContractEndDate(contractEndDateText);
            String contractEndDateUpdateTime = SharedPreferencesUtils.getContractEndDateUpdateTime(mContext);
            showContractEndDateUpdateTime(contractEndDateUpdateTime);
        }
    }

    /**
     * The text is still built and set when the date is empty; only the row is hidden.
     */
    public void showContractEndDate(String date) {
        layout_contract_end.setVisibility(View.VISIBLE);
        if (date.equals("")) layout_contract_end.setVisibility(View.GONE);
        String contractEndDateText = mContext.getString(R.string.unlogin_contract_end_date_prefix_text) + date + mContext.getString(R.string.unlogin_contract_end_date_suffix_text);
        tv_home_contract_end.setText(contractEndDateText);
    }

    public void showContractEndDateUpdateTime(String time) {
        // 更新时间的文字放在合约结束时间文字之前
        String content = (String) tv_home_contract_end.getText();
        String contractEndDateText = mContext.getString(R.string.unlogin_contract_end_date_update_time_prefix_text) + time + mContext.getString(R.string.unlogin_contract_end_date_update_time_suffix_text);
        // Each call prepends to whatever the view currently holds, so it relies on
        // showContractEndDate having just reset the text. A second call without that reset would
        // repeat the update-time prefix.
        contractEndDateText += content;
        tv_home_contract_end.setText(contractEndDateText);
    }




    /**
     * The balance line is the msg_balance text followed directly by the given text, with no
     * separator added.
     */
    public void ShowBalance(String textBalance) {
        StringBuilder sb = new StringBuilder(mContext.getString(R.string.msg_balance));
        usageBalance.setText(sb.append(textBalance));
    }

    public void setItemUageDataClickListener(View.OnClickListener listener) {
        itemUageDataView.setOnClickListener(listener);
    }

    public void setUsageRefreshClickListener(View.OnClickListener listener) {
        usageRefresh.setOnClickListener(listener);
    }

    public void setUsageSettingClickListener(View.OnClickListener listener) {
        usageSetting.setOnClickListener(listener);
    }

    public void setCheckAutoRdpClickListener(View.OnClickListener listener) {
        layout_rdpStatus.setOnClickListener(listener);
    }

    public void setBuyDataClickListener(View.OnClickListener listener) {
        buyData.setOnClickListener(listener);
    }

    /**
     * Draws a dashed half ring inside the gauge: 2 px dashes with 20 px gaps, inset 30 px on every
     * side, starting at 180 degrees and sweeping 180 degrees clockwise, which covers the upper
     * half. A new Paint and effect are created on every draw call.
     */
    private void setProgressBar(Context context, Canvas canvas, RectF rectf, float progressWidth) {
        Paint mPaint0 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint0.setStyle(Paint.Style.STROKE);
        float[] value = new float[2];
        value[0] = 2;
        value[1] = 20;
        DashPathEffect mDashPathEffect = new DashPathEffect(value, 0);
        mPaint0.setPathEffect(mDashPathEffect);
        mPaint0.setStrokeWidth(progressWidth);
        mPaint0.setColor(context.getResources().getColor(R.color.common_blue));
        canvas.drawArc(rectf.left + 30, rectf.top + 30, rectf.right - 30, rectf.bottom - 30, 180,
                180, false, mPaint0);
    }

    public void swichDataStyle(boolean isDataMb) {
    }


    /**
     * Both slots get placeholder text and zero progress, with the right slot titled from resId[2].
     * The whole card is then hidden, so these texts only appear once the card is shown again.
     */
    public void setUsageUnLogin() {
        usageName.setText(resId[0]);
        usageName2.setText(resId[2]);
        dataAvailable.setText(mContext.getString(R.string.unLogin_usage));
        dataAvailable2.setText(mContext.getString(R.string.unLogin_usage));
        dataInfo.setVisibility(View.GONE);
        dataInfo2.setVisibility(View.GONE);
        dataProgressBar.setProgress(0);
        dataProgressBar2.setProgress(0);
        itemUageDataView.setVisibility(View.GONE);
        usageBalance.setVisibility(View.GONE);
        contractEndDate.setVisibility(View.GONE);
        layout_rdpStatus.setVisibility(View.GONE);
        layout_contract_end.setVisibility(View.GONE);
    }

    /**
     * Restores both slots and the divider that dealsetting or dealWithUsage may have hidden.
     */
    public void showAllView() {
        settingView(leftView, rightView, unitsBalancesLine, View.VISIBLE);
    }

    /**
     * @param left       左边界面
     * @param right      右边界面
     * @param view       中间分割线
     * @param visibility 是否隐藏
     */
    private void settingView(View left, View right, View view, int visibility) {
        // Null arguments are skipped, which lets callers change only the right slot and divider by
        // passing null for left.
        if (left != null)
            left.setVisibility(visibility);
        if (right != null)
            right.setVisibility(visibility);
        if (view != null)
            view.setVisibility(visibility);

    }

    /**
     * rdp状态：0 关闭，1 处理中，其他为开启；语言为 "E" 时显示状态文字，否则设置标题
     */
    @SuppressWarnings("deprecation")
    public void showRdpStatusView(int type, String language) {
        // The row is made visible before any branch. Language "E" puts the status in its own view
        // with a state color, and any other language folds the description and status into the
        // title as HTML.
        layout_rdpStatus.setVisibility(View.VISIBLE);
        if (type == 0) {
            if ("E".equals(language)) {
                tv_home_rdp_status.setVisibility(View.VISIBLE);
                tv_home_rdp_status.setText(R.string.text_home_rdp_status_off);
                tv_home_rdp_status.setTextColor(mContext.getResources().getColor(R.color.item_title_gray));
            } else {
                String html = "<font color=\"#555555\">" + mContext.getString(R.string.text_home_rdp_desc) + mContext.getString(R.string.text_home_rdp_status_off) + "</font>";
                tv_home_rdp_status_title.setText(Html.fromHtml(html));

            }

        } else if (type == 1) {
            if ("E".equals(language)) {
                tv_home_rdp_status.setVisibility(View.VISIBLE);
                tv_home_rdp_status.setText(R.string.text_home_rdp_status_deal);
                tv_home_rdp_status.setTextColor(mContext.getResources().getColor(R.color.item_title_gray));
            } else {
                String html = "<font color=\"#555555\">" + mContext.getString(R.string.text_home_rdp_desc) + mContext.getString(R.string.text_home_rdp_status_deal) + "</font>";
                tv_home_rdp_status_title.setText(Html.fromHtml(html));
            }

        } else {
            if ("E".equals(language)) {
                tv_home_rdp_status.setVisibility(View.VISIBLE);
                tv_home_rdp_status.setText(R.string.text_home_rdp_status_on);
                tv_home_rdp_status.setTextColor(mContext.getResources().getColor(R.color.common_blue));
            } else {
                // Only the "on" state closes the first font tag after the description, so that the
                // status word gets its own color.
                String html = "<font color=\"#555555\">" + mContext.getString(R.string.text_home_rdp_desc) + "</font>" + "<font color=\"#237abf\">" + mContext.getString(R.string.text_home_rdp_status_on) + "</font>";

                tv_home_rdp_status_title.setText(Html.fromHtml(html));
            }

        }

    }

    /**
     * 按操作类型清除或更新第二张卡额度
     */
    @SuppressWarnings("ConstantConditions")
    public void dealsetting(final int operation, boolean isPostpaid, boolean isPrepaid, List<DataUsageModel> dataUsageModels, String usageDate) {
        // Operation values other than the two handled here fall through the switch and change
        // nothing.
        switch (operation) {
            // 清除第二张卡额度。
            case CLEAR_TWO_USAGE:
                settingView(null, rightView, unitsBalancesLine, View.GONE);
                break;
            // 更新第二张卡额度
            case UPDATE_TWO_USAGE:
                // The stored index is read twice, once for the title and once for the data. It
                // must be valid both for resId and for dataUsageModels.
                usageName2.setText(mContext.getString(resId[SharedPreferencesUtils.getTwoBalances(CTMApplication.getAppContext())]));
                showinformationBalances(SharedPreferencesUtils.getTwoBalances(CTMApplication.getAppContext()), isPostpaid, isPrepaid, dataUsageModels, usageDate,
                        dataProgressBar2, dataAvailable2, dataInfo2);
                settingView(null, rightView, unitsBalancesLine, View.VISIBLE);
                break;
        }
    }


    /**
     * 剩余额度处理：第一张卡固定显示流量，第二张卡按保存的额度类型显示
     */
    public void dealWithUsage(boolean isPostpaid, boolean isPrepaid, List<DataUsageModel> dataUsageModels, String usageDate) {
        // The MB flag must be loaded before the left slot is drawn, because only index 0 reads it.
        isMbShow = SharedPreferencesUtils.getDataStyleIsMb(mContext);
        showinformationBalances(0, isPostpaid, isPrepaid, dataUsageModels, usageDate,
                dataProgressBar, dataAvailable, dataInfo);

        // First run with no saved choices: left is stored as 0 and right as 2, so the right gauge
        // shows list entry 2 with the title resId[2].
        if (!SharedPreferencesUtils.containsOne(CTMApplication.getAppContext()) &&
                !SharedPreferencesUtils.containsTwo(CTMApplication.getAppContext())) {
            SharedPreferencesUtils.writeOneBalances(CTMApplication.getAppContext(), 0);
            SharedPreferencesUtils.writeTwoBalances(CTMApplication.getAppContext(), 2);
            showinformationBalances(2, isPostpaid, isPrepaid, dataUsageModels, usageDate,
                    dataProgressBar2, dataAvailable2, dataInfo2);
            settingView(leftView, rightView, unitsBalancesLine, View.VISIBLE);
        } else if (SharedPreferencesUtils.containsTwo(CTMApplication.getAppContext())) {
            showinformationBalances(SharedPreferencesUtils.getTwoBalances(CTMApplication.getAppContext()), isPostpaid, isPrepaid, dataUsageModels, usageDate,
                    dataProgressBar2, dataAvailable2, dataInfo2);
            settingView(leftView, rightView, unitsBalancesLine, View.VISIBLE);
        } else {
            settingView(null, rightView, unitsBalancesLine, View.GONE);
        }
        // Titles are set after the data, and the right title is set only when a second choice
        // exists, which matches the branches above.
        usageName.setText(mContext.getString(resId[0]));
        if (SharedPreferencesUtils.containsTwo(CTMApplication.getAppContext()))
            usageName2.setText(mContext.getString(resId[SharedPreferencesUtils.getTwoBalances(CTMApplication.getAppContext())]));
    }

    /**
     * 显示指定额度的进度、剩余量和单位；无限额度时总额和剩余都记为 -1
     */
    private void showinformationBalances(final int index, boolean isPostpaid, boolean isPrepaid, List<DataUsageModel> dataUsageModels, String usageDate,
                                         ArcProgress progressBar, TextView view00, TextView view02) {
        // 获取总额度
        Float balances = 0f;

        // Both values stay 0 when neither flag is set. A non-numeric balance throws
        // NumberFormatException into the empty catch, leaving whatever was assigned before it, so
        // with 0 and 0 the gauge shows 0 percent in red.
        Float availableBalance = 0f;
        try {
            if (isPostpaid) {
                usageBalance.setVisibility(View.GONE);
                // Postpaid takes the total from totalFreeUnits and the available amount from
                // availableTotalBalance. Whether the balance is unlimited is decided only from the
                // available field.
                updataTime.setText(mContext.getString(R.string.unLogin_update_time) + getTime(System.currentTimeMillis(), "yyyy/MM/dd HH:mm"));
                if (isUnlimited(dataUsageModels.get(index).getAvailableTotalBalance())) {
                    balances = -1f;
                    availableBalance = -1f;
                } else {
                    balances = Float.parseFloat(dataUsageModels.get(index).getTotalFreeUnits());
                    availableBalance = Float.parseFloat(dataUsageModels.get(index).getAvailableTotalBalance());
                }
            }
            // This runs after the isPostpaid branch and overwrites balances, availableBalance and
            // the time text when both flags are true.
            if (isPrepaid) {
                usageBalance.setVisibility(View.VISIBLE);
                updataTime.setText(mContext.getString(R.string.unLogin_update_time) + getTime(System.currentTimeMillis(), "yyyy/MM/dd HH:mm"));

                if (isUnlimited(dataUsageModels.get(index).getAvailableTotalBalance())) {
                    balances = -1f;
                    availableBalance = -1f;
                } else {
                    balances = Float.parseFloat(dataUsageModels.get(index).getAvailableTotalBalance());
                    availableBalance = Float.parseFloat(dataUsageModels.get(index).getAvailableTotalBalance());
                }
            }
        } catch (Exception e) {

        }

        // With a single target value the animator starts from the property's current value, so
        // resetting to 0 first makes every refresh animate up from empty.
        progressBar.setProgress(0);
        int progressValues = 0;
        // Progress is available times 100 over total, so 512 of 2048 gives 25. A zero total gives
        // 0, and the unlimited marker (-1 over -1) gives 100. In the isPrepaid branch both values come
        // from the available balance, so the result is 100 unless that balance is zero.
        progressValues = balances == 0 ? 0 : (int) (availableBalance * 100 / balances);

        // Above 50 percent is blue, 11 to 50 is orange, and 10 or below is red. For example, 5 of
        // 100 gives 5, which is red and makes the buy button visible. The buy button reacts only
        // for index 0, so right-slot values never change it.
        if (progressValues > 50) {
            if (index == 0) buyData.setVisibility(View.INVISIBLE);
            setProgressBarColor(progressBar, mContext.getResources().getColor(R.color.common_blue));
        } else if (progressValues > 10) {
            if (index == 0) buyData.setVisibility(View.INVISIBLE);
            setProgressBarColor(progressBar, mContext.getResources().getColor(R.color.orange));
        } else {
            if (index == 0) buyData.setVisibility(View.VISIBLE);
            setProgressBarColor(progressBar, mContext.getResources().getColor(R.color.red));
        }

        // Animates the "progress" property, and so the view's setProgress, over 1500 ms with
        // deceleration.
        ObjectAnimator ofInt = ObjectAnimator.ofInt(progressBar, "progress", progressValues);
        ofInt.setDuration(1500);
        ofInt.setInterpolator(new DecelerateInterpolator());
        ofInt.start();
        // Switches on the balance index, not on an operation code. An index outside 0 to 6 matches
        // no case, so only the gauge is updated.
        switch (index) {
            // 剩余流量额度
            case CLEAR_ONE_USAGE:
                // The -1 marker means unlimited, so the text comes from decideValue, which also
                // shrinks the view to size 12. The MB and GB branches give the same result here.
                if (availableBalance == -1f) {
                    if (isMbShow) {
                        view00.setText(String.format(mContext.getString(R.string.mobile_data_available_info), decideValue(view00, dataUsageModels.get(index).getAvailableTotalBalance(), true)));
                    } else {
                        view00.setText(String.format(mContext.getString(R.string.mobile_data_available_info), decideValue(view00, dataUsageModels.get(index).getAvailableTotalBalance(), true)));
                    }
                } else {
                    if (isMbShow) {
                        view00.setText(String.format(mContext.getString(R.string.mobile_data_available_info), StringUtils.formatDoubleKeepOne(Double.valueOf(Double.parseDouble(String.valueOf(availableBalance))))));
                    } else {
                        // GB divides the MB figure by 1024, so 1536 MB becomes 1.5 before
                        // formatDoubleKeepThree formats it.
                        view00.setText(String.format(mContext.getString(R.string.mobile_data_available_info), StringUtils.formatDoubleKeepThree(Double.valueOf(Double.parseDouble(String.valueOf(availableBalance)) / 1024))));
                    }
                }
                // Holds the MB unit for usageUnit below, which falls back to the GB unit when
                // isMbShow is false.
                int string = R.string.msg_flow_unit;
                if (isPostpaid) {
                    view02.setVisibility(View.VISIBLE);
                    // The total is checked for unlimited separately from the available amount, and
                    // its text gets the MB or GB suffix to match isMbShow.
                    if (isUnlimited(dataUsageModels.get(index).getTotalFreeUnits())) {
                        if (isMbShow) {
                            view02.setText(String.format(mContext.getResources().getString(R.string.mobile_data_info), decideValue(view02, dataUsageModels.get(index).getTotalFreeUnits(), false) + mContext.getString(R.string.msg_flow_unit)));
                        } else {
                            view02.setText(String.format(mContext.getResources().getString(R.string.mobile_data_info), decideValue(view02, dataUsageModels.get(index).getTotalFreeUnits(), false) + mContext.getString(R.string.msg_flow_unit_gb)));
                        }
                    } else {
                        if (isMbShow) {
                            view02.setText(String.format(mContext.getResources().getString(R.string.mobile_data_info), StringUtils.formatDoubleKeepOne(Double.valueOf(Double.parseDouble(dataUsageModels.get(index).getTotalFreeUnits()))) + mContext.getString(R.string.msg_flow_unit)));
                        } else {
                            view02.setText(String.format(mContext.getResources().getString(R.string.mobile_data_info), StringUtils.formatDoubleKeepThree(Double.valueOf((Double.parseDouble(dataUsageModels.get(index).getTotalFreeUnits()) / 1024))) + mContext.getString(R.string.msg_flow_unit_gb)));
                        }
                    }
                }
                // isPrepaid wins: the total line is hidden even if the isPostpaid branch just showed
                // it.
                if (isPrepaid) {
                    view02.setVisibility(View.GONE);
                }
                // usageUnit is one view shared by both slots, so whichever slot is drawn last sets
                // it. In dealWithUsage that is the right slot whenever it is shown.
                usageUnit.setText(mContext.getString(isMbShow ? string : R.string.msg_flow_unit_gb));
                break;
            // 以分钟为单位的额度
            case CLEAR_TWO_USAGE:
            // Indexes 1 to 4 and 6 are shown in minutes and index 5 in the strip unit. None of
            // them depends on the MB flag, and all their values pass through decideValue.
            case 2:
            case 3:
            case 4:
            case 6:
                view00.setText(String.format(mContext.getString(R.string.mobile_data_available_info), decideValue(view00, dataUsageModels.get(index).getAvailableTotalBalance(), true)));
                if (isPostpaid) {
                    view02.setText(String.format(mContext.getResources().getString(R.string.mobile_data_info), decideValue(view02, dataUsageModels.get(index).getTotalFreeUnits(), false) + mContext.getString(R.string.msg_minute_unit)));
                    view02.setVisibility(View.VISIBLE);
                }
                if (isPrepaid) view02.setVisibility(View.GONE);
                usageUnit.setText(mContext.getString(R.string.msg_minute_unit));
                break;
            case 5:
                view00.setText(String.format(mContext.getString(R.string.mobile_data_available_info), decideValue(view00, dataUsageModels.get(index).getAvailableTotalBalance(), true)));
                if (isPostpaid) {
                    view02.setVisibility(View.VISIBLE);
                    view02.setText(String.format(mContext.getResources().getString(R.string.mobile_data_info), decideValue(view02, dataUsageModels.get(index).getTotalFreeUnits(), false) + mContext.getString(R.string.msg_strip_unit)));
                }
                if (isPrepaid) view02.setVisibility(View.GONE);
                usageUnit.setText(mContext.getString(R.string.msg_strip_unit));
                break;

        }
    }

    /**
     * Parses and re-formats with the same pattern, so single-digit fields come back zero-padded
     * and out-of-range fields are rolled over by the lenient parser.
     */
    public String StrToDate(String usageTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date date = null;
        try {
            date = format.parse(usageTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format.format(date);
    }

    /**
     * Takes a day/month/year string, moves it to the same day of the next month, clamps the day to
     * that month's length and steps back one day. For example, day 31 followed by a 30-day month
     * becomes day 30 and then day 29.
     */
    public String billData(String mDate) {
        String currentData;
        long date = StringUtils.getStringToDate(mDate, "dd/MM/yyyy");
        String time = StringUtils.getTime(date, "yyyy/MM/dd");
        String[] split = time.split("/");
        Integer month = Integer.valueOf(split[1]);
        Integer year = Integer.valueOf(split[0]);

        // December rolls over to month 1 of the following year, and every other month just adds
        // one.
        if (month < 12) {
            month = month + 1;
        } else if (month == 12) {
            year = year + 1;
            month = 1;
        }
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, and Calendar months are zero-based, hence month -
        // 1. Without this, getActualMaximum would measure the wrong month.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int day = Math.min(Integer.valueOf(split[2]), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Components are joined without zero padding, which the "yyyy/MM/dd" parse on the next
        // line still accepts.
        currentData = new StringBuffer().append(year).append("/").append(month).append("/").append(day).toString();
        long date2 = StringUtils.getStringToDate(currentData, "yyyy/MM/dd");
        // One calendar day is subtracted, so daylight-saving days are handled.
        calendar.setTimeInMillis(date2);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        // The trailing space in the pattern is part of the returned string.
        return getTime(calendar.getTimeInMillis(), "yyyy/MM/dd ");
    }

    /**
     * Builds a new SimpleDateFormat on each call, using the default locale and time zone.
     */
    public String getTime(long time, String typeTiem) {
        SimpleDateFormat sdf = new SimpleDateFormat(typeTiem);
        Date date = new Date(time);

        return sdf.format(date);
    }

    public void showOrHiddenView(int type) {
        itemUageDataView.setVisibility(type);
    }

    /**
     * ArcProgress's color is set through reflection on its field "mProgressColor". If that field
     * is missing or inaccessible, the error is only printed and the gauge keeps its previous
     * color.
     */
    private void setProgressBarColor(ArcProgress progressBar, int color) {
        Field field = null;
        try {
            field = ArcProgress.class.getDeclaredField("mProgressColor");
            field.setAccessible(true);
            field.set(progressBar, color);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    private boolean isUnlimited(String type) {
        return UNLIMITED_TYPE.equalsIgnoreCase(type);
    }

    /**
     * An unlimited balance returns localized text when the app language is "C", otherwise
     * UNLIMITED. isShow switches the text size between 12 for words and 13 for numbers. Any other
     * string goes to Double.valueOf, which throws NumberFormatException if it is not numeric, and
     * callers do not catch that outside showinformationBalances' try block.
     */
    public String decideValue(TextView tv, String mBalances, boolean isShow) {

        if (isUnlimited(mBalances)) {
            if (isShow) {
                tv.setTextSize(12);
            }
            // 中文化
            if ("C".equals(((CTMApplication) mContext.getApplicationContext()).getCommonElements().getLang())) {
                return mContext.getString(R.string.msg_any_use);
            }
            return UNLIMITED;
        } else {
            if (isShow) tv.setTextSize(13);
            return StringUtils.formatNum(Double.valueOf(mBalances));
        }
    }

}
