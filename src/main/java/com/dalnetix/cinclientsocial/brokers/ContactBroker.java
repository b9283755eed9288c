/*
 * Builds blacklist and contact-removal requests and reports their outcome to a
 * ContactBrokerListener. Every request uses method byte 1 with one of the EVENT_ constants, and
 * both handlers switch on the event of the finished transaction. For the blacklist edit and the
 * removal, the affected ids or names are rebuilt from the request that was sent, on success and on
 * failure alike. The blacklist fetch is the only event whose result is read from the response, as
 * a version header plus one body per entry.
 */
package com.dalnetix.cinclientsocial.brokers;

import com.dalnetix.cinclientsocial.entity.BlackContactEntity;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageParser;
import com.dalnetix.cinclient.CinHelper;

import java.util.ArrayList;
import java.util.List;

public class ContactBroker extends BaseBroker {

    /**
     * _listener is cast to this interface in every branch, so the object it holds must implement
     * it.
     */
    public interface ContactBrokerListener extends BaseBrokerListener {

        void onGetBlackListOk(CinTransaction request, long version, List<BlackContactEntity> blackList);

        void onGetBlackListFailed();

        void onHandleBlackListOk(CinTransaction request, int type,
                                 ArrayList<Long> list);

        void onHandleBlackListFailed(CinTransaction request, ArrayList<Long> list);

        void onRemoveContactOk(CinTransaction request, ArrayList<String> list);

        void onRemoveContactFailed(CinTransaction request, ArrayList<String> list);
    }

    /**
     * HANDLE_ values are meant for status in header 10 of a blacklist edit, and
     * onHandleBlackListOk gets that same value back.
     */
    public static final int HANDLE_REMOVE = 0;
    public static final int HANDLE_ADD = 1;
    public static final int HANDLE_CLEAR = 2;
    public static final int EVENT_GET_BLACK_LIST = 6;
    public static final int EVENT_HANDLE_BLACK_LIST = 5;
    //删除好友
    public static final int EVENT_DELETE_CONTACT_LIST = 18;
    /**
     * 处理黑名单
     *
     * @param status   黑名单处理类型
     * @param listName 电话号码
     * @param listId   黑名单ID
     */
    public static CinRequest handleBlackList(int status, long listId, String listName, String fullName) {
        // Single-entry form: listId goes in header 18 and again inside the body from
        // buildBlackListBody, which takes fullName before listName, the reverse of this method's
        // parameter order.
        CinRequest request = getRequest((byte) 1, EVENT_HANDLE_BLACK_LIST);
        addHeader(request, (byte) 10, status);
        addHeader(request, (byte) 18, listId);
        request.addBody(BlackContactEntity.buildBlackListBody(listId, fullName, listName));
        return request;
    }

    /**
     * 处理黑名单
     *
     * @param status 处理类型
     * @param list   黑名单
     */
    public static CinRequest handleBlackList(int status, List<BlackContactEntity> list) {
        // The list form sends no header 18, just one body per entity in list order; an empty list
        // gives a request with only header 10, and the handlers then report an empty id list.
        CinRequest request = getRequest((byte) 1, EVENT_HANDLE_BLACK_LIST);
        addHeader(request, (byte) 10, status);
        for (BlackContactEntity contact : list) {
            request.addBody(contact.toBody());
        }
        return request;
    }

    /**
     * 删除好友
     */
    public static CinRequest removeContact(ArrayList<String> list) {
        // Each item becomes its own header 11; the handlers collect these headers back in the same
        // order to name the contacts in the callback.
        CinRequest request = getRequest((byte) 1, EVENT_DELETE_CONTACT_LIST);
        for (String item : list) {
            addHeader(request, (byte) 11, item);
        }
        return request;
    }

    /**
     * A request with no extra headers; the result arrives in the reply's header 21 and bodies.
     */
    public static CinRequest getBlackList() {
        return getRequest((byte) 1, EVENT_GET_BLACK_LIST);
    }


    @Override
    public void onRespNotOk(byte statusCode, CinTransaction reqTrans) {
        // statusCode is not read, so every failure of an event goes to the same callback.
        switch (getEvent(reqTrans)) {
            case EVENT_GET_BLACK_LIST:
                ((ContactBrokerListener) _listener).onGetBlackListFailed();
                break;
            case EVENT_HANDLE_BLACK_LIST:
                // Ids are recovered by parsing each request body as a message and taking its
                // header 1 as a long; only positive values are kept, each once, so bodies holding
                // 7, 7 and 0 give [7]. A body that throws while parsing is skipped and the loop
                // goes on.
                ArrayList<Long> list = new ArrayList<Long>();
                if (reqTrans.request().getBodys() != null) {
                    CinMessageParser parser = new CinMessageParser();
                    for (CinBody body : reqTrans.request().getBodys()) {
                        try {
                            List msgs = parser.parse(body.getValue(), body.getValue().length);
                            if (msgs != null && !msgs.isEmpty()) {
                                CinMessage msg = (CinMessage) msgs.get(0);
                                CinHeader header = msg.getHeader((byte) 1);
                                if (header != null) {
                                    long phone = header.getInt64();
                                    if (phone > 0 && !list.contains(phone)) {
                                        list.add(phone);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                ((ContactBrokerListener) _listener).onHandleBlackListFailed(reqTrans, list);
                break;
            case EVENT_DELETE_CONTACT_LIST:
                // Every header 11 of the request is returned, in order with duplicates included.
                ArrayList<String> list2 = new ArrayList<String>();
                if (reqTrans.request().getHeaders() != null) {
                    for (CinHeader header : reqTrans.request().getHeaders()) {
                        if (header != null && header.isTypeOf((byte) 11)) {
                            list2.add(header.getString());
                        }
                    }
                }
                ((ContactBrokerListener) _listener).onRemoveContactFailed(reqTrans, list2);
                break;
        }
    }

    @Override
    public void onResponseOk(CinTransaction reqTrans, CinResponse cinResp) {
        switch (getEvent(reqTrans)) {
            case EVENT_HANDLE_BLACK_LIST: {
                // Same id recovery from the request bodies as in onRespNotOk.
                ArrayList<Long> list = new ArrayList<Long>();
                if (reqTrans.request().getBodys() != null) {
                    CinMessageParser parser = new CinMessageParser();
                    for (CinBody body : reqTrans.request().getBodys()) {
                        try {
                            List msgs = parser.parse(body.getValue(), body.getValue().length);
                            if (msgs != null && !msgs.isEmpty()) {
                                CinMessage msg = (CinMessage) msgs.get(0);
                                CinHeader header = msg.getHeader((byte) 1);
                                if (header != null) {
                                    long phone = header.getInt64();
                                    if (phone > 0 && !list.contains(phone)) {
                                        list.add(phone);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                // The status handed back is the request's own header 10, that is, the HANDLE_
                // value that was sent.
                int status = (int) getLong(reqTrans.request(), (byte) 10);
                ((ContactBrokerListener) _listener).onHandleBlackListOk(reqTrans, status, list);
            }
            break;
            case EVENT_GET_BLACK_LIST: {
                // Response header 21 is read directly, so a reply without it throws before the
                // listener is called.
                long version = cinResp.getHeader((byte) 21).getInt64();
                List<BlackContactEntity> blackList = new ArrayList<BlackContactEntity>();
                // Each body becomes one BlackContactEntity in order; with no body the listener
                // gets the version with an empty list.
                if (cinResp.getBody() != null) {
                    for (CinBody body : cinResp.getBodys()) {
                        BlackContactEntity blackContact = new BlackContactEntity();
                        blackContact.parseFromMsg(CinHelper.parseMsgFromBody(body));
                        blackList.add(blackContact);
                    }
                }
                ((ContactBrokerListener) _listener).onGetBlackListOk(reqTrans, version, blackList);
            }
            break;
            case EVENT_DELETE_CONTACT_LIST:
                ArrayList<String> list2 = new ArrayList<String>();
                if (reqTrans.request().getHeaders() != null) {
                    for (CinHeader header : reqTrans.request().getHeaders()) {
                        if (header != null && header.isTypeOf((byte) 11)) {
                            list2.add(header.getString());
                        }
                    }
                }
                ((ContactBrokerListener) _listener).onRemoveContactOk(reqTrans, list2);
                break;
        }
    }
}
