/*
 * A centred popup form that records a contact mobile number for a member and submits it through a
 * presenter. The spinner picks a number prefix, which sets the allowed length and first digit. The
 * text watcher clears input with the wrong first digit and enables confirm only at the exact
 * length. Confirm shows a non-cancelable loading dialog and calls the presenter. The presenter
 * reports back through onSearchError or showCreateContactNoResult; on success the cached points
 * response gets the new number and the popup closes, and the host window's dimming is undone on
 * every dismiss.
 */
package com.talmetec.ui.member;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import com.talmetec.R;
import com.talmetec.contract.member.CreateContactNumberContract;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.presenter.member.CreateContactNoPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.utils.SizeUtils;

public class CreateContactNumberWindow extends PopupWindow implements CreateContactNumberContract.View {

    /**
     * Host activity; it supplies the window that gets dimmed, and is used for toasts, string
     * lookup and the loading dialog.
     */
    private Activity mContext;
    private final View mWindow;
    private TextView tv_cancel_btn, tv_comfirm_btn;
    private EditText etContactNumber;
    private ProgressDialog loadingDialog = null;
    /**
     * Holds the trimmed number read at confirm time, so showCreateContactNoResult can write that
     * same value into the cached points response after the request returns.
     */
    private String accountMobile;

    public CreateContactNumberWindow(final Activity context, String customerId, String memberId) {

        super(context);
        this.mContext = context;
        this.mWindow = View.inflate(context, R.layout.layout_create_contact_number_window, null);

        this.setContentView(mWindow);
        this.tv_cancel_btn = mWindow.findViewById(R.id.tv_select_cancel);
        this.tv_comfirm_btn = mWindow.findViewById(R.id.tv_select_confirm);
        etContactNumber = mWindow.findViewById(R.id.et_contact_mobile);
        sp_internetAccount = mWindow.findViewById(R.id.sp_internetAccount);

        // The popup is 4/5 of the screen width in integer pixels, e.g. a 1080 px wide screen gives
        // 1080 * 4 / 5 = 864.
        this.setWidth(SizeUtils.getScreenWidth(context) * 4 / 5);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(false);
        // Focusable is needed so the EditText inside the popup can take keyboard input, and
        // outside touches do not close the form.
        this.setFocusable(true);

        this.setBackgroundDrawable(new BitmapDrawable());
        // Dims the host activity window to 30% opacity while the popup is shown;
        // poponDismissListener sets it back to 1 on dismiss.
        this.backgroundAlpha(0.3f);
        this.setOnDismissListener(new poponDismissListener());

        this.setAnimationStyle(R.style.AnimationFromCenter);
        // The presenter is a local variable held only by the confirm listener below, because
        // setPresenter stores nothing.
        CreateContactNoPresenter presenter = new CreateContactNoPresenter(this, ((CTMApplication) context.getApplication()).getCommonElements());

        etContactNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // reject input whose first digit doesn't fit the selected prefix
                if (numberStartPosition == 2) {
                    // Position 2 needs a leading 1 and position 0 a leading 6, and position 1 has
                    // no first-digit rule. A wrong digit wipes the whole field, not only the last
                    // keystroke.
                    if (!etContactNumber.getText().toString().startsWith("1")) {
                        etContactNumber.getText().clear();
                        return;
                    }
                } else if (numberStartPosition == 0) {
                    if (!etContactNumber.getText().toString().startsWith("6")) {
                        etContactNumber.getText().clear();
                        return;
                    }
                }
                // The confirm button turns on only at the exact length for the prefix. For example
                // "61234567" at position 0 is 8 digits and enables it, and a 10-digit entry at
                // position 2 leaves it off.
                if (numberStartPosition == 2) {
                    if (etContactNumber.getText().length() == 11) {
                        tv_comfirm_btn.setEnabled(true);
                    } else {
                        tv_comfirm_btn.setEnabled(false);
                    }
                } else if (numberStartPosition == 0 || numberStartPosition == 1) {
                    if (etContactNumber.getText().length() == 8) {
                        tv_comfirm_btn.setEnabled(true);
                    } else {
                        tv_comfirm_btn.setEnabled(false);
                    }
                } else {
                    tv_comfirm_btn.setEnabled(false);
                }

            }
        });
        tv_comfirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimmed so stray spaces do not count toward the length check below.
                accountMobile = etContactNumber.getText().toString().trim();

                // Accepts 8 or 11 characters whatever the prefix; the per-prefix length comes from
                // the spinner's length filter and the watcher's button state.
                if (!TextUtils.isEmpty(accountMobile) && (accountMobile.length() == 8 || accountMobile.length() == 11)) {
                    showLoadingDialog(getResString(R.string.msg_submiting));
                    // The prefix string at the selected spinner index is sent along with the
                    // number and the two ids taken by the constructor.
                    presenter.createContactNo(accountMobile, customerId, memberId, numberStarts[numberStartPosition]);
                } else {
                    Toast toast = Toast.makeText(mContext, getResString(R.string.msg_bonus_ask_contact_no), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

            }
        });
        sp_internetAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Records the index the watcher and confirm use. Position 2 allows up to 11
                // characters and every other position up to 8.
                numberStartPosition = position;
                if (position == 2) {
                    etContactNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11) {
                    }});
                } else {
                    etContactNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8) {
                    }});
                }
                // Clears the field so a number typed for the old prefix is not checked against the
                // new one.
                etContactNumber.getText().clear();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        tv_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Changes the alpha of the host activity's whole window, not the popup: 0.3 dims it and 1
     * restores it.
     */
    public void backgroundAlpha(float bgAlpha) {

        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Runs on every dismiss (cancel button, successful submit or any other), so the dimming is
     * always undone.
     */
    class poponDismissListener implements OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    /**
     * Left empty; the presenter is created in the constructor and captured by the confirm
     * listener.
     */
    @Override
    public void setPresenter(CreateContactNumberContract.Presenter presenter) {

    }

    @Override
    public String getResString(int resId) {
        return mContext.getString(resId);
    }

    @Override
    public void onSearchError(String error) {
        //api failure
        dismissLoadingDialog();
        // The popup stays open after an error, so the number can be corrected and submitted again.
        Toast toast = Toast.makeText(mContext, error, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void showCreateContactNoResult(BaseResponse result) {
        dismissLoadingDialog();

        Toast toast = Toast.makeText(mContext, mContext.getString(R.string.msg_member_create_contact_number_success), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        // The other member's cache is updated only when isCheckOtherMember is set and a response
        // is cached. The own member's cache is updated only when isCheckOtherMember is not set.
        GetMemberPointsResponse otherMemberPointsResponse = CTMApplication.getAppContext().getOtherMemberPointsResponse();
        // update contact no for other member
        if (CTMApplication.getAppContext().isCheckOtherMember() && otherMemberPointsResponse != null) {
            // Writes the number captured at confirm time, not the current field text, into the
            // cached response.
            otherMemberPointsResponse.setContactNum(accountMobile);
            CTMApplication.getAppContext().setOtherMemberPointsResponse(otherMemberPointsResponse);
        }
        // update contact no for own member
        GetMemberPointsResponse myMemberPointsResponse = CTMApplication.getAppContext().getMyMemberPointsResponse();
        if (!CTMApplication.getAppContext().isCheckOtherMember() && myMemberPointsResponse != null) {
            myMemberPointsResponse.setContactNum(accountMobile);
            CTMApplication.getAppContext().setMyMemberPointsResponse(myMemberPointsResponse);
        }

        // Closing here also triggers poponDismissListener, which restores the host window's alpha.
        dismiss();
    }


    /**
     * Shows the loading dialog while a submit is in flight.
     */
    private void showLoadingDialog(String message) {
        // The dialog is created once and reused on later submits.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(mContext);
            loadingDialog.setProgressStyle(R.style.Material_Drawable_CircularProgress);
        }
        // If it is already visible, a second confirm tap does not show it again.
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Indexed by spinner position; this order is what maps the selected spinner row to the prefix
     * sent with the request.
     */
    private String[] numberStarts = new String[]{"853", "852", "86"};
    /**
     * Starts at 0, which the watcher treats as needing a leading 6 and 8 digits, until
     * onItemSelected changes it.
     */
    private int numberStartPosition = 0;
    AppCompatSpinner sp_internetAccount;
}
