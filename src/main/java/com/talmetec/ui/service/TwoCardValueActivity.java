/*
 * Lets the user top up a prepaid number through a shared reload backed by a postpaid number and
 * part of an ID, then offers a survey. Tapping the amount field with an 8-character prepaid number
 * asks TwoCardValuePresenter for reload options; these arrive in showTwoCardReload and fill a
 * bottom-sheet list, and the chosen entry's id is kept in reloadAmtId. Commit checks every field,
 * asks for confirmation and sends the top-up. On success, SurveyPresenter's status check either
 * opens SurveyActivity or records the answer and closes the screen. Editing the prepaid number
 * clears any chosen amount.
 */
package com.talmetec.ui.service;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.home.SurveyContract;
import com.talmetec.contract.service.TwoCardValueContract;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.MobilePPShareTopUpListResponse;
import com.talmetec.model.json.response.SurveyResponse;
import com.talmetec.presenter.home.SurveyPresenter;
import com.talmetec.presenter.service.TwoCardValuePresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.home.SurveyActivity;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class TwoCardValueActivity extends CommonTitleActivity implements TwoCardValueContract.View, SurveyContract.View {

    @BindView(R.id.et_mobile_number)
    EditText mobileNumber;
    @BindView(R.id.et_amount)
    EditText amount;
    @BindView(R.id.et_contact_mobile)
    EditText postpaidNumberTv;
    @BindView(R.id.et_id_number)
    EditText idNumber;

    private TwoCardValuePresenter presenter;
    private SurveyPresenter surveyPresenter;
    private BottomSheetDialog dialog;
    private TextView bottomTitle;
    private ListView amountList;
    /**
     * Holds the amount id of the chosen reload option. It is null until an option is picked, is
     * reset when the prepaid number changes, and must be non-empty before commit can proceed.
     */
    private String reloadAmtId;

    @OnClick(R.id.et_amount)
    void onReloadClicked() {
        // Only the length is checked: exactly 8 characters are needed before options are fetched.
        if (mobileNumber.getText().length() != 8) {
            showMessage(getString(R.string.msg_prepaid_reload_card_number_error));
        } else {
            showLoadingDialog(getResString(R.string.msg_searching));
            // The loading dialog opened here is dismissed by showTwoCardReload on success or by
            // onSearchError on failure.
            presenter.getTwoCardReload(mobileNumber.getText().toString());
        }
    }

    @OnClick(R.id.btn_commit)
    void onCommitClick() {
        // The checks run in order and show only the first failing message; for example, a
        // 7-character prepaid number reports that error even if every other field is empty too.
        if (mobileNumber.getText().length() != 8) {
            showMessage(getString(R.string.msg_prepaid_reload_card_number_error));
        } else if (StringUtils.isEmpty(reloadAmtId)) {
            showMessage(getString(R.string.msg_prepaid_reload_amount_error));
        } else if (postpaidNumberTv.getText().length() != 8) {
            showMessage(getString(R.string.msg_prepaid_reload_card_postpaid_number_error));
        } else if (idNumber.getText().length() != 4) {
            showMessage(getString(R.string.msg_ID_number_error));
        } else {
            final String prepaidNumber = mobileNumber.getText().toString();
            final String postpaidNumber = postpaidNumberTv.getText().toString();
            final String id = idNumber.getText().toString();
            // The confirmation shows the amount field's display text, while the request sends
            // reloadAmtId.
            String msg = getString(R.string.msg_prepaid_reload_confirm_prepaid) + "\n" + prepaidNumber + "\n" +
                    getString(R.string.msg_prepaid_reload_confirm_amount) + "\n" + amount.getText() + "\n" +
                    getString(R.string.msg_prepaid_reload_confirm_postpaid) + "\n" + postpaidNumber + "\n";
            showMessageDialog(getString(R.string.msg_prepaid_reload_confirmation), msg, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Argument order is postpaid number, ID, prepaid number, amount id; the
                    // prepaid number goes third, not first.
                    presenter.addMobilePPShareTopUp(postpaidNumber, id, prepaidNumber, reloadAmtId);

                    dialog.dismiss();
                    // The loading dialog stays up until onAddMobilePPShareTopUpSuccess or
                    // onAddMobilePPShareTopUpError dismisses it.
                    showLoadingDialog(getString(R.string.msg_searching));
                }
            }, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_card_value);
        // Both presenters get the same common elements from the application, which carry the
        // session data their requests need.
        presenter = new TwoCardValuePresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        surveyPresenter = new SurveyPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        // The bottom sheet and its list are built once here; each showTwoCardReload only swaps in
        // a new adapter and click listener.
        dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_bottom_list, null);
        bottomTitle = view.findViewById(R.id.tv_title);
        bottomTitle.setText(R.string.msg_prepaid_reload_amount);
        amountList = view.findViewById(R.id.lv_items);
        dialog.setContentView(view);
        mobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // a changed number invalidates the chosen amount
                if (!TextUtils.isEmpty(amount.getText().toString().trim())) {
                    amount.setText("");
                    reloadAmtId = null;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests from both presenters are cancelled so their callbacks do not reach a
        // destroyed activity.
        presenter.cancelAll();
        surveyPresenter.cancelAll();
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.msg_prepaid_reload_add_two_card));
    }

    @Override
    public void onSearchError(String message) {
        dismissLoadingDialog();
        showConfirmMessage(message);
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void showTwoCardReload(final List<MobilePPShareTopUpListResponse.TopUpAmtListBean> infos) {
        dismissLoadingDialog();
        // The array is one entry longer than the options, with the cancel label last; with 3
        // options, items[0..2] are offers and items[3] is cancel.
        final String[] items = new String[infos.size() + 1];
        for (int i = 0; i < infos.size(); i++) {
            items[i] = "$" + infos.get(i).getDisplayPrice() + " (" + getString(R.string.msg_prepaid_reload_offer_amt) + infos.get(i).getDebuctPrice() + ")";
        }
        items[infos.size()] = getString(R.string.msg_cancel);

        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // The stock row layout is reused, and each label is centred.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                return view;
            }
        };

        amountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the cancel row (position equal to infos.size(), e.g. 3 of 3) leaves the
                // current amount and reloadAmtId unchanged; any other row copies its label into
                // the field and stores its id.
                if (position != infos.size()) {
                    amount.setText(items[position]);
                    reloadAmtId = infos.get(position).getAmtId();
                }

                dialog.dismiss();
            }
        });
        amountList.setAdapter(adapter);
        dialog.show();
    }

    @Override
    public void onAddMobilePPShareTopUpSuccess(BaseResponse response) {
        dismissLoadingDialog();
        showMessageDialog(getString(R.string.msg_prepaid_reload_success), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showLoadingDialog(getString(R.string.msg_searching));

                // After success the flow moves on to the survey check for "Reload", which ends in
                // showGetSurveyResponse or getSurveyStatusFailed.
                sendGAEvent("Survey", "Load");
                surveyPresenter.getSurveyStatus("Reload");
            }
        }, false);
    }

    @Override
    public void onAddMobilePPShareTopUpError() {
        dismissLoadingDialog();
        showConfirmMessage(getString(R.string.msg_prepaid_reload_incorrect_id));
    }

    @Override
    public void showGetSurveyResponse(final SurveyResponse.GetStatusRes response) {
        dismissLoadingDialog();
        // Taking the survey opens SurveyActivity and closes this screen at once; declining records
        // the status and waits for updateSurveyStatusSuccess to close it.
        showSurveyDialog(response.getMessage(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent surveyIntent = new Intent(TwoCardValueActivity.this, SurveyActivity.class);
                surveyIntent.putExtra("WEB_URL", response.getLink());
                surveyIntent.putExtra("SURVEY_ID", response.getId());
                startActivity(surveyIntent);
                finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showLoadingDialog(getString(R.string.msg_loading));
                surveyPresenter.updateSurveyStatus(response.getId());
            }
        });
    }

    @Override
    public void getSurveyStatusFailed() {
        dismissLoadingDialog();
        finish();
    }

    @Override
    public void updateSurveyStatusSuccess() {
        dismissLoadingDialog();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics are sent on every resume, so returning from another screen is counted again.
        sendGAEvent("Reload via \"Shared Reload Services\"", "Load");
        FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單", "「兩戶通」增值");
    }

    @Override
    public void setPresenter(TwoCardValueContract.Presenter presenter) {

    }
}
