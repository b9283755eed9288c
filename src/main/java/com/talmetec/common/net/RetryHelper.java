/*
 * Retry policy for RxJava: while the running count stays within retryCount, each error from the
 * input Single becomes a 3000 ms timer. After that, the error is re-emitted.
 */
package com.talmetec.common.net;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 重试机制
 */
public class RetryHelper implements Function<Single<? extends Throwable>, Single<?>> {

    private int retryTime;

    private int retryCount;

    /**
     * Shared by every apply on one instance and never reset; with count 2, the third error passes
     * through.
     */
    private int nowCount = 0;

    public RetryHelper(int count) {
        this.retryCount = count;
        this.retryTime = 3000;
    }

    @Override
    public Single<?> apply(Single<? extends Throwable> throwableObservable) throws Throwable {
        return throwableObservable.flatMap(throwable -> {
            nowCount++;
            if (nowCount <= retryCount) {
                return Single.timer(retryTime, TimeUnit.MILLISECONDS);
            }
            return Single.error(throwable);
        });
    }
}
