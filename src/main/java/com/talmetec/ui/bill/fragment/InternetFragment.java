/*
 * Lets the user look up an internet or account bill from an entered number plus the last digits of
 * an ID, with a spinner choosing the mode, the input type, the history list and the presenter
 * arguments. Submit validates the input, shows the host's loading dialog and asks the presenter
 * for either account info (auto-pay flow) or a bill summary. The presenter answers through
 * showMobileBill, startBindCardAutoPay or onSearchError, and each of these first dismisses that
 * dialog. A successful lookup rewrites the stored history so the number appears once, then reloads
 * both history lists on a background thread. A number-picker overlay filled from those lists can
 * copy a past entry into the input, and the host activity is always assumed to be
 * CheckOtherBillActivity.
 */
package com.talmetec.ui.bill.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import androidx.appcompat.widget.AppCompatImageButton;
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
import com.talmetec.db.entity.CheckInternetHistory;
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
import java.util.Map;

/**
 * Implements both contract views so the one MobileBillPresenter, built with this fragment, can
 * deliver bill results, account info and errors here.
 */
public class InternetFragment extends Fragment implements MobileBillContract.View, MobileBillContract.PorTalView {

    @BindView(R.id.et_mobile_number)    EditText mobileNumber;
    @BindView(R.id.et_id_number_last)    EditText idNumberLast;
    @BindView(R.id.btn_submit)    Button submit;
    @BindView(R.id.btn_delete)    Button delete;
    @BindView(R.id.ib_select_number)    AppCompatImageButton ib_select_number;

    @BindView(R.id.rl_number_picker)    RelativeLayout numberPickerLayout;
    @BindView(R.id.np_mobile_number)    NumberPicker numberPicker;
    @BindView(R.id.sp_internetAccount)    AppCompatSpinner sp_internetAccount;

    private MobileBillPresenter presenter;
    private String mobileNum;

    private HistoryService mService;

    /**
     * In-memory copies of the stored histories, replaced by initDao on the main thread and read by
     * the picker and by showMobileBill when removing duplicates.
     */
    private List<CheckInternetHistory> mInternetHistorys = new ArrayList<>();
    private List<CheckAccountHistory> mAccountHistorys = new ArrayList<>();

    Unbinder unbinder;
    /**
     * Set from the spinner listener; position 0 also means text input, and any other position
     * numeric input.
     */
    private int spSelectPosition = 0;   //0: Internet 1: Account
    @OnClick(R.id.ib_select_number)
    void onSelectNumberClicked() {
        // The submit and delete buttons are hidden while the overlay is up and come back only
        // through the cancel or confirm handlers; with an empty list the overlay is not opened and
        // a toast is shown instead.
        if (spSelectPosition == 0) {
            if (mInternetHistorys.size() > 0) {
                submit.setVisibility(View.INVISIBLE);
                delete.setVisibility(View.INVISIBLE);
                setInternetPicker(mInternetHistorys);
                numberPickerLayout.setVisibility(View.VISIBLE);
            }
            else {
                Toast.makeText(getActivity(), R.string.msg_no_history, Toast.LENGTH_SHORT).show();
            }
        }else{
            if (mAccountHistorys.size() > 0) {
                submit.setVisibility(View.INVISIBLE);
                delete.setVisibility(View.INVISIBLE);
                setAccountPicker(mAccountHistorys);
                numberPickerLayout.setVisibility(View.VISIBLE);
            }
            else {
                Toast.makeText(getActivity(), R.string.msg_no_history, Toast.LENGTH_SHORT).show();
            }
        }

    }
    
    /**
     * Closes the overlay and leaves the input field unchanged.
     */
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

        // The picker value is an index into the displayed array set by setInternetPicker or
        // setAccountPicker, with minimum 0, so value 2 over [a, b, c] writes c into the input.
        int temp = numberPicker.getValue();
      final  String[] temps = numberPicker.getDisplayedValues();
        String tempsVelue = temps[temp];
        mobileNumber.setText(tempsVelue);

    }

    @OnClick(R.id.btn_delete)
    void onDeleteClicked() {

        // Confirming wipes both the internet and the account histories, in the database and in
        // memory, whatever the spinner's mode; cancelling does nothing.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());// 注意AlertDialog.Builder对象的创建方法
        alertDialogBuilder.setTitle(getString(R.string.msg_attention));
        alertDialogBuilder.setMessage(getString(R.string.msg_delete_internet_history));
        alertDialogBuilder.setPositiveButton(getString(R.string.wifi_popup_ok_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mService.deleteInternetAll();
                mService.deleteAccountAll();
                // Dialog callbacks run on the main thread, the same thread on which initDao's
                // posted task refills these lists.
                mInternetHistorys.clear();
                mAccountHistorys.clear();
            }
        });

        alertDialogBuilder.setNegativeButton(getString(R.string.wifi_popup_cancel_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });

        AlertDialog internetSelectDialog = alertDialogBuilder.create();// 使用AlertDialog.Builder对象的create方法来创建对话框
        internetSelectDialog.show();
    }

    @OnClick(R.id.btn_submit)
    void onSubmitClicked() {
        // Kept in a field because showMobileBill uses it afterwards to update the history.
        mobileNum = mobileNumber.getText().toString().trim();
        if (TextUtils.isEmpty(mobileNum)) {
            if (spSelectPosition == 0)
                showDialog(getString(R.string.msg_prompt_input_valid_internet));
            else
                showDialog(getString(R.string.msg_prompt_input_valid_account));
            return;
        }

        String idNumber = idNumberLast.getText().toString().trim();
        // Only a minimum of 4 characters is checked, so longer ID input such as 12345 is passed on
        // unchanged.
        if (TextUtils.isEmpty(idNumber) || idNumber.length() < 4) {
            showDialog(getString(R.string.msg_customer_id_input));
            return;
        }

        ((CheckOtherBillActivity) getActivity()).showLoadingDialog(getString(R.string.msg_searching));

        // A boolean extra keyed by AutoPayApplyActivity's class name switches the lookup to
        // getAccountInfo instead of a bill query; the loading dialog is already showing in either
        // branch.
        boolean isAutoPayApply = getActivity().getIntent().getBooleanExtra(AutoPayApplyActivity.class.getName(), false);
        if (isAutoPayApply) {
            Map<String, String> infoBean = GetAccountInfoBean.createInternetBean(mobileNum, idNumber);
            presenter.getAccountInfo(infoBean);
            return;
        }

        // Internet mode sends the entry as the first argument with null in the fourth; account
        // mode swaps them, with the same "true" flag and ID digits.
        if (spSelectPosition == 0) {
            presenter.getMobileBill(mobileNum, "true", idNumber, null, true);
        }else{
            presenter.getMobileBill(null, "true",idNumber, mobileNum, true);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_mobile_internet, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Starts as text input to match the spinner's initial position 0; the listener below
        // changes it on each selection.
        mobileNumber.setInputType(InputType.TYPE_CLASS_TEXT);
        presenter = new MobileBillPresenter(this, ((CTMApplication) getActivity().getApplication()).getCommonElements());
        mService = new HistoryService(((CTMApplication) getActivity().getApplication()).getDaoSession());

        sp_internetAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                spSelectPosition = position;
                if (spSelectPosition == 0){
                    mobileNumber.setInputType(InputType.TYPE_CLASS_TEXT);
                }else{
                    mobileNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Runs after the history service exists, so the lists are filling while the user types.
        initDao();
        return view;
    }

    /**
     * Queries both histories on a new thread, copies each into a fresh list, then posts to the
     * main looper to replace the cache contents, so the caches are only written on the main
     * thread. A picker opened before the posted task runs shows the previous contents.
     */
    private void initDao(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<CheckInternetHistory> internets = new ArrayList<>(mService.queryInternet());
                final List<CheckAccountHistory> accounts = new ArrayList<>(mService.queryAccount());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mInternetHistorys.clear();
                        mInternetHistorys.addAll(internets);

                        mAccountHistorys.clear();
                        mAccountHistorys.addAll(accounts);
                    }
                });
            }
        }).start();
    }


    /**
     * Callers only pass a non-empty list, so the max value is at least 0. Displayed values are
     * cleared and the value reset before the range changes, so the range never exceeds the array
     * being shown; going from 2 to 5 entries, max becomes 4 before the 5 strings are set.
     */
    private void setInternetPicker(List<CheckInternetHistory> items) {

        List<String> listString = new ArrayList<>();
        for (CheckInternetHistory item : items) {
            listString.add(item.getInternet());
        }

        final String[] stringArray = listString.toArray(new String[listString.size()]);
        this.setNumberPickerDividerColor(numberPicker);
        numberPicker.setDisplayedValues(null);
        numberPicker.setMinValue(0);
        numberPicker.setValue(0);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        numberPicker.setMaxValue(stringArray.length - 1);
        numberPicker.setDisplayedValues(stringArray);
    }

    /**
     * Same steps as setInternetPicker, using each entry's account string.
     */
    private void setAccountPicker(List<CheckAccountHistory> items) {

        List<String> listString = new ArrayList<>();
        for (CheckAccountHistory item : items) {
            listString.add(item.getAccount());
        }

        final String[] stringArray = listString.toArray(new String[listString.size()]);
        this.setNumberPickerDividerColor(numberPicker);
        numberPicker.setDisplayedValues(null);
        numberPicker.setMinValue(0);
        numberPicker.setValue(0);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        numberPicker.setMaxValue(stringArray.length - 1);
        numberPicker.setDisplayedValues(stringArray);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView, which nulls the view fields and removes their
        // click listeners.
        unbinder.unbind();
    }

    /**
     * 设置 分割线的颜色值
     *
     * @param view
     */
    private void setNumberPickerDividerColor(NumberPicker view) {

        // Looks through NumberPicker's own declared fields for one named mSelectionDivider and
        // replaces it with a drawable of the marginLine colour; if no field has that name nothing
        // changes, and a failure while setting it is printed and ignored.
        Field[] numberPickerFields = NumberPicker.class.getDeclaredFields();
        for (Field field : numberPickerFields) {
            if (field.getName().equals("mSelectionDivider")) {
                field.setAccessible(true);
                try {
                    field.set(view, new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.marginLine)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Left empty because onCreateView creates the presenter directly.
     */
    @Override
    public void setPresenter(MobileBillContract.Presenter presenter) {

    }

    /**
     * The history is updated before the status is examined, so it happens for any status the
     * presenter delivers here.
     */
    @Override
    public void showMobileBill(MobileBillSummaryResponse response) {
        ((CheckOtherBillActivity) getActivity()).dismissLoadingDialog();

        // Every cached entry equal to the searched value is deleted and one new row inserted, so
        // cached [A, B, A] with a search for A ends with one A; initDao then reloads the caches.
        if (spSelectPosition == 0) {
            for (int i = 0; i < mInternetHistorys.size(); i++) {
                if (mobileNum.equals(mInternetHistorys.get(i).getInternet())) {
                    mService.deleteInternet(mInternetHistorys.get(i).getId());
                }
            }
            //Insert
            CheckInternetHistory item = new CheckInternetHistory(null, mobileNum);
            mService.insertInternet(item);
        }else {
            for (int i = 0; i < mAccountHistorys.size(); i++) {
                if (mobileNum.equals(mAccountHistorys.get(i).getAccount())) {
                    mService.deleteAccount(mAccountHistorys.get(i).getId());
                }
            }
            //Insert
            CheckAccountHistory item = new CheckAccountHistory(null, mobileNum);
            mService.insertAccount(item);
        }
        initDao();

        // Status "001" opens PayableBillActivity with the response, service number and host's
        // pay-after data, then reloads history and clears both inputs. A status parsing to 996
        // shows the no-bill hint, and any other status leaves the screen as is.
        Integer statusCode = Integer.valueOf(response.getStatus());
        if ("001".equals(response.getStatus())) {
            Intent intent = new Intent(getActivity(), PayableBillActivity.class);
            intent.putExtra("payAfter", ((CheckOtherBillActivity) getActivity()).getPayAfterBean());

            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            intent.putExtra("title", getString(R.string.msg_internet_bill));
            intent.putExtra("mobile", response.getServiceNo());
            intent.putExtra("servType", "I");
            intent.putExtra("results", response);
            startActivity(intent);
            initDao();
            mobileNumber.setText("");
            idNumberLast.setText("");
        } else if (996 == statusCode)
            showDialog(getString(R.string.msg_not_bill_hint));
    }

    /**
     * Opens the auto-pay screen with the account number and the current mobile from shared
     * preferences, then clears both inputs; unlike showMobileBill it leaves the history untouched.
     */
    @Override
    public void startBindCardAutoPay(String acctNo) {

        ((CheckOtherBillActivity) getActivity()).dismissLoadingDialog();
        Intent intent = new Intent(getActivity(), AutoPayApplyActivity.class);
        intent.putExtra("AcctNo", acctNo);
        intent.putExtra("ServNumber", SharedPreferencesUtils.getCurrentMobile(requireContext()));
        startActivity(intent);
        mobileNumber.setText("");
        idNumberLast.setText("");
    }

    /**
     * Informational dialog whose only button just closes it; used for validation messages, the
     * no-bill hint and presenter errors.
     */
    private void showDialog(String msg) {
        AlertDialog.Builder deleteHistoryBuilder = new AlertDialog.Builder(getActivity());// 注意AlertDialog.Builder对象的创建方法
        deleteHistoryBuilder.setTitle(getString(R.string.wifi_msg_dialog_title));
        deleteHistoryBuilder.setMessage(msg);
        deleteHistoryBuilder.setPositiveButton(getString(R.string.wifi_popup_ok_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //nothing
            }
        });
        AlertDialog alertDialog = deleteHistoryBuilder.create();// 使用AlertDialog.Builder对象的create方法来创建对话框
        alertDialog.show();
    }

    /**
     * Lets the presenter resolve string resources through this fragment.
     */
    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    /**
     * Closes the loading dialog opened by onSubmitClicked before showing the presenter's message.
     */
    @Override
    public void onSearchError(String msg) {
        ((CheckOtherBillActivity) getActivity()).dismissLoadingDialog();
        showDialog(msg);
    }


}
