/*
 * Turns each decoded scan into an action. A 44-digit bill code becomes a payment request for
 * PayActivity, and a BuddyQRCode payload is Base64 JSON whose type picks a target screen. A portal
 * link opens in the in-app web view, and other text holding a web link asks before opening. The
 * camera runs from onStart to onStop, and scanning restarts after each result unless the link
 * dialog is waiting.
 */
package com.talmetec.ui.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.talmetec.R;
import com.talmetec.model.bill.PayBean;
import com.talmetec.model.data.PayAfterBean;
import com.talmetec.model.home.QRCodeBillDataEnvelope;
import com.talmetec.model.home.QRCodeDataEnvelope;
import com.talmetec.net.RequestManager;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.bill.PayActivity;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.CommonWebViewActivity;
import com.talmetec.ui.data.DataRoamingPassportActivity;
import com.talmetec.ui.discover.DiscoverApplicationActivity;
import com.talmetec.ui.service.MaintainServiceActivity;
import com.talmetec.utils.AnimationsContainer;
import com.talmetec.utils.StringUtils;
import com.google.gson.Gson;

import java.util.Locale;
import java.util.regex.Matcher;

public class BarCodeActivity extends CommonTitleActivity implements QRCodeView.Delegate {

    /**
     * A bill code is payable only when its first three digits equal this.
     */
    private static final String merchantCode = "079";

    /**
     * Accepted bill types; dealWithData maps the first to service type M and the second to I.
     */
    private static final String[] billTypes = { "01", "02" };

    /**
     * Lower bound: the parsed amount must be greater than zero.
     */
    private static final String amount = "0000000000";

    /**
     * Sum of the fixed field widths that dealWithData slices.
     */
    private static final int BILL_QR_CODE_LENGTH = 44;

    @BindView(R.id.qr_code_view)
    ZXingView qrCodeView;
    private Unbinder mBind;
    private Dialog dialog;
    private AnimationsContainer.FramesSequenceAnimation animation;
    /**
     * onCreate appends a locale suffix once to each of these form URLs.
     */
    private String menberUrl = RequestManager.CTM_WEBVIEW_BASE_URL + "cmsWeb-1.0/form/clubMerchantForm?lang=";
    private String wifiUrl = RequestManager.CTM_WEBVIEW_BASE_URL + "cmsWeb-1.0/form/wifiHotSpotForm?lang=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_code);
        mBind = ButterKnife.bind(this);

        qrCodeView.setDelegate(this);

        // Language code C selects the zh_hk pages; any other value gets en_US.
        if ("C".equals((((CTMApplication)getApplication()).getCommonElements().getLang()))) {
            menberUrl = menberUrl + "zh_hk";
            wifiUrl = wifiUrl + "zh_hk";
        } else {
            menberUrl = menberUrl + "en_US";
            wifiUrl = wifiUrl + "en_US";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAEvent("Bill QR code reader", "Load");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera opens before the scan frame and recognition start; onStop undoes these steps
        // in reverse order.
        qrCodeView.startCamera();
        qrCodeView.showScanRect();
        qrCodeView.startSpot();
    }

    @Override
    protected void onStop() {
        qrCodeView.stopSpot();
        qrCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Released before unbind, because unbind sets qrCodeView to null.
        qrCodeView.onDestroy();
        mBind.unbind();
        super.onDestroy();
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.sacn_barcode));
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i("QRCodeDataEnvelope====", result);
        //扫描结果为数字且长度为44
        if (StringUtils.isNumber(result) && result.length() == BILL_QR_CODE_LENGTH) {
            dealWithData(result);
        } else if (result.contains("BuddyQRCode=")) {
            try {
            // If nothing follows the marker, split returns one element and this index fails. That
            // error, like bad Base64, bad JSON or a non-numeric type, is a RuntimeException and is
            // caught below.
            String dataString = result.split("BuddyQRCode=")[1];
            byte[] jsonByte = Base64.decode(dataString, Base64.DEFAULT);
            QRCodeDataEnvelope qrCodeEnvelope = new Gson().fromJson(new String(jsonByte), QRCodeDataEnvelope.class);
            Intent intent;
            // Types 1 and 2 open roaming with different day labels, 3 and 4 open the partner and
            // hotspot forms, and 5 passes the order number on. Any other type matches no case and
            // the activity just finishes.
            switch (Integer.valueOf(qrCodeEnvelope.getType())) {
                case 1:
                    intent = new Intent(this, DataRoamingPassportActivity.class);
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    intent.putExtra("ROAMING_DAY", getString(R.string.title_data_roaming_one_day));
                    startActivity(intent);
                    break;
                case 2:
                    intent = new Intent(this, DataRoamingPassportActivity.class);
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    intent.putExtra("ROAMING_DAY", getString(R.string.title_data_roaming_fifteen_day));
                    startActivity(intent);
                    break;
                case 3:
                    intent = new Intent(this, DiscoverApplicationActivity.class);
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    intent.putExtra("TITLE", getString(R.string.msg_cooperation_partner));
                    intent.putExtra("URL", menberUrl);
                    startActivity(intent);
                    break;
                case 4:
                    intent = new Intent(this, DiscoverApplicationActivity.class);
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    intent.putExtra("TITLE", getString(R.string.msg_cooperation_wifi));
                    intent.putExtra("URL", wifiUrl);
                    startActivity(intent);
                    break;
                case 5:
                    intent = new Intent(this, MaintainServiceActivity.class);
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    intent.putExtra("orderNumber", qrCodeEnvelope.getData().getOrderNumber());
                    startActivity(intent);
                    break;
            }
            finish();
            } catch (RuntimeException e) {
                showMessage(getString(R.string.msg_invalid_qrcode));
            }
        } else if (isPortalUrl(result)) {
            Intent intent = new Intent(this, CommonWebViewActivity.class);
            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            intent.putExtra("WEB_TITLE", "");
            intent.putExtra("WEB_URL", result);
            startActivity(intent);
            finish();
        } else if (result.contains("http")) {
            // Only the first web address found inside the text is offered. If none is found,
            // nothing is shown and scanning resumes.
            final Matcher matcher = Patterns.WEB_URL.matcher(result);
            if (matcher.find()) {
                showMessageDialog("是否打開鏈接?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(BarCodeActivity.this, CommonWebViewActivity.class);
                        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                        intent.putExtra("WEB_TITLE", "");
                        intent.putExtra("WEB_URL", matcher.group());
                        startActivity(intent);
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        qrCodeView.startSpot();
                    }
                });
                // Skips the restart below while the dialog is open; the dialog's negative button
                // restarts scanning instead.
                return;
            }
        } else {
            showMessage(getString(R.string.msg_invalid_qrcode));
        }

        // Reached by every other path, including invalid codes and caught errors, so the view
        // keeps scanning.
        qrCodeView.startSpot();
    }

    /**
     * Requires http or https, a host equal to the checked domain or ending in a dot plus that
     * domain, and a path starting with /cportal. A host that only ends in the same letters without
     * the dot fails. The input is trimmed and the host lowercased first.
     */
    private static boolean isPortalUrl(String url) {
        Uri uri = Uri.parse(url.trim());
        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase(Locale.ROOT);
        return ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
                && (host.equals("ctm.net") || host.endsWith(".ctm.net"))
                && uri.getPath() != null && uri.getPath().startsWith("/cportal");
    }

    /**
     * Slices the digits by offset: merchant 0-3, type 3-5, account 5-17, checksum 17-19, amount
     * 19-29, expiry 29-35, reference 35-42, and check digits at 42 and 43. The caller's length
     * check keeps every substring in range.
     */
    private void dealWithData(String result) {
        QRCodeBillDataEnvelope qrCodeB = new QRCodeBillDataEnvelope();
        qrCodeB.setMerchantCode(result.substring(0, 3));
        qrCodeB.setBillType(result.substring(3, 5));
        qrCodeB.setAccountNumber(result.substring(5, 17));
        qrCodeB.setChecksum(result.substring(17, 19));
        qrCodeB.setAmount(result.substring(19, 29));
        qrCodeB.setExpiryDate(result.substring(29, 35));
        qrCodeB.setReferenceNo(result.substring(35, 42));
        qrCodeB.setRetailCheckDigit(result.substring(42, 43));
        qrCodeB.setRetailCheckDigit2(result.substring(43, 44));
        Log.i("qrCodeB+++++", qrCodeB.toString());
        //若商家代码如下，才能支付
        if (merchantCode.equals(qrCodeB.getMerchantCode()) && isBill(qrCodeB.getBillType())) {
            //付款时，金额应大于0
            if (Long.valueOf(qrCodeB.getAmount()) > Long.valueOf(amount)) {
                PayAfterBean payAfterBean = new PayAfterBean();
                // Follow-up data for PayActivity, passed as the payAfter extra.
                payAfterBean.setType(2);
                payAfterBean.getClses().add(BarCodeActivity2.class);
                PayBean payBean = new PayBean();
                payBean.setContactNo(null);
                payBean.setPayType("B");
                // Type 01 gives M; 02, the only other type isBill accepts, gives I.
                if (qrCodeB.getBillType().equals(billTypes[0])) {
                    payBean.setServType("M");
                } else {
                    payBean.setServType("I");
                }
                //金额末两位为小数
                String a = String.format(Locale.US, "%03d", Long.parseLong(qrCodeB.getAmount()));
                // The last two digits are cents. For example, 0000012345 parses to 12345, keeps
                // five digits under %03d and gets a point before the last two, giving 123.45.
                // 0000000005 pads to 005 and becomes 0.05, so a digit always precedes the point.
                StringBuffer sb = new StringBuffer(a);
                sb.insert(a.length() - 2, ".");
                payBean.setTransAmt(sb.toString());
                payBean.setCommodityName(qrCodeB.getAccountNumber());
                payBean.setBillIssueDate(null);
                payBean.setAcctNo(qrCodeB.getAccountNumber());
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("payAfter", payAfterBean);
                intent.putExtra("payBean", payBean);
                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                startActivity(intent);
            } else {
                // An amount not above zero shows the prepaid message instead of opening payment.
                showConfirmMessage(getString(R.string.msg_bill_prepaid));
            }
        } else {
            // Reached when the merchant code or the bill type does not match.
            showConfirmMessage(getString(R.string.msg_invalid_qrcode));
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Toast.makeText(this, getString(R.string.msg_camera_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * Linear membership test; a null type matches nothing and yields false.
     */
    private boolean isBill(String type) {
        for (String billtype : billTypes) {
            if (billtype.equals(type)) {
                return true;
            }

        }
        return false;
    }
}
