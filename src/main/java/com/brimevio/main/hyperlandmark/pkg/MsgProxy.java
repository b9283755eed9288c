/*
 * Publishes hint messages through LiveData, wrapping each in a new Event so only the first
 * getValue caller receives the message, and writing through setValue without forcing a post.
 */
package com.brimevio.main.hyperlandmark.pkg;

public class MsgProxy extends LiveDataProxy<Event<HintMessage>> {


    public void setToastMsg(String message) {
        setValue(new Event<>(HintMessage.createToast(message)));
    }

    public void setSingleDialogMsg(String title, String message, Runnable positive) {
        setValue(new Event<>(HintMessage.createSingleDialog(title, message, positive)));
    }

    public void setDoubleDialogMsg(String title, String message, Runnable positive, Runnable negative) {
        setValue(new Event<>(HintMessage.createDoubleDialog(title, message, positive, negative)));
    }

}
