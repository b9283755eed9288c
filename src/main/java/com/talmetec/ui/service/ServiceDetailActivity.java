/*
 * Shows one package offer handed over in the launching Intent and lets the user subscribe to it.
 * onCreate reads the offer and its flags from the Intent, builds a ticket-count spinner for HMVODT
 * offers that keeps nrcAmount as the running total, and then initView fills in the icon, prices,
 * description and terms. The subscribe button runs subscripte, which validates the input, checks
 * the terms box, login and product type, and passes a yes or no to setBuy, whose confirm dialog
 * calls the subscription presenter. A successful subscription asks the survey presenter for a
 * survey status, and its callbacks either open the survey or close this screen. The EventBus
 * registration made in onCreate and removed in onDestroy lets a login event restart the purchase.
 */
package com.talmetec.ui.service;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.home.SurveyContract;
import com.talmetec.contract.service.AddSubscriptionPackageContract;
import com.talmetec.event.DataPackageEvent;
import com.talmetec.event.UserLoginEvent;
import com.talmetec.model.json.response.AddSubscriptionPackageResponse;
import com.talmetec.model.json.response.PackageAndOfferInfoResponse;
import com.talmetec.model.json.response.SurveyResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.presenter.home.SurveyPresenter;
import com.talmetec.presenter.service.AddSubscriptionPackagePresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.account.LoginActivity;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.home.SurveyActivity;
import com.talmetec.utils.ArithmeticUtils;
import com.talmetec.utils.Base64;
import com.talmetec.utils.ImageUtil;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.rey.material.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements both view contracts so that one activity receives the callbacks from the subscription
 * presenter and from the survey presenter.
 */
public class ServiceDetailActivity extends CommonTitleActivity implements AddSubscriptionPackageContract.View,SurveyContract.View {

    @BindView(R.id.sp_ticket)
    AppCompatSpinner sp_ticket;


    @BindView(R.id.tv_service_intro)
    TextView
            serviceIntro;
    @BindView(R.id.iv_service_intro)
    SubsamplingScaleImageView imageServiceIntro;
    @BindView(R.id.tv_term)
    TextView serviceTerm;
    @BindView(R.id.checkbox_term)
    CheckBox termCheckbox;
    @BindView(R.id.et_mail)
    EditText et_mail;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.ll_description)
    LinearLayout descriptionView;

    @BindView(R.id.layout_email)
    LinearLayout layout_email;

    @BindView(R.id.layout_contact)
    LinearLayout layout_contact;
    @BindView(R.id.layout_ticket)
    LinearLayout layout_ticket;

    @BindView(R.id.et_contactNo)
    EditText
            et_contactNo;
    @BindView(R.id.iv_product_more)
    AppCompatImageView productMore;

    @BindView(R.id.iv_term_more)
    AppCompatImageView termMore;
    @BindView(R.id.tv_resend_joox)
    TextView resendJoox;
    @BindView(R.id.tv_service_name)
    TextView serviceName;
    @BindView(R.id.tv_service_summary)
    TextView
            tv_service_summary;
    @BindView(R.id.tv_discount_price)
    TextView discountPrice;
    @BindView(R.id.tv_price)
    TextView
            price;
    @BindView(R.id.iv_service_icon)
    AppCompatImageView serviceIcon;
    private Button login;
    /**
     * Offer being shown, read from the "packageInfo" extra; onCreate, initView and subscripte
     * dereference it without a null check, so the extra must be present.
     */
    private PackageAndOfferInfoResponse.PackageInfoListBean packageInfoListBean;
    private AddSubscriptionPackagePresenter mPackagePresenter;
    /**
     * category, servType and servNumber come straight from Intent extras and are passed unchanged
     * to addSubscription; servNumber is read only when fromNet is true and otherwise stays null.
     */
    private String category;
    private String servType;
    private String servNumber;
    /**
     * Starts as an empty string, so addSubscription receives "" rather than null when the contact
     * field is not used.
     */
    private String contactNo = "";
    /**
     * Filled only for offer type "TVB"; for every other offer it is still null when it is sent to
     * addSubscription.
     */
    private String email;
    /**
     * When true, the resend link is shown, the generic detail title is used and onLogin ignores
     * login events.
     */
    private boolean isJOOX;
    /**
     * When true, the contact number field is shown and validated, and subscripte skips the login
     * and product-type checks.
     */
    private boolean fromNet;
    /**
     * Service kind that subscripte compares against the postpaid or prepaid names to decide
     * whether the current product type may buy.
     */
    private String serv;
    private Intent intent;
    private boolean isHmvot = false;
    /**
     * Total charge sent to addSubscription; it stays "0" unless the ticket spinner replaces it
     * with price times the selected count.
     */
    private String nrcAmount = "0";

    /**
     * Without a stored GUID the user is sent to login instead. With a GUID, only the MOB_PSTPD, NA
     * or NOTFOUND product types may request the code; every other type gets the illegal-usage
     * message.
     */
    @OnClick(R.id.tv_resend_joox)
    void resendJooxClicked() {
        CommonElements commonElements = ((CTMApplication) getApplication()).getCommonElements();
        // A null GUID and an empty GUID are both treated as not logged in.
        if (SharedPreferencesUtils.getGuid(ServiceDetailActivity.this) == null || TextUtils.isEmpty(SharedPreferencesUtils.getGuid(ServiceDetailActivity.this))) {
            Intent intent = new Intent(ServiceDetailActivity.this, LoginActivity.class);
            intent.putExtra("BACK_TITLE_NAME",getString(R.string.msg_back));
            startActivity(intent);

        } else {
            if (commonElements.getProductType() == CommonElements.ProductType.MOB_PSTPD || commonElements.getProductType() == CommonElements.ProductType.NA
                    || commonElements.getProductType() == CommonElements.ProductType.NOTFOUND) {
                showLoadingDialog(getString(R.string.msg_submiting));
                // The answer arrives in resendJOOXCodeSuccess.
                mPackagePresenter.resendJOOXCode(SharedPreferencesUtils.getCurrentMobile(ServiceDetailActivity.this));
            } else {
                showMessageDialog(getString(R.string.msg_apply_data_uasge_illegal), null, false);
            }
        }
    }

    /**
     * The arrow is rotated to 270 degrees while the description is open and back to 90 degrees
     * when it is collapsed.
     */
    @OnClick(R.id.iv_product_more)
    void onProductMoreClicked() {
        if (descriptionView.getVisibility() == View.VISIBLE) {
            descriptionView.setVisibility(View.GONE);
            productMore.setRotation(90);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
            productMore.setRotation(270);
        }
    }

    /**
     * Same toggle as the description, applied to the terms text.
     */
    @OnClick(R.id.iv_term_more)
    void onTermMore() {
        if (serviceTerm.getVisibility() == View.VISIBLE) {
            serviceTerm.setVisibility(View.GONE);
            termMore.setRotation(90);
        } else {
            serviceTerm.setVisibility(View.VISIBLE);
            termMore.setRotation(270);
        }
    }


    @OnClick(R.id.checkbox_term)
    void onCheckBoxClicked() {

    }

    @OnClick(R.id.immediately_handle)
    void onImmediatelyHandle() {
        subscripte();
    }


    /**
     * Checks run in a fixed order and stop at the first failure: the contact number (fromNet
     * only), then the email (TVB only), then the terms checkbox, then login and product type. The
     * fromNet path and the postpaid-like product types accept POSTPAID_LOCAL_DATA or POSTPAID_VAS,
     * while MOB_PREPD accepts PREPIAD_RECURRENT or PREPIAD_ONCE_OFF.
     */
    private void subscripte() {
        if (fromNet) {
            contactNo = et_contactNo.getText().toString().trim();
            // Requires exactly eight characters starting with 6, checking nothing else. For
            // example, "61234567" passes, while "51234567" and "6123456" fail.
            if (contactNo.length() != 8 || !contactNo.startsWith("6")) {
                showConfirmMessage(getString(R.string.text_hmvod_mobile_right));
                return;
            }
        }

        // Only TVB offers show the email field (see initView), so only they require a well-formed
        // address.
        if (packageInfoListBean.getOfferType() != null && "TVB".equals(packageInfoListBean.getOfferType())) {
            email = et_mail.getText().toString().trim();
            if (StringUtils.isEmpty(email) || !StringUtils.isEmail(email)) {
                showConfirmMessage(getString(R.string.msg_email_format_error));
                return;
            }
        }
        CommonElements commonElements = ((CTMApplication) getApplication()).getCommonElements();

        if (termCheckbox.isChecked()) {
            if (fromNet) {
                // fromNet requests skip the login check and only need a postpaid serv value.
                setBuy("POSTPAID_LOCAL_DATA".equals(serv) || "POSTPAID_VAS".equals(serv));
            } else {
                // If the user is not logged in, the login screen opens; after a UserLoginEvent,
                // onLogin calls subscripte again unless isJOOX is set.
                if (SharedPreferencesUtils.getGuid(ServiceDetailActivity.this) == null || TextUtils.isEmpty(SharedPreferencesUtils.getGuid(ServiceDetailActivity.this))) {
                    Intent intent = new Intent(ServiceDetailActivity.this, LoginActivity.class);
                    intent.putExtra("BACK_TITLE_NAME",getString(R.string.msg_back));
                    startActivity(intent);
                } else {
                    if (commonElements.getProductType() == CommonElements.ProductType.MOB_PSTPD || commonElements.getProductType() == CommonElements.ProductType.NA
                            || commonElements.getProductType() == CommonElements.ProductType.NOTFOUND) {
                        setBuy("POSTPAID_LOCAL_DATA".equals(serv) || "POSTPAID_VAS".equals(serv));
                    } else if (commonElements.getProductType() == CommonElements.ProductType.MOB_PREPD) {
                        setBuy("PREPIAD_RECURRENT".equals(serv) || "PREPIAD_ONCE_OFF".equals(serv));
                    } else {
                        // Any other product type cannot subscribe from this screen.
                        showMessageDialog(getString(R.string.msg_apply_data_uasge_illegal), null, false);
                    }
                }
            }
        } else {
            // Terms not accepted: only a reminder is shown, its button does nothing and nothing is
            // submitted.
            showMessageDialog(getString(R.string.msg_sbuspn_fbb_accept_tc_remind), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }
    }


    /**
     * Re-runs the whole validation when a login is posted on EventBus, so a purchase stopped for
     * lack of a GUID resumes. It reacts to any login event while this activity is registered, but
     * never on isJOOX screens.
     */
    @Subscribe
    public void onLogin(UserLoginEvent event) {
        if (!isJOOX) {
            subscripte();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pan mode keeps the layout size fixed and shifts the window, so the focused email or
        // contact field stays visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);
        intent = getIntent();
        packageInfoListBean = (PackageAndOfferInfoResponse.PackageInfoListBean) intent.getSerializableExtra("packageInfo");
        servType = intent.getStringExtra("servType");
        category = intent.getStringExtra("category");

        serv = intent.getStringExtra("serv");
        isJOOX = intent.getBooleanExtra("isJOOX", false);
        fromNet = intent.getBooleanExtra("fromNet", false);
        if(fromNet){
            layout_contact.setVisibility(View.VISIBLE);
            servNumber = intent.getStringExtra("servNumber");
        }
        // For HMVODT offers the spinner lists 1 to ticketCount. For example, a ticketCount of 3
        // gives the items "1", "2" and "3", while a count of 0 or less leaves the list empty.
        if ("HMVODT".equals(packageInfoListBean.getOfferType())) {
            isHmvot = true;
            layout_ticket.setVisibility(View.VISIBLE);
            final List<String> allItems = new ArrayList<>();

            for (int i = 1; i <= packageInfoListBean.getTicketCount(); i++) {
                allItems.add(i + "");
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_spinner_service, allItems);
            sp_ticket.setAdapter(adapter);

            sp_ticket.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The total is price times the chosen count, computed by ArithmeticUtils.mul
                    // on the two strings. For example, a price of 30 with item "2" gives 60, which
                    // the label shows after "$".
                    nrcAmount = ArithmeticUtils.mul(packageInfoListBean.getPrice(), allItems.get(position)).toString();
                    tv_amount.setText("費用合計："+"$"+nrcAmount);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // The first item (one ticket) is selected as the starting choice.
            sp_ticket.setSelection(0);
        }
        // setTitle reads intent and isJOOX, so it must run after both are assigned above.
        setTitle();
        // While registered, login events reach onLogin; onDestroy removes the registration.
        EventBus.getDefault().register(this);
        mPackagePresenter = new AddSubscriptionPackagePresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        // surveyPresenter must exist before onDestroy calls cancelAll on it.
        surveyPresenter = new SurveyPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        // initView reads packageInfoListBean and isJOOX, so it runs only after the extras are
        // parsed.
        initView();
    }


    /**
     * The images come from the shared ImageUtil.largeImage map as Base64 strings under the keys
     * "iconImage" and "image", not from the offer object.
     */
    private void initView() {
        if (isJOOX) {
            resendJoox.setVisibility(View.VISIBLE);
            resendJoox.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            resendJoox.getPaint().setAntiAlias(true);
        } else {
            resendJoox.setVisibility(View.GONE);
        }

        if (null != packageInfoListBean.getOfferType() && "TVB".equals(packageInfoListBean.getOfferType())) {
            layout_email.setVisibility(View.VISIBLE);

        }
        // Falls back to the default icon when no icon string is stored.
        if (!TextUtils.isEmpty(ImageUtil.largeImage.get("iconImage"))) {
            byte[] bitmapByte = Base64.decode(ImageUtil.largeImage.get("iconImage"));
            Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);
            serviceIcon.setImageBitmap(bitmap);
        } else {
            serviceIcon.setImageResource(R.drawable.ic_list_default_icon);
        }
        serviceName.setText(packageInfoListBean.getOfferName());
        tv_service_summary.setText(packageInfoListBean.getOfferSummary());


        // Discount and price are parsed as integers, and the original price is struck through only
        // when the discount is strictly lower. For example, a discount of "80" with a price of
        // "100" shows 80 with 100 struck through; equal values show just the price.
        if (packageInfoListBean.getDiscount() != null && Integer.valueOf(packageInfoListBean.getDiscount()) < Integer.valueOf(packageInfoListBean.getPrice())) {
            price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线 ：Paint.STRIKE_THRU_TEXT_FLAG
            discountPrice.setText(String.format(getString(R.string.msg_sale_price), packageInfoListBean.getDiscount()));
            price.setText(String.format(getString(R.string.msg_sale_price), packageInfoListBean.getPrice()));
        } else {
            discountPrice.setText(String.format(getString(R.string.msg_sale_price), packageInfoListBean.getPrice()));
        }


        // When an intro image is stored, it replaces the text; otherwise the offer description is
        // shown, or a default text when the description is empty.
        if (ImageUtil.largeImage.get("image") != null && !TextUtils.isEmpty(ImageUtil.largeImage.get("image"))) {
            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            byte[] bitmapByte = Base64.decode(ImageUtil.largeImage.get("image"));
            Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);
            // The minimum scale fits the image width to the screen. For example, a bitmap 540
            // pixels wide on a 1080-pixel screen gives a minScale of 2.0.
            float minScale = screenWidth / (float) bitmap.getWidth();
            imageServiceIntro.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
            imageServiceIntro.setMinScale(minScale);
            imageServiceIntro.setImage(ImageSource.bitmap(bitmap));
            imageServiceIntro.setVisibility(View.VISIBLE);
            serviceIntro.setVisibility(View.GONE);
        } else {
            if (packageInfoListBean.getOfferDescription() != null && !TextUtils.isEmpty(packageInfoListBean.getOfferDescription())) {
                serviceIntro.setText(packageInfoListBean.getOfferDescription());
                imageServiceIntro.setVisibility(View.GONE);
                serviceIntro.setVisibility(View.VISIBLE);
            } else {
                serviceIntro.setText(getString(R.string.msg_service_description));
                imageServiceIntro.setVisibility(View.GONE);
                serviceIntro.setVisibility(View.VISIBLE);
            }
        }
        serviceTerm.setText(packageInfoListBean.getTerms());
    }


    @Override
    public void setTitle() {
        // JOOX screens, or a null intent, use the generic detail title; all others take the
        // "title" extra.
        if (!isJOOX && intent != null) {
            String title = intent.getStringExtra("title");
            titleBar.setText(title);
        } else {
            titleBar.setText(getString(R.string.detail));
        }
    }

    @Override
    public void setPresenter(AddSubscriptionPackageContract.Presenter presenter) {

    }

    /**
     * On success, the OK button posts DataPackageEvent, sends a Survey GA event, requests the
     * "Data" survey status and sets result 9986. The survey callbacks below then finish the
     * activity or open the survey.
     */
    @Override
    public void showAddSubscriptionData(AddSubscriptionPackageResponse response) {
        dismissLoadingDialog();
        showMessageDialog(getString(R.string.msg_subscription_success), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showLoadingDialog(getResString(R.string.msg_searching));
                EventBus.getDefault().post(new DataPackageEvent());
                sendGAEvent("Survey", "Load");
                surveyPresenter.getSurveyStatus("Data");
                setResult(9986);
            }
        });
    }

    @Override
    public void resendJOOXCodeSuccess() {
        showMessageDialog(getString(R.string.wifi_msg_dialog_title), getString(R.string.msg_resend_joox_success), null, false);
    }


    //判断是否可以购买
    private void setBuy(boolean canBuy) {
        // When canBuy is true, a confirmation is asked first and only confirming submits; when it
        // is false, the illegal-usage message is shown and nothing is sent.
        if (canBuy) {
            showMessageDialog(getString(R.string.wifi_msg_dialog_title), getString(R.string.msg_subscription_package), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showLoadingDialog(getString(R.string.msg_submiting));
                    // email is null and contactNo is "" unless their branches in subscripte filled
                    // them, and nrcAmount is "0" for offers without tickets.
                    mPackagePresenter.addSubscription(packageInfoListBean.getOfferId(), category, servType, packageInfoListBean.getStartTime(), packageInfoListBean.getEndTime(), email, contactNo, servNumber,nrcAmount);
                }
            }, true);
        } else {
            showMessageDialog(getString(R.string.msg_apply_data_uasge_illegal), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters first so that no login event reaches subscripte during teardown, then
        // cancels any pending survey requests.
        EventBus.getDefault().unregister(this);
        surveyPresenter.cancelAll();
        super.onDestroy();
    }

    private SurveyPresenter surveyPresenter;

    @Override
    public String getResString(int resId) {
        return getString(resId);

    }

    @Override
    public void onSearchError(String errorMessage) {
        dismissLoadingDialog();

        showConfirmMessage(errorMessage);
    }

    /**
     * Choosing to take the survey opens SurveyActivity with its link and id and closes this
     * screen. Declining marks the survey through updateSurveyStatus, whose success also closes
     * this screen.
     */
    @Override
    public void showGetSurveyResponse(final SurveyResponse.GetStatusRes response) {
        dismissLoadingDialog();
        showSurveyDialog(response.getMessage(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ServiceDetailActivity.this, SurveyActivity.class);
                intent.putExtra("WEB_URL", response.getLink());
                intent.putExtra("SURVEY_ID", response.getId());
                startActivity(intent);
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
        // A survey lookup failure does not block the user; the screen simply closes.
        dismissLoadingDialog();
        finish();
    }

    @Override
    public void updateSurveyStatusSuccess() {
        dismissLoadingDialog();
        finish();

    }
}
