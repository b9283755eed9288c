/*
 * Serves the "com.talmetec/buddy_merchant" channel: returns the cached merchant login JSON from
 * SPUtils and stores a new one. Saving also refreshes the LoginUserData record for the service
 * number named in that JSON.
 */
package com.talmetec.common.flutter.plugins;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.db.manager.GreenDaoManager;
import com.talmetec.common.db.model.LoginUserData;
import com.talmetec.common.db.service.login.LoginUserDataService;
import com.talmetec.common.utils.SPUtils;
import com.zenmeno.commonlib.utils.CodeUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * 登录信息缓存到sp
 */

public class MerchantPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    private MethodChannel methodChannel;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        init(binding);
    }

    /**
     * Nothing is released on detach; the channel keeps this object as its handler.
     */
    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {

    }

    private void init(FlutterPluginBinding binding) {
        methodChannel = new MethodChannel(binding.getBinaryMessenger(), "com.talmetec/buddy_merchant");
        methodChannel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "getMerchantLoginInfo":
                result.success(SPUtils.getMerchantLoginInfo());
                break;
            case "saveMerchantLoginInfo":
                // The raw JSON string is stored unparsed, and true is sent before parsing, so the
                // Dart side sees success whether or not the user record below gets updated.
                String args = (String) call.arguments;
                SPUtils.writeMerchantLoginInfo(args);
                result.success(true);
                JSONObject jsonObject = JSON.parseObject(args);
                String serviceNumber = jsonObject.getString("serviceNumber");
                Integer serviceNumberType = jsonObject.getInteger("serviceNumberType");
                // Both fields are required before the record is touched; e.g.
                // {"serviceNumber":"X"} with no serviceNumberType is only stored in preferences.
                if (CodeUtils.isNotEmpty(serviceNumber) && CodeUtils.isNotEmpty(serviceNumberType)) {
                    LoginUserDataService loginUserDataService = new LoginUserDataService(GreenDaoManager.getInstance().getDaoSession());
                    LoginUserData userData = loginUserDataService.getLoginUserData(serviceNumber);
                    userData.setServiceNumber(serviceNumber);
                    userData.setServiceNumType(serviceNumberType);
                    userData.setLastLoginTime(System.currentTimeMillis());
                    loginUserDataService.insertOrReplaceLoginUserData(userData);
                }
                break;
        }
    }
}
