/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent both pass the incoming intent to the
 * IWXAPI, which calls onReq or onResp on this activity. Results are posted as WechatPayEvent on
 * both EventBus and RxBus, so listeners on either bus see them.
 */
package com.talmetec.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talmetec.common.R;
import com.talmetec.common.utils.RxBus;
import com.talmetec.common.utils.SharedPreferencesUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        // The app id comes from SharedPreferencesUtils, so it must be stored before the SDK opens
        // this activity.
        api = WXAPIFactory.createWXAPI(this, SharedPreferencesUtils.getWechatPayAppid(this));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest intent when an existing instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.e(TAG, "onReq：" + req.checkArgs());

        // Any incoming request is reported as result -1 on both buses, and the activity stays
        // open.
        EventBus.getDefault().post(new WechatPayEvent(-1));
        RxBus.getDefault().post(new WechatPayEvent(-1));
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e(TAG, "onResp 微信支付返回碼：" + resp.errCode);

        // Only pay responses are posted, with errCode as the result, and they close the activity;
        // other response types leave it open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new WechatPayEvent(resp.errCode));
            RxBus.getDefault().post(new WechatPayEvent(resp.errCode));
            finish();
        }
    }

}
