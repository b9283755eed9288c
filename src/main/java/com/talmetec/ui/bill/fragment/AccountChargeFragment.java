/*
 * Form where the user enters an account or mobile number plus the last digits of an ID and submits
 * them to MobileBillPresenter. Past accounts live in a local store behind HistoryService. initDao
 * copies them into mAccountHistorys off the main thread, and a NumberPicker overlay lets the user
 * pick one. After a successful bill lookup, the searched number is saved once in history and
 * PayableBillActivity is opened. Only spinner position 0 is handled on the submit and history
 * paths. The host activity must be a CheckOtherBillActivity, because the loading dialog and the
 * pay-after bean come from it.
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
import android.text.InputType;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class AccountChargeFragment extends Fragment implements MobileBillContract.View, MobileBillContract.PorTalView {

    private MobileBillPresenter presenter;
    @BindView(R.id.et_mobile_number)
    EditText mobileNumber;
    @BindView(R.id.et_id_number_last)
    EditText idNumberLast;
    @BindView(R.id.btn_submit)
    Button submit;
    @BindView(R.id.btn_delete)
    Button delete;
    @BindView(R.id.rl_number_picker)
    RelativeLayout numberPickerLayout;
    @BindView(R.id.np_mobile_number)
    NumberPicker numberPicker;
    @BindView(R.id.sp_mobileAccount)
    AppCompatSpinner sp_mobileAccount;
    Unbinder unbinder;
    private HistoryService mService;
    /**
     * Index last chosen in sp_mobileAccount. Starts at 0, the only mode the history and bill paths
     * act on.
     */
    private int spSelectPosition = 0;
    /**
     * Changed only on the main thread, through the post in initDao and the delete dialog, so the
     * click handlers that read it see a consistent list.
     */
    private List<CheckAccountHistory> mAccountHistorys=new ArrayList<>();
    /**
     * Remembers the number from the last submit, because showMobileBill needs it later to update
     * history.
     */
    private String mobileNum;

    /**
     * Presenter callback. It dismisses the host's loading dialog, opens AutoPayApplyActivity with
     * the account number and the mobile number stored in shared preferences, then clears both
     * inputs.
     */
    @Override
    public void startBindCardAutoPay(String acctNo) {
        ((CheckOtherBillActivity)getActivity()).dismissLoadingDialog();
        Intent i = new Intent(getActivity(), AutoPayApplyActivity.class);
        i.putExtra("AcctNo",acctNo);
        i.putExtra("ServNumber", SharedPreferencesUtils.getCurrentMobile(requireContext()));
        startActivity(i);
        mobileNumber.setText("");
        idNumberLast.setText("");
    }

    @OnClick(R.id.ib_select_number)
    void onSelectNumberClicked() {
        if (spSelectPosition == 0){
            // An empty history gets a toast instead of the picker, because setAccountPicker would
            // otherwise set maxValue to -1.
            if (mAccountHistorys.size()>0){
                // Submit and delete are hidden while the overlay is open; both onCancelSelect and
                // onConfirmSelect bring them back.
                submit.setVisibility(View.INVISIBLE);
                delete.setVisibility(View.INVISIBLE);
                setAccountPicker(mAccountHistorys);
                numberPickerLayout.setVisibility(View.VISIBLE);
            }else {
                Toast.makeText(getActivity(),R.string.msg_no_history,Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.tv_select_cancel)
    void onCancelSelect() {
        submit.setVisibility(View.VISIBLE);
        delete.setVisibility(View.VISIBLE);
        numberPickerLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_select_confirm)
    void onConfirmSelect() {
        submit.setVisibility(View.VISIBLE);
        delete.setVisibility(View.VISIBLE);
        numberPickerLayout.setVisibility(View.GONE);
        // The picker's value is an index into the array set by setAccountPicker. For accounts [A,
        // B, C] and value 1, B is copied into the input.
        String mobileNum = numberPicker.getDisplayedValues()[numberPicker.getValue()];
        mobileNumber.setText(mobileNum);
    }

    @OnClick(R.id.btn_delete)
    void onDeleteClicked(){
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        mBuilder.setTitle(getString(R.string.msg_attention));
        mBuilder.setMessage(getString(R.string.msg_delete_account__history));
        mBuilder.setPositiveButton(getString(R.string.wifi_popup_ok_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears both the store and the in-memory list, so the next picker request shows
                // the no-history toast.
                mService.deleteAccountAll();
                mAccountHistorys.clear();
            }
        });
        mBuilder.setNegativeButton(getString(R.string.wifi_popup_cancel_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alertDialog = mBuilder.create();
        alertDialog.show();
    }

    @OnClick(R.id.btn_submit)
    void onSubmitClicked() {

        // Kept in a field rather than a local because showMobileBill reads it when the result
        // arrives.
        mobileNum = mobileNumber.getText().toString().trim();
        String idLastNum = idNumberLast.getText().toString().trim();

        // An empty number prompts only in mode 0; any other spinner position does nothing.
        if (TextUtils.isEmpty(mobileNum)) {
            switch (spSelectPosition) {
                case 0:
                    showDialog(getString(R.string.msg_prompt_input_valid_account));
                    break;
            }
        } else {
            // The ID part needs at least 4 characters: "12" shows the prompt, while "1234"
            // continues.
            if(TextUtils.isEmpty(idLastNum) || idLastNum.length() < 4) {
                showDialog(getString(R.string.msg_customer_id_input));
            } else {
                ((CheckOtherBillActivity) getActivity()).showLoadingDialog(getString(R.string.msg_searching));

                // An intent extra keyed by AutoPayApplyActivity's class name picks the route: an
                // account-info lookup for auto pay, or a bill lookup otherwise.
                Boolean isLoadFromAutoPay = getActivity().getIntent().getBooleanExtra(AutoPayApplyActivity.class.getName(),false);
                if (isLoadFromAutoPay) {
                    presenter.getAccountInfo(GetAccountInfoBean.createAccountBean(mobileNum,idLastNum));
                } else {
                    if (spSelectPosition == 0) {
                        presenter.getMobileBill(null, "true", idLastNum, mobileNum, true);
                    }
                }

            }

        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_charge, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Limits the number field to 20 characters.
        mobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        // Both the presenter and the history service take their dependencies from CTMApplication,
        // so the host's application must be that class.
        presenter = new MobileBillPresenter(this, ((CTMApplication) getActivity().getApplication()).getCommonElements());
        mService=new HistoryService(((CTMApplication) getActivity().getApplication()).getDaoSession());
        sp_mobileAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                spSelectPosition = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Must run after mService is assigned, because the worker thread uses it.
        initDao();
        // Plain text input, so the field also accepts characters that are not digits.
        mobileNumber.setInputType(InputType.TYPE_CLASS_TEXT);
        return view;
    }

    // Reloads the stored account history off the main thread
    private void initDao() {
        new Thread(()->{
            // The query runs on the worker thread; copying into a new list hands the main thread
            // its own snapshot.
            List<CheckAccountHistory> accounts = new ArrayList<>(mService.queryAccount());
            // Posting to the main looper keeps every change to mAccountHistorys on the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                mAccountHistorys.clear();
                mAccountHistorys.addAll(accounts);
            });
        }).start();
    }


    private void setAccountPicker(List<CheckAccountHistory> accounts) {
        List<String> displayedValueList = new ArrayList<>();
        for (CheckAccountHistory historyDao : accounts) {
            displayedValueList.add(historyDao.getAccount());
        }
        String[] displayedValues = displayedValueList.toArray(new String[displayedValueList.size()]);
        setNumberPickerDividerColor(numberPicker);
        // Displayed values are cleared before the range changes, because NumberPicker rejects a
        // value array shorter than max - min + 1. Going from 5 saved accounts to 3 would otherwise
        // throw when max is lowered or the new array is set.
        numberPicker.setDisplayedValues(null);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(displayedValues.length - 1);
        numberPicker.setDisplayedValues(displayedValues);
        numberPicker.setValue(0);
        // Stops the picker's inner text field from taking focus and opening the keyboard.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields and click listeners bound in onCreateView.
        unbinder.unbind();
    }

    /**
     * Left empty because onCreateView builds its own presenter.
     */
    @Override
    public void setPresenter(MobileBillContract.Presenter presenter) {

    }

    // Recolors the picker's private selection divider via reflection
    private void setNumberPickerDividerColor(NumberPicker picker) {
        // Looks the divider field up by name. If it is not found, the picker keeps its default
        // divider, and any reflection error is only printed.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable =
                            new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.marginLine));
                    pf.set(picker, colorDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void onSearchError(String errorMsg) {
        ((CheckOtherBillActivity) getActivity()).dismissLoadingDialog();
        // The presenter's error text is shown as-is in the standard dialog.
        showDialog(errorMsg);
    }

    @Override
    public void showMobileBill(MobileBillSummaryResponse response) {
        ((CheckOtherBillActivity) getActivity()).dismissLoadingDialog();
        // In mode 0, every stored entry with the same account is deleted before one new entry is
        // inserted, so each account appears once. Searching A with [A, B] stored ends with B and a
        // fresh A.
        if (spSelectPosition == 0){
            for (int i = 0; i < mAccountHistorys.size(); i++) {
                if (mobileNum.equals(mAccountHistorys.get(i).getAccount())){
                    mService.deleteInternet(mAccountHistorys.get(i).getId());
                }
            }
            CheckAccountHistory historyDao=new CheckAccountHistory(null,mobileNum);
            mService.insertAccount(historyDao);
        }
        // Reloads the in-memory list so the picker reflects the insert.
        initDao();
        // Integer.valueOf throws NumberFormatException for a non-numeric status. Status 1 opens
        // the bill, 996 shows the no-bill hint, and any other value does nothing further.
        Integer status = Integer.valueOf(response.getStatus());
        if (1 == status) {
            Intent i = new Intent(getActivity(), PayableBillActivity.class);
            i.putExtra("payAfter", ((CheckOtherBillActivity) getActivity()).getPayAfterBean());
            i.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            i.putExtra("mobile", response.getServiceNo());
            i.putExtra("title", getString(R.string.msg_account_bill));
            i.putExtra("servType", "M");
            i.putExtra("results",response);
            startActivity(i);
            initDao();
            mobileNumber.setText("");
            idNumberLast.setText("");
        } else if (996 == status) {
            showDialog(getString(R.string.msg_not_bill_hint));
        }
    }

    /**
     * Shared message dialog with a single OK button that only dismisses it.
     */
    private void showDialog(String message) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        mBuilder.setTitle(getString(R.string.wifi_msg_dialog_title));
        mBuilder.setMessage(message);
        mBuilder.setPositiveButton(getString(R.string.wifi_popup_ok_button), (dialog, which) -> {

        });
        AlertDialog alertDialog = mBuilder.create();
        alertDialog.show();
    }
}
