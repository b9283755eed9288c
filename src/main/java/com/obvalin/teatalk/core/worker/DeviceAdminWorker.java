/*
 * Turns each device-admin broker callback into one notice to the main process, using 1048579 for
 * success and 1048580 for failure, the values of NOTIFY_TYPE. The constructor registers this
 * object as listener on the client the core holds at that moment. Failure callbacks with nothing
 * to report send no bundle.
 */
package com.obvalin.teatalk.core.worker;

import android.os.Bundle;

import com.dalnetix.cinclientsocial.brokers.DeviceAdminBroker;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalkavsdk.service.CoreService;

/**
 * 设备管理：登录设备列表、踢下其他设备、扫码登录的确认与允许。结果通知主进程。
 */
public class DeviceAdminWorker extends DeviceAdminBroker implements DeviceAdminBroker.DeviceAdminListener {

    public DeviceAdminWorker() {
        init(CoreContext.getInstance().mCinClient, this);
    }

    public void sendMessage(CinMessage message) {
        // Throws ClassCastException unless the message is a CinRequest.
        sendRequest((CinRequest) message);
    }

    /**
     * The reply as bytes under "content", for DeviceAdminBroker.parseDeviceList.
     */
    @Override
    public void onTakeClientInfoOk(byte[] body) {
        Bundle data = new Bundle();
        data.putByteArray("content", body);
        // The bytes are passed on unparsed; the receiver decodes them.
        CoreService.sendToMain("NOTIFY_TAKE_DEVICE_INFO", 1048579, data);
    }

    @Override
    public void onTakeClientInfoFailed() {
        CoreService.sendToMain("NOTIFY_TAKE_DEVICE_INFO", 1048580);
    }

    @Override
    public void onKickOtherDeviceOk(String deviceToken) {
        Bundle data = new Bundle();
        data.putString("device_token", deviceToken);
        CoreService.sendToMain("NOTIFY_KICK_OTHER_DEVICE", 1048579, data);
    }

    @Override
    public void onKickOtherDeviceFailed(String errMsg, CinTransaction tran) {
        Bundle data = new Bundle();
        // The failure callback gives no token, so it is read back from the original request as the
        // value under 20.
        data.putString("device_token", getString(tran.request(), (byte) 20));
        data.putString("error", errMsg);
        CoreService.sendToMain("NOTIFY_KICK_OTHER_DEVICE", 1048580, data);
    }

    @Override
    public void onQRRegCheckOk(String qrToken, String infoFromRequest) {
        Bundle data = new Bundle();
        // The QR token travels under the same device_token key that the kick notices use.
        data.putString("device_token", qrToken);
        // infoFromRequest is passed on unchanged as user_token.
        data.putString("user_token", infoFromRequest);
        CoreService.sendToMain("NOTIFY_QR_REG_CHECK", 1048579, data);
    }

    @Override
    public void onQRRegCheckFailed() {
        CoreService.sendToMain("NOTIFY_QR_REG_CHECK", 1048580);
    }

    /**
     * The code was scanned before: reported as a failed check with "already_scanned" set.
     */
    @Override
    public void onQRRegCheckAleadyScanned() {
        Bundle data = new Bundle();
        data.putBoolean("already_scanned", true);
        // This uses the FAILED type, so a receiver must check already_scanned to tell it from a
        // plain failed check.
        CoreService.sendToMain("NOTIFY_QR_REG_CHECK", 1048580, data);
    }

    @Override
    public void onQRRegAllowOk() {
        // Allow results carry no data, whether they succeed or fail.
        CoreService.sendToMain("NOTIFY_QR_REG_ALLOW", 1048579);
    }

    @Override
    public void onQRRegAllowFailed() {
        CoreService.sendToMain("NOTIFY_QR_REG_ALLOW", 1048580);
    }
}
