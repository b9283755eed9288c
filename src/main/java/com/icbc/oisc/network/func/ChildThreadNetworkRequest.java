/*
 * Runs one request on a background thread and routes its outcome to caller-supplied callbacks. The
 * constructor stores the request entity and three optional callbacks. onPreCall runs the pre-call
 * hook on whatever thread calls it. doExecute then submits a task that sends the request through
 * TransactionService according to its transaction type and switches on the response's result. An
 * OK result goes to the success callback and every other listed result goes to
 * handleFailedCallBack. Each instance owns its own pool, and doExecute shuts that pool down right
 * after submitting, so each instance can run only one request.
 */
package com.icbc.oisc.network.func;

import com.icbc.oisc.network.M0006RequestManager;
import com.icbc.oisc.network.NetworkRequestHelper;
import com.icbc.oisc.network.NetworkRequestListener;
import com.icbc.oisc.network.entity.OISCHttpReqEntity;
import com.icbc.oisc.network.entity.OISCHttpRespEntity;
import com.icbc.oisc.network.listener.AsyncFailedCallBack;
import com.icbc.oisc.network.listener.AsyncPreCall;
import com.icbc.oisc.network.listener.AsyncSuccessCallBack;
import com.icbc.oisc.network.utils.TransactionService;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChildThreadNetworkRequest {


    private OISCHttpReqEntity req;
    private AsyncPreCall preCall;
    private AsyncSuccessCallBack successCallBack;
    private AsyncFailedCallBack failedCallBack;
    /**
     * A cached pool per instance. Because doExecute shuts it down right after submitting, a second
     * doExecute on the same object has its task rejected, and that exception is only printed.
     */
    private ExecutorService pool = Executors.newCachedThreadPool();


    public ChildThreadNetworkRequest(
            OISCHttpReqEntity req
            , AsyncPreCall preCall
            , AsyncSuccessCallBack successCallBack
            , AsyncFailedCallBack failedCallBack) {
        this.req = req;
        this.preCall = preCall;
        this.successCallBack = successCallBack;
        this.failedCallBack = failedCallBack;
    }

    /**
     * Exceptions thrown by the hook are swallowed, so a failing pre-call never stops the request
     * that follows.
     */
    public void onPreCall() {
        if (this.preCall != null) {
            try {
                preCall.onPreCall();
            } catch (Exception e) {

            }
        }
    }

    public void doExecute() {
        try {
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    // Defaults to HTTP_REQUEST_FAILED so that a transaction type with no case
                    // below still reaches the failure callback instead of leaving resp unset.
                    OISCHttpRespEntity resp = new OISCHttpRespEntity(OISCHttpRespEntity.HttpRespResultType.HTTP_REQUEST_FAILED);


                    TransactionService.TransactionType type = req.getTransactionType();
                    req.getOpName();
                    HashMap paramsMap = req.getReqParams();

                    // Only the Normal type sends a request; any other type keeps the default
                    // failed response.
                    switch (type) {
                        case Normal:
                            resp = TransactionService.executeRequest(req.getUrl(), paramsMap, false, true);
                            break;
                    }


                    //返回结果
                    switch (resp.getResult()) {
                        // Exceptions from the success callback are printed and not passed on, so
                        // they never turn into a failure callback.
                        case HTTP_REQUEST_OK:
                            if (successCallBack != null) {
                                try {
                                    successCallBack.onCallBack(resp);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            break;
                        // Every non-OK result takes the same failure path through
                        // handleFailedCallBack.
                        case HTTP_REQUEST_OK_ERRORCODE:
                            handleFailedCallBack(resp);


                            break;
                        case HTTP_REQUEST_OK_NOT200:
                            handleFailedCallBack(resp);
                            break;
                        case HTTP_REQUEST_FAILED:
                            handleFailedCallBack(resp);
                            break;
                        case HTTP_SESSION_ERROR:
                            handleFailedCallBack(resp);
                            break;

                    }
                }
            };

            // The Thread object is used only as a Runnable: the pool calls its run method on a
            // pool thread, and t itself is never started.
            Thread t = new Thread(run);
            pool.execute(t);
            // shutdown lets the task already submitted finish but refuses any new one.
            pool.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs on the pool thread. When the error code matches the checked value and
     * M0006RequestManager says a refresh is due, it starts that request; a successful refresh
     * stores its result through updateEncRandom, and a failed one is ignored. The caller's failure
     * callback is invoked in every case without waiting for the refresh. Unlike the success
     * callback, exceptions from failedCallBack are not caught here.
     */
    private void handleFailedCallBack(OISCHttpRespEntity respEntity) {
        if (respEntity != null) {
            String errorCode = respEntity.getErrorCode();
            if ("".equals(errorCode) || "".equals(errorCode)) {//加密种子无效
                if (M0006RequestManager.shouldStartM0006Request()) {
                    NetworkRequestHelper.startM0006Request(new NetworkRequestListener() {
                        @Override
                        public void onSuccess(OISCHttpRespEntity respEntity) {
                            M0006RequestManager.updateEncRandom(respEntity);
                        }

                        @Override
                        public void onFailed(OISCHttpRespEntity respEntity) {

                        }
                    });
                }
            }
        }
        if (failedCallBack != null) {
            failedCallBack.onCallBack(respEntity);
        }
    }
}
