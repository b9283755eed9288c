/*
 * Static entry point that a host app drives in order. It calls setStatus or setEnvironmentInit
 * first, which stores the application context, chooses debug mode and an SdkConfig for an
 * environment code, and can run init to take the device fingerprint and start FIDO. Each feature
 * method then passes an Activity and a parameter string or Bundle to HeraclesService with a fixed
 * numeric code, and several clear the shared response listener first. All state is static and
 * shared by every caller, including the environment code, the listener, mActivity and the IM flag,
 * and quit resets much of it.
 */
package com.icbc.pay.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.icbc.oisc.manager.OISCManager;
import com.icbc.pay.common.listener.IcbcPayListener;
import com.icbc.pay.function.coupon.CouponHelper;

/**
 * ICBCPayHelper
 * API/用户案例
 */

public class ICBCPayHelper {
    /**
     * Holds the last code given to setEnvironment; it starts at 2, which the setEnvironmentInit
     * javadoc lists as the formal environment, until an init call replaces it.
     */
    private static int environment = 2;
    /**
     * 响应监听
     */
    private static IcbcPayListener mListener;


    /**
     * Records the last choice passed to epayToOpenPinningCheck; assigning it directly does not
     * change OkGo's pinning.
     */
    public static boolean isOpenSSLPinning=true;

    /**
     * 识别码
     */
    public static int where;

    /**
     * 上下文对象引用
     */
    public static Activity mActivity;

    /**
     * Recomputed from BuildConfig.isIM on every initIM call, so its starting value matters only
     * before initIM runs.
     */
    public static boolean isIM = true;

    /**
     * true:OCR;false EKYC
     */
    public static boolean isEkycVersion = true;

    /**
     * 静态初始化
     *
     * @param environment 环境
     * @param application 上下文对象
     */
    public static void setStatus(int environment, Application application) {
        // Always passes isuse as true, so this equals setEnvironmentInit followed by
        // init(application, false).
        setEnvironmentInit(environment, application, true);
    }

    /**
     * ePayToOpenPinningCheck
     */
    public static void epayToOpenPinningCheck(boolean openPinningCheck){
        // Both branches update the flag and OkGo together, which keeps isOpenSSLPinning matching
        // the client's actual pinning state.
        if (openPinningCheck){
            isOpenSSLPinning=true;
            OkGo.getInstance().enableOpenSSLPinning();
        }else {
            isOpenSSLPinning=false;
            OkGo.getInstance().disabledOpenSSLPinning();
        }
    }

    /**
     * ekyc身份核实-H5
     */
    public static void openEkyc(Activity activity, String webParams) {
        // Clears the shared listener, so getListener returns null afterwards until
        // setResponseListener is called again.
        setResponseListener(null);
        Bundle bundle = new Bundle();
        bundle.putString(ICBCConstant.WebViewConstant.WEB_PARAMS, webParams);
        HeraclesService.goHome(activity, 4, false, bundle);
    }

    /**
     * 工行在线开户
     */
    public static void openOnLine(Activity activity, String webParams) {
        setResponseListener(null);
        Bundle bundle = new Bundle();
        bundle.putString(ICBCConstant.WebViewConstant.WEB_PARAMS, webParams);
        HeraclesService.goHome(activity, 5, false, bundle);
    }

    /**
     * 单笔收款凭证
     */
    public static void bill(Activity activity, String webParams) {
        // Unlike openEkyc, openOnLine and Bind, this leaves the current response listener in
        // place.
        HeraclesService.goHome(activity, 13, false, webParams);
    }

    /**
     * 绑卡/解绑
     */
    public static void Bind(Activity activity, String webParams) {
        setResponseListener(null);
        HeraclesService.goHome(activity, 2, false, webParams);
    }

    /**
     * 扫码付
     */
    public static void scanCode(Activity activity, String webParams) {
        // This is the only goHome call in this class that passes true as the third argument; every
        // other entry point passes false.
        HeraclesService.goHome(activity, 1, true, webParams);
    }

    /**
     * 扫码显示付款码
     */
    public static void scanCodeShowPay(Activity activity, String paymentCodeMember) {
        // Goes through goMore with ICBCPayMoreFuncActivity and puts the page flag in the bundle,
        // instead of passing a code to goHome.
        Bundle bundle = new Bundle();
        bundle.putString(ICBCConstant.WebViewConstant.WEB_PARAMS, paymentCodeMember);
        bundle.putInt(HeraclesService.PAGE_FLAG_KEY, 9);
        HeraclesService.goMore(activity, ICBCPayMoreFuncActivity.class, null, bundle);
    }

    /**
     * 展示付款码
     */
    public static void showPaymentCode(Activity activity, String paymentCodeMember, String isReCountDown, String type) {
        // Uses the same route as scanCodeShowPay but with page flag 10, and the bundle also
        // carries the countdown string and the content type.
        Bundle bundle = new Bundle();
        bundle.putString(ICBCConstant.WebViewConstant.WEB_PARAMS, paymentCodeMember);
        bundle.putString(ICBCConstant.WebViewConstant.WEB_PARAMS_ParamsInfo, isReCountDown);
        bundle.putInt(HeraclesService.PAGE_FLAG_KEY, 10);
        bundle.putString(ICBCConstant.WebviewEvent.ICBC_MOBILE_WEB_CONTENT_TYPE, type);
        HeraclesService.goMore(activity, ICBCPayMoreFuncActivity.class, null, bundle);
    }

    /**
     * 关键页面面板-无痛认证
     */
    public static void paymentCodePaw(Activity activity, String webParams) {
        HeraclesService.goHome(activity, 11, false, webParams);
    }

    /**
     * 在线签约
     */
    public static void eLend(Activity activity, String webParams) {
        HeraclesService.goHome(activity, 3, false, webParams);
    }

    public static void payMange(Activity activity, String webParams) {
        HeraclesService.goHome(activity, 8, false, webParams);
    }

    /**
     * 在线支付
     */
    public static void pay(Activity activity, String content) {
        HeraclesService.goHome(activity, 6, false, content);
    }

    /**
     * 支付检测
     */
    public static void aggregatedPay(Activity activity, String webParams) {
        HeraclesService.goHome(activity, 14, false, webParams);
    }

    /**
     * 优惠券领券-h5
     */
    public static void getCouponList(Activity activity, String webParams) {
        HeraclesService.goHome(activity, 12, false, webParams);
    }

    /**
     * 获取优惠券数据-app
     */
    public static void getShareCouponData(Activity activity, String webParams, CouponHelper.ShareCouponListener shareCouponListener) {
        CouponHelper.sharedGetCoupon(activity, webParams, shareCouponListener);
    }

    /**
     * app免密免签支付
     */
    public static void singWithHold(Activity activity, String webParams) {
        HeraclesService.goHome(activity, 16, false, webParams);
    }

    /**
     * 获取sdk版本号
     */
    public static String getVersion() {
        return BuildConfig.SDK_VERSION;
    }

    /**
     * 初始化设置测试环境=>接口引用
     *
     * @param environment 测试环境0：内测 1：外测 2：正式
     * @param isuse       是否初始化
     */
    public static void setEnvironmentInit(int environment, Application application, boolean isuse) {
        // ContextProvider must hold the application before init runs, because helpers such as
        // OperateSharePreferences read the app context from it.
        mActivity = null;
        ContextProvider.holdContext(application);
        setEnvironment(environment);
        if (isuse) {
            init(application, false);
        }
    }

    /**
     * 初始化环境参数
     */
    private static void setEnvironment(int environment) {
        //设置sdk的调试模式
        switch (environment) {
            // Only code 0 turns debug mode on; 1, 2, 3 and any other value, negative ones
            // included, turn it off.
            case 0:
                BuildConfig.isDebug = true;
                break;
            default:
                BuildConfig.isDebug = false;
                break;
        }
        // The UAT_TEST code is the only one that gets UAT_ENCRYPT_TYPE; every other code gets
        // OTHER_ENCRYPT_TYPE.
        int encryptType = environment == RequestConstant.Version.UAT_TEST
                ? RequestConstant.Version.UAT_ENCRYPT_TYPE
                : RequestConstant.Version.OTHER_ENCRYPT_TYPE;
        SdkConfig config;
        if (environment == 3) {
            config = new SdkConfig.Builder().
                    environmentUrl(BuildConfig.ICBCPAY_BASE_URL)
                    .environmentName(BuildConfig.ICBCPAY_ITEM_NAME)
                    .encryptType(encryptType)
                    .publicKeyPath(BuildConfig.ICBCPAY_PUB_KEY)
                    .privateKeyPath(BuildConfig.ICBCPAY_PRO_KEY)
                    .environmentCode(environment)
                    .build();
        } else {
            config = new SdkConfig.Builder()
                    .environmentUrl(BuildConfig.ICBCPAY_BASE_URL)
                    .environmentName(BuildConfig.ICBCPAY_ITEM_NAME)
                    .encryptType(encryptType)
                    .publicKeyPath(BuildConfig.ICBCPAY_PUB_KEY)
                    .privateKeyPath(BuildConfig.ICBCPAY_PRO_KEY)
                    .environmentCode(environment)
                    .build();
        }
        // The new config is installed before the environment field changes, and from then on
        // getStatus returns the new code.
        SdkEnvironment.getInstance().setSdkConfig(config);
        ICBCPayHelper.environment = environment;
    }

    /**
     * 获取当前环境
     */
    public static int getStatus() {
        return environment;
    }

    public static void clearData() {
        UserManager.getInstance().clearAll(ICBCPayHelper.class);
    }

    /**
     * 可用于退出登录了时进行清除操作
     */
    public static void quit() {
        // FIDO is released only outside ONLINE_VERSION, which matches init, where FIDO is started
        // only outside that version.
        if (getStatus() != RequestConstant.Version.ONLINE_VERSION) {
            FidoConfig.getInstance().releaseFido();
        }
        EkycManager.getInstance().setFidoInitListener(null);
        CommonUtils.getSavedData().clear();
        UserManager.getInstance().clearAll(ICBCPayHelper.class);
        // Runs before mActivity is cleared on the next line, so it receives whichever activity is
        // still held, which can be null.
        DeviceUtils.getDeviceFingerPrint(mActivity).clear();
        ICBCPayRouter.getInstance().clear();
        mActivity = null;
    }


    /**
     * 添加资源页面请求资源使用,获取响应的监听
     */
    public static IcbcPayListener getListener() {
        return mListener;
    }

    /**
     * 初始化
     */
    public static void init(Application application, boolean isInitIM) {
        // The fingerprint is taken for every project. FIDO starts only when the project is
        // PROJECT_EPAY and the environment is not ONLINE_VERSION, and FidoInitCallback logs the
        // outcome.
        DeviceUtils.getDeviceFingerPrint(application);
        if (BuildConfig.PROJECT_NAME == ProjectName.PROJECT_EPAY) {
            if (getStatus() != RequestConstant.Version.ONLINE_VERSION) {
                FidoConfig.getInstance().initFidoSDKT(application, new FidoInitCallback());
            }
        }
    }

    public static void setCouponListener(CouponHelper.ShareCouponListener listener) {
        CouponHelper.setListener(listener);
    }

    /**
     * 设置响应监听
     */
    public static void setResponseListener(IcbcPayListener mListener) {
        ICBCPayHelper.mListener = mListener;
    }

    /**
     * 初始化IM
     */
    public static void initIM(Application application, String appKey, int where) {
        // isIM is copied from BuildConfig.isIM, so setIMEnvironment has to be called before initIM
        // for its value to take effect.
        if (BuildConfig.isIM) {
            ICBCPayHelper.isIM = true;
        } else {
            ICBCPayHelper.isIM = false;
        }
        if (ICBCPayHelper.isIM) {
            OISCManager.getInstance().initMessageCenter(application, appKey, where);
        }
    }

    /**
     * 设置IM环境
     */
    public static void setIMEnvironment(boolean enabled) {
        // Only changes the build flag; isIM and the message center stay as they are until initIM
        // runs again.
        BuildConfig.isIM = enabled;
    }

    /**
     * 设置EKYC环境
     */
    public static void setEKYCEnvironment(boolean enabled) {
        // Writes BuildConfig.isEkycVersion, not this class's isEkycVersion field.
        BuildConfig.isEkycVersion = enabled;
    }

    public static void setListenerStatus(String listenerName, String listenerType) {
        // Stores the values in static fields of InterfaceUtils, where they are shared by every
        // later reader.
        InterfaceUtils.LISTENER_NANME = listenerName;
        InterfaceUtils.LISTENER_TYPE = listenerType;
    }
}
