/*
 * Sends start, pause and confirm requests under method byte 21, each naming the caller's phone in
 * header 18, and reports replies to a DataDownloadListener. A successful start calls onStartOK,
 * and a successful confirm calls onConfirmResult(true, ...) with the phone read back from the
 * request. Failed starts are split by response code between onServerNotExist and
 * onConfirmResult(false, ...). Pause has no branch in either handler, so its reply reaches no
 * callback.
 */
package com.dalnetix.cinclientsocial.brokers;

import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.android.api.utils.FinLog;

public class DataDownloadBroker extends BaseBroker {
    public interface DataDownloadListener extends BaseBrokerListener {
        void onStartOK();

        void onConfirmResult(boolean bSucc, String toUserPhone);

        void onServerNotExist( String toUserPhone);
    }

    public static final int EVENT_TRANSPORT = 0x22;
    public static final int EVENT_CONFIRM = 0x23;
    public static final int EVENT_START = 0x21;
    public static final int EVENT_PAUSE = 0x25;

    /**
     * type, mode, start and count go in headers 7, 10, 19 and 12 as ints.
     */
    public static CinRequest start(String ownPhone, int type, int mode, int start, int count) {
        CinRequest request = getRequest((byte) 21, EVENT_START);
        addHeader(request, (byte) 18, ownPhone);
        addHeader(request, (byte) 7, type);
        addHeader(request, (byte) 10, mode);
        addHeader(request, (byte) 19, start);
        addHeader(request, (byte) 12, count);
        return request;
    }

    public static CinRequest pause(String ownPhone) {
        CinRequest request = getRequest((byte) 21, EVENT_PAUSE);
        addHeader(request, (byte) 18, ownPhone);
        return request;
    }

    public static CinRequest confirm(String ownPhone, int id) {
        CinRequest request = getRequest((byte) 21, EVENT_CONFIRM);
        addHeader(request, (byte) 18, ownPhone);
        addHeader(request, (byte) 7, id);
        return request;
    }


    @Override
    public void onResponseOk(CinTransaction trans, CinResponse cinResp) {
        switch (getEvent(trans)) {
            case EVENT_START:
                ((DataDownloadListener) _listener).onStartOK();
                break;
            case EVENT_CONFIRM:
                // The phone comes from the request's header 18, which every factory here sets.
                String toUserPhone = trans.request().getHeader((byte) 18).getString();
                ((DataDownloadListener) _listener).onConfirmResult(true, toUserPhone);
                break;
        }
    }

    @Override
    public void onRespNotOk(byte statusCode, CinTransaction trans) {
        // Logs at error level for every failure, before the event is dispatched.
        FinLog.e("aaa", "download onRespNotOk");
        switch (getEvent(trans)) {
            case EVENT_START:
                String toUserPhone = trans.request().getHeader((byte) 18).getString();
                // A response carrying code -124 or -123 goes to onServerNotExist; a missing
                // response or any other code goes to onConfirmResult with false, the same call a
                // failed confirm makes.
                if (trans.response() != null && (trans.response().isResponseCode((byte) -124) || trans.response().isResponseCode((byte) -123))) {
                    ((DataDownloadListener) _listener).onServerNotExist(toUserPhone);
                    FinLog.e("aaa", "download onServerNotExist");
                } else {
                    ((DataDownloadListener) _listener).onConfirmResult( false, toUserPhone);
                    FinLog.e("aaa", "download onConfirmResult false");
                }
                break;
            case EVENT_CONFIRM:
                String toUserPhone2 = trans.request().getHeader((byte) 18).getString();
                ((DataDownloadListener) _listener).onConfirmResult( false, toUserPhone2);
                break;
        }
    }

}
