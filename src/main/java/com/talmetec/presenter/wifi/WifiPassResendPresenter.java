/*
 * Sends two Wi‑Fi password requests for the current line: one asks the server to resend the
 * password, the other submits a new password that Encrypt turns into AES bytes and then Base64
 * text. Each method fills the same common device fields from commonElements and adds the active
 * service number from shared preferences when one is stored. It then cancels any request under its
 * own key and registers the new one. Responses are checked on the io thread, where a non-success
 * status becomes a RequestErrorException with a localized message, and successes reach the view on
 * the main thread. Both methods cast the view to Activity to read the stored number, so the view
 * must be one.
 */
package com.talmetec.presenter.wifi;

import android.app.Activity;

import com.blankj.utilcode.util.StringUtils;
import com.talmetec.R;
import com.talmetec.contract.wifi.WifiPassRendContract;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.utils.Base64;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.SharedPreferencesUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Uses the view and commonElements fields from CommonPresenter; besides the encryption key it
 * keeps no state of its own.
 */
public class WifiPassResendPresenter extends CommonPresenter implements WifiPassRendContract.Presenter {


    public WifiPassResendPresenter(WifiPassRendContract.View view, CommonElements commonElements) {
        super(view, commonElements);
    }

    @Override
    public void resendWifiPassword() {
        // Every request field is a string in this map; device and locale values are read from
        // commonElements at call time.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId",commonElements.getDeviceId());
        params.put("lang",commonElements.getLang());
        params.put("osTypeId",commonElements.getOsTypeId());
        params.put("apiVersion", "1.8.0");
        params.put("moduleName", "ResendWifiPasswordReq");
        params.put("methodName", "ResendWifiPasswordReq");
        params.put("apiName", "ResendWifiPasswordReq");
        // The cast throws ClassCastException if the view is not an Activity; here it is outside
        // any try, so the exception reaches the caller.
        String activeServNumber = SharedPreferencesUtils.getCurrentMobile((Activity)view);
        // A null or empty number leaves activeServNum out of the map entirely rather than sending
        // an empty value.
        if(!StringUtils.isEmpty(activeServNumber)) {
            params.put("activeServNum",activeServNumber);
        }
        // cancel uses the same key that addRequest registers under below, so a repeated call drops
        // the earlier subscription before starting its own.
        cancel("resendWifiPassword");
        addRequest("resendWifiPassword", RequestManager.getInstance().getJsonCtmService().resendWifiPassword(params)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse apply(BaseResponse baseResponse) throws Exception {
                        // Runs on the io thread; a thrown RequestErrorException ends the stream
                        // and goes to WsdlCallbackWrapper's error path instead of onSuccess,
                        // carrying the numeric code and the text to show.
                        if (!WsdlReturnCode.isSuccess(baseResponse.getStatus())) {

                            // Each branch compares getCode of the status; for example status 980
                            // skips the first branch and yields
                            // msg_wifi_reset_resend_not_subr_vas, while 998 reuses the 979
                            // message.
                            if (WsdlReturnCode.getCode(baseResponse.getStatus()) == 979) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(R.string.msg_wifi_password_reset_message_979));
                            } else if (WsdlReturnCode.getCode(baseResponse.getStatus()) == 980) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(R.string.msg_wifi_reset_resend_not_subr_vas));
                            } else if (WsdlReturnCode.getCode(baseResponse.getStatus()) == 981) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(R.string.msg_wifi_reset_resend_non_ctm_subr));
                            }
                            else if (WsdlReturnCode.getCode(baseResponse.getStatus()) == 996) {
                                // For 996 the text comes from getMessage_996, which is given the
                                // server's own message.
                                throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()),WsdlReturnCode.getMessage_996(view,baseResponse.getMessage()));
                            }
                            else if (WsdlReturnCode.getCode(baseResponse.getStatus()) == 998) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(R.string.msg_wifi_password_reset_message_979));
                            }
                            else if (WsdlReturnCode.getCode(baseResponse.getStatus()) == 999) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(R.string.msg_wifi_reset_resend_conn_fail_error));
                            }
                            // Any other failure code looks up a resource id for the status, and an
                            // empty resolved string is replaced by msg_common_error.
                            String msg = view.getResString(WsdlReturnCode.resultMessageResId( baseResponse.getStatus()));
                            throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()),  CodeUtils.isEmpty(msg) ? view.getResString(R.string.msg_common_error) : msg);
                        }

                        // A success passes the response through unchanged.
                        return baseResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
                    // observeOn above puts this on the main thread, so the view can update its UI
                    // directly; only the server's message text is handed on.
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        ((WifiPassRendContract.View) view).resendWifiPassResult(baseResponse.getMessage());
                    }
                }));

    }

    ///this is mainly for encrypting the password
    private static final String ENCRYPT_KEY = "YOUR_AES_KEY_16B";// must be 16 bytes
    /**
     * Builds the same request as resendWifiPassword plus newWifiPwd. The try covers only
     * synchronous work: a failed cast, an encryption error or a setup failure shows msg_common_999
     * through onSearchError. Errors after the request starts go to WsdlCallbackWrapper instead.
     */
    @Override
    public void resetWifiPassword(String password)
    {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("appName", commonElements.getAppName());
            params.put("appVersion", commonElements.getAppVersion());
            params.put("deviceType", commonElements.getDeviceType());
            params.put("osVersion", commonElements.getOsVersion());
            params.put("guid", commonElements.getGuid());
            params.put("deviceId", commonElements.getDeviceId());
            params.put("lang", commonElements.getLang());
            params.put("osTypeId", commonElements.getOsTypeId());
            params.put("apiVersion", "1.8.0");
            params.put("moduleName", "ResetWifiPasswordReq");
            params.put("methodName", "ResetWifiPasswordReq");
            params.put("apiName", "ResetWifiPasswordReq");
            String activeServNumber = SharedPreferencesUtils.getCurrentMobile((Activity) view);
            if (!StringUtils.isEmpty(activeServNumber)) {
                params.put("activeServNum", activeServNumber);
            }
            // Encryption happens before cancel, so if it throws, an earlier request under this key
            // keeps running and nothing new is sent.
            params.put("newWifiPwd", Encrypt(password, ENCRYPT_KEY));
            cancel("resetWifiPassword");
            addRequest("resetWifiPassword", RequestManager.getInstance().getJsonCtmService().resetWifiPassword(params)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<BaseResponse, String>() {
                        @Override
                        public String apply(BaseResponse baseResponse) throws Exception {
                            if (!WsdlReturnCode.isSuccess(baseResponse.getStatus())) {

                                if (WsdlReturnCode.getCode(baseResponse.getStatus()) == 979) {
                                    throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(R.string.msg_wifi_password_reset_message_979));
                                } else if (WsdlReturnCode.getCode(baseResponse.getStatus()) == 978) {
                                    throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(R.string.msg_wifi_reset_resend_at_least_diff_three_chars));
                                } else if (WsdlReturnCode.getCode(baseResponse.getStatus()) == 980) {
                                    throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(R.string.msg_wifi_reset_resend_not_subr_vas));
                                } else if (WsdlReturnCode.getCode(baseResponse.getStatus()) == 981) {
                                    throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(R.string.msg_wifi_reset_resend_non_ctm_subr));
                                } else if (WsdlReturnCode.getCode(baseResponse.getStatus()) == 996) {
                                    throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), WsdlReturnCode.getMessage_996(view, baseResponse.getMessage()));
                                } else if (WsdlReturnCode.getCode(baseResponse.getStatus()) == 998) {
                                    throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(R.string.msg_wifi_password_reset_message_979));
                                } else if (WsdlReturnCode.getCode(baseResponse.getStatus()) == 999) {
                                    throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(R.string.msg_wifi_reset_resend_conn_fail_error));
                                }

                                // Unmatched failure codes show the server's message as it is, with
                                // no resource lookup or fallback text.
                                throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()),baseResponse.getMessage() );
                            }

                            return baseResponse.getMessage();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new WsdlCallbackWrapper<String>(view) {
                        // Receives the message string produced by map above and passes it to
                        // resetWifiPassResult.
                        @Override
                        protected void onSuccess(String number) {
                            ((WifiPassRendContract.View) view).resetWifiPassResult(number);
                        }
                    }));
        }
        catch (Exception e)
        {
            view.onSearchError(view.getResString(R.string.msg_common_999));
        }
    }

    /////////////////////////////////////////////////
    /////Helpers
    ////////////////////////////////////////////////////
    private String Encrypt(String value, String key) throws Exception
    {
        // A null key prints to standard output and returns null, which would put a null newWifiPwd
        // into the map. ENCRYPT_KEY is a non-null constant, so the caller in this class never
        // takes this branch.
        if(key == null)
        {
            System.out.print("Key is null");
            return null;
        }


        // The key bytes use the platform default charset. AES accepts only 16, 24 or 32 byte keys,
        // so a key of another length makes cipher.init throw, and resetWifiPassword catches that.
        byte[] raw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // The bare algorithm name leaves mode and padding to the security provider's defaults.
        Cipher cipher = Cipher.getInstance("AES");

        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        // A null value throws NullPointerException here; the encrypted bytes are returned as
        // Base64 text so they fit a string request field.
        byte[] encrypted = cipher.doFinal(value.getBytes());

        return Base64.encode(encrypted);

    }

    /**
     * Has nothing to load when the view starts; requests run only when their methods are called.
     */
    @Override
    public void start() {

    }
}
