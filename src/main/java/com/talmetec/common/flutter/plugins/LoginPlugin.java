/*
 * Handles the "com.talmetec/login" Flutter channel, whose one supported call, loginSuccess,
 * carries a JSON map holding a userInfo string and a memberInfo string from the Dart side. The
 * handler parses both, clears the previous session, merges the login data into the stored
 * AppConfig and LoginUserData records, and hands the config to the application. It then runs the
 * senior simplified-mode prompt check and trims stacked Flutter activities. Any other method name
 * gets notImplemented, and an exception anywhere on the login path becomes a LOGIN_SUCCESS_ERROR
 * reply instead of success(true).
 */
package com.talmetec.common.flutter.plugins;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.db.manager.GreenDaoManager;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.db.model.LoginUserData;
import com.talmetec.common.db.model.SimplifiedPrompted;
import com.talmetec.common.db.service.AppConfigService;
import com.talmetec.common.db.service.SimplifiedPromptedService;
import com.talmetec.common.db.service.login.LoginUserDataService;
import com.talmetec.common.flutter.BuddyFlutterActivity;
import com.talmetec.common.flutter.FlutterManage;
import com.talmetec.common.model.login.LoginReturnContent;
import com.talmetec.common.model.member.MemberInfoContent;
import com.talmetec.common.repository.MemberRepository;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.common.utils.TimeUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.ibm.misc.BASE64Decoder;
import com.zenmeno.commonlib.utils.CodeUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * 登录相关
 */

public class LoginPlugin extends BaseMethodChannel implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Must match the channel name opened on the Dart side, or calls never reach onMethodCall.
     */
    private static final String CHANNEL_NAME = "com.talmetec/login";
    private  MethodChannel methodChannel;

    final String SIM_REDIRECT_URL = "ctmbuddy://oneclickauth";
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        // Binds the channel to this engine's messenger and registers this object, so calls from
        // that engine are dispatched to onMethodCall.
        methodChannel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL_NAME);
        methodChannel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // The guard makes a repeated detach, or one with no prior attach, do nothing to the
        // channel.
        if (methodChannel != null) {
            methodChannel.setMethodCallHandler(null);
            methodChannel = null;
        }
        // currentActivity is inherited from BaseMethodChannel and is dropped here so the plugin
        // holds no activity once detached.
        currentActivity = null;
    }

    /**
     * Merges the login response into the AppConfig row for its service number and saves it, then
     * refreshes that number's LoginUserData record. memberInfoContent may be null, in which case
     * the member fields are left out. The saved config is returned to loginSuccess for the
     * application.
     */
    AppConfig loginUpdateAppConfig(LoginReturnContent loginReturnContent, MemberInfoContent memberInfoContent) {
        AppConfig appConfig;
        String serviceNo = loginReturnContent.getServiceNumber();
        String guid = loginReturnContent.getGuid();
        AppConfigService appConfigService = new AppConfigService(GreenDaoManager.getInstance().getDaoSession());
        // An existing row is reused, so fields not set below keep their stored values; a new
        // AppConfig is created only when none exists for this number.
        appConfig = appConfigService.getAppConfig(serviceNo);
        if (appConfig == null) {
            appConfig = new AppConfig();
        }
        appConfig.setIsVIP(loginReturnContent.isVIP());
        appConfig.setServiceNo(serviceNo);
        appConfig.setGuid(guid);
        appConfig.setAccountNumber(loginReturnContent.getAccountNumber());
        appConfig.setBirthMonth(loginReturnContent.getBirthMonth());
        BASE64Decoder decoder = new BASE64Decoder();
        appConfig.setServiceNumType(loginReturnContent.getServiceCategoryCode());
        appConfig.setAuthorization(loginReturnContent.getToken());
        String memberId = loginReturnContent.getMemberId();
        // memberId arrives Base64-encoded and is decoded into a String using the platform default
        // charset. An empty id is stored as null, and if decoding throws IOException the encoded
        // value is stored unchanged.
        try {
            if(!CodeUtils.isEmpty(memberId)) {
                memberId = new String(decoder.decodeBuffer(memberId));
            } else {
                memberId = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        appConfig.setMemberId(memberId);
        appConfig.setEsimFlag(loginReturnContent.isEsimFlag());
        appConfig.setJosFlag(loginReturnContent.isJosFlag());
        appConfig.setJosServiceNumberMap(loginReturnContent.getJosServiceNumberMap());
        appConfig.setLoginInit(true);
        appConfig.setSecondSimMembership(loginReturnContent.getSecondSimMembership());
        appConfig.setIsSubsOfCTM(loginReturnContent.isSubsOfCTM());
        if (memberInfoContent != null) {
            appConfig.setMemberContactNum(memberInfoContent.getContactNum());
            appConfig.setTierSeqNum(memberInfoContent.getTierSeqNum());
            appConfig.setTier(memberInfoContent.getTier());
            // 会员信息
            appConfig.setPointDate(memberInfoContent.getPointExpiryDate());
            // The member info is tagged with the login service number before it is published to
            // the MemberRepository live data.
            memberInfoContent.setLoginServiceNum(appConfig.getServiceNo());
            MemberRepository.getInstance().getLiveMemberInfo().setValue(memberInfoContent);
            // The first '/'-separated field of the birthday is parsed as the month, e.g.
            // "07/15/1980" gives 7, and a null birthday gives 0. This overrides the month set from
            // the login response above; a non-numeric first field throws, which loginSuccess turns
            // into an error reply.
            int birthdayMonth = memberInfoContent.getBirthday() != null ? Integer.parseInt(memberInfoContent.getBirthday().split("/")[0]) : 0;
            appConfig.setBirthMonth(birthdayMonth);
        }
        // The config is saved before the user record is updated, so a failure below still leaves
        // the new config stored.
        appConfigService.addAppConfig(appConfig);
        // 登录返回用户信息
        LoginUserDataService loginUserDataService = new LoginUserDataService(GreenDaoManager.getInstance().getDaoSession());
        LoginUserData userData = loginUserDataService.getLoginUserData(serviceNo);
        userData.setServiceNumber(appConfig.getServiceNo());
        userData.setServiceNumType(appConfig.getServiceNumType());
        userData.setLastLoginTime(System.currentTimeMillis());
        // 设备登录密钥
        if (CodeUtils.isNotEmpty(loginReturnContent.getLoginSecretKey())) {
            userData.setDeviceLoginSecretKey(loginReturnContent.getLoginSecretKey());
        }
        // True when no biometric key is stored for this number, false once one exists.
        SPUtils.put("SHOW_BIOMETRIC_TIP", CodeUtils.isEmpty(userData.getBiometricLoginSecretKey()));
        loginUserDataService.insertOrReplaceLoginUserData(userData); // 覆盖目前登录的信息
        return appConfig;
    }

    /**
     * Normalises channel arguments to a String: null becomes "", a String passes through, and any
     * other type uses its toString().
     */
    private String parseMethodArgs(MethodCall call) {
        if (call.arguments == null) {
            return "";
        }
        if (call.arguments instanceof String) {
            return (String) call.arguments;
        }
        return call.arguments.toString();
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        LogUtils.d("LoginPlugin method call: %s", call.method);
        switch (call.method) {
            case "loginSuccess":
                loginSuccess(parseMethodArgs(call), result);
                break;
            default:
                result.notImplemented();
                break;
        }
    }

    /**
     * The call order matters: old session data is cleared first, then the new config is built,
     * stored and installed, then flags and screens are adjusted. Only if every step completes does
     * Dart receive true.
     */
    private void loginSuccess(String args, MethodChannel.Result result) {
        try {
            JSONObject jsonObject = JSON.parseObject(args);
            String loginStr = jsonObject.getString("userInfo");
            String memberInfoStr = jsonObject.getString("memberInfo");
            LoginReturnContent loginReturnContent = JSON.parseObject(loginStr, LoginReturnContent.class);
            MemberInfoContent memberInfoContent = null;
            // A bad memberInfo string is only logged; the null result makes loginUpdateAppConfig
            // skip the member fields, so the birth month from userInfo stays.
            try {
                memberInfoContent = JSON.parseObject(memberInfoStr, MemberInfoContent.class);
            } catch (Exception e) {
                BuddyLogsUtils.e(e);
            }

            // Runs before the new config is written, so the clear cannot wipe the data stored for
            // this login.
            BuddyApplication.getInstance().logoutClearData();
            AppConfig appConfig = loginUpdateAppConfig(loginReturnContent, memberInfoContent);
            BuddyApplication.getInstance().setAppConfig(appConfig, false);
            FlutterManage.getInstance().initParameter();
            SPUtils.put("sendGoogleToken", false);
            handleSimplifiedPrompted(loginReturnContent);
            clearRedundantFlutterActivity();

            // Reached only after every step above has completed without an exception.
            result.success(true);
        } catch (Exception e) {
            BuddyLogsUtils.e("登录成功处理异常", e);
            result.error("LOGIN_SUCCESS_ERROR", "登录数据处理失败", e.getMessage());
        }
    }

    /**
     * Decides whether an account holder aged 60 or over should be offered the simplified home
     * layout. It returns early when the account number or birthday is missing or the account has
     * already been prompted.
     */
    private void handleSimplifiedPrompted(LoginReturnContent loginReturnContent){
        String accountNo = loginReturnContent.getAccountNumber();
        String birthdayStr =loginReturnContent.getBirthdayStr();
        if (CodeUtils.isEmpty(accountNo) || CodeUtils.isEmpty(birthdayStr)){
            return;
        }
        SimplifiedPromptedService service = new SimplifiedPromptedService(GreenDaoManager.getInstance().getDaoSession());
        if (service.isPrompted(accountNo)){
            return;
        }
        if (CodeUtils.isEmpty(loginReturnContent.getBirthdayStr())){
            return;
        }
        if (service.isPrompted(loginReturnContent.getAccountNumber())) {
            return;
        }
        //判断60岁以上，弹窗
        int between = TimeUtils.betweenYear(loginReturnContent.getBirthdayStr().split(" ")[0]);
        if (between >= 60) {
            SimplifiedPrompted prompted = new SimplifiedPrompted();
            prompted.setRemindDate(TimeUtils.date2String(new Date(), "dd/MM/yyyy"));
            prompted.setBirthdayStr(loginReturnContent.getBirthdayStr());
            prompted.setAccountNo(loginReturnContent.getAccountNumber());
            // If the simple home version is already on, the record is stored at once so this
            // account is treated as prompted; otherwise it is published through
            // simplifiedPromptedSwitch instead of being stored here.
            if (SPUtils.getHomeSimpleVersion(BuddyApplication.getInstance().getApplicationContext())) {
                //已经是简单版本，不提示，避免多次提示
                service.addPrompted(prompted);
            }else {
                BuddyApplication.getInstance().simplifiedPromptedSwitch.setValue(prompted, true);
            }
        }
    }

    private void clearRedundantFlutterActivity() {
        // 只保留最上层的Flutter Activity，结束其余的
        List<Activity> activityList = ActivityUtils.getActivityList();
        if (activityList.isEmpty()) {
            return;
        }
        // Walks the activity list from its end; the first BuddyFlutterActivity met is kept and
        // every earlier one is finished. For example [Main, FlutterA, Other, FlutterB] keeps
        // FlutterB and finishes FlutterA, leaving non-Flutter activities alone.
        boolean firstFlutterFound = false;
        for (int i = activityList.size() - 1; i >= 0; i--) {
            Activity activity = activityList.get(i);
            if (activity instanceof BuddyFlutterActivity) {
                if (firstFlutterFound) {
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                } else {
                    firstFlutterFound = true;
                }
            }
        }
    }
}
