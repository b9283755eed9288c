/*
 * Collects a mini-theatre booking: the user picks a date, loads that date's time slots, picks one,
 * enters phone and name, and submits. Each server request goes through MiniTheatrePresenter after
 * a loading dialog is shown. The results come back through the MiniTheatreContract.View callbacks
 * below, which dismiss that dialog. The chosen slot is held in timeFrameBeanSelected, while the
 * date exists only as the text of tvReservationDate, so changing the date clears the slot. A
 * successful booking closes the screen.
 */
package com.talmetec.ui.minitheatre;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.talmetec.R;
import com.talmetec.contract.minitheatre.MiniTheatreContract;
import com.talmetec.model.json.response.GetMiniTheatreBookingResponse;
import com.talmetec.presenter.minitheatre.MiniTheatrePresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.minitheatre.adapter.ReservationTimeAdapter;
import com.talmetec.ui.minitheatre.dialog.ReservationTimeDialog;
import com.kyleduo.switchbutton.SwitchButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class MiniTheatreReservationActivity extends CommonTitleActivity implements MiniTheatreContract.View {

    @BindView(R.id.sw_accept_sms)
    SwitchButton swSms;
    @BindView(R.id.et_reservation_user_phone)
    EditText etPhone;
    @BindView(R.id.et_reservation_user_name)
    EditText etUserName;
    @BindView(R.id.ll_mini_theatre_time_select)
    LinearLayout llTime;
    @BindView(R.id.tv_reservation_date)
    TextView tvReservationDate;
    @BindView(R.id.tv_time)
    TextView tvTimeFrame;


    /**
     * One dialog instance is reused for every slot list; setServerTime dismisses it if it is still
     * added before opening the date picker.
     */
    private final ReservationTimeDialog mReservationTimeDialog = new ReservationTimeDialog();
    /**
     * Reused across searches; each result replaces its beans before the dialog is shown.
     */
    final ReservationTimeAdapter adapter = new ReservationTimeAdapter(MiniTheatreReservationActivity.this);
    /**
     * Slot chosen in the time dialog. It is null until a slot is confirmed and is reset to null
     * whenever a new date is confirmed, which lets submit reject a missing or stale slot.
     */
    private GetMiniTheatreBookingResponse.TimeFrameBean timeFrameBeanSelected;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private MiniTheatrePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_theatre_reservation);
        // The presenter is created here with this activity as its view, so it exists before any
        // click handler can use it.
        presenter = new MiniTheatrePresenter(this,
                ((CTMApplication) getApplication()).getCommonElements());
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_mini_theatre));
    }

    /**
     * Validates in a fixed order and stops at the first failure with a centered toast: date, slot,
     * phone, then name. The phone must be exactly 8 characters with '6' first, so an 8-character
     * value starting with '6' passes, while 7 characters or a leading '5' fails. The SMS switch is
     * sent as 1 when checked and 0 otherwise.
     */
    @OnClick(R.id.tv_reservation_submit)
    void clickSubmit() {
        KeyboardUtils.hideSoftInput(MiniTheatreReservationActivity.this);
        String date = tvReservationDate.getText().toString();
        if (StringUtils.isEmpty(date)) {
            toast(R.string.msg_member_appointment_date_error);
            return;
        }
        if (timeFrameBeanSelected == null) {
            toast(R.string.msg_member_appointment_time_error);
            return;
        }
        String phone = etPhone.getText().toString();
        if (StringUtils.isEmpty(phone) || phone.length() != 8 || phone.charAt(0) != '6') {
            toast(R.string.msg_contact_us_mobile_error);
            etPhone.requestFocus();
            return;
        }
        String userName = etUserName.getText().toString();
        if (StringUtils.isEmpty(userName)) {
            toast(R.string.msg_contact_name_null);
            etUserName.requestFocus();
            return;
        }
        showLoadingDialog(getResString(R.string.msg_loading));
        presenter.createMiniTheatreAppointmentReq(date, timeFrameBeanSelected.getSlot(), phone, userName, swSms.isChecked() ? 1 : 0);
    }

    /**
     * Refuses to leave the SMS switch on while the phone field is empty: it toasts and forces the
     * switch back off. With a phone entered, the toggle stands.
     */
    @OnClick(R.id.sw_accept_sms)
    void clickSwitch() {
        String phone = etPhone.getText().toString();
        if (com.talmetec.utils.StringUtils.isEmpty(phone)) {
            toast(R.string.msg_apply_enter_contact_mobile_error);
            swSms.setChecked(false);
            return;
        }
    }

    /**
     * Slot lookup needs a date first; the loading dialog opened here is closed by
     * showBookingInfoListDialog or onSearchError.
     */
    @OnClick(R.id.ll_mini_theatre_time_select)
    void clickLLTimes() {
        String date = tvReservationDate.getText().toString();
        if (com.talmetec.utils.StringUtils.isEmpty(date)) {
            toast(R.string.msg_member_appointment_date_error);
            return;
        }
        showLoadingDialog(getResString(R.string.msg_searching));
        presenter.getMiniTheatreBookingReqList(date);
    }

    /**
     * Opens a date picker that starts at the current date text, or at today when the text is
     * empty, and is limited to the range from now to midnight 29 days ahead.
     */
    @OnClick(R.id.ll_mini_theatre_date_select)
    public void setServerTime() {
        dismissLoadingDialog();
        String date = tvReservationDate.getText().toString();
        int year, monthOfYear, dayOfMonth;
        Calendar mCalendar = Calendar.getInstance();
        if (!StringUtils.isEmpty(date))
            mCalendar.setTime(TimeUtils.string2Date(date, "yyyy-MM-dd"));
        Calendar maxCalendar = Calendar.getInstance();
        // Zeroing the time of day pins the upper bound to the start of that day rather than the
        // current clock time.
        maxCalendar.set(Calendar.HOUR_OF_DAY, 0);
        maxCalendar.set(Calendar.MINUTE, 0);
        maxCalendar.set(Calendar.SECOND, 0);
        maxCalendar.set(Calendar.MILLISECOND, 0);
        //可选日期上限为今天起第 29 天
        maxCalendar.add(Calendar.DATE, 29);
        year = mCalendar.get(Calendar.YEAR);
        monthOfYear = mCalendar.get(Calendar.MONTH);
        dayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH);
        // With a null listener nothing happens on date change; the date is only taken from the
        // picker when the positive button is pressed.
        DatePickerDialog dp_Start = new DatePickerDialog(this, null, year, monthOfYear, dayOfMonth);
        dp_Start.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.msg_confirm),
                (dialog, which) -> {
                    DatePicker datePicker = dp_Start.getDatePicker();
                    // DatePicker months are zero-based, hence the +1. Month and day are not
                    // zero-padded, so month index 2 and day 5 give year-3-5.
                    String dateText = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) +
                            "-" + datePicker.getDayOfMonth();
                    tvReservationDate.setText(dateText);
                    // A slot belongs to one date, so picking a new date drops the old slot and its
                    // label.
                    timeFrameBeanSelected = null;
                    tvTimeFrame.setText("");
                });
        dp_Start.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.msg_cancel), (dialog1, which) -> {

        });
        // setMinDate uses the current instant, so past days cannot be chosen.
        dp_Start.getDatePicker().setMinDate(System.currentTimeMillis());
        dp_Start.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
        // Closes a still-open slot dialog so it does not sit over the date picker.
        if (mReservationTimeDialog.isAdded()) {
            mReservationTimeDialog.dismiss();
        }
        dp_Start.show();
    }

    @Override
    public void setPresenter(MiniTheatrePresenter presenter) {

    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    /**
     * Closes the loading dialog left by a request and shows the server message in a confirm
     * dialog.
     */
    @Override
    public void onSearchError(String message) {
        dismissLoadingDialog();
        showConfirmMessage(message);
    }

    /**
     * Fills the reused adapter with the date's slots and shows the dialog. A confirm that delivers
     * null keeps any earlier selection and its label.
     */
    @Override
    public void showBookingInfoListDialog(GetMiniTheatreBookingResponse getMiniTheatreBookingResponse) {
        dismissLoadingDialog();
        adapter.setBeans(getMiniTheatreBookingResponse.getTimeFrame());
        mReservationTimeDialog.setAdapter(adapter);
        // The lambda parameter shadows the field, hence the explicit this. when storing it.
        mReservationTimeDialog.setOnConfirmListener(timeFrameBeanSelected -> {
            if (timeFrameBeanSelected != null) {
                this.timeFrameBeanSelected = timeFrameBeanSelected;
                tvTimeFrame.setText(this.timeFrameBeanSelected.getTime());
            }
        });
        mReservationTimeDialog.show(MiniTheatreReservationActivity.this);
    }

    @Override
    public void createAppointmentSuccess() {
        dismissLoadingDialog();
        toast(R.string.msg_member_appointment_success);
        finish();
    }

    /**
     * Short toast centered on screen, used for each validation error and the success message.
     */
    private void toast(int resId) {
        Toast toast = Toast.makeText(this, getResString(resId), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
