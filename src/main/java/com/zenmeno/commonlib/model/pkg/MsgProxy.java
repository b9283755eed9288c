/*
 * Message channel: each setter builds a HintMessage, wraps it in a fresh Event so the UI consumes
 * it once, and publishes it through setValue.
 */
package com.zenmeno.commonlib.model.pkg;

import com.zenmeno.commonlib.model.app.HintMessage;

/**
 * 仅用于消息提示
 */
public class MsgProxy extends LiveDataProxy<Event<HintMessage>> {
    public void setToastMsg(String msg) {
        this.setValue(new Event<>(HintMessage.createToast(msg)));
    }

    public void setSingleDialogMsg(String title, String msg, Runnable positiveRunnable) {
        this.setValue(new Event<>(HintMessage.createSingleDialog(title, msg, positiveRunnable)));
    }

    public void setDoubleDialogMsg(String title, String msg, Runnable positiveRunnable, Runnable negativeRunnable) {
        this.setValue(new Event<>(HintMessage.createDoubleDialog(title, msg, positiveRunnable, negativeRunnable)));
    }

    public void setDoubleDialogMsg(HintMessage msg) {
        // Changes the caller's own message to DOUBLE state before wrapping it.
        this.setValue(new Event<>(msg.setState(HintMessage.DOUBLE)));
    }
}
