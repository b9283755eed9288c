/*
 * A screen for looking up a mobile or account bill from a number and at least four characters of
 * an ID, with a picker over numbers searched before, which are kept in a local history database.
 * The spinner position sets the mode: 0 means mobile number, and any other position means account
 * number. The mode decides which history list the picker shows, which presenter argument carries
 * the number, and which history table is updated after a successful search. Histories are queried
 * on a background thread and copied into in-memory lists on the main thread. The presenter replies
 * through showMobileBill, onSearchError or startBindCardAutoPay, and each of these first dismisses
 * the loading dialog opened at submit.
 */
package com.talmetec.ui.bill.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talmetec.R;
import com.talmetec.contract.bill.MobileBillContract;
import com.talmetec.db.entity.CheckAccountHistory;
import com.talmetec.db.entity.CheckMobileHistory;
import com.talmetec.db.service.HistoryService;
import com.talmetec.model.bill.request.GetAccountInfoBean;
import com.talmetec.model.json.response.MobileBillSummaryResponse;
import com.talmetec.presenter.bill.MobileBillPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.bill.AutoPayApplyActivity;
import com.talmetec.ui.bill.CheckOtherBillActivity;
import com.talmetec.ui.bill.PayableBillActivity;
import com.talmetec.utils.SharedPreferencesUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MobilePhoneFragment extends Fragment implements MobileBillContract.View, MobileBillContract.PorTalView{
	@BindView(R.id.et_mobile_number) EditText mobileNumber;
	@BindView(R.id.et_id_number_last) EditText idNumberLast;
	@BindView(R.id.btn_submit) Button submit;
	@BindView(R.id.btn_delete) Button delete;
	@BindView(R.id.rl_number_picker) RelativeLayout numberPickerLayout;
	@BindView(R.id.np_mobile_number) NumberPicker numberPicker;
	@BindView(R.id.sp_mobileAccount) AppCompatSpinner sp_mobileAccount;

	private MobileBillPresenter presenter;
	private HistoryService mService;
	private String mobileNum;
	/**
	 * The mode flag: 0 is mobile mode and any other value is account mode. Only the spinner
	 * listener changes it.
	 */
	private int spSelectPosition = 0;

	/**
	 * In-memory copies of the two history tables. initDao replaces them on the main thread; the
	 * picker and showMobileBill read them there.
	 */
	private List<CheckMobileHistory> mMobileHistorys = new ArrayList<>();
	private List<CheckAccountHistory> mAccountHistorys = new ArrayList<>();

	Unbinder unbinder;

	@OnClick(R.id.ib_select_number)
	void onSelectNumberClicked(){
		if(spSelectPosition==0){
			// An empty history shows a toast instead of opening the picker, since setPicker would
			// otherwise set a max value of -1.
			if(mMobileHistorys.size() > 0){
				// Submit and delete stay hidden while the picker overlay is shown; cancel or
				// confirm brings them back.
				submit.setVisibility(View.INVISIBLE);
				delete.setVisibility(View.INVISIBLE);
				setPicker(mMobileHistorys);
				numberPickerLayout.setVisibility(View.VISIBLE);
			}else{
				Toast.makeText(getActivity(), R.string.msg_no_history, Toast.LENGTH_SHORT).show();
			}
		}else{
			if(mAccountHistorys.size() > 0){
				submit.setVisibility(View.INVISIBLE);
				delete.setVisibility(View.INVISIBLE);
				setAccountPicker(mAccountHistorys);
				numberPickerLayout.setVisibility(View.VISIBLE);
			}else{
				Toast.makeText(getActivity(), R.string.msg_no_history, Toast.LENGTH_SHORT).show();
			}
		}

	}

	@OnClick(R.id.tv_select_cancel)
	void onCancelSelect(){
		submit.setVisibility(View.VISIBLE);
		delete.setVisibility(View.VISIBLE);
		numberPickerLayout.setVisibility(View.GONE);
	}

	@OnClick(R.id.tv_select_confirm)
	void onConfirmSelect(){
		submit.setVisibility(View.VISIBLE);
		delete.setVisibility(View.VISIBLE);
		numberPickerLayout.setVisibility(View.GONE);
		// Picker values run from 0 to n-1 and index straight into the displayed strings, so value
		// 2 selects the third history entry. The choice fills the number field in either mode.
		String num = numberPicker.getDisplayedValues()[numberPicker.getValue()];
		mobileNumber.setText(num);
	}

	@OnClick(R.id.btn_delete)
	void onDeleteClicked(){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getString(R.string.msg_attention));
		builder.setMessage(getString(R.string.msg_delete_mobile_history));
		builder.setPositiveButton(getString(R.string.wifi_popup_ok_button), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the mobile history table and list are cleared here; account history is left
				// as it is.
				mService.deleteMobileAll();
				mMobileHistorys.clear();
			}
		});
		builder.setNegativeButton(getString(R.string.wifi_popup_cancel_button), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.create().show();
	}
	@OnClick(R.id.btn_submit)
	void onSubmitClicked(){
		// The number is kept in a field because showMobileBill later uses it to update the
		// history.
		mobileNum = mobileNumber.getText().toString().trim();
		String idNumber = idNumberLast.getText().toString().trim();
		if(TextUtils.isEmpty(mobileNum)){
			if(spSelectPosition==0){
				showDialog(getString(R.string.msg_mobile_input));
			}else{
				showDialog(getString(R.string.msg_prompt_input_valid_account));
			}

			return;
		}

		// An ID shorter than four characters is rejected before any request is made; for example,
		// "123" shows the prompt.
		if(TextUtils.isEmpty(idNumber) || idNumber.length() < 4){
			showDialog(getString(R.string.msg_customer_id_input));
			return;
		}
		((CheckOtherBillActivity)getActivity()).showLoadingDialog(getString(R.string.msg_searching));
		// If the host activity was started with a true boolean extra keyed by the
		// AutoPayApplyActivity class name, account info is fetched instead of a bill. Its reply
		// arrives in startBindCardAutoPay.
		if (getActivity().getIntent().getBooleanExtra(AutoPayApplyActivity.class.getName(), false)) {
			presenter.getAccountInfo(GetAccountInfoBean.createMobileBean(mobileNum, idNumber));
		} else if (spSelectPosition == 0){
			// Mobile mode passes the number as the first argument and account mode passes it as
			// the fourth, with null in the other slot.
			presenter.getMobileBill(mobileNum, "true", idNumber, null, true);
		} else {
			presenter.getMobileBill(null, "true", idNumber, mobileNum, true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mobile_phone, container, false);
		unbinder = ButterKnife.bind(this, view);
		// Input is capped at 8 characters in both modes.
		mobileNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
		presenter = new MobileBillPresenter(this, ((CTMApplication)getActivity().getApplication()).getCommonElements());
		mService = new HistoryService(((CTMApplication) getActivity().getApplication()).getDaoSession());
		sp_mobileAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				spSelectPosition = position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// This must run after mService is assigned, because the background query uses it.
		initDao();
		return view;
	}

	private void initDao() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The queries run off the main thread. New lists are built here so that the shared
				// fields are changed only inside the posted runnable, on the same thread as the
				// click handlers that read them.
				final List<CheckMobileHistory> mobiles = new ArrayList<>(mService.queryMobile());
				final List<CheckAccountHistory> accounts = new ArrayList<>(mService.queryAccount());
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						mMobileHistorys.clear();
						mMobileHistorys.addAll(mobiles);

						mAccountHistorys.clear();
						mAccountHistorys.addAll(accounts);
					}
				});
			}
		}).start();
	}

	private void setPicker(List<CheckMobileHistory> list){
		List<String> mobileList = new ArrayList<>();
		for (CheckMobileHistory history : list){
			mobileList.add(history.getMobile());
		}
		String[] displayedValues = mobileList.toArray(new String[mobileList.size()]);
		setNumberPickerDividerColor(numberPicker);
		// The old labels are cleared before min and max change, so a previous list of a different
		// length is never checked against the new range.
		numberPicker.setDisplayedValues(null);
		numberPicker.setMinValue(0);
		numberPicker.setMaxValue(displayedValues.length-1);
		numberPicker.setDisplayedValues(displayedValues);
		numberPicker.setValue(0);
		// Stops the picker's inner text field from taking focus, so entries are scrolled rather
		// than typed.
		numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
	}

	private void setAccountPicker(List<CheckAccountHistory> list){
		List<String> mobileList = new ArrayList<>();
		for (CheckAccountHistory history : list){
			mobileList.add(history.getAccount());
		}
		String[] displayedValues = mobileList.toArray(new String[mobileList.size()]);
		setNumberPickerDividerColor(numberPicker);
		numberPicker.setDisplayedValues(null);
		numberPicker.setMinValue(0);
		numberPicker.setMaxValue(displayedValues.length-1);
		numberPicker.setDisplayedValues(displayedValues);
		numberPicker.setValue(0);
		numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this the view fields are null, so no view may be touched once the view is
		// destroyed.
		unbinder.unbind();
	}



	@Override
	public void setPresenter(MobileBillContract.Presenter presenter) {

	}

	// Recolors the picker's divider through its private "mSelectionDivider" field.
	private void setNumberPickerDividerColor(NumberPicker numberPicker) {
		// The picker's declared fields are searched by name and the loop stops at the first match.
		// If the field is absent nothing changes, and a failed set is only printed.
		Field[] pickerFields = NumberPicker.class.getDeclaredFields();
		for (Field pf : pickerFields) {
			if (pf.getName().equals("mSelectionDivider")) {
				pf.setAccessible(true);
				try {
					pf.set(numberPicker, new ColorDrawable(ContextCompat.getColor(getActivity(),R.color.marginLine)));
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			}
		}
	}

	@Override
	public String getResString(int resId) {
		return getString(resId);
	}

	/**
	 * Closes the loading dialog from submit and shows the error text in a plain OK dialog.
	 */
	@Override
	public void onSearchError(String message) {
		((CheckOtherBillActivity)getActivity()).dismissLoadingDialog();
		showDialog(message);
	}

	@Override
	public void showMobileBill(MobileBillSummaryResponse response) {
		((CheckOtherBillActivity) getActivity()).dismissLoadingDialog();
		// Records the searched number in the current mode's history. Any entries with the same
		// text are deleted and a fresh one is inserted, so a repeat search of "61234567" leaves a
		// single entry.
		if(spSelectPosition == 0){
			for (int i = 0;i<mMobileHistorys.size();i++){
				if(mobileNum.equals(mMobileHistorys.get(i).getMobile())){
					mService.deleteMobile(mMobileHistorys.get(i).getId());
				}
			}
			CheckMobileHistory history = new CheckMobileHistory(null, mobileNum);
			mService.insertMobile(history);
		}else{
			for (int i = 0;i<mAccountHistorys.size();i++){
				if(mobileNum.equals(mAccountHistorys.get(i).getAccount())){
					mService.deleteInternet(mAccountHistorys.get(i).getId());
				}
			}
			CheckAccountHistory history = new CheckAccountHistory(null, mobileNum);
			mService.insertAccount(history);
		}
		// Reloads both lists so the next picker shows the new entry.
		initDao();

		// The status string is parsed to an integer. 1 opens the payable bill screen, 996 shows a
		// no-bill hint, and any other code leaves only the history update.
		Integer statusCode = Integer.valueOf(response.getStatus());
		if (1 == statusCode.intValue()) {
			Intent intent = new Intent(getActivity(), PayableBillActivity.class);
			// The pay-after data comes from the host activity, which must be a
			// CheckOtherBillActivity for this cast to work.
			intent.putExtra("payAfter", ((CheckOtherBillActivity) getActivity()).getPayAfterBean());
			intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
			intent.putExtra("mobile", response.getServiceNo());
			intent.putExtra("title", getString(R.string.msg_mobile_bill));
			intent.putExtra("servType", "M");
			intent.putExtra("results", response);
			startActivity(intent);
			initDao();
			// The inputs are cleared only on the path that opens the bill screen.
			mobileNumber.setText("");
			idNumberLast.setText("");
		} else if (996 == statusCode.intValue()) {
			showDialog(getString(R.string.msg_not_bill_hint));
		}
	}

	/**
	 * Shows an informational dialog whose single OK button only dismisses it.
	 */
	private void showDialog(String message){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getString(R.string.wifi_msg_dialog_title));
		builder.setMessage(message);
		builder.setPositiveButton(getString(R.string.wifi_popup_ok_button), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
			}
		});
		builder.create().show();
	}

	@Override
	public void startBindCardAutoPay(String acctNo) {
		((CheckOtherBillActivity) getActivity()).dismissLoadingDialog();
		Intent intent = new Intent(getActivity(), AutoPayApplyActivity.class);
		intent.putExtra("AcctNo", acctNo);
		// The service number comes from the current mobile number saved in shared preferences, not
		// from the number typed here.
		intent.putExtra("ServNumber", SharedPreferencesUtils.getCurrentMobile(requireContext()));
		startActivity(intent);
		mobileNumber.setText("");
		idNumberLast.setText("");
	}
}
