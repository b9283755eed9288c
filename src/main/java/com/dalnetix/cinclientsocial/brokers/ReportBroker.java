/*
 * Builds report requests for method 25 and routes their replies to a ReportListener. Each static
 * builder creates a request through getRequest with its own event number (1 feedback, 2 social, 3
 * and 10 buried-point batches, 4 registration). It then adds typed headers and bodies and returns
 * the request for the caller to send. The two getBuriedPoint helpers serialize a standalone
 * method-25 message into a CinBody, so several can be batched into one buriedPointReport or
 * buriedPointReportPublic request. On reply, onResponseOk and onRespNotOk switch on the
 * transaction's event and call the matching listener method; event 10 has no branch, so its
 * replies reach no callback.
 */
package com.dalnetix.cinclientsocial.brokers;

import android.util.Log;

import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.obvalin.teatalk.application.CoreContext;

import java.util.ArrayList;

/**
 * _listener must implement ReportListener, because both reply handlers cast it on every call
 * without checking.
 */
public class ReportBroker extends BaseBroker {

    /**
     * Event 1: the time string goes in header 21 and the free text becomes the single body.
     */
    public static CinRequest feedback(String time, String info) {
        CinRequest request = getRequest((byte) 25, 1L);
        addHeader(request, (byte) 21, time);
        request.addBody(new CinBody(info));
        return request;
    }

    /**
     * Event 2: uid goes in header 2, sourceUid in header 18 and the text as the body; replies come
     * back through onSocialReportResult.
     */
    public static CinRequest socialReport(long uid, long sourceUid, String info) {

        CinRequest report = getRequest((byte) 25, 2L);
        addHeader(report, (byte) 2, uid);
        addHeader(report, (byte) 18, sourceUid);

        report.addBody(new CinBody(info));
        return report;
    }

    /**
     * Event 3: the given list becomes the request's bodies, such as entries returned by
     * getBuriedPointBody.
     */
    public static CinRequest buriedPointReport(ArrayList<CinBody> cinbodylist) {

        CinRequest report = getRequest((byte) 25, 3L);
        report.addBodys(cinbodylist);

        return report;
    }

    public static CinBody getBuriedPointBody(byte pagetype,
                                             String clientVersion, String IMEI, long userId, long sessionID,
                                             long pageId, long time, long duration, long activateDuration,
                                             String pagekey, String eventkey) {

        // The inner message uses the same method code 25 and is flattened with toBytes, so it
        // travels as raw bytes inside the outer request's body.
        CinMessage cinmessage = new CinMessage((byte) 25);
        Log.e("aaa", "clientversion" + clientVersion);
        // Each parameter goes to a fixed header number, 1 to 9 and then 16 and 17, in parameter
        // order; the header numbers, not the call order, decide which field is which.
        addHeader(cinmessage, (byte) 1, pagetype);
        addHeader(cinmessage, (byte) 2,
                clientVersion);
        addHeader(cinmessage, (byte) 3, IMEI);
        addHeader(cinmessage, (byte) 4, userId);
        addHeader(cinmessage, (byte) 5, sessionID);

        addHeader(cinmessage, (byte) 6, pageId);
        addHeader(cinmessage, (byte) 7, time);

        addHeader(cinmessage, (byte) 8, duration);
        addHeader(cinmessage, (byte) 9,
                activateDuration);

        addHeader(cinmessage, (byte) 16, pagekey);
        addHeader(cinmessage, (byte) 17, eventkey);

        return new CinBody(cinmessage.toBytes());
    }

    /**
     * 注册上报
     *
     * @param uid         uid
     * @param Caller      Caller
     * @param regNumber   regNumber
     * @param status      status
     * @param uuid        uuid
     * @param deviceType  deviceType
     * @return CinRequest
     */
    public static CinRequest regReport(long uid, long Caller, String regNumber,
                                       byte status, String uuid, String deviceType) {
        // Event 4: all six values go into headers, and no body is added.
        CinRequest report = getRequest((byte) 25, 4L);
        addHeader(report, (byte) 1, uid);
        addHeader(report, (byte) 22, Caller);
        addHeader(report, (byte) 23, regNumber);
        addHeader(report, (byte) 10, status);
        addHeader(report, (byte) 21, uuid);
        addHeader(report, (byte) 19, deviceType);

        return report;
    }

    /**
     * Batch form for bodies built by getBuriedPointBodyPublic, with id in header 1 ahead of the
     * bodies.
     */
    public static CinRequest buriedPointReportPublic(ArrayList<CinBody> cinbodylist, long id) {
        CinRequest report = getRequest((byte) 25, 10L);
        addHeader(report, (byte) 1, id);
        report.addBodys(cinbodylist);
        return report;
    }

    /**
     * keys must contain a ':', and the text after the split point must parse as a long; otherwise
     * substring or Long.parseLong throws.
     */
    public static CinBody getBuriedPointBodyPublic(int event, long uid, String keys, long startTime, long endTime) {
        String page_value = null;
        String event_value = null;
        // type 11 splits at the last ':', all others at the first one
        if (11 == event) {
            // Example for event 11: "a:b:12" gives page "a:b" and event "12".
            page_value = keys.substring(0, keys.lastIndexOf(":"));
            event_value = keys.substring(keys.lastIndexOf(":") + 1);
        } else {
            // Example for any other event: "home:5" gives page "home" and event "5".
            page_value = keys.substring(0, keys.indexOf(":"));
            event_value = keys.substring(keys.indexOf(":") + 1);
        }

        CinMessage cinmessage = new CinMessage((byte) 25);
        addHeader(cinmessage, (byte) 1, event);//上报类型
        addHeader(cinmessage, (byte) 2, uid);
        // Events 6 and 7 send the page part as a number, so for them it must also parse as a long,
        // e.g. "42:7" gives page 42 and event 7; every other event sends it as text.
        if (6 != event && 7 != event) {
            addHeader(cinmessage, (byte) 3, page_value);      //页面值
        } else {
            addHeader(cinmessage, (byte) 3, Long.parseLong(page_value));      //页面值
        }
        addHeader(cinmessage, (byte) 4, startTime);
        addHeader(cinmessage, (byte) 5, endTime);
        addHeader(cinmessage, (byte) 6, Long.parseLong(event_value));    //事件ID
        if (11 == event) {
            // Header 7 is added only for event 11, and only when CoreContext has an active user;
            // otherwise the body simply lacks it.
            if (CoreContext.getInstance().mActiveUser != null)
                addHeader(cinmessage, (byte) 7, CoreContext.getInstance().mActiveUser.userId);
        }
        return new CinBody(cinmessage.toBytes());
    }

    @Override
    public void onRespNotOk(byte ret, CinTransaction transaction) {

        // Only events 1 to 4 have branches, and any other event returns without a callback; the
        // error text passed on comes from getErrMsg.
        int event = getEvent(transaction);

        if (event == 1) {
            ((ReportListener) _listener).onReportResult(false, transaction, getErrMsg(transaction));
        } else if (event == 2) {

            ((ReportListener) _listener).onSocialReportResult(false, transaction, getErrMsg(transaction));
        } else if (event == 3) {
            ((ReportListener) _listener).onBuriedPointReportResult(false, transaction, getErrMsg(transaction));
        } else if (event == 4) {
            ((ReportListener) _listener).onRegReportResult(false, transaction, getErrMsg(transaction));
        }
    }

    @Override
    public void onResponseOk(CinTransaction transaction, CinResponse response) {
        // Same event-to-callback mapping as onRespNotOk, here with success true and a null
        // message.
        int event = getEvent(transaction);
        if (event == 1) {
            ((ReportListener) _listener)
                    .onReportResult(true, transaction, null);
        } else if (event == 2) {

            ((ReportListener) _listener).onSocialReportResult(true,
                    transaction, null);

        } else if (event == 3) {
            ((ReportListener) _listener).onBuriedPointReportResult(true,
                    transaction, null);
        } else if (event == 4) {
            ((ReportListener) _listener).onRegReportResult(true, transaction, null);
        }
    }

    /**
     * Each report event has its own callback; success is false on a failed reply with errMsg from
     * getErrMsg, and true on success with errMsg null.
     */
    public interface ReportListener extends BaseBrokerListener {
        void onReportResult(boolean success, CinTransaction transaction, String errMsg);

        void onSocialReportResult(boolean success, CinTransaction transaction, String errMsg);

        void onBuriedPointReportResult(boolean success, CinTransaction transaction, String errMsg);

        void onRegReportResult(boolean success, CinTransaction transaction, String errMsg);
    }

}
