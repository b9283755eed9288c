/*
 * Runs the member screen: it decides whether the user must log in first, gets the member's loyalty
 * data, shows the card and menu, and then routes to promotion, birthday, gift or QR-code views.
 * The flow runs from onCreate to init. From there it either opens the login screen for result 99,
 * uses member data passed in the intent, or asks MemberPointPresenter for it. The presenter
 * answers through showLoyaltyServiceInfo, which calls setMemberInfo, which calls showBirthday. The
 * state it shares lives on CTMApplication: the check-other-member flag, the login member info and
 * the cached member-points responses. onDestroy resets the flag and, in intent-login mode,
 * restores the login info.
 */
package com.talmetec.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BrightnessUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talmetec.R;
import com.talmetec.contract.gift.GetLoyaltyPromotionContract;
import com.talmetec.contract.home.MaintenStatusContract;
import com.talmetec.contract.member.MemberPointContract;
import com.talmetec.event.MemberAdsEvent;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetBirthdayPopupResponse;
import com.talmetec.model.json.response.GetLoyaltyPromotionResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.model.member.LoginMemberInfo;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.gift.GetLoyaltyPromotionPresenter;
import com.talmetec.presenter.home.GetMaintenStatusPresenter;
import com.talmetec.presenter.member.MemberPointPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.account.MyPointsActivity;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.gift.GiftListActivity;
import com.talmetec.ui.gift.MyBuddyActivity;
import com.talmetec.ui.gift.PointsGiftActivity;
import com.talmetec.ui.home.StartLoadingActivity;
import com.talmetec.utils.Base64;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.common.utils.QRcodeCreateBitmap;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for three presenter contracts, so presenter results come back through the show*
 * callbacks and onSearchError below.
 */
public class MyMemberActivity extends CommonTitleActivity implements GetLoyaltyPromotionContract.View, MemberPointContract.View, MaintenStatusContract.View {
	/**
	 * Created in init only after the login gate passes, so it stays null while the login screen
	 * for request 99 is open.
	 */
	private MemberPointPresenter presenter;

	@BindView(R.id.tv_member_name)
	TextView memberName;
	@BindView(R.id.tv_member_number)
	TextView memberNumber;
	@BindView(R.id.tv_valid_date)
	TextView validDate;
	@BindView(R.id.iv_member_card)
	ImageView memberCard;
	@BindView(R.id.ll_birthday)
	LinearLayout birthdayPanel;

	@BindView(R.id.ll_change_member_pwd)
	LinearLayout changeMemberPwdPanel;
	@BindView(R.id.ll_member_vip)
	LinearLayout memberVipPanel;

	@OnClick(R.id.ll_change_member_pwd)
	void onChangeMemberPwd() {
		startActivity(new Intent(activity, MemberChangePwdActivity.class));
	}

	@OnClick(R.id.ll_birthday)
	void onBirthdayClicked() {
		openBirthdayBenefit();
	}

	@OnClick(R.id.ll_member_vip)
	void onMemberVipClicked() {
		startActivityWithBack(MemberVipActivity.class);
	}

	@OnClick(R.id.ll_points_gift)
	void onPointsGiftClicked() {
		startActivityWithBack(PointsGiftActivity.class);
	}

	@OnClick(R.id.ll_my_points)
	void onMyPointsClicked() {
		Intent intent = new Intent(this, MyPointsActivity.class);
		intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
		// Forwards the intent-login mode so the points screen runs in the same mode as this one.
		intent.putExtra(MEMBER_LOGIN_FLAG, isMemberLogin);
		startActivity(intent);
	}

	@OnClick(R.id.ll_contact_info)
	void onContactInfoClicked() {
		startActivityWithBack(ContactInfoActivity.class);
	}

	/**
	 * Request code for StartLoadingActivity; an OK result opens the birthday benefit page, while
	 * the login screen uses the literal request code 99.
	 */
	private static final int LOADING_REQUEST_CODE = 1;
	/**
	 * The values below are matched in openTargetPage against the TARGET_OPEN_PAGE extra.
	 */
	public static final String YEAR = "YEAR";
	public static final String BIRTHDAY = "BIRTHDAY";
	public static final String ECUPON = "ECUPON";
	public static final String GIFT = "GIFT";
	public static final String GIFTCONTACT = "GIFTCONTACT";
	public static final String MYPOINT = "MYPOINT";

	public static final String TARGET_OPEN_PAGE = "TARGET_OPEN_PAGE";
	public static final String LOGIN_BACK = "loginBack";

	/**
	 * Set only in showBirthday, when an eCard URL exists and the tier is not Basic; otherwise it
	 * stays null and is passed as null to BirthdayBenefitActivity.
	 */
	private String birthdayUrl;
	private GetMemberPointsResponse memberPointsResponse;
	/**
	 * Read in onDestroy, in intent-login mode when it is non-null, to copy its fields back into
	 * the application's LoginMemberInfo.
	 */
	private LoginMemberInfo backupMemberInfo;
	/**
	 * True when the caller passed MEMBER_LOGIN_FLAG; the member data then comes from intent extras
	 * instead of a presenter request.
	 */
	private boolean isMemberLogin;
	private boolean checkOtherMember;

	public static final String MEMBER_LOGIN_BEAN = "MEMBER_LOGIN_BEAN";
	public static final String MEMBER_LOGIN_NUMBER = "MEMBER_LOGIN_NUMBER";
	public static final String MEMBER_LOGIN_MEMBER_ID = "MEMBER_LOGIN_MEMBER_ID";
	public static final String MEMBER_LOGIN_CONTACT_NUMBER = "MEMBER_LOGIN_CONTACT_NUMBER";
	public static final String MEMBER_LOGIN_PASSWORD = "MEMBER_LOGIN_PASSWORD";
	public static final String MEMBER_LOGIN_TYPE = "MEMBER_LOGIN_TYPE";
	public static final String MEMBER_LOGIN_FLAG = "MEMBER_LOGIN_FLAG";

	public static final String POINT_TYPE = "POINT_TYPE";
	public static final String CHECK_OTHER_MEMBER = "CHECK_OTHER_MEMBER";
	public static final String PRODUCT_ID = "PRODUCT_ID";

	private boolean canShow = true;
	/**
	 * Delays the contact-number window; its callbacks are removed in onDestroy so a pending window
	 * is not shown after the activity is destroyed.
	 */
	private final Handler contactHandler = new Handler();

	@Override
	protected void onResume() {
		super.onResume();
		sendGAEvent("Member", "Load");
		FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單", "會籍/禮遇");
		CTMApplication.getAppContext().getMemberId();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_member);
		// The OK result is set here and again in onDestroy, so a notification caller gets
		// RESULT_OK however the screen closes.
		if (getIntent().getBooleanExtra("isNotify", false)) {
			setResult(Activity.RESULT_OK, new Intent());
		}

		// Registration lets adsFinish receive MemberAdsEvent and re-run init.
		regisEventBus();
		init();
	}

	private void init() {
		// relogin is true when no other-member response is cached or no other-member service
		// number is stored. For example, with a cached response and a stored number, relogin is
		// false, and init continues even without a login.
		boolean relogin = CTMApplication.getAppContext().getOtherMemberPointsResponse() == null || CodeUtils.isEmpty(SharedPreferencesUtils.getOtherMemberServNumber(this));
		if (!CTMApplication.getAppContext().isLogin() && relogin) {
			Intent i = new Intent(activity, MemberVipLoginActivity.class);
			i.putExtra(LOGIN_BACK, true);
			// onActivityResult handles code 99: an OK result re-runs init, any other result
			// finishes this screen.
			startActivityForResult(i, 99);
			return;
		}

		// The presenters are built before any branch below calls them; every later callback
		// depends on them.
		getLoyaltyPromotionPresenter = new GetLoyaltyPromotionPresenter(this, CTMApplication.getAppContext().getCommonElements());
		getMaintenStatusPresenter = new GetMaintenStatusPresenter(this, CTMApplication.getAppContext().getCommonElements());
		presenter = new MemberPointPresenter(this, CTMApplication.getAppContext().getCommonElements());

		isMemberLogin = getIntent().getBooleanExtra(MEMBER_LOGIN_FLAG, false);
		if (isMemberLogin) {
			findViewById(R.id.sv_menu).setVisibility(View.VISIBLE);
			// Intent-login path: the login credentials are copied into the shared LoginMemberInfo,
			// which onDestroy clears again for non-active members.
			setOtherMemberLogout();
			String loginNumber = getIntent().getStringExtra(MEMBER_LOGIN_NUMBER);
			String loginPassword = getIntent().getStringExtra(MEMBER_LOGIN_PASSWORD);
			String loginType = getIntent().getStringExtra(MEMBER_LOGIN_TYPE);
			CTMApplication.getAppContext().getLoginMemberInfo().setLoginNumber(loginNumber);
			CTMApplication.getAppContext().getLoginMemberInfo().setLoginPassword(loginPassword);
			CTMApplication.getAppContext().getLoginMemberInfo().setLoginType(loginType);
			// The member-points response is parceled by the caller, so this branch never calls
			// getLoyaltyServiceInfo.
			memberPointsResponse = getIntent().getParcelableExtra(MEMBER_LOGIN_BEAN);
			setMemberInfo(memberPointsResponse);
			checkBirthday(memberPointsResponse);

			showLoadingDialog(getString(R.string.msg_loading));
			// The loading dialog opened above is dismissed in showBirthdayPopupWithNonActivation
			// or in onSearchError.
			presenter.getBirthdayPopupWithNonActivation(SharedPreferencesUtils.getOtherMemberServNumber(this));
			return;
		}

		showLoadingDialog(getString(R.string.msg_loading));

		// Three cases: viewing another member whose response is cached, viewing one's own member
		// data (a cached response or a stored member ID), or no member at all, which asks the user
		// to log in.
		checkOtherMember = getIntent().getBooleanExtra(CHECK_OTHER_MEMBER, false);
		if (checkOtherMember && CTMApplication.getAppContext().getOtherMemberPointsResponse() != null) {
			CTMApplication.getAppContext().setCheckOtherMember(true);
			setOtherMemberLogout();
			// The shared flag set just before this call decides, in showLoyaltyServiceInfo, which
			// cached slot gets the response and which phone number is used for the birthday popup.
			presenter.getLoyaltyServiceInfo("", "", true);
		} else if (CTMApplication.getAppContext().getOtherMemberPointsResponse() != null || !CodeUtils.isEmpty(CTMApplication.getAppContext().getCommonElements().getMemberId())) {
			CTMApplication.getAppContext().setCheckOtherMember(false);
			presenter.getLoyaltyServiceInfo("", "", true);
		} else {
			// This local copy shadows the inherited activity field, so the dialog lambdas point to
			// this instance. The positive button opens login and forwards TARGET_OPEN_PAGE; both
			// buttons finish this screen.
			MyMemberActivity activity = this;
			showMessageDialog(activity.getString(R.string.mas_account_no_merber),
					(dialog, which) -> {
						Intent intent = new Intent(activity, MemberVipLoginActivity.class);
						intent.putExtra("BACK_TITLE_NAME", activity.getString(R.string.msg_back));
						if (activity.getIntent().getStringExtra(TARGET_OPEN_PAGE) != null) {
							intent.putExtra(TARGET_OPEN_PAGE, activity.getIntent().getStringExtra(TARGET_OPEN_PAGE));
						}
						activity.startActivity(intent);
						activity.finish();
					}, (dialog, which) -> {
						activity.finish();
					});
		}
	}

	@Override
	public void setTitle() {
		titleBar.setText(getString(R.string.title_member));
		setOtherMemberLogout();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any contact-number window still waiting from showBirthday.
		contactHandler.removeCallbacksAndMessages(null);
		// Resets the shared flag so later screens do not stay in other-member mode.
		CTMApplication.getAppContext().setCheckOtherMember(false);
		if (!isMemberLogin) {
			return;
		}
		LoginMemberInfo loginMemberInfo = CTMApplication.getAppContext().getLoginMemberInfo();
		// For a non-active member, the member ID and login info are cleared, and the member ID
		// stored in preferences is restored if there is one.
		if (loginMemberInfo.isNonActiveMember()) {
			CTMApplication.getAppContext().getCommonElements().setMemberId("");
			loginMemberInfo.clearLoginInfo();
			String originalMemberId = SharedPreferencesUtils.getMemberId(this);
			if (!StringUtils.isEmpty(originalMemberId)) {
				CTMApplication.getAppContext().getCommonElements().setMemberId(originalMemberId);
			}
		}
		if (isMemberLogin && backupMemberInfo != null) {
			loginMemberInfo.setCustomerName(backupMemberInfo.getCustomerName());
			// The contact number is Base64-encoded again before it is stored back into the login
			// info.
			loginMemberInfo.setContactNumber(Base64.encode(backupMemberInfo.getContactNumber()));
			loginMemberInfo.setMemberId(backupMemberInfo.getMemberId());
			loginMemberInfo.setTierSeqNum(backupMemberInfo.getTierSeqNum());
			loginMemberInfo.setPointListBeans(backupMemberInfo.getPointListBeans());
			loginMemberInfo.setPointExpiryDate(backupMemberInfo.getPointExpiryDate());

			// The GUID stored in preferences replaces the session GUID when one is stored.
			String originalGuid = SharedPreferencesUtils.getGuid(this);
			if (!StringUtils.isEmpty(originalGuid)) {
				CTMApplication.getAppContext().getCommonElements().setGuid(originalGuid);
			}
		}

		if (this.getIntent().getBooleanExtra("isNotify", false)) {
			Intent data = new Intent();
			setResult(Activity.RESULT_OK, data);
		}
	}

	public void showBirthday(GetMemberPointsResponse response) {
		// The comparison ignores case, so a tier of "basic" with an eCard URL still keeps the
		// panel hidden and birthdayUrl unchanged.
		if (!StringUtils.isEmpty(response.geteCardURL()) && !"Basic".equalsIgnoreCase(response.getTier())) {
			birthdayPanel.setVisibility(View.VISIBLE);
			birthdayUrl = response.geteCardURL();
		}

		// After one second, it checks for a missing contact number and opens
		// CreateContactNumberWindow.
		contactHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isMemberLogin) {
					// In intent-login mode, the MEMBER_LOGIN_PASSWORD extra is passed to the
					// window as its contact number, along with the member ID extra.
					if (TextUtils.isEmpty(getIntent().getStringExtra(MEMBER_LOGIN_CONTACT_NUMBER))) {
						String contactNumber = getIntent().getStringExtra(MEMBER_LOGIN_PASSWORD);
						String memberID = getIntent().getStringExtra(MEMBER_LOGIN_MEMBER_ID);
						CreateContactNumberWindow window = new CreateContactNumberWindow(MyMemberActivity.this, contactNumber, memberID);
						window.showAtLocation((View) findViewById(R.id.rl_content), Gravity.CENTER, 0, 0);
					}
				} else {
					// Without a response in use, there is no contact number to check, so no window
					// opens.
					if (((CTMApplication) getApplication()).getUsingMemberPointResponse() == null) {
						return;
					}
					if (TextUtils.isEmpty(((CTMApplication) getApplication()).getUsingMemberPointResponse().getContactNum())) {
						// The common member ID is held Base64-encoded and is decoded to a string
						// for the window.
						byte[] decodeResult = Base64.decode(((CTMApplication) getApplication()).getCommonElements().getMemberId());
						String decodeMemberId = new String(decodeResult);
						CreateContactNumberWindow window = new CreateContactNumberWindow(MyMemberActivity.this, "", decodeMemberId);
						window.showAtLocation((View) findViewById(R.id.rl_content), Gravity.CENTER, 0, 0);
					}
				}
			}
		}, 1000);

		// Runs every time showBirthday runs, which means on each setMemberInfo call, so a target
		// page can open more than once if member info is set again.
		String page = this.getIntent().getStringExtra(TARGET_OPEN_PAGE);
		if (page != null) {
			openTargetPage(page);
		}
	}

	private void openTargetPage(String targetPage) {
		// Unknown values fall to default and do nothing; GIFT first shows a loading dialog and
		// waits for the maintenance check.
		switch (targetPage) {
			case ECUPON:
				startActivity(new Intent(this, MyBuddyActivity.class));
				break;
			case YEAR:
				startActivity(new Intent(this, YearBenefitActivity.class));
				break;
			case BIRTHDAY:
				openBirthdayBenefit();
				break;
			case GIFTCONTACT:
				startActivity(new Intent(this, ContactInfoActivity.class));
				break;
			case MYPOINT:
				startActivity(new Intent(this, MyPointsActivity.class));
				break;
			case GIFT:
				this.showLoadingDialog(this.getString(R.string.msg_loading));
				// The result arrives in showGiftMaintenStatus, which opens the gift list, or in
				// onSearchError.
				getMaintenStatusPresenter.getMaintenStatus(800);
				break;
			default:

				break;
		}
	}

	private void setMemberInfo(GetMemberPointsResponse response) {
		memberName.setText(response.getCustomerName());
		memberNumber.setText(response.getMemberId());
		validDate.setText(response.getPointExpiryDate());

		RequestOptions placeholderOption = new RequestOptions().placeholder(R.drawable.ic_bonus_membercard_normal);
		// Tier sequence "2" picks the no1club card, "3" picks the basics card and hides the VIP
		// panel, and any other value picks the normal card; the placeholder shows while Glide
		// loads.
		switch (response.getTierSeqNum()) {
			case "2":
				Glide.with(this).load(R.drawable.ic_bonus_membercard_no1club).apply(placeholderOption).into(memberCard);
				break;
			case "3":
				Glide.with(this).load(R.drawable.ic_bonus_membercard_basics).apply(placeholderOption).into(memberCard);
				memberVipPanel.setVisibility(View.GONE);
				break;
			default:
				Glide.with(this).load(R.drawable.ic_bonus_membercard_normal).apply(placeholderOption).into(memberCard);
				break;
		}
		showBirthday(response);
	}

	/**
	 * Each event re-runs init, which builds fresh presenters and repeats the login gate.
	 */
	@Subscribe
	public void adsFinish(MemberAdsEvent event) {
		init();
	}

	@Override
	public void setPresenter(MemberPointContract.Presenter presenter) {

	}

	@Override
	public void showLoyaltyServiceInfo(GetMemberPointsResponse response) {
		findViewById(R.id.sv_menu).setVisibility(View.VISIBLE);
		setMemberInfo(response);
		// promotion tier: Basic -> 1, Normal -> 2, anything else -> 3
		int tier;
		// Unlike showBirthday, this match is case-sensitive, so a tier of "normal" maps to 3, not
		// 2.
		switch (response.getTier()) {
			case "Normal":
				tier = 2;
				break;
			case "Basic":
				tier = 1;
				break;
			default:
				tier = 3;
				break;
		}
		getLoyaltyPromotionPresenter.getLoyaltyPromotion(tier, null, null);

		// In own-member mode, the response is cached as the user's own data and the popup is
		// looked up by the current mobile number; otherwise the other-member slot and service
		// number are used.
		if (!CTMApplication.getAppContext().isCheckOtherMember()) {
			CTMApplication.getAppContext().setMyMemberPointsResponse(response);
			presenter.getBirthdayPopupWithNonActivation(SharedPreferencesUtils.getCurrentMobile(this));
		} else {
			CTMApplication.getAppContext().setOtherMemberPointsResponse(response);
			presenter.getBirthdayPopupWithNonActivation(SharedPreferencesUtils.getOtherMemberServNumber(this));
		}

		checkBirthday(response);
	}

	private void checkBirthday(GetMemberPointsResponse response) {
		// Any non-empty schema color switches the screen to the birthday styling; the color value
		// itself is not applied.
		if (!StringUtils.isEmpty(response.getSchemaColor())) {
			TextView textView = findViewById(R.id.tv_birthday);
			textView.setTextColor(getColor(R.color.white));
			birthdayPanel.setBackground(getDrawable(R.drawable.icon_cell_button_bg));
			findViewById(R.id.rl_content).setBackground(getDrawable(R.drawable.bg_member_birthday));
		}
	}

	private void openBirthdayBenefit() {
		Intent intent = new Intent(this, BirthdayBenefitActivity.class);
		intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
		intent.putExtra("BIRTHDAY_URL", birthdayUrl);
		startActivity(intent);
	}

	@Override
	public void showBirthdayPopupWithNonActivation(GetBirthdayPopupResponse response) {
		dismissLoadingDialog();
		// A popup is shown only for a success status with at least one promotion, and only the
		// first promotion is passed on.
		if (WsdlReturnCode.isSuccess(response.getStatus()) && response.getPromotions() != null && response.getPromotions().size() > 0) {
			Intent intent = new Intent(this, StartLoadingActivity.class);
			intent.putExtra("TO_MAIN_PAGE", false);
			intent.putExtra("ADS_PROMOTION", (Parcelable) response.getPromotions().get(0));
			intent.putExtra("MEMBER_NAME", response.getMemberName());
			// On RESULT_OK, onActivityResult opens the birthday benefit page.
			startActivityForResult(intent, LOADING_REQUEST_CODE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The menu is made visible on every return, even before a cancelled login finishes the
		// screen.
		findViewById(R.id.sv_menu).setVisibility(View.VISIBLE);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode){
				case LOADING_REQUEST_CODE:
					openBirthdayBenefit();
					break;
				case 99:
					init();
			}
		} else {
			switch (requestCode) {
				case 99:
					finish();
			}
		}
	}

	@Override
	public void showMobileMaintenStatus(BaseResponse response) {

	}

	@Override
	public void showInterMaintenStatus(BaseResponse response) {

	}

	private GetMaintenStatusPresenter getMaintenStatusPresenter;
	private GetLoyaltyPromotionPresenter getLoyaltyPromotionPresenter;

	@Override
	public String getResString(int id) {
		return getString(id);
	}

	/**
	 * Shared error path for every presenter: it dismisses any loading dialog and shows the
	 * message.
	 */
	@Override
	public void onSearchError(String message) {
		dismissLoadingDialog();
		showConfirmMessage(message);
	}

	@Override
	public void showGiftMaintenStatus(BaseResponse response) {
		// The response contents are not inspected; this callback only opens the gift list with the
		// caller's POINT_TYPE, PRODUCT_ID and category extras.
		dismissLoadingDialog();
		Intent intent = new Intent(this, GiftListActivity.class);
		intent.putExtra("SMS_OPEN", true);
		intent.putExtra(POINT_TYPE, getIntent().getStringExtra(POINT_TYPE));
		intent.putExtra("PRODUCT_ID", getIntent().getStringExtra("PRODUCT_ID"));
		intent.putExtra("category",getIntent().getStringExtra("category"));
		startActivity(intent);
	}

	@Override
	public void showLoyaltyPromotion(GetLoyaltyPromotionResponse promotions) {
		// A sticky post keeps the latest promotions for subscribers that register after this call.
		EventBus.getDefault().postSticky(promotions);
	}


	@OnClick(R.id.ll_my_qr_code)
	void onCheckBarcodeClicked() {
		FirebaseUtils.getInstance().sendSearchEvent("進入菜單", "我的二維碼");
		// The current brightness is saved so the dismiss listener can restore it.
		int light = BrightnessUtils.getWindowBrightness(getWindow());
		sendGAEvent("Member QR Code", "Load");

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
		// The QR text is the member ID of the response in use, a pipe, then today's date as
		// month-day-year with dashes, formatted in the default locale, e.g. "123|" followed by the
		// date.
		String barcodeText = CTMApplication.getAppContext().getUsingMemberPointResponse().getMemberId() + "|" + simpleDateFormat.format(Calendar.getInstance().getTime());

		View customLayout = LayoutInflater.from(this).inflate(R.layout.layout_barcode, null);
		ImageView image = (ImageView) customLayout.findViewById(R.id.iv_barcode);
		image.setImageBitmap(QRcodeCreateBitmap.createBitmap(barcodeText));

		// A full-screen, focusable popup that also dismisses on touches outside it.
		final PopupWindow popupWindow = new PopupWindow(customLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation((View) findViewById(R.id.rl_content), Gravity.CENTER, 0, 0);

		// Tapping the barcode content area closes the popup, which fires the brightness-restore
		// listener.
		View closeLayout = customLayout.findViewById(R.id.rl_barcode_content);
		closeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
			}
		});

		// restore the previous brightness once the QR code popup is closed
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				BrightnessUtils.setWindowBrightness(activity.getWindow(), light);
			}
		});
		// Brightness is raised to 255 only after the restore listener is attached, so any dismiss
		// path returns it to the saved level.
		BrightnessUtils.setWindowBrightness(getWindow(), 255);
	}
}
