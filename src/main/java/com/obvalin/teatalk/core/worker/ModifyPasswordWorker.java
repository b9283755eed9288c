/*
 * Builds the password-change request and reports its outcome through CoreService.sendToMain. Both
 * callbacks ignore any transaction whose event from getEvent is not EVENT_ModifyPassword (1). They
 * read the new password back from header 18 of the original request and broadcast it as KEY under
 * NOTIFY_MODIFY_PASSWORD, with 1048579 on success and 1048580 otherwise.
 */
package com.obvalin.teatalk.core.worker;

import android.os.Bundle;

import com.dalnetix.cinclientsocial.brokers.BaseBroker;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalkavsdk.service.CoreService;

/**
 * 修改登录密码
 */

public class ModifyPasswordWorker extends BaseBroker {

    public static final int EVENT_ModifyPassword = 1;

    @Override
    public void onResponseOk(CinTransaction tx, CinResponse response) {
        int event = getEvent(tx);

        if (event != EVENT_ModifyPassword) {
            return;
        }
        // 获取请求时的消息头
        CinRequest request = tx.request();
        Bundle data = new Bundle();
        // 新密码
        String newPassword = getString(request, (byte) 18);
        data.putString("KEY", newPassword);
        CoreService.sendToMain("NOTIFY_MODIFY_PASSWORD", 1048579, data);
    }

    @Override
    public void onRespNotOk(byte responseCode, CinTransaction tx) {
        int event = getEvent(tx);
        if (event != EVENT_ModifyPassword) {
            return;
        }

        // 获取请求时的消息头
        CinRequest request = tx.request();
        Bundle data = new Bundle();
        // 新密码
        String newPassword = getString(request, (byte) 18);
        data.putString("KEY", newPassword);
        CoreService.sendToMain("NOTIFY_MODIFY_PASSWORD", 1048580, data);
    }

    /**
     * 重置原来的密码
     * */
    public static CinRequest modifyPassword(String oldPassword, String newPassword) {
        CinRequest cinRequest = getRequest((byte) 87, 1L);
        // The old password goes in header 8 and the new one in header 18; the callbacks read the
        // new password back from header 18.
        addHeader(cinRequest, (byte) 8, oldPassword);// 旧密码
        addHeader(cinRequest, (byte) 18, newPassword);// 新密码
        return cinRequest;
    }

    public ModifyPasswordWorker() {
        super();
        // A null listener is passed, so the outcome reaches other code only through the broadcasts
        // in the two callbacks.
        init(CoreContext.getInstance().mCinClient, null);
    }

}
