/*
 * Shows one voucher passed in the launching Intent and, for Available or Used vouchers, inflates a
 * code panel into the container with a QR code, a barcode and the plain number. On an Available
 * voucher the user can type a password, or fill it from the scanner screen's result, and submit it
 * to the presenter. The presenter answers through onSearchError or showUseVoucherResult, and the
 * latter posts a UsedCouponEvent and closes the screen. The pwd field is set only when the panel
 * is inflated, so the submit and scan-result paths rely on showCouponQRCode having run.
 */
package com.talmetec.ui.gift;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.talmetec.R;
import com.talmetec.contract.gift.UseVoucherContract;
import com.talmetec.event.UsedCouponEvent;
import com.talmetec.model.json.response.GetBuddyVoucherResponse;
import com.talmetec.presenter.gift.UseVoucherPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.home.BarCodeActivity2;
import com.talmetec.common.utils.QRcodeCreateBitmap;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;

public class CouponDetailActivity extends CommonTitleActivity implements UseVoucherContract.View {
	private UseVoucherPresenter presenter;

	/**
	 * Intent key for the Parcelable VoucherList; onCreate reads it with no null check, so every
	 * caller must supply it.
	 */
	public static final String COUPON_DETAIL = "COUPON_DETAIL";
	@BindView(R.id.tv_coupon_number)
	TextView couponNumber;
	@BindView(R.id.tv_coupon_name)
	TextView couponName;
	@BindView(R.id.tv_coupon_point_type)
	TextView pointType;
	@BindView(R.id.tv_coupon_exchange_number)
	TextView exchangeNumber;
	@BindView(R.id.tv_coupon_exchange_date)
	TextView exchangeDate;
	@BindView(R.id.tv_coupon_valid_date)
	TextView validDate;
	@BindView(R.id.tv_coupon_used_date)
	TextView usedDate;
	@BindView(R.id.tv_coupon_term_condition)
	TextView termCondition;
	@BindView(R.id.ll_coupon_used_date)
	LinearLayout usedDateView;
	@BindView(R.id.fl_coupon_detail_container)
	FrameLayout container;
	@BindView(R.id.tv_desc)
	TextView tv_desc;
	/**
	 * Password box inside the inflated panel, read on submit and written by onActivityResult.
	 */
	private EditText pwd;
	/**
	 * Extra key under which the scanner returns its decoded text.
	 */
	public static final String SCAN_RESULT = "SCAN_RESULT";
	public static final String NEED_RESULT = "NEED_RESULT";
	private static final String PRODUCT_SUB_TYPE = "eCoupon";
	public static final String COUPON_ID = "COUPON_ID";
	/**
	 * Kept for the submit call and for the success message.
	 */
	private String voucherId;
	/**
	 * Matched in onActivityResult so that only results from the scanner fill the password box.
	 */
	private static final int SCAN_REQUEST_CODE = 99;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_detail);
		presenter = new UseVoucherPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
		GetBuddyVoucherResponse.VoucherList detail = getIntent().getParcelableExtra(COUPON_DETAIL);
		voucherId = detail.getVoucherId();
		couponNumber.setText(detail.getVoucherId());
		couponName.setText(detail.getProductName());

		// A null point type becomes "null" here and matches no case, so the label keeps its layout
		// text.
		switch (String.valueOf(detail.getRedeemPointType())) {
			case "Mobile":
				pointType.setText(R.string.msg_mobile_member_login);
				break;
			case "Internet":
				pointType.setText(R.string.msg_internet_member_login);
				break;
			case "Fix Line":
				pointType.setText(R.string.msg_fix_line_member_login);
				break;
		}
		exchangeNumber.setText(detail.getTransactionNumber());
		tv_desc.setText(detail.getDescription());
		exchangeDate.setText(detail.getRedeemDate());
		validDate.setText(detail.getVoucherExpiryDate());
		termCondition.setText(detail.getTerms());
		// Status picks the layout: Available gets the full panel, Used shows the used date and a
		// reduced panel, and any other status gets no panel.
		if ("Available".equals(detail.getStatus())) {
			usedDateView.setVisibility(View.GONE);
			showCouponQRCode(detail, false);
		} else if ("Used".equals(detail.getStatus())) {
			usedDateView.setVisibility(View.VISIBLE);
			usedDate.setText(detail.getPickupDate());
			showCouponQRCode(detail, true);

		} else {
			usedDateView.setVisibility(View.GONE);
			if (container.getChildCount() != 0) container.removeAllViews();
		}
	}

	/**
	 * Builds the code panel and wires its tab switcher, submit button and scan button; isUsed
	 * hides the number tab, its divider and the switch layout.
	 */
	private void showCouponQRCode(GetBuddyVoucherResponse.VoucherList detail, boolean isUsed) {
		View QRCodeView = LayoutInflater.from(this).inflate(R.layout.item_coupon_qrcode_view, container, false);
		container.addView(QRCodeView);
		// QR content is the voucher id and member number joined by '|'
		final String content = detail.getVoucherId() + "|" + detail.getMemberNumber();
		LinearLayout ll_qr_change = QRCodeView.findViewById(R.id.layout_change);
		RadioGroup rgCheck = QRCodeView.findViewById(R.id.rgCheck);
		final ImageView iv_qr = QRCodeView.findViewById(R.id.iv_coupon_qr);
		RadioButton rb_numcode = QRCodeView.findViewById(R.id.rb_numcode);
		View right_divider = QRCodeView.findViewById(R.id.right_divider);
		// Dashes are stripped, so "A1-B2-C3" becomes "A1B2C3"; this one string is both the shown
		// number and the barcode content.
		String replace = detail.getVoucherId().replace("-", "");


		ImageView iv_qr_tcode = QRCodeView.findViewById(R.id.iv_coupon_tcode);
		TextView tv_code = QRCodeView.findViewById(R.id.tv_code);
		TextView tv_scan = QRCodeView.findViewById(R.id.tv_scan);

		tv_code.setText(replace);

		rb_numcode.setVisibility(isUsed?View.GONE:View.VISIBLE);
		right_divider.setVisibility(isUsed?View.GONE:View.VISIBLE);
		ll_qr_change.setVisibility(isUsed?View.GONE:View.VISIBLE);

		// Width and height are given in dp and converted to pixels, so the barcode keeps its size
		// across screen densities.
		Bitmap bitmap = QRcodeCreateBitmap.createBarcode(replace, ConvertUtils.dp2px(400), ConvertUtils.dp2px(100), false);
		iv_qr_tcode.setImageBitmap(bitmap);


		final Bitmap qrCode = QRcodeCreateBitmap.createBitmap(content);
		iv_qr.setImageBitmap(qrCode);
		pwd = QRCodeView.findViewById(R.id.et_pwd);
		TextView submit = QRCodeView.findViewById(R.id.tv_coupon_btn);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming means input made only of spaces counts as empty and gets the error
				// dialog.
				String password = pwd.getText().toString().trim();
				if (TextUtils.isEmpty(password)) {
					showMessageDialog(getString(R.string.msg_pass_error), null);
				} else {
					// The loading dialog stays open until the presenter calls onSearchError or
					// showUseVoucherResult, and each of them dismisses it.
					showLoadingDialog(getString(R.string.msg_submiting));
					if (null != presenter) {
						presenter.submitUseVoucher(voucherId, pwd.getText().toString().trim());
					}
				}
			}
		});
		tv_scan.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("CheckResult")
			@Override
			public void onClick(View v) {
				// Without camera permission this only asks for it; the user must tap again after
				// granting to reach the scanner.
				if (ContextCompat.checkSelfPermission(CouponDetailActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(CouponDetailActivity.this,
							new String[]{Manifest.permission.CAMERA}, 100);
				} else {
					try {
						Context self = CouponDetailActivity.this;
						RxPermissions rxPermissions = new RxPermissions(CouponDetailActivity.this);
						// RxPermissions emits true only when all three permissions are granted,
						// and only then is the scanner opened for a result.
						rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
								.subscribe(granted -> {
									if (granted) {
										Intent intent = new Intent(self, BarCodeActivity2.class);
										intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
										intent.putExtra(NEED_RESULT, true);
										startActivityForResult(intent, SCAN_REQUEST_CODE);
									}
								});
					} catch (Exception ignore) {
					}
				}
			}
		});


		// Hides all three views first, then shows the selected one, so at most one code view is
		// visible at a time.
		rgCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkId) {
				iv_qr.setVisibility(View.GONE);
				tv_code.setVisibility(View.GONE);
				iv_qr_tcode.setVisibility(View.GONE);
				switch (checkId) {
					case R.id.rb_qrcode:
						iv_qr.setVisibility(View.VISIBLE);
						break;
					case R.id.rb_numcode:
						tv_code.setVisibility(View.VISIBLE);
						break;
					case R.id.rb_barcode:
						iv_qr_tcode.setVisibility(View.VISIBLE);
						break;
				}
			}
		});

		// Selecting the QR tab after the listener is set lets the change callback show the QR
		// image first.
		rgCheck.check(R.id.rb_qrcode);
	}

	@Override
	public void setTitle() {
		titleBar.setText(R.string.msg_coupon_detail);
	}

	@Override
	public String getResString(int resId) {
		return getString(resId);
	}

	@Override
	public void setPresenter(UseVoucherContract.Presenter presenter) {

	}

	@Override
	public void onSearchError(String msg) {
		// Closes the loading dialog opened on submit before showing the error text.
		dismissLoadingDialog();
		showMessage(msg);
	}

	@Override
	public void updateVoucherStatusSuccess() {

	}

	@Override
	public void showUseVoucherResult() {
		dismissLoadingDialog();
		// The voucher id is formatted into the message; only the dialog's button posts the event
		// and finishes the screen.
		showMessageDialog(getString(R.string.msg_coupon_message_title), String.format(getString(R.string.msg_coupon_used_message), voucherId),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Tells subscribers that a coupon was used, so screens listening for it
						// can react.
						EventBus.getDefault().post(new UsedCouponEvent(true));
						finish();
					}
				}, false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The data is read only for an OK result from the scanner; the text goes into the password
		// box and still has to be submitted by hand.
		if (requestCode == SCAN_REQUEST_CODE && resultCode == RESULT_OK) {
			String result = data.getStringExtra(SCAN_RESULT);
			pwd.setText(result);
		}
	}
}
