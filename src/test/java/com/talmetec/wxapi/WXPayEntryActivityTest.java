package com.talmetec.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talmetec.common.utils.RxBus;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The screen WeChat opens after a payment: the pay answer goes to the EventBus subscribers (the
 * native pay screens) and the RxBus ones (the pay plugin), and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    private final List<Integer> eventBus = new ArrayList<>();
    private final List<Integer> rxBus = new ArrayList<>();
    private Disposable rx;

    @Subscribe
    public void onWechatPay(WechatPayEvent event) {
        eventBus.add(event.getCode());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        rx.dispose();
    }

    @Test
    public void thePayAnswerReachesBothBusesAndOtherAnswersDoNot() {
        EventBus.getDefault().register(this);
        rx = RxBus.getDefault().toObservable(WechatPayEvent.class).subscribe(event -> rxBus.add(event.getCode()));
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)).setup().get();
        // an intent that WeChat did not send carries no answer
        assertTrue(eventBus.isEmpty());

        // an answer of another kind (a sign-in) is no pay result
        SendAuth.Resp signIn = new SendAuth.Resp();
        signIn.errCode = 0;
        activity.onResp(signIn);
        assertTrue(eventBus.isEmpty());
        assertFalse(activity.isFinishing());

        PayResp cancelled = new PayResp();
        cancelled.errCode = -2;
        activity.onResp(cancelled);
        assertEquals(List.of(-2), eventBus);
        assertEquals(List.of(-2), rxBus);
        assertTrue(activity.isFinishing());
    }
}
