/*
 * Runs a camera QR and barcode scanner and sends each decoded string down one of several paths:
 * back to the calling activity, through a bank token request into the pay SDK's scan-to-pay
 * screen, into a 44-digit bill payment submitted by the presenter, to a web page or in-app route,
 * or into a three-part redemption code that needs a member id. The scanner delegate callback
 * onScanQRCodeSuccess is the entry point, and it stores the raw text in result, which goWebMBox
 * and showPayHubToken read later. The member choice for a redemption goes out as a Flutter
 * "getMemberInfo" event, and the listener registered in onViewCreated handles the reply. Scanning
 * is restarted with startSpot after most rejected scans and dialogs, and it follows the fragment's
 * lifecycle and visibility.
 */
package com.talmetec.ui.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.talmetec.R;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.flutter.FlutterManage;
import com.talmetec.common.model.app.IcbcReturnBean;
import com.talmetec.common.model.member.MemberInfoContent;
import com.talmetec.common.repository.MemberRepository;
import com.talmetec.common.utils.SharedPreferencesUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.pay.ICBCContract;
import com.talmetec.model.home.QRCodeBillDataEnvelope;
import com.talmetec.presenter.pay.BarCodePresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonWebViewActivity;
import com.talmetec.ui.common.base.BaseFragment;
import com.talmetec.utils.StringUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.icbc.pay.common.utils.ICBCPayHelper;
import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.ListenerRemover;
import com.rey.material.app.BottomSheetDialog;
import com.zenmeno.commonlib.utils.AppUtils;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.therouter.router.Navigator;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * Acts as the scanner's delegate and as the view that BarCodePresenter is built with, so the
 * presenter-facing callbacks such as showPayHubToken and onSearchError are implemented here.
 */
public class BarCodeFragment extends BaseFragment implements QRCodeView.Delegate, ICBCContract.View, BaseView {
    /**
     * Intent extra key that carries the back-button title into the web view activity.
     */
    public static final String BACK_TITLE_NAME_TAG = "BACK_TITLE_NAME";
    public static final int MEMBER_LOGIN_REQUEST = 101;

    ZXingView qrCodeView;
    ProgressDialog loadingDialog = null;
    /**
     * A bill code is paid only when its first three digits equal this merchant code.
     */
    private static final String merchantCode = "079";
    /**
     * Accepted values for the two bill-type digits at positions 3 and 4.
     */
    private static final String[] billTypes = {"01","02"};
    /**
     * Bill codes must be all digits and exactly this long, which lets dealWithData slice fixed
     * offsets without bounds checks.
     */
    private static final int BILL_QR_CODE_LENGTH = 44;
    private static final String amount="0000000000";
    private BarCodePresenter icbcPresenter;
    /**
     * Raw text of the latest scan; goWebMBox and showPayHubToken read it after asynchronous steps,
     * so a newer scan replaces what they use.
     */
    private String result;
    /**
     * Kept so onDestroy can unregister the Flutter event listener.
     */
    ListenerRemover remover;

    /**
     * When true, every scan goes straight back to the caller, skipping login, debounce and every
     * routing rule.
     */
    private final boolean needScanResult;
    private final String couponId;

    public BarCodeFragment(boolean needScanResult, String couponId) {
        this.needScanResult = needScanResult;
        this.couponId = couponId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bar_code, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Handles the reply to selectOtherMemberRedeem: null or empty data means no other member
        // is available, so member login opens; otherwise the map is round-tripped through JSON
        // into MemberInfoContent to read its member id.
        EventListener eventListener = (eventName, data) -> {
            if ("getMemberInfo".equals(eventName)) {
                if (data == null || data.keySet().size() == 0) {
                    startMemberLogin();
                } else {
                    String jsonString = JSON.toJSONString(data);
                    MemberInfoContent memberInfo = JSON.parseObject(jsonString, MemberInfoContent.class);
                    goWebMBox(true, memberInfo.getMemberId());
                }
            }
        };
        this.remover = FlutterManage.getInstance().initListener("getMemberInfo", eventListener);
    }

    /**
     * Splits the stored scan on '|' and opens the redeem route; for example "A1|P2|S3" gives
     * orderId A1, productId P2 and storeId S3.
     */
    private void goWebMBox(boolean isOtherMember, String memberId) {
        // scanned MBox code layout: orderId|productId|storeId
        String[] splits = result.split("\\|");
        String orderId = splits[0];
        String productId = splits[1];
        String storeId = splits[2];
        ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/srstegfgdfsfFlutterRouterMapFlag/FlutterMBoxRedeem")
                .withBoolean("isOtherMember", isOtherMember)
                .withString("orderId", orderId)
                .withString("productId", productId)
                .withString("memberId", memberId)
                .withString("storeId", storeId)
                .navigation(getActivity(), new StartCallback());
    }

    /**
     * Sends an empty-parameter event; the answer arrives through the listener set up in
     * onViewCreated.
     */
    private void selectOtherMemberRedeem() {
        HashMap<String, Object> params = new HashMap<>();
        FlutterManage.getInstance().sendEvent("getMemberInfo", params);
    }

    private void initView(View view) {
        qrCodeView = view.findViewById(R.id.qr_code_view);
        // Registering the delegate is what routes decoded text to onScanQRCodeSuccess.
        qrCodeView.setDelegate(this);

        ((CTMApplication) getActivity().getApplication()).getCommonElements().getLang();

        // Camera, scan frame and spotting are started here and again in onResume, matching the
        // stop in onStop.
        qrCodeView.startCamera();
        qrCodeView.showScanRect();
        qrCodeView.startSpot();

        icbcPresenter = new BarCodePresenter(this);

        // Observes the pay SDK's return; code "0" closes the activity, while a null value or any
        // other code restarts scanning so the user can try again.
        BuddyApplication.getInstance().liveIcbcReturn.observe(this, booleanEvent -> {
            IcbcReturnBean value = booleanEvent.getValue();
            if (value != null && value.getCode().equals("0")) {
                getActivity().finish();
            } else {
                qrCodeView.startSpot();
            }
        });
    }

    /**
     * Time of the last handled scan in the general branch, used for the 333 ms debounce.
     */
    private long lastScanSuccess = 0;

    @Override
    public void onScanQRCodeSuccess(String result) {
        this.result = result;
        Log.i("QRCodeDataEnvelope====", result);
        if (needScanResult) {
            Intent intent = new Intent();
            intent.putExtra("SCAN_RESULT", result);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else if (result.contains("icbc.com.mo")) {
            if (!isLogin()) {
                return;
            }
            showLoadingDialog(getString(R.string.msg_loading));
            // Language "C" maps to zh-TW and every other value to en-US.
            String lang = "C".equals(((CTMApplication) Utils.getApp()).getCommonElements().getLang()) ? "zh-TW" : "en-US";
            icbcPresenter.getICBCToken(lang, SharedPreferencesUtils.getCurrentMobile(getActivity()));
        } else {
            // ignore scans arriving too soon after the previous one
            if (System.currentTimeMillis() - lastScanSuccess >= 333L) {
                try {
                    // Numeric 44-character text is treated as a bill.
                    if (StringUtils.isNumber(result) && result.length() == BILL_QR_CODE_LENGTH) {
                        dealWithData(result);
                    } else if (isCarrierPortalUrl(result)) {
                        Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                        intent.putExtra(BACK_TITLE_NAME_TAG, getString(R.string.msg_back));
                        intent.putExtra("WEB_TITLE", "");
                        intent.putExtra("WEB_URL", result);
                        startActivity(intent);
                        getActivity().finish();
                    } else if (result.startsWith("http") && (result.contains("EasyTicket") ||
                            result.contains("CreditCardValue") ||
                            result.contains("GiftChangeDetail") ||
                            result.contains("BuddyIdentityVerification") ||
                            result.contains("BuddyPPShareTopUpCard"))
                    ) {
                        // Copies the first three name=value pairs after the last '?';
                        // "...?a=1&b=2&c=3" gives {a=1, b=2, c=3}. Fewer than three pairs, or a
                        // pair without '=', throws and is reported as an invalid code.
                        if (result.contains("CreditCardValue")) {
                            try {
                                Map<String, Object> params = new HashMap<>();
                                String[] split = result.split("\\?");
                                // first three query parameters of the URL are passed on as-is
                                String[] s = split[split.length - 1].split("&");
                                params.put(s[0].split("=")[0], s[0].split("=")[1]);
                                params.put(s[1].split("=")[0], s[1].split("=")[1]);
                                params.put(s[2].split("=")[0], s[2].split("=")[1]);
                                FlutterManage.getInstance().openPage("FlutterOnlineTopUpCard", params);
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToastMsg(R.string.msg_invalid_qrcode);
                                qrCodeView.postDelayed(() -> qrCodeView.startSpot(), 500);
                            }
                        } else {
                            String route = "ctmbuddy://" +
                                    result.substring(result.indexOf("?") + 1);
                            // only the routes named above are opened from a scanned link
                            if (Arrays.asList("EasyTicket", "GiftChangeDetail", "BuddyIdentityVerification", "BuddyPPShareTopUpCard")
                                    .contains(Uri.parse(route).getHost())) {
                                // The scanner activity closes only once navigation arrives, so a
                                // failed route leaves it open.
                                ARouterUtils.globalStartWeb("", route).navigation(requireActivity(), new StartCallback() {
                                    @Override
                                    public void onArrival(@NonNull Navigator navigator) {
                                        super.onArrival(navigator);
                                        getActivity().finish();
                                    }
                                });
                            } else {
                                showToastMsg(R.string.msg_invalid_qrcode);
                                qrCodeView.postDelayed(() -> qrCodeView.startSpot(), 500);
                            }
                        }
                    } else if (result.contains("http")) {
                        Matcher m = Patterns.WEB_URL.matcher(result);
                        if (m.find()) {
                            FirebaseAnalytics.getInstance(getActivity())
                                    .setCurrentScreen(getActivity(), m.group(), "QR Scan");
                            ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterCommonWeb")
                                    .withString("url", m.group())
                                    .navigation(requireActivity(), new StartCallback() {
                                        @Override
                                        public void onArrival(@NonNull Navigator navigator) {
                                            requireActivity().finish();
                                            super.onArrival(navigator);
                                        }
                                    });
                        }
                    } else if (result.split("\\|").length == 3) {
                        mBoxAction();
                    } else {
                        showToastMsg(R.string.msg_invalid_qrcode);
                        qrCodeView.postDelayed(() -> qrCodeView.startSpot(), 500);
                    }
                    // The timestamp is taken after every branch that finishes without throwing,
                    // including rejected codes, so the debounce covers them as well.
                    lastScanSuccess = System.currentTimeMillis();
                } catch (Exception e) {
                    e.printStackTrace();
                    BuddyLogsUtils.e(e);
                    showToastMsg(R.string.msg_invalid_qrcode);
                    qrCodeView.postDelayed(() -> qrCodeView.startSpot(), 500);
                }
            }
        }
    }

    private static boolean isCarrierPortalUrl(String url) {
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String path = uri.getPath();
        if (scheme == null || host == null || path == null) {
            return false;
        }
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return (host.equals("carrier.example") || host.endsWith(".carrier.example"))
                && path.startsWith("/cportal");
    }

    /**
     * Chooses how to redeem: with both an own member id and other-member data the user is asked,
     * with only one of them that one is used, and with neither member login opens.
     */
    private void mBoxAction() {
        AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        String memberId = null;
        if (appConfig != null) {
            memberId = appConfig.getMemberId();
        }
        Map<String, Object> otherMemberJson = MemberRepository.getInstance().getOtherMemberJson();

        if (CodeUtils.isNotEmpty(memberId) && otherMemberJson != null && otherMemberJson.size() != 0) {
            showMemberTypeSelectDialog();
        } else if (CodeUtils.isNotEmpty(memberId)) {
            goWebMBox(false, memberId);
        } else if (CodeUtils.isNotEmpty(otherMemberJson)) {
            String jsonString = JSON.toJSONString(otherMemberJson);
            MemberInfoContent memberInfo = JSON.parseObject(jsonString, MemberInfoContent.class);
            goWebMBox(true, memberInfo.getMemberId());
        } else {
            startMemberLogin();
        }
    }

    /**
     * Uses AppUtils.getActivity() rather than the fragment's activity; needBack asks the login
     * page to return afterwards.
     */
    private void startMemberLogin() {
        ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterMemberLogin")
                .withBoolean("needBack", true)
                .navigation(AppUtils.getActivity(),new StartCallback());
    }

    /**
     * Kept in a field so each button handler can dismiss it.
     */
    private BottomSheetDialog mboxMemberTypeDialog;

    /**
     * The sheet cannot be cancelled by Back or by an outside touch, so one of its three buttons
     * must be chosen; only Cancel restarts scanning.
     */
    private void showMemberTypeSelectDialog() {
        mboxMemberTypeDialog = new BottomSheetDialog(getActivity());
        View inflate = getLayoutInflater().inflate(R.layout.layout_member_type_mbox, null);

        final TextView tvMember = inflate.findViewById(R.id.tv_member);
        final TextView tvOtherMember = inflate.findViewById(R.id.tv_otherMember);
        final TextView tvCancel = inflate.findViewById(R.id.tv_cancel);

        mboxMemberTypeDialog.setContentView(inflate);
        mboxMemberTypeDialog.setCancelable(false);
        mboxMemberTypeDialog.setCanceledOnTouchOutside(false);
        mboxMemberTypeDialog.show();

        tvMember.setOnClickListener(v -> {
            mboxMemberTypeDialog.dismiss();
            // Reads the app config again at click time; an empty member id leads to a notice whose
            // confirm button falls back to the other-member flow.
            String memberId = BuddyApplication.getInstance().getLiveAppConfig().getValue().getMemberId();
            if (StringUtils.isEmpty(memberId)) {
                showConfirmMessage(getString(R.string.msg_account_no_member_hint), (dialog, which) -> {
                    selectOtherMemberRedeem();
                });
            } else {
                goWebMBox(false, BuddyApplication.getInstance().getLiveAppConfig().getValue().getMemberId());
            }
        });

        tvOtherMember.setOnClickListener(v -> {
            mboxMemberTypeDialog.dismiss();
            selectOtherMemberRedeem();
        });

        tvCancel.setOnClickListener(v -> {
            mboxMemberTypeDialog.dismiss();
            qrCodeView.startSpot();
        });

    }

    /**
     * Fixed slices: 0–3 merchant, 3–5 type, 5–17 account, 17–19 checksum, 19–29 amount, 29–35
     * expiry, 35–42 reference, then one check digit each at 42 and 43. Only merchant and type are
     * checked here.
     */
    private void dealWithData(String result) {
        // fixed-width 44-digit bill code
        QRCodeBillDataEnvelope billDataEnvelope = new QRCodeBillDataEnvelope();
        billDataEnvelope.setMerchantCode(result.substring(0, 3));
        billDataEnvelope.setBillType(result.substring(3, 5));
        billDataEnvelope.setAccountNumber(result.substring(5, 17));
        billDataEnvelope.setChecksum(result.substring(17, 19));
        billDataEnvelope.setAmount(result.substring(19, 29));
        billDataEnvelope.setExpiryDate(result.substring(29, 35));
        billDataEnvelope.setReferenceNo(result.substring(35, 42));
        billDataEnvelope.setRetailCheckDigit(result.substring(42, 43));
        billDataEnvelope.setRetailCheckDigit2(result.substring(43, 44));
        if (merchantCode.equals(billDataEnvelope.getMerchantCode()) && isBill(billDataEnvelope.getBillType())) {
            // amount carries two implied decimal places
            StringBuilder builder = new StringBuilder(billDataEnvelope.getAmount());
            builder.insert(builder.length() - 2, ".");
            double amount = Double.parseDouble(builder.toString());
            if (amount > 0) {
                if (amount < 0.05) {
                    amount = 0.05;
                }
                // The amount goes out as String.valueOf(double), for example "123.45", together
                // with the 12-digit account slice.
                icbcPresenter.paymentBillSubmit(String.valueOf(amount), billDataEnvelope.getAccountNumber());
            } else {
                String message = getString(R.string.msg_bill_prepaid);
                showScanMessage(message);
            }
        }
        else {
            // A wrong merchant or bill type shows a dialog, and its button restarts scanning.
            String message = getString(R.string.msg_invalid_qrcode);
            showConfirmMessage(message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    qrCodeView.startSpot();
                }
            });
        }
    }

    /**
     * Shows an information dialog whose button restarts scanning.
     */
    private void showScanMessage(String message) {

        showConfirmMessage(message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                qrCodeView.startSpot();
            }
        });

    }

    /**
     * Linear search over billTypes; a null type matches nothing and returns false.
     */
    private boolean isBill(String billType) {
        for (String bt : billTypes) {
            if (bt.equals(billType)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    /**
     * Spotting stops before the camera, and both happen before super.onStop().
     */
    @Override
    public void onStop() {
        qrCodeView.stopSpot();
        qrCodeView.stopCamera();
        super.onStop();
    }

    @Override
    public void onDestroy() {

        // Releases the scanner view and unregisters the Flutter listener so replies no longer
        // reach this fragment.
        qrCodeView.onDestroy();
        if (remover != null) {
            remover.remove();
        }
        super.onDestroy();
    }

    /**
     * Hiding only pauses spotting; the camera keeps running until onStop.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            qrCodeView.stopSpot();
        } else {
            qrCodeView.startSpot();
        }

    }

    /**
     * Two-button dialog that cannot be cancelled, so one of the two listeners always decides the
     * outcome.
     */
    public void showMessageDialog(String message, DialogInterface.OnClickListener singleListener, DialogInterface.OnClickListener grantListener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(getString(R.string.msg_hint));
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.msg_confirm, singleListener);
        dialog.setNegativeButton(R.string.msg_cancel, grantListener);
        dialog.create().show();
    }

    /**
     * The single button sits in the negative slot but is labelled confirm; the dialog stays
     * cancellable, and cancelling skips the listener, which also skips any startSpot in it.
     */
    public void showConfirmMessage(String message, DialogInterface.OnClickListener grantListener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(R.string.msg_hint);
        dialog.setMessage(message);
        dialog.setNegativeButton(R.string.msg_confirm, grantListener);
        dialog.create().show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates one ProgressDialog lazily and records its owner activity for dismissLoadingDialog; a
     * call while it is already showing keeps the earlier message.
     */
    public void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setOwnerActivity(getActivity());
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        }
        if(loadingDialog.isShowing()){
            return;
        }
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    /**
     * Returns early when the owner activity is gone, destroyed or finishing, so a dialog whose
     * window belongs to a dead activity is never touched.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            Activity activity = loadingDialog.getOwnerActivity();
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Pairs with onStop so that returning to the screen restarts camera, frame and spotting.
     */
    @Override
    public void onResume() {
        super.onResume();
        qrCodeView.startCamera();
        qrCodeView.showScanRect();
        qrCodeView.startSpot();
    }

    @Override
    public void setPresenter(Object o) {

    }

    @Override
    public String getResString(int resourceId) {
        return null;
    }

    /**
     * Parses the token JSON, adds qrContent set to the stored scan and notifyMode "1", and hands
     * it to the pay SDK; the loading dialog is dismissed 666 ms later on this thread's looper.
     */
    @Override
    public void showPayHubToken(String tokenId) {

        new Handler().postDelayed(this::dismissLoadingDialog,666);

        JSONObject jsonObject = JSON.parseObject(tokenId);
        jsonObject.put("qrContent", this.result);
        jsonObject.put("notifyMode","1");
        ICBCPayHelper.scanCodeShowPay(getActivity(), jsonObject.toJSONString());
        LogUtils.d(tokenId);
    }

    /**
     * Has a side effect: when logged out it opens the main login route before returning false.
     */
    private boolean isLogin() {
        if (!((CTMApplication) Utils.getApp()).isLogin()) {
            ARouterUtils.globalStart("/app/MainLogin").navigation(getActivity(), new StartCallback());
            return false;
        }
        return true;
    }

    /**
     * Shows the presenter's error text as a toast; scanning is not restarted here.
     */
    @Override
    public void onSearchError(String message) {
        showToastMsg(message);
    }
}
