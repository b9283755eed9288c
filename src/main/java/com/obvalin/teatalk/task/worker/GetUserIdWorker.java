/*
 * Resolves phone numbers to user ids through the server, one queued task per request. Static
 * append methods build GetUserIdBroker requests, splitting large lists into batches, and enqueue
 * them as type-2 tasks holding the serialized request bytes. When the queue thread runs a task,
 * doWork replays the request and blocks on a latch until the broker calls back. The success
 * callback stores ids, resets the version row of every asked number, notifies the static delegate
 * and broadcasts the change before releasing the latch.
 */
package com.obvalin.teatalk.task.worker;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalnetix.cinclientsocial.brokers.CardBroker;
import com.dalnetix.cinclientsocial.brokers.GetUserIdBroker;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.dalnetix.cinclient.CinHelper;
import com.android.api.utils.FinLog;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.database.dao.contact.PhoneVersionDAO;
import com.obvalin.teatalk.database.dao.contact.RCSContactDataDAO;
import com.obvalin.teatalk.task.BaseWorker;
import com.obvalin.teatalk.task.Task;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;

/**
 * 获取user_id的任务
 * 
 */
public class GetUserIdWorker extends BaseWorker {
    /**
     * Largest number of phone bodies put into one request.
     */
    private static int BATCH_COUNT = 200;

    public interface GetUserIDDelegate {
        void onGetUserIDResult(ArrayList<Long> resultUserId, ArrayList<String> resultPhone);

        void onGetUserIDFailed();
    }

    /**
     * Static, so one listener serves every worker instance; setDelegate replaces it and null
     * disables the callbacks.
     */
    private static GetUserIDDelegate delegate = null;

    /**
     * A new latch is made on each doWork call, and a callback counts it down once.
     */
    private CountDownLatch latch;

    /**是否成功，broker有回调返回**/
    private boolean succeeded;

    /**
     * 添加手机号
     * 
     * @param phone
     */
    public static void append(String phone, String extra, String syncCookie) {
        CinMessage message = GetUserIdBroker.getUserId(phone, extra, syncCookie);
        append(message);
    }

    /**
     * 添加手机号
     * 
     * @param phones
     */
    public static void append(ArrayList<CinBody> phones, String syncCookie) {
        // Lists under 200 go out as one request, an empty list included. From 200 up they are cut
        // into runs of 200 with the remainder last: 450 bodies become 200, 200 and 50, while
        // exactly 400 gives two requests and the empty remainder is skipped.
        if (phones.size() < BATCH_COUNT) {//要处理的数据个数小于BATCH_COUNT，直接发送
            append(GetUserIdBroker.getUserId(phones, syncCookie));
        } else {
            ArrayList<CinBody> bodys = new ArrayList<CinBody>();
            int org_index = 0;
            for (CinBody body : phones) {
                bodys.add(body);
                org_index++;
                if (org_index == BATCH_COUNT) {//分包发送
                    append(GetUserIdBroker.getUserId(bodys, syncCookie));
                    bodys = new ArrayList<CinBody>();
                    org_index = 0;
                }
            }
            if (bodys.size() > 0) {
                append(GetUserIdBroker.getUserId(bodys, syncCookie));
            }
        }
    }

    /**
     * 添加任务
     * 
     * @param message
     */
    public static void append(CinMessage message) {
        // Type 2 is what TaskFactory maps back to GetUserIdWorker; the request travels as bytes
        // and is parsed again in doWork. addTask is called without persisting, so no database row
        // is written.
        Task task = new Task(2, message.toBytes());
        CoreContext.getInstance().mTaskQueue.addTask(task);
    }

    public static void setDelegate(GetUserIDDelegate deletegate) {
        GetUserIdWorker.delegate = deletegate;
    }

    @Override
    public boolean doWork() {
        latch = new CountDownLatch(1);
        GetUserIdBroker broker = new GetUserIdBroker();
        broker.init(CoreContext.getInstance().mCinClient, new GetUserIdBroker.GetUserIdListener() {

            @Override
            public void onGetUserIdOk(CinTransaction trans, ArrayList<CinBody> result) {
                FinLog.i("MELMAN", "getuserId:result" + result.size());
                // Set before the latch is released at the end, so doWork sees true when it
                // returns.
                GetUserIdWorker.this.succeeded = true;
                ContentResolver resolver = CoreContext.getInstance().getContext()
                        .getContentResolver();
                ArrayList<Long> userIdArray = new ArrayList<Long>();
                ArrayList<String> phoneNumArray = new ArrayList<String>();
                HashSet<String> mobile_num_set = new HashSet<String>();
                for (CinBody m : result) {
                    CinMessage message = CinHelper.parseMsgFromBody(m);
                    long user_id = GetUserIdBroker.getUserIdFromBody(message);
                    String mobile = GetUserIdBroker.getMobileFromBody(message);
                    int activeStatus = GetUserIdBroker.getActiveStatusFromBody(message);
                    if (!TextUtils.isEmpty(mobile)) {
                        mobile_num_set.add(mobile);
                    }
                    // A zero id means the number has no account: it is left out of both result
                    // lists and never written. Any other id is listed, but only positive ids are
                    // stored.
                    if (user_id == 0) {//号码没有user_id
                        activeStatus = 0;
                        user_id = -1;
                    } else {
                        userIdArray.add(user_id);
                        phoneNumArray.add(mobile);
                    }
                    if (user_id > 0) {
                        ContentValues values = new ContentValues();
                        values.put("user_id", user_id);
                        values.put("mobile_num", mobile);
                        values.put("active_status", activeStatus);
                        RCSContactDataDAO.insertOrUpdate(resolver, values, mobile, user_id, true);

                        // Only active contacts get a card request.
                        if (activeStatus > 0) {
                            Trace.F("GetCard " + mobile + " : " + user_id);
                            CoreContext.getInstance().mCoreDispatcher.getCardWorker()
                                    .sendMessage(CardBroker.takeCard(user_id, 0L));
                        }
                    }
                }

                // Walks the original request rather than the result, so every number that was
                // asked, found or not, gets its version row reset to zero, with an insert when no
                // row was updated.
                for (CinBody m : trans.request().getBodys()) {
                    CinMessage message = CinHelper.parseMsgFromBody(m);
                    String mobile = GetUserIdBroker.getMobileFromBody(message);
                    boolean ret = PhoneVersionDAO.update(resolver, mobile, 0L, 0L);
                    if (!ret) {
                        PhoneVersionDAO.insert(resolver, mobile, 0L, 0L);
                    }
                }
                if (delegate != null) {
                    delegate.onGetUserIDResult(userIdArray, phoneNumArray);
                }
                //user_id 变更，通知界面
                if (userIdArray.size() > 0) {
                    Trace.F(" NOTIFY_USER_ID_REFRESH");
                    Bundle data = new Bundle();
                    data.putSerializable("user_id_list", userIdArray);
                    data.putSerializable("phone_list", phoneNumArray);
                    CoreService.sendToMain("NOTIFY_USER_ID_REFRESH", 1048581, data);
                }

                // Counted down last so doWork returns only after storage, delegate and broadcast
                // are done.
                latch.countDown();
            }

            @Override
            public void onGetUserIdFailed(CinTransaction trans) {
                FinLog.d("GetUserIdWorker", "onGetUserIdFailed");
                GetUserIdWorker.this.succeeded = false;
                // Here the latch is released before the delegate runs, so doWork may return while
                // onGetUserIDFailed is still executing.
                latch.countDown();
                if (delegate != null) {
                    delegate.onGetUserIDFailed();
                }
            }
        });

        CinMessage request = CinMessageReader.parse((byte[]) task.content);
        broker.sendRequest((CinRequest) request);

        try {
            // If interrupted, the wait ends early and doWork returns whatever succeeded holds,
            // false unless a success callback already ran.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return succeeded;
    }

}
