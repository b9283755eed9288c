/*
 * Value object describing one message for the UI to show: a toast, or a dialog with one or two
 * buttons. The static factories set state and fill only the fields that kind uses, leaving the
 * rest null, so a reader should branch on getState before reading the title or the runnables. The
 * setters let any field, state included, be changed after creation.
 */
package com.brimevio.main.hyperlandmark.pkg;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HintMessage {

    public static final int TOAST = 0;
    public static final int SINGLE = 1;
    public static final int DOUBLE = 2;

    /**
     * Source-retention int def that lets lint flag state ints other than TOAST, SINGLE or DOUBLE;
     * nothing checks it at runtime, and setState does not use it.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {TOAST, SINGLE, DOUBLE})
    public @interface MessageState {
    }


    private int state;
    private String title;
    private String message;
    private Runnable positive;
    private Runnable negative;

    /**
     * A toast carries only the message; the title and both runnables stay null.
     */
    public static HintMessage createToast(String message) {
        return new HintMessage(TOAST, null, message, null, null);
    }

    public static HintMessage createSingleDialog(String title, String message, Runnable positive) {
        return new HintMessage(SINGLE, title, message, positive, null);
    }

    public static HintMessage createDoubleDialog(String title, String message, Runnable positive, Runnable negative) {
        return new HintMessage(DOUBLE, title, message, positive, negative);
    }

    private HintMessage() {

    }

    private HintMessage(int state, String title, String message, Runnable positive, Runnable negative) {
        this.state = state;
        this.title = title;
        this.message = message;
        this.positive = positive;
        this.negative = negative;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Runnable getPositiveRunnable() {
        return positive;
    }

    public void setPositive(Runnable positive) {
        this.positive = positive;
    }

    public Runnable getNegativeRunnable() {
        return negative;
    }

    public void setNegative(Runnable negative) {
        this.negative = negative;
    }
}
