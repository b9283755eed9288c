/*
 * Lets the user look up a fixed-line bill by an 8-character line number, or by an account when the
 * spinner is off its first entry, together with the last characters of an ID number. Submitting
 * hands the input to MobileBillPresenter, which calls back showMobileBill, onSearchError or
 * startBindCardAutoPay; each callback closes the loading dialog that the hosting
 * CheckOtherBillActivity opened. Past numbers and accounts are kept through HistoryService.
 * initDao reads them on a worker thread and refills two in-memory lists on the main thread, and a
 * NumberPicker panel offers them for reuse. spSelectPosition, set by the spinner, decides which
 * list, which validation and which request branch apply.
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
import com.talmetec.db.entity.CheckFixedHistory;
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

public class FixedLineFragment extends Fragment implements MobileBillContract.View, MobileBillContract.PorTalView {
    @BindView(R.id.et_mobile_number)
    EditText mobileNumber;
    @BindView(R.id.et_id_number_last)
    EditText idNumberLast;
    @BindView(R.id.btn_submit)
    Button submit;
    @BindView(R.id.btn_delete)
    Button delete;
    @BindView(R.id.ib_select_number)
    AppCompatImageButton ib_select_number;
    @BindView(R.id.rl_number_picker)
    RelativeLayout numberPickerLayout;

    @BindView(R.id.np_mobile_number)
    NumberPicker numberPicker;

    @BindView(R.id.sp_internetAccount)
    AppCompatSpinner sp_internetAccount;

    Unbinder unbinder;
    private MobileBillPresenter presenter;

    private HistoryService mService;
    /**
     * Main-thread copies of the stored history. Only initDao's posted runnable refills them and
     * the delete dialog clears them; the picker and showMobileBill's duplicate removal read them.
     */
    private List<CheckFixedHistory> mFixedHistorys = new ArrayList<>();
    private List<CheckAccountHistory> mAccountHistorys = new ArrayList<>();
    /**
     * Trimmed input from the last submit, read later in showMobileBill to save it to history.
     */
    private String mobileNum;
    /**
     * 0 means fixed-line mode; any other spinner position means account mode.
     */
    private int spSelectPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mobile_fixedline, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Caps entry at 8 characters to match the exact-length check in onSubmitClicked; the
        // filter stays on in account mode, so accounts are also limited to 8 characters.
        mobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        // The presenter reports back to this fragment; the hosting application must be a
        // CTMApplication for these casts to succeed.
        presenter = new MobileBillPresenter(this, ((CTMApplication) getActivity().getApplication()).getCommonElements());
        mService = new HistoryService(((CTMApplication) getActivity().getApplication()).getDaoSession());
        sp_internetAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                spSelectPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Must run after mService is assigned, because the worker thread queries it.
        initDao();

        return view;
    }

    @OnClick(R.id.ib_select_number)
    void onSelectNumberClicked() {
        // The spinner mode chooses whether fixed-line or account history is offered.
        if (spSelectPosition == 0) {
            // The size check means setPicker is never given an empty list, where its max value
            // would become -1.
            if (mFixedHistorys.size() > 0) {
                // Submit and delete stay hidden while the picker panel is open; onCancelSelect and
                // onConfirmSelect bring them back.
                submit.setVisibility(View.INVISIBLE);
                delete.setVisibility(View.INVISIBLE);
                setPicker(mFixedHistorys);
                numberPickerLayout.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(getActivity(), R.string.msg_no_history, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (mAccountHistorys.size() > 0) {
                submit.setVisibility(View.INVISIBLE);
                delete.setVisibility(View.INVISIBLE);
                setAccountPicker(mAccountHistorys);
                numberPickerLayout.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(getActivity(), R.string.msg_no_history, Toast.LENGTH_SHORT).show();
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
        // getValue is an index from 0 to length-1 into the displayed array, so a value of 2 picks
        // the third stored entry.
        String chooseNumStr = numberPicker.getDisplayedValues()[numberPicker.getValue()];
        mobileNumber.setText(chooseNumStr);
    }

    @OnClick(R.id.btn_delete)
    void onDeleteClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.msg_attention));
        builder.setMessage(getString(R.string.msg_delete_fixed_line_history));
        builder.setPositiveButton(getString(R.string.wifi_popup_ok_button), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // Both tables are wiped whatever the spinner mode. The lists are cleared right
                // away, so the picker shows the no-history toast without waiting for a re-query.
                mService.deleteFixedAll();
                mService.deleteAccountAll();
                mFixedHistorys.clear();
                mAccountHistorys.clear();
            }
        });
        builder.setNegativeButton(getString(R.string.wifi_popup_cancel_button), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.create().show();
    }

    private void initDao() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The database is read on this worker thread; the shared lists are only changed
                // inside the runnable posted to the main looper.
                final List<CheckFixedHistory> fixed = new ArrayList<>(mService.queryFixed());
                final List<CheckAccountHistory> account = new ArrayList<>(mService.queryAccount());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mFixedHistorys.clear();
                        mFixedHistorys.addAll(fixed);
                        mAccountHistorys.clear();
                        mAccountHistorys.addAll(account);
                    }
                });
            }
        }).start();
    }

    @OnClick(R.id.btn_submit)
    void onSubmitClicked() {
        mobileNum = mobileNumber.getText().toString().trim();
        String idNumberLastStr = idNumberLast.getText().toString().trim();

        if (spSelectPosition == 0) {
            // Fixed-line numbers must be exactly 8 characters after trimming; accounts only need
            // to be non-empty.
            if (TextUtils.isEmpty(mobileNum) || mobileNum.length() != 8) {
                showDialog(getString(R.string.msg_prompt_input_valid_fixed_no));
                return;
            }
        } else {
            if (TextUtils.isEmpty(mobileNum)) {
                showDialog(getString(R.string.msg_prompt_input_valid_account));
                return;
            }
        }
        // At least 4 characters are required; no upper limit is checked here.
        if (TextUtils.isEmpty(idNumberLastStr) || idNumberLastStr.length() < 4) {
            showDialog(getString(R.string.msg_customer_id_input));
            return;
        }
        ((CheckOtherBillActivity) getActivity()).showLoadingDialog(getString(R.string.msg_searching));

        // When the host activity was started with a true boolean extra keyed by
        // AutoPayApplyActivity's class name, account info is requested instead, which leads to
        // startBindCardAutoPay. Otherwise a bill query is made and answered by showMobileBill.
        if (getActivity().getIntent().getBooleanExtra(AutoPayApplyActivity.class.getName(), false)) {
            Map<String, String> body = GetAccountInfoBean.createFixedLineBean(mobileNum, idNumberLastStr);
            presenter.getAccountInfo(body);
        } else {
            if (spSelectPosition == 0) {
                // The entry goes in the first argument in fixed-line mode and in the fourth in
                // account mode; the other arguments are the same in both branches.
                presenter.getMobileBill(mobileNum, "true", idNumberLastStr, null, true);
            } else {
                presenter.getMobileBill(null, "true", idNumberLastStr, mobileNum, true);
            }
        }
    }


    /**
     * Turns each history row's fixed string into a picker label, keeping the list order.
     */
    private void setPicker(List<CheckFixedHistory> checkFixedHistories) {
        List<String> stringArrayList = new ArrayList<>();
        for (CheckFixedHistory checkFixedHistory : checkFixedHistories) {
            stringArrayList.add(checkFixedHistory.getFixed());
        }
        String[] stringArray = stringArrayList.toArray(new String[stringArrayList.size()]);
        setNumberPickerDividerColor(numberPicker);
        // Displayed values are cleared before the range changes, so the old and possibly shorter
        // array is never indexed with the new range.
        numberPicker.setDisplayedValues(null);
        numberPicker.setMinValue(0);
        numberPicker.setValue(0);
        numberPicker.setMaxValue(stringArray.length - 1);
        numberPicker.setDisplayedValues(stringArray);
        // Blocking descendant focus keeps the picker's inner text field from taking focus for
        // editing.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Same steps as setPicker, but the labels are the account strings.
     */
    private void setAccountPicker(List<CheckAccountHistory> checkFixedHistories) {
        List<String> stringArrayList = new ArrayList<>();
        for (CheckAccountHistory checkFixedHistory : checkFixedHistories) {
            stringArrayList.add(checkFixedHistory.getAccount());
        }
        String[] stringArray = stringArrayList.toArray(new String[stringArrayList.size()]);
        setNumberPickerDividerColor(numberPicker);
        numberPicker.setDisplayedValues(null);
        numberPicker.setMinValue(0);
        numberPicker.setValue(0);
        numberPicker.setMaxValue(stringArray.length - 1);
        numberPicker.setDisplayedValues(stringArray);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners, since the view hierarchy is gone.
        unbinder.unbind();
    }

    // Recolours the picker's private selection divider through reflection.
    private void setNumberPickerDividerColor(NumberPicker number_picker) {
        // Looks through NumberPicker's declared fields by name. If none matches, the loop ends
        // with no change, and a failure in set is printed and ignored.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(number_picker, new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.marginLine)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * The presenter is built in onCreateView, so nothing is stored here.
     */
    @Override
    public void setPresenter(MobileBillContract.Presenter presenter) {

    }

    @Override
    public void showMobileBill(MobileBillSummaryResponse mobileBillSummaryResponse) {
        ((CheckOtherBillActivity) getActivity()).dismissLoadingDialog();
        // Matching rows are deleted before the insert, so each value is stored once. For example,
        // with history [A, B] and a submit of B, B's row is removed and a fresh B is inserted.
        if (spSelectPosition == 0) {
            for (int i = 0; i < mFixedHistorys.size(); i++) {
                if (mobileNum.equals(mFixedHistorys.get(i).getFixed())) {
                    mService.deleteFixed(mFixedHistorys.get(i).getId());
                }
            }
            mService.insertFixed(new CheckFixedHistory(null, mobileNum));
        } else {
            for (int i = 0; i < mAccountHistorys.size(); i++) {
                if (mobileNum.equals(mAccountHistorys.get(i).getAccount())) {
                    mService.deleteInternet(mAccountHistorys.get(i).getId());
                }
            }
            mService.insertAccount(new CheckAccountHistory(null, mobileNum));
        }
        // The reload is asynchronous, so the lists stay stale until the posted runnable runs.
        initDao();
        // The status is parsed as an integer for the 996 check, while "001" is compared as a
        // string.
        Integer statusCode = Integer.valueOf(mobileBillSummaryResponse.getStatus());

        // A "001" status opens the payable bill screen with the service number, type "F" and the
        // full response.
        if ("001".equals(mobileBillSummaryResponse.getStatus())) {
            Intent intent = new Intent(getActivity(), PayableBillActivity.class);
            intent.putExtra("payAfter", ((CheckOtherBillActivity) getActivity()).getPayAfterBean());
            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            intent.putExtra("title", getString(R.string.msg_fixed_line_bill));
            intent.putExtra("mobile", mobileBillSummaryResponse.getServiceNo());
            intent.putExtra("servType", "F");
            intent.putExtra("results", mobileBillSummaryResponse);
            startActivity(intent);
            initDao();
            // The inputs are cleared only after a successful lookup, so a failed one leaves the
            // entries for correction.
            mobileNumber.setText("");
            idNumberLast.setText("");
        } else if (996 == statusCode.intValue()) {
            showDialog(getString(R.string.msg_not_bill_hint));
        }
    }

    @Override
    public void onSearchError(String errorCode) {
        ((CheckOtherBillActivity) getActivity()).dismissLoadingDialog();
        // The error code string is shown as the dialog message as it is.
        showDialog(errorCode);
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }


    /**
     * A one-button message dialog; OK only dismisses it.
     */
    private void showDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.wifi_msg_dialog_title));
        builder.setMessage(msg);
        builder.setPositiveButton(getString(R.string.wifi_popup_ok_button), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.create().show();
    }

    @Override
    public void startBindCardAutoPay(String acctNo) {
        ((CheckOtherBillActivity) getActivity()).dismissLoadingDialog();
        // Opens auto-pay setup with the account number returned by the presenter and the current
        // mobile read from SharedPreferencesUtils.
        Intent autoPayApply = new Intent(getActivity(), AutoPayApplyActivity.class);
        autoPayApply.putExtra("AcctNo", acctNo);
        autoPayApply.putExtra("ServNumber", SharedPreferencesUtils.getCurrentMobile(requireContext()));
        startActivity(autoPayApply);
        mobileNumber.setText("");
        idNumberLast.setText("");
    }

}
