/*
 * Collects and validates the identity card details for one step of an eKYC flow: card number,
 * English last and first names, Chinese name, gender and birthday. Each value is written into the
 * shared params object held by shareData. Text watchers upper-case each text field and copy it
 * into params as the user types, input filters limit which characters can be typed, and focus-loss
 * handlers trim the names. An OCR result delivered through shareData.liveOcrResult pre-fills the
 * same fields, and doAction asks the presenter to fetch it. The Next button checks every field in
 * turn and calls presenter.cardUserInfoSubmit only when all checks pass, including an 18-year age
 * check.
 */
package com.talmetec.service.page.ekyc.cardsubmit;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.model.app.DictionaryBean;
import com.talmetec.common.page.adapter.CommonSpinnerAdapter;
import com.talmetec.common.page.dialog.SelectBottomDialog;
import com.talmetec.common.utils.TimeUtils;
import com.talmetec.service.LR;
import com.talmetec.service.R;
import com.talmetec.service.databinding.ServiceFragmentEkycCardInfoSubmitBinding;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.click.ClickProxy;

import java.util.Calendar;
import java.util.List;

public class EkycCardInfoSubmitFragment extends EkycCardChildFragment<ServiceFragmentEkycCardInfoSubmitBinding> {

    /**
     * Gender options from the language dictionary, used both by the selection dialog and to match
     * the gender code in the OCR result.
     */
    private List<DictionaryBean> sexList;
    /**
     * Last gender chosen by the user or matched from OCR; params holds its code.
     */
    private DictionaryBean currentSex;

    /**
     * Built in initView and shown by the listener set in initListener, so initView has to run
     * before that listener can fire.
     */
    private SelectBottomDialog mSexDialog;

    @Override
    public int getLayoutId() {
        return R.layout.service_fragment_ekyc_card_info_submit;
    }


    @Override
    protected void initView() {
        // Without shared data there is no params object to bind or fill, so the view is left
        // unbound.
        if (shareData == null) {
            return;
        }
        sexList = BuddyApplication.getInstance().getLanguage().getDictionaryList("PositionGenderEnum");
        mViewBinding.setParams(shareData.params);

        // Picking an item stores its code in params, shows its name and closes the dialog.
        mSexDialog = createSelectBottomDialog(LR.string.BuddyClientVerifySubmitInfo_labPopSexTitle, sexList, (data, position) -> {
            currentSex = data;
            shareData.params.setGender(data.getCode());
            mViewBinding.tvSex.setText(data.getName());
            mSexDialog.dismiss();
        });
    }

    @Override
    protected void doAction() {
        super.doAction();
        // Requests the OCR result, which arrives through liveOcrResult and fills the form in
        // initObserve.
        presenter.queryOcrResult();
    }

    @Override
    protected void initListener() {
        if (shareData == null) {
            return;
        }
        // Checks run top to bottom and stop at the first failure, focusing the failing field where
        // it has an edit text and showing a toast. Gender and birthday have no edit text, so for
        // them only the toast appears.
        mViewBinding.btnNext.setOnClickListener(new ClickProxy(view -> {
            if (CodeUtils.isEmpty(shareData.params.getIdentityNumber())) {
                mViewBinding.etCardId.requestFocus();
                shareData.msgText.setToastMsg(LR.string.BuddyClientVerifySubmitInfo_labErrorTipNoEmpty);
                return;
            }
            // The card field has no length filter, so the 32-character limit is only enforced here
            // at submit time.
            if (shareData.params.getIdentityNumber().length() > 32) {
                mViewBinding.etCardId.requestFocus();
                shareData.msgText.setToastMsg(LR.string.BuddyClientVerifySubmitInfo_labCardNumberError);
                return;
            }
            String identityNumber = shareData.params.getIdentityNumber();
            String regex = shareData.getCardIdRegex();
            // The pattern comes from shareData and is skipped when empty, so with no pattern any
            // alphanumeric number of up to 32 characters passes.
            if (CodeUtils.isNotEmpty(identityNumber) && CodeUtils.isNotEmpty(regex) && !identityNumber.matches(regex)) {
                mViewBinding.etCardId.requestFocus();
                shareData.msgText.setToastMsg(LR.string.BuddyClientVerifySubmitInfo_labCardTypeFormatError);
                return;
            }

            if (CodeUtils.isEmpty(shareData.params.getLastName())) {
                mViewBinding.etEnLastName.requestFocus();
                shareData.msgText.setToastMsg(LR.string.BuddyClientVerifySubmitInfo_labErrorTipNoEmpty);
                return;
            }
            if (CodeUtils.isEmpty(shareData.params.getFirstName())) {
                mViewBinding.etEnFirstName.requestFocus();
                shareData.msgText.setToastMsg(LR.string.BuddyClientVerifySubmitInfo_labErrorTipNoEmpty);
                return;
            }
            if (CodeUtils.isEmpty(shareData.params.getChineseName())) {
                mViewBinding.etCnName.requestFocus();
                shareData.msgText.setToastMsg(LR.string.BuddyClientVerifySubmitInfo_labErrorTipNoEmpty);
                return;
            }
            if (CodeUtils.isEmpty(shareData.params.getGender())) {
                shareData.msgText.setToastMsg(LR.string.BuddyClientVerifySubmitInfo_labErrorTipNoEmpty);
                return;
            }
            if (CodeUtils.isEmpty(shareData.params.getBirthday())) {
                shareData.msgText.setToastMsg(LR.string.BuddyClientVerifySubmitInfo_labErrorTipNoEmpty);
                return;
            }

            // The cutoff is now minus 18 years minus one day. A birthday exactly 18 years before
            // today lies one day after the cutoff and is rejected; a birthday a day or more
            // earlier, at the same or an earlier time of day, passes.
            Calendar instance = Calendar.getInstance();
            instance.add(Calendar.YEAR, -18);
            instance.add(Calendar.DAY_OF_YEAR, -1);
            // The birthday is held as epoch milliseconds in text form, written either by the date
            // picker or by the OCR result.
            long userSelect = Long.parseLong(shareData.params.getBirthday());
            if (userSelect > instance.getTimeInMillis()) {//18岁以下
                shareData.msgText.setToastMsg(LR.string.BuddyClientVerifySubmitInfo_labErrorBirthday);
                return;
            }
            presenter.cardUserInfoSubmit();
        }));
        mViewBinding.clSex.setOnClickListener(new ClickProxy(v -> mSexDialog.show(getChildFragmentManager(), "")));
        mViewBinding.clBirthday.setOnClickListener(new ClickProxy(v -> showDatePicker()));

        // Makes the text bold while the field is non-empty. If the text has lower-case letters it
        // is replaced by its upper-case form and the cursor is put back. That setText fires this
        // watcher again, which finds the text already upper-case and stops. Params is read from
        // the field after the conversion, so it always receives the upper-case text.
        mViewBinding.etCnName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (CodeUtils.isEmpty(str)) {
                    mViewBinding.etCnName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    mViewBinding.etCnName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                int selection = mViewBinding.etCnName.getSelectionEnd();
                String upCaseStr = "";
                if (!str.toUpperCase().equals(str)) {
                    upCaseStr = str.toUpperCase();
                    mViewBinding.etCnName.setText(upCaseStr);
                    mViewBinding.etCnName.setSelection(selection);
                }
                shareData.params.setChineseName(mViewBinding.etCnName.getText().toString());
            }
        });

        // Same bold and upper-casing logic as the Chinese name watcher, feeding the identity
        // number in params.
        mViewBinding.etCardId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (CodeUtils.isEmpty(str)) {
                    mViewBinding.etCardId.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    mViewBinding.etCardId.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                int selection = mViewBinding.etCardId.getSelectionEnd();
                String upCaseStr = "";
                if (!str.toUpperCase().equals(str)) {
                    upCaseStr = str.toUpperCase();
                    mViewBinding.etCardId.setText(upCaseStr);
                    mViewBinding.etCardId.setSelection(selection);
                }
                shareData.params.setIdentityNumber(mViewBinding.etCardId.getText().toString());
            }
        });

        // Same bold and upper-casing logic, feeding the first name in params.
        mViewBinding.etEnFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (CodeUtils.isEmpty(str)) {
                    mViewBinding.etEnFirstName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    mViewBinding.etEnFirstName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                int selection = mViewBinding.etEnFirstName.getSelectionEnd();
                String upCaseStr = "";
                if (!str.toUpperCase().equals(str)) {
                    upCaseStr = str.toUpperCase();
                    mViewBinding.etEnFirstName.setText(upCaseStr);
                    mViewBinding.etEnFirstName.setSelection(selection);
                }
                shareData.params.setFirstName(mViewBinding.etEnFirstName.getText().toString());
            }
        });

        // Same bold and upper-casing logic, feeding the last name in params.
        mViewBinding.etEnLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (CodeUtils.isEmpty(str)) {
                    mViewBinding.etEnLastName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    mViewBinding.etEnLastName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                int selection = mViewBinding.etEnLastName.getSelectionEnd();
                String upCaseStr = "";
                if (!str.toUpperCase().equals(str)) {
                    upCaseStr = str.toUpperCase();
                    mViewBinding.etEnLastName.setText(upCaseStr);
                    mViewBinding.etEnLastName.setSelection(selection);
                }
                shareData.params.setLastName(mViewBinding.etEnLastName.getText().toString());
            }
        });

        // Returning null keeps the inserted text and returning empty drops it. The whole inserted
        // chunk is checked, so a paste containing one symbol is discarded entirely. A deletion
        // arrives as an empty source, fails the pattern and is replaced with empty, which leaves
        // the deletion as it was. setFilters replaces any filters already on the view.
        mViewBinding.etCardId.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                //字母、数字
                String regex = "^[A-Za-z0-9]+$";
                if (source.toString().matches(regex)) {
                    return null;
                } else {
                    return "";
                }
            }
        }});

        // The characters allowed in names are listed in the identify_en_name string resource, and
        // all three name filters share this value.
        final String digits = mContext.getString(R.string.identify_en_name);
        // Accepts characters in the range the code marks as Chinese, spaces, and characters found
        // in digits; any other character rejects the whole insertion. The length filter caps the
        // field at 60 characters.
        mViewBinding.etCnName.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                final String str = source.toString();
                for (int i = 0; i < str.length(); i++) {
                    char charAt = source.charAt(i);
                    if (charAt >= '\u4E00' && charAt <= '\u9fbb') {//中文
                        continue; //过滤合法内容
                    }
                    if (charAt == ' ') {//空格
                        continue; //过滤合法内容
                    }
                    if (digits.indexOf(charAt) != -1) {//英文名允许的字符
                        continue; //过滤合法内容
                    }
                    return "";
                }
                return null;
            }
        }, new InputFilter.LengthFilter(60)});

        // Trims the text on focus loss; the setText fires the watcher, which stores the trimmed
        // name in params.
        mViewBinding.etCnName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mViewBinding.etCnName.setText(mViewBinding.etCnName.getText().toString().trim());
                }
            }
        });

        // Works like the Chinese name filter but without the Chinese range: only spaces and
        // characters from digits are allowed, up to 64 characters.
        mViewBinding.etEnFirstName.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String str = source.toString();
                for (int i = 0; i < str.length(); i++) {
                    if (source.charAt(i) == ' ') {//空格
                        continue; //过滤合法内容
                    }
                    if (digits.indexOf(source.charAt(i)) != -1) {
                        continue; //过滤合法内容
                    }
                    return ""; //不合法内容返回空字符串，相当于无效
                }
                return null;
            }
        }, new InputFilter.LengthFilter(64)});

        // Trims on focus loss, and the watcher then stores the trimmed first name in params.
        mViewBinding.etEnFirstName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mViewBinding.etEnFirstName.setText(mViewBinding.etEnFirstName.getText().toString().trim());
                }
            }
        });


        // Same rules as the first name filter: spaces and characters from digits only, up to 64
        // characters.
        mViewBinding.etEnLastName.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String str = source.toString();
                for (int i = 0; i < str.length(); i++) {
                    if (source.charAt(i) == ' ') {//空格
                        continue; //过滤合法内容
                    }
                    if (digits.indexOf(source.charAt(i)) != -1) {
                        continue; //过滤合法内容
                    }
                    return ""; //不合法内容返回空字符串，相当于无效
                }
                return null;
            }
        }, new InputFilter.LengthFilter(64)});

        // Trims on focus loss, and the watcher then stores the trimmed last name in params.
        mViewBinding.etEnLastName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mViewBinding.etEnLastName.setText(mViewBinding.etEnLastName.getText().toString().trim());
                }
            }
        });

    }

    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    /**
     * The adapter shows each bean's "name" field. The click listener is attached to the adapter
     * rather than the dialog, so the caller has to dismiss the dialog itself.
     */
    private SelectBottomDialog createSelectBottomDialog(String title, List<DictionaryBean> dictionaryBeans, CommonSpinnerAdapter.OnItemClickListener<DictionaryBean> onItemClickListener) {
        CommonSpinnerAdapter<DictionaryBean> spinnerAdapter = new CommonSpinnerAdapter<>(mContext, com.talmetec.common.R.layout.common_item_select_text, dictionaryBeans, "name");
        SelectBottomDialog dialog = new SelectBottomDialog(mContext, spinnerAdapter, title);
        spinnerAdapter.setOnClickListener(onItemClickListener);
        return dialog;
    }

    @Override
    protected void initObserve() {
        // Setting the text fields goes through the watchers, which upper-case the values and copy
        // them into params; gender and birthday are written to params directly here.
        shareData.liveOcrResult.observe(this, ocrResultBean -> {
            if (ocrResultBean == null) {
                return;
            }
            mViewBinding.etCardId.setText(ocrResultBean.getIdentityNumber());
            mViewBinding.etEnFirstName.setText(ocrResultBean.getFirstName());
            mViewBinding.etEnLastName.setText(ocrResultBean.getLastName());
            mViewBinding.etCnName.setText(ocrResultBean.getChineseName());
            if(CodeUtils.isNotEmpty(ocrResultBean.getGender())){
                for(DictionaryBean bean:sexList){
                    // The gender is matched by code against the dictionary list; when nothing
                    // matches, the earlier selection and params value stay unchanged.
                    if(bean.getCode().equals(String.valueOf(ocrResultBean.getGender()))){
                        currentSex = bean;
                        shareData.params.setGender(currentSex.getCode());
                        mViewBinding.tvSex.setText(bean.getName());
                        break;
                    }
                }
            }

            // The display text prefers birthdayStr and otherwise falls back to the date formatted
            // as dd/MM/yyyy. The birthday millis in params are set only when a date is present.
            String str = "";
            if (ocrResultBean.getBirthdayStr() != null) {
                str = ocrResultBean.getBirthdayStr();
                shareData.params.setBirthdayStr(str);
            }
            if (ocrResultBean.getBirthday() != null) {
                if (CodeUtils.isEmpty(str)) {
                    str = TimeUtils.date2String(ocrResultBean.getBirthday(), "dd/MM/yyyy");
                }
                shareData.params.setBirthday(String.valueOf(ocrResultBean.getBirthday().getTime()));
            }
            // Keeps only the text before the first space, so a value with a trailing time part
            // shows the date alone; an empty str shows an empty label.
            String[] split = str.split(" ");
            String showTime = split.length > 1 ? split[0] : str;
            mViewBinding.tvBirthday.setText(showTime);
        });
        // Clearing the value right after registering means a result stored earlier is delivered as
        // null and ignored, so only a result posted later fills the form.
        shareData.liveOcrResult.setValue(null);
    }

    /**
     * Opens a spinner-style date picker preset to the date shown in tvBirthday, or to today when
     * the label is empty.
     */
    private void showDatePicker() {
        // 日历实例，为了通过实例来获取日历中的年、月、日
        final Calendar iniStartDate = Calendar.getInstance();
        String date = mViewBinding.tvBirthday.getText().toString();
        if (CodeUtils.isNotEmpty(date)) {
            iniStartDate.setTime(TimeUtils.string2Date(date, "dd/MM/yyyy"));
        }
        // No date-set listener is passed; the positive button below reads the picker directly
        // instead.
        DatePickerDialog dp_Start = new DatePickerDialog(mContext, AlertDialog.THEME_HOLO_LIGHT, null,
                iniStartDate.get(Calendar.YEAR), iniStartDate.get(Calendar.MONTH), iniStartDate.get(Calendar.DAY_OF_MONTH));
        dp_Start.getDatePicker().setSpinnersShown(true);
        dp_Start.getDatePicker().setCalendarViewShown(false);
        dp_Start.setButton(DialogInterface.BUTTON_POSITIVE, GR.string.buddyCommon_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker start_dp = dp_Start.getDatePicker();
                int year = start_dp.getYear();
                int month = start_dp.getMonth();
                int dayOfMonth = start_dp.getDayOfMonth();
                // The picker's month is zero-based, as Calendar expects, so it is passed as is.
                // set keeps the time of day already held by the calendar, so the stored millis
                // include it.
                iniStartDate.set(year, month, dayOfMonth);
                String dateString = TimeUtils.date2String(iniStartDate.getTime(), "dd/MM/yyyy");
                mViewBinding.tvBirthday.setText(dateString);
                // Stores the millis used by the age check and the formatted string that goes into
                // params alongside them.
                shareData.params.setBirthday(String.valueOf(iniStartDate.getTime().getTime()));
                shareData.params.setBirthdayStr(dateString);
            }
        });

        dp_Start.setButton(DialogInterface.BUTTON_NEGATIVE, GR.string.buddyCommon_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dp_Start.show();
    }

}
