/*
 * Lets a logged-in user subscribe to a 15-day roaming data pass. onCreate picks the service type,
 * category and terms code from the card-type extra and starts presenter lookups. Postpaid checks
 * features and barrings to build the confirmation text, prepaid checks card info, and both then
 * fetch pre-registration limits. Choosing a service fetches packages, keeps those valid now and
 * opens a chooser whose returned index points into packageInfoList. Choosing a date first fetches
 * server time to bound the picker. Submit needs a service, a date and ticked terms, then checks
 * subscription status before submitting; most presenter callbacks close the loading dialog their
 * request opened.
 */
package com.talmetec.ui.data;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.talmetec.R;
import com.talmetec.contract.data.DataPassportOneContract;
import com.talmetec.model.json.response.AddSubscriptionPackageResponse;
import com.talmetec.model.json.response.GetFeatureAndCardTypeResponse;
import com.talmetec.model.json.response.GetPreRegisterParamResponse;
import com.talmetec.model.json.response.PackageAndOfferInfoResponse;
import com.talmetec.presenter.data.DataPassportOnePresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.StringUtils;
import com.rey.material.widget.CheckBox;

import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DataPassportFifteenActivity extends CommonTitleActivity implements DataPassportOneContract.View {
    /**
     * Request code for the package chooser started in showRoamData and matched in
     * onActivityResult.
     */
    public static final int ROAMING_SELECT_COUNTRY_REQUEST_CODE = 1;

    /**
     * Category codes are sent with the package lookup and the submit; the term codes below are
     * passed to getTermAndCondition. onCreate picks one of each by card type.
     */
    private static final String FIFTEEN_ROAM_PRED_CATEGORY = "00315";
    private static final String FIFTEEN_ROAM_POST_CATEGORY = "00308";
    private static final String TERM_PREDPAID = "18";
    private static final String TERM_POSTPAID = "17";

    private DataPassportOnePresenter mPresenter;
    @BindView(R.id.tv_roaming_country_city)
    TextView tvCountryCity;
    @BindView(R.id.tv_roaming_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_roaming_charge)
    TextView tvCharge;
    @BindView(R.id.tv_use_country)
    TextView tvUseCountry;//点击查看使用的国家
    @BindView(R.id.iv_term_more)
    AppCompatImageView termMore;//条款更多
    @BindView(R.id.tv_fifteen_terms_detail)
    TextView serviceTerm;//使用条款
    @BindView(R.id.checkbox_term)
    CheckBox cbTerm;//勾选同意使用条款
    /**
     * -1 means no service chosen and blocks the country list, the date picker and submit;
     * otherwise it indexes packageInfoList as that list was built when the chooser opened.
     */
    private int serviceIndex = -1; //选择的服务Index
    /**
     * Holds the picked day as yyyy/MM/dd; it is null until picked and cleared whenever service or
     * date selection restarts.
     */
    private String startDate; //开始时间
    /**
     * Confirmation text shown on submit, set by the postpaid feature check or the prepaid
     * card-info callback; it stays empty if neither has run.
     */
    private String cfmMsg = "";
    /**
     * Number of days past the server day the picker allows; while it is still 0 the picker's min
     * and max fall on the same day.
     */
    private int maxPreRegisterAdvDays;
    private int maxPreRegisterLength;
    /**
     * Roaming countries of the chosen package, passed to the country list screen.
     */
    private ArrayList<String> countrys = new ArrayList<>();
    /**
     * Only packages whose start-end window contains the moment of lookup, in the same order as the
     * names shown in the chooser.
     */
    private List<PackageAndOfferInfoResponse.PackageInfoListBean> packageInfoList;
    /**
     * Set when the postpaid check reports roaming is not "Y"; submit then only shows cfmMsg and
     * sends no request.
     */
    private boolean isNoRoamingService = false;
    private String servType = "";
    private String category = "";

    @OnClick(R.id.iv_term_more)
    void onTermMore() {
        // Toggles the terms detail; the arrow is rotated 90 when collapsed and 270 when expanded.
        if (serviceTerm.getVisibility() == android.view.View.VISIBLE) {
            serviceTerm.setVisibility(android.view.View.GONE);
            termMore.setRotation(90);
        } else {
            serviceTerm.setVisibility(android.view.View.VISIBLE);
            termMore.setRotation(270);
        }
    }

    @OnClick(R.id.tv_use_country)
    void onCityClicked() {
        if (serviceIndex == -1) {
            showMessage(getString(R.string.msg_select_roaming_service));
            return;
        }
        Intent intent = new Intent(DataPassportFifteenActivity.this, CountryOrCityActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putExtra("countrys", countrys);
        startActivity(intent);
    }

    @OnClick(R.id.ll_roaming_country_city_view)
    void onSelectCityClicked() {
        // The old selection is cleared before a new lookup because the refreshed list can differ,
        // which would make the old index point at another package; the result arrives in
        // showRoamData.
        tvStartDate.setText("");
        serviceIndex = -1;
        startDate = null;
        showLoadingDialog(getString(R.string.msg_searching));
        mPresenter.getRoamData(servType, category);
    }

    @OnClick(R.id.ll_roaming_start_date)
    void onSelectSatrtDateClicked() {
        if (serviceIndex == -1) {
            showMessage(getString(R.string.msg_select_roaming_service));
            return;
        }
        // The old date is dropped and server time is fetched so the picker bounds follow the
        // server clock; the flow continues in setServerTime.
        startDate = null;
        showLoadingDialog(getString(R.string.msg_searching));
        mPresenter.getBuddyServerTime();
    }

    @OnClick(R.id.tv_roaming_submit)
    void onSubmitClicked() {
        if (serviceIndex == -1) {
            showMessage(getString(R.string.msg_select_roaming_service));
            return;
        }
        if (StringUtils.isEmpty(startDate)) {
            showMessage(getString(R.string.msg_select_start_time));
            return;
        }
        // Checks run in order: service, date, then terms acceptance.
        if (cbTerm.isChecked()) {
            // Without roaming service the user is only informed and no subscription request is
            // made.
            if (isNoRoamingService) {
                showMessageDialog(cfmMsg, null, false);
            } else {
                new AlertDialog.Builder(DataPassportFifteenActivity.this)
                        .setTitle(R.string.msg_hint)
                        .setMessage(cfmMsg)
                        .setPositiveButton(R.string.msg_confirm, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                showLoadingDialog(getString(R.string.msg_submiting));
                                // The status check comes first; the flow continues in
                                // checkRVPSubStatusResult or checkRVPSubStatusOpened.
                                mPresenter.checkRVPSubStatus(packageInfoList.get(serviceIndex).getOfferId(), startDate);
                            }
                        })
                        .setNegativeButton(R.string.msg_cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .create()
                        .show();
            }
        } else {
            showMessageDialog(getString(R.string.msg_sbuspn_fbb_accept_tc_remind), null);
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fifteen_data_passport);
        // RESULT_OK is set here and again in onDestroy so a caller that sent isNotify gets it
        // however the screen closes.
        if (getIntent().getBooleanExtra("isNotify", false)) {
            setResult(Activity.RESULT_OK, new Intent());
        }
        // When not logged in, the dialog finishes the activity; the early return skips creating
        // the presenter and starting lookups.
        if (!((CTMApplication) getApplication()).isLogin()) {
            showMessageDialog(getString(R.string.app_disable), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, false);
            return;
        }
        mPresenter = new DataPassportOnePresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        showLoadingDialog(getString(R.string.msg_searching));
        // Any value other than "postpaid", including a missing extra, takes the prepaid path.
        String cardType = getIntent().getStringExtra("ROAMING_CARD_TYPE");
        if ("postpaid".equals(cardType)) {
            servType = "00201";
            category = FIFTEEN_ROAM_POST_CATEGORY;
            // Postpaid chain: getFeatureAndCardType, then onFeatureAndCardTypeResult, then
            // getPreRegisterParam.
            mPresenter.getFeatureAndCardType();
            mPresenter.getTermAndCondition(TERM_POSTPAID);
        } else {
            servType = "00202";
            category = FIFTEEN_ROAM_PRED_CATEGORY;
            // The prepaid chain continues in showPrepaidCardInfoInRVP.
            mPresenter.getPrepaidCardInfoInRVP();
            mPresenter.getTermAndCondition(TERM_PREDPAID);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the analytics load event on every resume, not only on first display.
        sendGAEvent("Data Roaming Passport (15 Day)", "Load");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == ROAMING_SELECT_COUNTRY_REQUEST_CODE) {
                String result = data.getStringExtra("SERVICE_RESULT");
                // This index points into packageInfoList as filtered in showRoamData, so it must
                // be read against that same list.
                serviceIndex = data.getIntExtra("SERVICE_RESULT_INDEX", -1);
                tvCountryCity.setText(result);
                String discount = packageInfoList.get(serviceIndex).getDiscount();
                String price = packageInfoList.get(serviceIndex).getPrice();
                // The discount is shown only when it is non-empty and compareToPrice accepts it
                // against the price; otherwise the full price is shown, as when the discount is
                // "".
                if (!TextUtils.isEmpty(discount) && StringUtils.compareToPrice(discount, price)) {
                    tvCharge.setText(String.format(getString(R.string.msg_sale_price), StringUtils.formatDoubleKeepOne(Double.parseDouble(packageInfoList.get(serviceIndex).getDiscount()))));
                } else {
                    tvCharge.setText(String.format(getString(R.string.msg_sale_price), StringUtils.formatDoubleKeepOne(Double.parseDouble(packageInfoList.get(serviceIndex).getPrice()))));
                }
                String roamingCountries = packageInfoList.get(serviceIndex).getRoamingCountries();
                countrys.clear();
                // A comma list such as "A,B" becomes two entries, and a value without a comma
                // becomes one.
                if (roamingCountries.contains(",")) {
                    String[] countryArr = roamingCountries.split(",");
                    countrys.addAll(Arrays.asList(countryArr));
                } else {
                    countrys.add(roamingCountries);
                }
            }
        }
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_new_apply));
    }

    /**
     * Left empty because onCreate builds the presenter itself.
     */
    @Override
    public void setPresenter(com.talmetec.contract.data.DataPassportOneContract.Presenter presenter) {
    }

    @Override
    protected void onDestroy() {
        if (getIntent().getBooleanExtra("isNotify", false)) {
            setResult(Activity.RESULT_OK, new Intent());
        }
        super.onDestroy();
    }

    //获取资源
    @Override
    public String getResString(int id) {
        return getString(id);
    }

    /**
     * This and the two error callbacks below share one handling: close the loading dialog and show
     * the message for confirmation.
     */
    @Override
    public void onSearchError(String msg) {
        dismissLoadingDialog();
        showConfirmMessage(msg);
    }

    @Override
    public void onPreRegisterError(String msg) {
        dismissLoadingDialog();
        showConfirmMessage(msg);
    }

    @Override
    public void checkAccountError(String msg) {
        dismissLoadingDialog();
        showConfirmMessage(msg);
    }


    @Override
    public void onFeatureAndCardTypeResult(GetFeatureAndCardTypeResponse getFeatureAndCardTypeResponse) {
        dismissLoadingDialog();
        // Only a "Postpaid" service type may continue; any other type shows a message that closes
        // the screen.
        if (getFeatureAndCardTypeResponse.getServiceType().equalsIgnoreCase("Postpaid")) {
            if (!getFeatureAndCardTypeResponse.getRoamingService().equalsIgnoreCase("Y")) {
                isNoRoamingService = true;
                cfmMsg = getString(R.string.msg_subspn_roam_data_no_roam_service);
            } else {
                // If none of the four bars is "Y", the plain confirmation is used. Otherwise the
                // text is the bar header, then one line per active bar, then the closing text. For
                // example, local and PTU bars give header + local + "\n" + PTU + "\n" + closing.
                if (!getFeatureAndCardTypeResponse.getLocalBarring().equals("Y")
                        && !getFeatureAndCardTypeResponse.getPTUBar().equals("Y")
                        && !getFeatureAndCardTypeResponse.getRoamingBarring().equals("Y")
                        && !getFeatureAndCardTypeResponse.getRSLBar().equals("Y")) {
                    cfmMsg = getString(R.string.msg_subspn_roam_data_confirm);
                } else {
                    cfmMsg = getString(R.string.msg_subspn_roam_data_confirm_bar);
                    if (getFeatureAndCardTypeResponse.getLocalBarring().equals("Y")) {
                        cfmMsg = cfmMsg + getString(R.string.msg_bar_local_data) + "\n";
                    }
                    if (getFeatureAndCardTypeResponse.getRoamingBarring().equals("Y")) {
                        cfmMsg = cfmMsg + getString(R.string.msg_bar_roam_data) + "\n";
                    }
                    if (getFeatureAndCardTypeResponse.getPTUBar().equals("Y")) {
                        cfmMsg = cfmMsg + getString(R.string.msg_bar_ptu_data) + "\n";
                    }
                    if (getFeatureAndCardTypeResponse.getRSLBar().equals("Y")) {
                        cfmMsg = cfmMsg + getString(R.string.msg_bar_rsl_data) + "\n";
                    }
                    cfmMsg = cfmMsg + getString(R.string.msg_subspn_roam_data_confirm_bar2);
                }
            }
            // Pre-registration limits are fetched in both postpaid branches, including the
            // no-roaming one.
            mPresenter.getPreRegisterParam();
        } else {
            showMessageDialog(getString(R.string.msg_subspn_roam_data_prepaid_not_allowed), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, false);
        }
    }


    @Override
    public void onPreRegisterResult(GetPreRegisterParamResponse getPreRegisterParamResponse) {
        dismissLoadingDialog();
        // Both limits arrive as strings and are parsed to int here.
        maxPreRegisterAdvDays = Integer.valueOf(getPreRegisterParamResponse.getMaxAdvDay());
        maxPreRegisterLength = Integer.valueOf(getPreRegisterParamResponse.getMaxLength());
    }


    @Override
    public void setServerTime(String serverTime) {
        dismissLoadingDialog();
        // Server time must match yyyy-MM-dd HH:mm:ss; if parsing fails both calendars keep the
        // device's current time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final Calendar c_Start = Calendar.getInstance();
        final Calendar c_End = Calendar.getInstance();
        try {
            c_Start.setTime(simpleDateFormat.parse(serverTime));
            c_End.setTime(simpleDateFormat.parse(serverTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // For example, server day D with maxPreRegisterAdvDays 30 gives a picker range from D to
        // D+30.
        c_End.add(Calendar.DAY_OF_YEAR, maxPreRegisterAdvDays);

        // The date-set listener is null; the chosen date is read in the positive button instead.
        final DatePickerDialog dp_Start = new DatePickerDialog(DataPassportFifteenActivity.this,
                null,
                c_Start.get(Calendar.YEAR), c_Start.get(Calendar.MONTH), c_Start.get(Calendar.DAY_OF_MONTH));
        dp_Start.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.msg_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker dp = dp_Start.getDatePicker();
                int year = dp.getYear();
                int month = dp.getMonth();
                int day = dp.getDayOfMonth();
                // DatePicker months are 0-based, hence month + 1; the date is then parsed and
                // re-formatted through StringUtils with pattern yyyy/MM/dd.
                startDate = StringUtils.getTime(StringUtils.getStringToDate(year + "/" + (month + 1) + "/" + day, "yyyy/MM/dd"), "yyyy/MM/dd");
                tvStartDate.setText(startDate);
            }
        });
        dp_Start.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.msg_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Bounds the picker from the server day to the advance-day limit.
        dp_Start.getDatePicker().setMinDate(c_Start.getTimeInMillis());
        dp_Start.getDatePicker().setMaxDate(c_End.getTimeInMillis());
        dp_Start.show();
    }


    //获取Pass服务订阅列表
    @Override
    public void showRoamData(PackageAndOfferInfoResponse packageAndOfferInfoResponse) {
        // On a null response no chooser opens and only the loading dialog is closed.
        if (packageAndOfferInfoResponse != null) {
            List<PackageAndOfferInfoResponse.PackageInfoListBean> allPackages = packageAndOfferInfoResponse.getPackageInfoList();
            packageInfoList = new ArrayList<>();
            ArrayList<String> roamNameList = new ArrayList<>();
            for (PackageAndOfferInfoResponse.PackageInfoListBean info : allPackages) {
                String startTime = info.getStartTime();
                String endTime = info.getEndTime();
                long start = TimeUtils.string2Millis(startTime);
                long end = TimeUtils.string2Millis(endTime);
                // Both bounds are exclusive: a package is kept only while now lies strictly
                // between its start and end times.
                if (start < System.currentTimeMillis() && System.currentTimeMillis() < end) {
                    roamNameList.add(info.getOfferName());
                    packageInfoList.add(info);
                }
            }
            // roamNameList and packageInfoList are filled together in the same order, so the index
            // the chooser returns maps to the right package.
            Intent intent = new Intent(this, MobileDataServiceActivity.class);
            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            intent.putStringArrayListExtra("DATA_ROAM_LIST", roamNameList);
            startActivityForResult(intent, ROAMING_SELECT_COUNTRY_REQUEST_CODE);
        }
        dismissLoadingDialog();
    }


    @Override
    public void showSubmitRoamApply(AddSubscriptionPackageResponse addSubscriptionPackageResponse) {
        dismissLoadingDialog();
        // Clears the form after success; the dialog then finishes the activity.
        tvCountryCity.setText("");
        tvStartDate.setText("");
        tvCharge.setText("");
        serviceIndex = -1;
        startDate = null;
        showMessageDialog(getString(R.string.msg_subspn_vas_submit_success), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }, false);
    }


    @Override
    public void checkRVPSubStatusResult() {
        // The submit timestamp uses device time as yyyy/MM/dd HH:mm:ss; the loading dialog opened
        // in onSubmitClicked is still showing.
        String date = StringUtils.getTime(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss");
        mPresenter.submitRoamApply(packageInfoList.get(serviceIndex).getOfferId(), servType, category, startDate, date);
    }

    @Override
    public void checkRVPSubStatusOpened(String msg) {
        // The message reports an existing subscription; the positive button submits anyway and the
        // negative one only closes the dialog.
        dismissLoadingDialog();
        showMessageDialog(msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showLoadingDialog(getString(R.string.msg_submiting));
                String date = StringUtils.getTime(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss");
                mPresenter.submitRoamApply(packageInfoList.get(serviceIndex).getOfferId(), servType, category, startDate, date);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showPrepaidCardInfoInRVP(GetFeatureAndCardTypeResponse response) {
        dismissLoadingDialog();
        // Prepaid always uses the plain confirmation text, with no barring detail.
        cfmMsg = getString(R.string.msg_subspn_roam_data_confirm);
        // Status "949" shows the message and closes the screen; "950" asks, then either fetches
        // the limits or closes; any other status fetches the limits directly.
        if ("949".equals(response.getStatus())) {
            showMessageDialog(response.getMessage(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //返回到上一页
                    finish();
                }
            });
        } else if ("950".equals(response.getStatus())) {
            showMessageDialog(response.getMessage(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showLoadingDialog(getString(R.string.msg_searching));
                    mPresenter.getPreRegisterParam();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        } else {
            showLoadingDialog(getString(R.string.msg_searching));
            mPresenter.getPreRegisterParam();
        }
    }

    @Override
    public void showTermAndCondition(String term) {
        // The terms arrive URL-encoded; decode turns %XX sequences and '+' back into characters.
        serviceTerm.setText(URLDecoder.decode(term));
    }

}
