/*
 * Collects everything needed to book an appointment: shop, service type, service nature, date,
 * time slot, an optional contact name and number, and an SMS-reminder flag. It then asks the
 * presenter to create the appointment. Each row click first checks that the earlier selections
 * exist, then asks the presenter for the options and shows a loading dialog. The presenter answers
 * through the show* callbacks, and each of those opens a picker activity with parallel label and
 * id lists. onActivityResult stores the picked id and clears any selections that depend on it, and
 * choosing a date also starts a same-day check that can reject it. On success the activity posts
 * an event, shows a dialog, opens the record screen and finishes.
 */
package com.talmetec.ui.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.member.NewAppointmentContract;
import com.talmetec.event.AppointmentSuccessEvent;
import com.talmetec.model.json.response.CheckAppointmentInSameDayResponse;
import com.talmetec.model.json.response.CreateAppointmentResponse;
import com.talmetec.model.json.response.GetEAAvailableDateResponse;
import com.talmetec.model.json.response.GetEAAvailableTimeResponse;
import com.talmetec.model.json.response.GetEAServiceNatureResponse;
import com.talmetec.model.json.response.GetEAServiceTypeListResponse;
import com.talmetec.model.json.response.GetEAShopNameResponse;
import com.talmetec.presenter.member.NewAppointmentPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.Base64;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewAppointmentActivity extends CommonTitleActivity implements NewAppointmentContract.View {

    /**
     * Request codes that tell onActivityResult which picker returned. Each show* method passes its
     * own code to startActivityForResult.
     */
    public static final int SHOP_NAME_REQUEST = 101;
    public static final int SERVICE_TYPE_REQUEST = 102;
    public static final int SERVICE_NATURE_REQUEST = 103;
    public static final int DATE_REQUEST = 104;
    public static final int TIME_REQUEST = 105;

    @BindView(R.id.tv_service_type)
    TextView serviceType;
    @BindView(R.id.tv_service_nature)
    TextView serviceNature;
    @BindView(R.id.tv_retail)
    TextView retail;
    @BindView(R.id.tv_date)
    TextView date;
    @BindView(R.id.tv_time)
    TextView time;
    @BindView(R.id.et_contact_number)
    EditText editContactNumber;
    @BindView(R.id.et_contact_name)
    EditText editContactName;
    @BindView(R.id.sw_accept_sms)
    SwitchButton acceptSMS;

    /**
     * Caches for the shop and service-type lists. They start null and are filled by the first
     * presenter answer, so later taps open the picker without a new request. The nature, date and
     * time lists are fetched again on every tap.
     */
    private List<GetEAShopNameResponse.ShopListBean> retailList;
    private List<GetEAServiceTypeListResponse.ServTypeListBean> serviceTypeList;

    /**
     * Extra keys for the lists handed to the pickers. A name list and its id list are filled in
     * the same loop, so position i in one matches position i in the other.
     */
    public static final String SHOP_NAME_LIST = "SHOP_NAME_LIST";
    public static final String SHOP_ID_LIST = "SHOP_ID_LIST";
    public static final String SERVICE_TYPE_LIST = "SERVICE_TYPE_LIST";
    public static final String SERVICE_TYPE_ID_LIST = "SERVICE_TYPE_ID_LIST";
    public static final String SERVICE_NATURE_LIST = "SERVICE_NATURE_LIST";
    public static final String SERVICE_NATURE_ID_LIST = "SERVICE_NATURE_ID_LIST";
    public static final String DATE_LIST = "DATE_LIST";
    public static final String TIME_LIST = "TIME_LIST";
    public static final String TIME_ID_LIST = "TIME_ID_LIST";


    /**
     * Current selections sent to createAppointment. Null or empty means nothing has been chosen,
     * and OnSubmitClicked checks them in form order.
     */
    String customerName, shopId, segmentId, natureId, EAdate, timeslotId, contactNumber;

    /**
     * Sent unchanged as the reminder argument of createAppointment. The switch listener in
     * onCreate rewrites it as "1" or "0" on each toggle.
     */
    String customerReminder = "1";//1: yes
    NewAppointmentPresenter presenter;


    @OnClick(R.id.ll_retail)
    void onShopName() {
        // The first tap fetches the shops and the loading dialog waits for showEAShopName or
        // onSearchError. showEAShopName stores the list, so later taps go straight to the picker.
        if (retailList == null) {
            presenter.getEAShopName();
            showLoadingDialog(getResString(R.string.msg_searching));
        } else {
            showEAShopName(retailList);
        }
    }

    @OnClick(R.id.ll_service_type)
    void onServiceType() {
        // Service type can only be chosen after a shop, because the cached type list is used
        // regardless of shop.
        if (StringUtils.isEmpty(shopId)) {
            showMessage(getString(R.string.msg_member_appointment_retail_error));
            return;
        }
        if (serviceTypeList == null) {
            presenter.getEAServiceType();
            showLoadingDialog(getResString(R.string.msg_searching));
        } else {
            showEAServiceType(serviceTypeList);
        }
    }

    @OnClick(R.id.ll_service_nature)
    void onServiceNature() {
        if (StringUtils.isEmpty(segmentId)) {
            showMessage(getString(R.string.msg_member_appointment_service_type_error));
            return;
        }
        // Uses the current segmentId, so the nature list always matches the chosen service type.
        presenter.getEAServiceNature(segmentId);
        showLoadingDialog(getResString(R.string.msg_searching));
    }

    @OnClick(R.id.ll_date)
    void onDate() {
        // Opening the date picker needs a nature to be chosen, but the request itself is keyed
        // only by shopId.
        if (StringUtils.isEmpty(natureId)) {
            showMessage(getString(R.string.msg_member_appointment_service_pro_error));
            return;
        }
        presenter.getEADate(shopId);
        showLoadingDialog(getResString(R.string.msg_searching));
    }

    @OnClick(R.id.ll_time)
    void onTime() {
        // Both checks are needed because available times are requested per shop and date.
        if (StringUtils.isEmpty(shopId)) {
            showMessage(getString(R.string.msg_member_appointment_retail_error));
            return;
        }
        if (StringUtils.isEmpty(EAdate)) {
            showMessage(getString(R.string.msg_member_appointment_date_error));
            return;
        }
        presenter.getEATime(shopId, EAdate);
        showLoadingDialog(getResString(R.string.msg_searching));
    }

    @OnClick(R.id.btn_submit)
    void OnSubmitClicked() {
        // Checks run in the order of the form, and the first missing selection shows its message
        // and stops the submit. For example, with a shop but no service type, only the
        // service-type error appears.
        if (StringUtils.isEmpty(shopId)) {
            showMessage(getString(R.string.msg_member_appointment_retail_error));
            return;
        } else if (StringUtils.isEmpty(segmentId)) {
            showMessage(getString(R.string.msg_member_appointment_service_type_error));
            return;
        } else if (StringUtils.isEmpty(natureId)) {
            showMessage(getString(R.string.msg_member_appointment_service_pro_error));
            return;
        } else if (StringUtils.isEmpty(EAdate)) {
            showMessage(getString(R.string.msg_member_appointment_date_error));
            return;
        } else if (StringUtils.isEmpty(timeslotId)) {
            showMessage(getString(R.string.msg_member_appointment_time_error));
            return;
        } else if (acceptSMS.isChecked()) {
            contactNumber = editContactNumber.getText().toString();
            if (StringUtils.isEmpty(contactNumber) || (contactNumber.length() != 8)) {
                showMessage(getString(R.string.msg_member_appointment_contact_mobile_error));
                return;
            }
        }

        // A non-empty contact name is Base64-encoded before sending, and an empty field is sent as
        // "".
        String name = editContactName.getText().toString();
        if (!StringUtils.isEmpty(name)) {
            customerName = Base64.encode(name);
        } else {
            customerName = "";
        }


        CTMApplication application = (CTMApplication) getApplication();
        String number;
        if (TextUtils.isEmpty(application.getLoginMemberInfo().getLoginNumber())) {
            number = SharedPreferencesUtils.getCurrentMobile(NewAppointmentActivity.this);
        }
        // The answer arrives in showReslutForCreateAppointment, or in onSearchError on failure,
        // and both of them dismiss the loading dialog shown next.
        presenter.createAppointment(customerName, contactNumber, segmentId, natureId, shopId, EAdate, timeslotId, customerReminder);
        showLoadingDialog(getResString(R.string.msg_searching));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_appointment);
        // The presenter is created here with this activity as its view, so it exists before any
        // click handler can call it.
        presenter = new NewAppointmentPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        // Keeps customerReminder in step with the switch, so submit reads a flag instead of
        // querying the view.
        acceptSMS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    customerReminder = "1";
                } else {
                    customerReminder = "0";
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        presenter.cancelAll();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including each return from a picker activity.
        sendGAEvent("Data Roaming New Application", "Load");
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.msg_member_appointment_new);
    }

    @Override
    public void setPresenter(NewAppointmentContract.Presenter presenter) {

    }

    @Override
    public void onSearchError(String error) {
        dismissLoadingDialog();
        showMessage(error);
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void showEAShopName(List<GetEAShopNameResponse.ShopListBean> list) {
        dismissLoadingDialog();
        // Stored before the picker opens, so the next onShopName reuses it.
        retailList = list;

        Intent nextIntent = new Intent(NewAppointmentActivity.this, EAShopNameActivity.class);
        nextIntent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        ArrayList<String> shopNameList = new ArrayList<>();
        ArrayList<String> shopIdList = new ArrayList<>();
        // Full names are shown and ids are kept in the same order. The picker hands back the pair
        // as SHOP_RESULT and SHOP_ID_RESULT.
        for (GetEAShopNameResponse.ShopListBean l : list) {
            shopNameList.add(l.getShopFullName());
            shopIdList.add(l.getShopId());

        }
        nextIntent.putStringArrayListExtra(SHOP_NAME_LIST, shopNameList);
        nextIntent.putStringArrayListExtra(SHOP_ID_LIST, shopIdList);

        startActivityForResult(nextIntent, SHOP_NAME_REQUEST);
    }

    @Override
    public void showEAServiceType(List<GetEAServiceTypeListResponse.ServTypeListBean> list) {
        dismissLoadingDialog();
        // Cached like retailList. A later shop change does not refetch it.
        serviceTypeList = list;

        Intent nextIntent = new Intent(NewAppointmentActivity.this, EAServiceTypeActivity.class);
        nextIntent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        ArrayList<String> typeList = new ArrayList<>();
        ArrayList<String> typeIdList = new ArrayList<>();
        for (GetEAServiceTypeListResponse.ServTypeListBean l : list) {
            typeList.add(l.getSegmentDesc());
            typeIdList.add(l.getSegmentId());
        }

        nextIntent.putStringArrayListExtra(SERVICE_TYPE_LIST, typeList);
        nextIntent.putStringArrayListExtra(SERVICE_TYPE_ID_LIST, typeIdList);
        startActivityForResult(nextIntent, SERVICE_TYPE_REQUEST);
    }

    @Override
    public void showEAServiceNature(List<GetEAServiceNatureResponse.ServNatureListBean> list) {
        dismissLoadingDialog();
        Intent nextIntent = new Intent(NewAppointmentActivity.this, EAServiceNatureActivity.class);
        nextIntent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        ArrayList<String> natureList = new ArrayList<>();
        ArrayList<String> natureIdList = new ArrayList<>();
        for (GetEAServiceNatureResponse.ServNatureListBean l : list) {
            natureList.add(l.getNatureDesc());
            natureIdList.add(l.getNatureId());
        }

        nextIntent.putStringArrayListExtra(SERVICE_NATURE_LIST, natureList);
        nextIntent.putStringArrayListExtra(SERVICE_NATURE_ID_LIST, natureIdList);
        startActivityForResult(nextIntent, SERVICE_NATURE_REQUEST);
    }

    @Override
    public void showEADate(List<GetEAAvailableDateResponse.AvailableDateListBean> list) {
        dismissLoadingDialog();
        Intent nextIntent = new Intent(NewAppointmentActivity.this, EADateActivity.class);
        nextIntent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        ArrayList<String> dateList = new ArrayList<>();
        // Dates carry no separate id. The date string itself is returned as DATE_RESULT and used
        // as EAdate.
        for (GetEAAvailableDateResponse.AvailableDateListBean l : list) {
            dateList.add(l.getAppointmentDate());
        }
        nextIntent.putStringArrayListExtra(DATE_LIST, dateList);
        startActivityForResult(nextIntent, DATE_REQUEST);
    }

    @Override
    public void showEATime(List<GetEAAvailableTimeResponse.AvailableTimeListBean> list) {
        dismissLoadingDialog();
        Intent nextIntent = new Intent(NewAppointmentActivity.this, EATimeActivity.class);
        nextIntent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        ArrayList<String> timeList = new ArrayList<>();
        ArrayList<String> timeIdList = new ArrayList<>();
        for (GetEAAvailableTimeResponse.AvailableTimeListBean l : list) {
            timeList.add(l.getTimeSlotDes());
            timeIdList.add(l.getTimeSlotId());
        }
        nextIntent.putStringArrayListExtra(TIME_LIST, timeList);
        nextIntent.putStringArrayListExtra(TIME_ID_LIST, timeIdList);
        startActivityForResult(nextIntent, TIME_REQUEST);
    }

    @Override
    public void showAppointmentInSameDayWithEncode(CheckAppointmentInSameDayResponse s) {
        dismissLoadingDialog();
        // The count is compared as a string, so any value other than "0", such as "1", means the
        // same day is already booked. The date is then cleared, and the time was already cleared
        // when the date was picked.
        if (!s.getCount().equals("0")) {
            showMessage(getString(R.string.msg_member_appointment_date_duplicate));
            date.setText("");
            EAdate = "";
        }
    }

    @Override
    public void showReslutForCreateAppointment(CreateAppointmentResponse s) {
        dismissLoadingDialog();
        // The success event is posted before the dialog, so subscribers learn of the booking even
        // if the dialog is never confirmed.
        EventBus.getDefault().post(new AppointmentSuccessEvent(true));
        showMessageDialog(getString(R.string.msg_member_appointment_success), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // Confirming opens the record list and finishes this screen, so back does not
                // return to the submitted form.
                startActivityWithBack(AppointmentRecordActivity.class);
                finish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a code other than RESULT_OK and leaves every selection
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SHOP_NAME_REQUEST:
                    retail.setText(data.getStringExtra("SHOP_RESULT"));
                    shopId = data.getStringExtra("SHOP_ID_RESULT");
                    // Date and time were offered for the previous shop, so a new shop clears both.
                    // Service type and nature are kept.
                    date.setText("");
                    EAdate = "";
                    time.setText("");
                    timeslotId = "";
                    break;
                case SERVICE_TYPE_REQUEST:
                    serviceType.setText(data.getStringExtra("SERVICE_TYPE_RESULT"));
                    segmentId = data.getStringExtra("SERVICE_TYPE_ID_RESULT");

                    // The nature list depends on segmentId, so a new service type clears the old
                    // nature.
                    serviceNature.setText("");
                    natureId = "";
                    break;
                case SERVICE_NATURE_REQUEST:
                    serviceNature.setText(data.getStringExtra("SERVICE_NATURE_RESULT"));
                    natureId = data.getStringExtra("SERVICE_NATURE_ID_RESULT");
                    break;
                case DATE_REQUEST:
                    date.setText(data.getStringExtra("DATE_RESULT"));
                    EAdate = data.getStringExtra("DATE_RESULT");
                    // Time slots are fetched per date, so the old slot is dropped.
                    time.setText("");
                    timeslotId = "";
                    // The result comes back in showAppointmentInSameDayWithEncode, which may clear
                    // this date again.
                    presenter.checkAppointmentInSameDayWithEncode(EAdate, shopId);
                    showLoadingDialog(getResString(R.string.msg_searching));
                    break;
                case TIME_REQUEST:
                    time.setText(data.getStringExtra("TIME_RESULT"));
                    timeslotId = data.getStringExtra("TIME_ID_RESULT");
                    break;
            }
        }
    }
}
