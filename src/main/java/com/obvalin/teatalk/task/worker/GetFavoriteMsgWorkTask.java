/*
 * Runs one favourite-message fetch synchronously. doWork parses the stored bytes into a CIN
 * request and sends it through a FavoriteMsgWorker. It then blocks on a latch with a count of one
 * until either callback fires. The success callback sets the flag before releasing the latch, so
 * the return value reflects the outcome.
 */
package com.obvalin.teatalk.task.worker;

import com.dalnetix.cinclientsocial.entity.ClientFavoriteMsgInfo;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.obvalin.teatalk.core.worker.FavoriteMsgWorker;
import com.obvalin.teatalk.task.BaseWorker;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 获取收藏内容的任务（类型 1）：内容是序列化的取收藏请求。请求在队列线程上发出并等待结果；失败的
 * 任务由队列重试。
 */
public class GetFavoriteMsgWorkTask extends BaseWorker {

    private CountDownLatch latch;

    /**是否成功，worker有回调返回**/
    private boolean succeeded;

    @Override
    public boolean doWork() {
        // A fresh latch and flag on each call keep a repeat run from seeing the previous attempt's
        // result.
        latch = new CountDownLatch(1);
        succeeded = false;
        FavoriteMsgWorker worker = new FavoriteMsgWorker() {
            @Override
            public void onGetMsgOk(List<ClientFavoriteMsgInfo> msgList, long recieverId) {
                // stored by the worker before the task counts as done
                super.onGetMsgOk(msgList, recieverId);
                succeeded = true;
                latch.countDown();
            }

            @Override
            public void onGetMsgFailed(long[] idList) {
                super.onGetMsgFailed(idList);
                latch.countDown();
            }
        };

        // The content must be the bytes of a serialised request; any other content fails the cast
        // with ClassCastException.
        CinMessage request = CinMessageReader.parse((byte[]) getContent());
        worker.sendRequest((CinRequest) request);

        try {
            // The wait has no timeout. An interrupt ends it early, and doWork then returns false
            // unless success was already recorded.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return succeeded;
    }
}
