/*
 * Runs the one-day data roaming passport application screen for postpaid lines. On start it asks
 * the presenter for the account's feature and card type, builds a confirmation text from the
 * roaming and barring flags, then loads the pre-registration limits that bound the date pickers.
 * The user fills five list rows in order: region, country, service, start date and end date. The
 * first three rows call the presenter, whose results open picker activities; their choices come
 * back through onActivityResult, and the row click handler refuses a row until the one before it
 * is set. Submit checks the same chain plus the terms checkbox, confirms with the built message
 * and sends the chosen offer and dates, after which all state is reset and the screen closes.
 */
package com.talmetec.ui.data;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.data.NewApplicationContract;
import com.talmetec.model.json.response.AddSubscriptionPackageResponse;
import com.talmetec.model.json.response.GetFeatureAndCardTypeResponse;
import com.talmetec.model.json.response.GetPreRegisterParamResponse;
import com.talmetec.model.json.response.GetRoamCountryByRegionIdResponse;
import com.talmetec.model.json.response.GetRoamDataVASbyCountryResponse;
import com.talmetec.model.json.response.GetRoamRegionResponse;
import com.talmetec.model.json.response.PackageAndOfferInfoResponse;
import com.talmetec.presenter.data.NewApplicationPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.data.adapter.NewApplicationAdapter;
import com.talmetec.utils.StringUtils;
import com.rey.material.widget.CheckBox;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * View side of NewApplicationContract: the presenter answers each request through the on/show
 * callbacks below. The loading dialog opened before a request is dismissed in its result or error
 * callback.
 */
public class DataPassportOneActivity extends CommonTitleActivity implements NewApplicationContract.View {

    /**
     * Row positions 0 to 4 are region, country, service, start date and end date, and must stay in
     * step with the switch in initView and the indexes used in onActivityResult.
     */
    @BindView(R.id.tv_application_list)
    RecyclerView applicationList;
    /**
     * Arrow icon that expands or collapses the terms text and rotates to show which state it is
     * in.
     */
    @BindView(R.id.iv_term_more)
    AppCompatImageView termMore;
    @BindView(R.id.tv_terms_detail)
    TextView serviceTerm;
    /**
     * Must be checked before onSubmitClick will go past validation.
     */
    @BindView(R.id.checkbox_term)
    CheckBox cbTerm;
    /**
     * Shows the sale price; it is blanked whenever an earlier choice changes, and it is filled
     * from the package price or the total for the chosen days.
     */
    @BindView(R.id.tv_roaming_charge)
    TextView tvCharge;
    /**
     * Shows the number of valid days once an end date is confirmed.
     */
    @BindView(R.id.tv_roaming_valid_date)
    TextView tvValidData;
    private NewApplicationAdapter adapter;
    private NewApplicationPresenter presenter;
    /**
     * Id returned by the area picker; null until then and again after a successful submit.
     */
    private String regionId;
    private String countryId;
    /**
     * -1 means no service is chosen; otherwise it is a position in packageInfoList, as returned by
     * the service picker.
     */
    private int serviceIndex = -1;
    /**
     * Replaced on each showRoamData; serviceIndex is only meaningful against the list that was
     * current when the service picker opened.
     */
    private List<PackageAndOfferInfoResponse.PackageInfoListBean> packageInfoList;
    /**
     * Start date text in yyyy/MM/dd as produced by StringUtils.getTime; choosing a new start in
     * the row picker also clears endDate.
     */
    private String startDate;
    private String endDate;
    /**
     * How many days after today the start date may fall. It stays 0 until onPreRegisterResult, and
     * 0 limits the start picker to today only.
     */
    private int maxPreRegisterAdvDays;
    /**
     * Longest allowed span in days, counting both the start and end day; it sets the end picker's
     * upper bound.
     */
    private int maxPreRegisterLength;

    /**
     * Intent extra keys for the name and id lists handed to the picker activities; names and ids
     * are paired by position.
     */
    public final static String REGION_LIST = "REGION_LIST";
    public final static String REGION_ID_LIST = "REGION_ID_LIST";
    public final static String COUNTRY_LIST = "COUNTRY_LIST";
    public final static String COUNTRY_ID_LIST = "COUNTRY_ID_LIST";
    public final static String DATA_ROAM_LIST = "DATA_ROAM_LIST";

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    public static final int REGION_REQUEST = 101;
    public static final int COUNTRY_REQUEST = 102;
    public static final int DATA_SERVICE_REQUEST = 103;

    /**
     * Category code passed unchanged to both getRoamData and submitRoamApply, so the service list
     * and the submission use the same category.
     */
    private final static String ONE_ROAM_DATA_CATEGORY = "00307";
    /**
     * Service type sent with both the service lookup and the submit call.
     */
    public final static String SERV_POST_TYPE = "00201";

    public final static String SERV_PRED_TYPE = "00202";

    /**
     * Toggles the terms text; the arrow sits at 90 degrees when collapsed and 270 when expanded.
     */
    @OnClick(R.id.iv_term_more)
    void onTermMore() {
        if (serviceTerm.getVisibility() == View.VISIBLE) {
            serviceTerm.setVisibility(View.GONE);
            termMore.setRotation(90);
        } else {
            this.serviceTerm.setVisibility(View.VISIBLE);
            termMore.setRotation(270);
        }
    }

    /**
     * Checks the fields in the same order as the rows, so the first missing one is reported and
     * nothing else is checked.
     */
    @OnClick(R.id.btn_apply_submit)
    void OnSubmitClick() {
        if (StringUtils.isEmpty(regionId)) {
            showMessage(getString(R.string.msg_select_area));
        } else if (StringUtils.isEmpty(countryId)) {
            showMessage(getString(R.string.msg_data_passport_select_country_city));
        } else if (serviceIndex == -1) {
            showMessage(getString(R.string.msg_select_roaming_service));
        } else if (StringUtils.isEmpty(startDate)) {
            showMessage(getString(R.string.msg_select_start_time));
        } else if (StringUtils.isEmpty(endDate)) {
            showMessage(getString(R.string.msg_select_end_time));
        } else if (cbTerm.isChecked()) {
            // For accounts without roaming service, cfmMsg holds the no-roaming text and is only
            // shown; no request is sent.
            if (isNoRoamingService) {
                showMessageDialog(cfmMsg,null, false);
            } else {
                // Captured when the dialog is built, so the submitted time is the moment of the
                // click, not the moment of confirming.
                String sysDate = StringUtils
                        .getTime(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss");
                new AlertDialog.Builder(this).setMessage(cfmMsg)
                        .setPositiveButton(R.string.msg_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showLoadingDialog(getString(R.string.msg_submiting));
                                // The offer id comes from the package at serviceIndex, which
                                // validation has already shown is not -1.
                                presenter
                                        .submitRoamApply(packageInfoList.get(serviceIndex).getOfferId(),
                                                SERV_POST_TYPE, ONE_ROAM_DATA_CATEGORY,
                                                startDate, endDate, sysDate);
                            }
                        })
                        .setNegativeButton(R.string.msg_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();

            }
        }else
        {
            showMessageDialog(getString(R.string.msg_sbuspn_fbb_accept_tc_remind), null);
        }
    }

    /**
     * Confirmation text built in onFeatureAndCardTypeResult; it stays "" until that response
     * arrives.
     */
    private String cfmMsg = "";
    /**
     * Set when the feature response says roaming service is not enabled; submit then only shows
     * cfmMsg.
     */
    private boolean isNoRoamingService = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_data_passport);
        // Callers that pass isNotify get RESULT_OK however the screen closes; onDestroy sets it
        // again.
        if (getIntent().getBooleanExtra("isNotify", false)) {
            setResult(RESULT_OK, new Intent());
        }
        initView();

        // The presenter is created here rather than through setPresenter, so it exists before the
        // first request below.
        presenter = new NewApplicationPresenter(this, ((CTMApplication) getApplication())
                .getCommonElements());
        showLoadingDialog(getString(R.string.msg_searching));
        // Starts the startup chain: the feature result leads to getPreRegisterParam for postpaid
        // lines, and that result dismisses this loading dialog.
        presenter.getFeatureAndCardType();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including each return from the area, country and service pickers,
        // so the load event is sent each time.
        sendGAEvent("Data Roaming Passport (1 Day)", "Load");
    }

    private void initView() {
        adapter = new NewApplicationAdapter();
        applicationList.setLayoutManager(new LinearLayoutManager(this));
        applicationList.setHasFixedSize(true);
        // Stops the list from handling nested scrolling on its own.
        applicationList.setNestedScrollingEnabled(false);

        applicationList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves a 2-pixel gap above every row as a divider.
                outRect.set(0, 2, 0, 0);
            }
        });

        // The five titles set the row count and order; onActivityResult rebuilds the same array.
        String[] title = new String[]{getString(R.string.title_area), getString(R.string.title_country_city), getString(R.string.title_cross_origin_service), getString(R.string.msg_service_start_date), getString(R.string.msg_service_end_date)};
        adapter.setItems(Arrays.asList(title));

        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                switch (pos) {
                    case 0:
                        // The region row has no precondition and always fetches the region list
                        // anew.
                        showLoadingDialog(getString(R.string.msg_searching));
                        presenter.getRoamRegion();
                        break;
                    case 1:
                        // A country can only be fetched for a chosen region.
                        if (StringUtils.isEmpty(regionId)) {
                            showMessage(getString(R.string.msg_select_area));
                        } else {
                            showLoadingDialog(getString(R.string.msg_searching));
                            presenter.getRoamCountryByRegionId(regionId);
                        }
                        break;
                    case 2:
                        // Services are fetched per country, using the same type and category as
                        // the submit call.
                        if (StringUtils.isEmpty(countryId)) {
                            showMessage(getString(R.string.msg_select_country_city));
                        } else {
                            showLoadingDialog(getString(R.string.msg_searching));
                            presenter.getRoamData(countryId, SERV_POST_TYPE, ONE_ROAM_DATA_CATEGORY);
                        }
                        break;
                    case 3:
                        // Dates need a service, since the price shown after the end date comes
                        // from packageInfoList at serviceIndex.
                        if (serviceIndex == -1) {
                            showMessage(getString(R.string.msg_select_roaming_service));
                        } else {
                            // Range runs from today to today plus maxPreRegisterAdvDays; with 3
                            // the user can pick today or any of the next three days.
                            Calendar c_min = Calendar.getInstance();
                            Calendar c_max = Calendar.getInstance();
                            c_max.add(Calendar.DATE, DataPassportOneActivity.this.maxPreRegisterAdvDays);

                            DatePickerDialog dp_Start = new DatePickerDialog(DataPassportOneActivity.this, new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                    // DatePicker months are zero-based, hence +1; going through
                                    // getStringToDate and getTime with yyyy/MM/dd gives the stored
                                    // text.
                                    DataPassportOneActivity.this.startDate = StringUtils.getTime(StringUtils.getStringToDate(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth, "yyyy/MM/dd"), "yyyy/MM/dd");
                                    // The info list has five entries only after a service is
                                    // chosen; it comes from Arrays.asList, so set works but the
                                    // list cannot grow, and the size checks keep set within
                                    // bounds.
                                    if (adapter.getInfos().size() > 3) {
                                        adapter.getInfos().set(3, startDate);
                                        if (adapter.getInfos().size() > 4) {
                                            // The end date's allowed range depends on the start,
                                            // so a new start discards any earlier end.
                                            endDate = null;
                                            adapter.getInfos().set(4, endDate);
                                        }
                                        adapter.notifyDataSetChanged();
                                    }

                                }
                            }, c_min.get(Calendar.YEAR), c_min.get(Calendar.MONTH), c_min.get(Calendar.DAY_OF_MONTH));

                            // Replaces the default positive button and reads the date straight
                            // from the picker, storing it the same way as onDateSet.
                            dp_Start.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.msg_confirm), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    DatePickerDialog dp = (DatePickerDialog) dialog;
                                    int year = dp.getDatePicker().getYear();
                                    int month = dp.getDatePicker().getMonth();
                                    int day = dp.getDatePicker().getDayOfMonth();

                                    startDate = StringUtils.getTime(StringUtils.getStringToDate(year + "/" + (month + 1) + "/" + day, "yyyy/MM/dd"), "yyyy/MM/dd");
                                    if (adapter.getInfos().size() > 3) {
                                        adapter.getInfos().set(3, startDate);
                                        if (adapter.getInfos().size() > 4) {
                                            endDate = null;
                                            adapter.getInfos().set(4, endDate);
                                        }
                                        adapter.notifyDataSetChanged();
                                    }


                                    // The total depends on both dates, so charge and validity are
                                    // blanked until a new end date is confirmed.
                                    tvCharge.setText("");
                                    tvValidData.setText("");
                                }
                            });

                            dp_Start.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.msg_cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            // The bounds apply to the picker widget, so out-of-range days cannot
                            // be chosen at all.
                            dp_Start.getDatePicker().setMinDate(c_min.getTimeInMillis());
                            dp_Start.getDatePicker().setMaxDate(c_max.getTimeInMillis());
                            dp_Start.show();
                        }
                        break;
                    case 4:
                        // The end picker's range is derived from the start date, so the start must
                        // be set first.
                        if (StringUtils.isEmpty(startDate))
                            showMessage(getString(R.string.msg_select_start_time));
                        else {
                            Calendar c_min = Calendar.getInstance();
                            Calendar c_max = Calendar.getInstance();

                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                            // If startDate does not parse, both calendars keep the current time
                            // and the range is counted from today.
                            try {
                                Date temp_Date = sdf.parse(DataPassportOneActivity.this.startDate);
                                c_min.setTime(temp_Date);
                                c_max.setTime(temp_Date);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // The span counts both ends: with maxPreRegisterLength 7 and a start
                            // on the 10th, the last day allowed is the 16th.
                            c_max.add(Calendar.DATE, DataPassportOneActivity.this.maxPreRegisterLength - 1);

                            DatePickerDialog dp_End = new DatePickerDialog(DataPassportOneActivity.this, new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                    DataPassportOneActivity.this.endDate = StringUtils.getTime(StringUtils.getStringToDate(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth, "yyyy/MM/dd"), "yyyy/MM/dd");
                                    if (adapter.getInfos().size() > 4) {
                                        adapter.getInfos().set(4, endDate);
                                        adapter.notifyDataSetChanged();

                                    }

                                }
                            }, c_min.get(Calendar.YEAR), c_min.get(Calendar.MONTH), c_min.get(Calendar.DAY_OF_MONTH));

                            // On confirm, stores the end date, then prices the stay and shows the
                            // day count.
                            dp_End.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.msg_confirm), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    DatePickerDialog dp = (DatePickerDialog) dialog;
                                    int year = dp.getDatePicker().getYear();
                                    int month = dp.getDatePicker().getMonth();
                                    int day = dp.getDatePicker().getDayOfMonth();

                                    endDate = StringUtils.getTime(StringUtils.getStringToDate(year + "/" + (month + 1) + "/" + day, "yyyy/MM/dd"), "yyyy/MM/dd");
                                    if (adapter.getInfos().size() > 4) {
                                        adapter.getInfos().set(4, endDate);
                                        adapter.notifyDataSetChanged();
                                    }

                                    // Discount and price are kept as strings in the package bean;
                                    // the discount is used only when it is non-empty and
                                    // compareToPrice accepts it against the original price.
                                    String chargeSavingRate = packageInfoList.get(serviceIndex).getDiscount();
                                    String chargeOri = packageInfoList.get(serviceIndex).getPrice();
                                    if (!(TextUtils.isEmpty(chargeSavingRate)) && StringUtils.compareToPrice(chargeSavingRate, chargeOri))//當有折扣時
                                        tvCharge.setText(String.format(getString(R.string.msg_sale_price), StringUtils.getTotalAmt(chargeSavingRate, StringUtils.getValidDays(startDate, endDate))));
                                    else
                                        tvCharge.setText(String.format(getString(R.string.msg_sale_price), StringUtils.getTotalAmt(chargeOri, StringUtils.getValidDays(startDate, endDate))));

                                    // Day count comes from StringUtils.getValidDays over the same
                                    // two stored strings used for the total above.
                                    tvValidData.setText(String.format(getString(R.string.msg_day), StringUtils.getValidDays(startDate, endDate)));

                                }
                            });
                            dp_End.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.msg_cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            dp_End.getDatePicker().setMinDate(c_min.getTimeInMillis());
                            dp_End.getDatePicker().setMaxDate(c_max.getTimeInMillis());


                            dp_End.show();

                        }
                        break;
                }
            }
        });
        applicationList.setAdapter(adapter);

    }

    /**
     * Only RESULT_OK with data changes anything, so backing out of a picker keeps the earlier
     * choices.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && intent != null) {
            // Titles are rebuilt on every result so the row count stays at five, whatever the
            // adapter held before.
            String[] title = new String[]{getString(R.string.title_area), getString(R.string.title_country_city), getString(R.string.title_cross_origin_service), getString(R.string.msg_service_start_date), getString(R.string.msg_service_end_date)};
            adapter.setItems(Arrays.asList(title));
            switch (requestCode) {
                case REGION_REQUEST:
                    // A new region makes the country, service and start date invalid, so they are
                    // cleared.
                    regionId = intent.getStringExtra("REGION_ID_RESULT");
                    countryId = null;
                    serviceIndex = -1;
                    startDate = null;
                    tvCharge.setText("");
                    tvValidData.setText("");
                    // The info list shrinks to the region name alone, so rows 1 to 4 show no
                    // value.
                    String[] region = new String[]{intent.getStringExtra("REGION_RESULT")};
                    adapter.setInfos(Arrays.asList(region));
                    adapter.notifyDataSetChanged();
                    break;
                case COUNTRY_REQUEST:
                    // A new country clears the service choice and start date but keeps the region.
                    countryId = intent.getStringExtra("COUNTRY_ID_RESULT");
                    serviceIndex = -1;
                    startDate = null;
                    tvCharge.setText("");
                    tvValidData.setText("");
                    String country = intent.getStringExtra("COUNTRY_RESULT");
                    // Reading entry 0 is safe here because the country row can only be opened once
                    // a region is set.
                    String[] temp = new String[]{adapter.getInfos().get(0), country};
                    adapter.setInfos(Arrays.asList(temp));
                    adapter.notifyDataSetChanged();
                    break;
                case DATA_SERVICE_REQUEST:
                    String package_Info = intent.getStringExtra("SERVICE_RESULT");
                    // Falls back to -1 when the extra is missing, and then nothing below runs.
                    serviceIndex = intent.getIntExtra("SERVICE_RESULT_INDEX", -1);
                    startDate = null;
                    tvCharge.setText("");
                    tvValidData.setText("");
                    if (serviceIndex != -1) {
                        List<String> items = new ArrayList<>();
                        // Swaps the fixed-size title list for a resizable copy with the same
                        // entries.
                        items.addAll(adapter.getItems());
                        adapter.setItems(items);
                        // Empty slots at 3 and 4 give the list five entries, so the size checks in
                        // the date pickers pass and the dates start blank.
                        String[] info = new String[]{adapter.getInfos().get(0), adapter.getInfos().get(1), package_Info, "", ""
                        };
                        adapter.setInfos(Arrays.asList(info));
                        adapter.notifyDataSetChanged();
                        // Shows the package's base price until an end date is confirmed and the
                        // total is computed.
                        tvCharge.setText(String.format(getString(R.string.msg_sale_price), packageInfoList.get(serviceIndex).getPrice()));
                    }
                    break;


            }
        }
    }


    @Override
    protected void onDestroy() {
        // Sets the OK result again on the way out for callers that passed isNotify.
        boolean isNotify = getIntent().getBooleanExtra("isNotify", false);
        if (isNotify) setResult(RESULT_OK, new Intent());
        super.onDestroy();
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_data_roaming_one_day);
    }

    /**
     * Left empty; the presenter is created in onCreate.
     */
    @Override
    public void setPresenter(NewApplicationContract.Presenter presenter) {

    }

    @Override
    public String getResString(int stringResId) {
        return getString(stringResId);
    }

    /**
     * Any failed request ends the loading state and shows the error text while keeping the screen
     * open.
     */
    @Override
    public void onSearchError(String errorMsg) {
        dismissLoadingDialog();
        showMessage(errorMsg);
    }

    /**
     * Account errors close the screen after showing the message.
     */
    @Override
    public void checkAccountError(String error) {
        dismissLoadingDialog();
        showMessage(error);
        finish();
    }

    @Override
    public void onFeatureAndCardTypeResult(GetFeatureAndCardTypeResponse response) {
        // Only postpaid lines may apply; any other service type gets a dialog that closes the
        // screen when dismissed.
        if (response.getServiceType().equalsIgnoreCase("Postpaid")) {
            if (!response.getRoamingService().equalsIgnoreCase("Y")) {//用戶沒開RoamingService
                // Submit will now show only this message and not send the application.
                isNoRoamingService = true;
                cfmMsg = DataPassportOneActivity.this
                        .getString(R.string.msg_subspn_roam_data_no_roam_service);
                presenter.getPreRegisterParam();
            } else {
                // If any of the four barring flags is Y, the message lists each barred item
                // between a header and a trailer.
                if (response.getLocalBarring().equalsIgnoreCase("Y") || response
                        .getPTUBar().equalsIgnoreCase("Y") || response.getRoamingBarring()
                        .equalsIgnoreCase("Y") || response.getRSLBar().equalsIgnoreCase("Y")) {
                // For example, with local and PTU barring both Y the text is the header, the local
                // line, the PTU line, then the trailer, each item ending in a newline.
                cfmMsg = getResources()
                        .getString(R.string.msg_subspn_roam_data_confirm_bar);

                if (response.getLocalBarring().equalsIgnoreCase("Y")) {
                    cfmMsg += getResources().getString(R.string.msg_bar_local_data) + "\n";
                }
                if (response.getRoamingBarring().equalsIgnoreCase("Y")) {
                    cfmMsg += getResources().getString(R.string.msg_bar_roam_data) + "\n";
                }
                if (response.getPTUBar().equalsIgnoreCase("Y")) {
                    cfmMsg += getResources().getString(R.string.msg_bar_ptu_data) + "\n";
                }
                if (response.getRSLBar().equalsIgnoreCase("Y")) {
                    cfmMsg += getResources().getString(R.string.msg_bar_rsl_data) + "\n";
                }
                cfmMsg += getResources()
                        .getString(R.string.msg_subspn_roam_data_confirm_bar2);

            } else
                cfmMsg = getResources()
                        .getString(R.string.msg_subspn_roam_data_confirm);

                // Both postpaid branches load the pre-registration limits next, and their result
                // closes the loading dialog.
                presenter.getPreRegisterParam();
            }
        } else {
            dismissLoadingDialog();
            showMessageDialog(
                    DataPassportOneActivity.this.getString(R.string.msg_subspn_roam_data_prepaid_not_allowed),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DataPassportOneActivity.this.finish();
                        }
                    }, false);
        }
    }

    @Override
    public void onPreRegisterResult(GetPreRegisterParamResponse response) {
        dismissLoadingDialog();
        Log.i("返回日期", response.toString());
        // Both values must be numeric strings, since Integer.valueOf throws NumberFormatException
        // otherwise; they bound the start and end pickers.
        maxPreRegisterAdvDays = Integer.valueOf(response.getMaxAdvDay());
        maxPreRegisterLength = Integer.valueOf(response.getMaxLength());
    }

    @Override
    public void showRoamRegion(List<GetRoamRegionResponse.RoamRegionListBean> roamRegionListBeens) {
        dismissLoadingDialog();
        // Names and ids are added together, so a position in one list matches the same position in
        // the other.
        ArrayList<String> regionList = new ArrayList<>();
        ArrayList<String> regionIdList = new ArrayList<>();
        for (GetRoamRegionResponse.RoamRegionListBean region : roamRegionListBeens) {
            regionList.add(region.getRegionName());
            regionIdList.add(region.getRegionId());
        }
        Intent intent = new Intent(this, AreaActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putStringArrayListExtra(REGION_LIST, regionList);
        intent.putStringArrayListExtra(REGION_ID_LIST, regionIdList);
        // The chosen region comes back in onActivityResult under REGION_REQUEST.
        startActivityForResult(intent, REGION_REQUEST);
    }

    @Override
    public void showRoamCountry(List<GetRoamCountryByRegionIdResponse.RoamCountryListBean> roamCountryListBeens) {
        dismissLoadingDialog();
        // Same paired-list layout as the region picker, keyed by country.
        ArrayList<String> countryList = new ArrayList<>();
        ArrayList<String> countryIdList = new ArrayList<>();
        for (GetRoamCountryByRegionIdResponse.RoamCountryListBean country : roamCountryListBeens) {
            countryList.add(country.getCountryName());
            countryIdList.add(country.getCountryId());
        }
        Intent intent = new Intent(this, CountryActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putStringArrayListExtra(COUNTRY_LIST, countryList);
        intent.putStringArrayListExtra(COUNTRY_ID_LIST, countryIdList);
        // The chosen country comes back in onActivityResult under COUNTRY_REQUEST.
        startActivityForResult(intent, COUNTRY_REQUEST);

    }

    @Override
    public void showRoamData(PackageAndOfferInfoResponse result) {
        if (result != null) {
            // The offer names are built in packageInfoList order, and the index returned under
            // DATA_SERVICE_REQUEST is used directly against this list.
            packageInfoList =  result.getPackageInfoList();
            ArrayList<String> dataServiceList = new ArrayList<>();
            for (PackageAndOfferInfoResponse.PackageInfoListBean service : packageInfoList) {
                dataServiceList.add(service.getOfferName());
            }
            Intent intent = new Intent(this, MobileDataServiceActivity.class);
            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            intent.putStringArrayListExtra(DATA_ROAM_LIST, dataServiceList);
            startActivityForResult(intent, DATA_SERVICE_REQUEST);
        }
        // Runs whether or not a result arrived, so a null result just ends the loading state.
        dismissLoadingDialog();
    }

    @Override
    public void showSubmitRoamApply(AddSubscriptionPackageResponse result) {
        dismissLoadingDialog();
        // Clears every choice so the form is empty behind the success dialog.
        regionId = null;
        countryId = null;
        serviceIndex = -1;
        startDate = null;
        endDate = null;
        adapter.setInfos(null);
        adapter.notifyDataSetChanged();
        tvCharge.setText("");
        tvValidData.setText("");

        // Closing the success dialog finishes the screen.
        showMessageDialog(
                DataPassportOneActivity.this.getString(R.string.msg_subspn_vas_submit_success),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DataPassportOneActivity.this.finish();
                    }
                }, false);
    }

    @Override
    public void showRoamDataList(List<GetRoamDataVASbyCountryResponse.RoamDataVASbyCountryBeanListBean> roamDataVASbyCountryBeanList) {

    }

    @Override
    public void setServerTime(String time, int validDate) {
        dismissLoadingDialog();
        Calendar c_min = Calendar.getInstance();
        Calendar c_max = Calendar.getInstance();

        // Expects the time as yyyy-MM-dd HH:mm:ss; if parsing fails both calendars keep the device
        // time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            c_min.setTime(sdf.parse(time));
            c_max.setTime(sdf.parse(time));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        c_max.add(Calendar.DATE, DataPassportOneActivity.this.maxPreRegisterAdvDays);

        // No date-set listener is passed; the date is taken only when the positive button below is
        // pressed.
        DatePickerDialog dp_Start = new DatePickerDialog(DataPassportOneActivity.this, null, c_min.get(Calendar.YEAR), c_min.get(Calendar.MONTH), c_min.get(Calendar.DAY_OF_MONTH));

        dp_Start.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.msg_confirm), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker dp = dp_Start.getDatePicker();

                int year = dp.getYear();
                int month = dp.getMonth();
                int day = dp.getDayOfMonth();

                // Built by joining the numbers directly, so month and day are not zero-padded,
                // unlike the StringUtils formatting in initView.
                startDate = year + "/" + (month + 1) + "/" + day;
                // Writes into the adapter's item list at position 3, the start-date row.
                adapter.getItems().set(3, startDate);
                adapter.notifyDataSetChanged();
            }
        });

        dp_Start.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.msg_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dp_Start.getDatePicker().setMinDate(c_min.getTimeInMillis());
        dp_Start.getDatePicker().setMaxDate(c_max.getTimeInMillis());
        dp_Start.show();
    }
}
