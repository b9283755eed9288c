/*
 * Describes a user-facing prompt: a toast, a one-button dialog or a two-button dialog, chosen by
 * state. The static factories fill state, title, message and the button runnables; button texts
 * and dismiss listeners come only from the setters, which return this so calls chain. MsgProxy
 * wraps instances in Event objects for one-time delivery.
 */
package com.zenmeno.commonlib.model.app;

import android.content.DialogInterface;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HintMessage {
    /**
     * State codes read back through getState; MessageState lets lint check that an int is one of
     * them.
     */
    public static final int TOAST = 0;
    public static final int SINGLE = 1;
    public static final int DOUBLE = 2;
    private int state;
    private String title;
    private String message;
    private String positiveButton;
    private String negativeButton;
    /**
     * Dismiss listeners are kept apart from the runnables; either may be null.
     */
    private DialogInterface.OnDismissListener positiveListener;
    private DialogInterface.OnDismissListener negativeListener;
    private Runnable positiveRunnable;
    private Runnable negativeRunnable;

    /**
     * A toast carries only the message; title and runnables stay null.
     */
    public static HintMessage createToast(String msg) {
        return new HintMessage(TOAST, null, msg, null, null);
    }

    /**
     * One-button dialog, so the negative runnable stays null.
     */
    public static HintMessage createSingleDialog(String title, String message, Runnable positiveRunnable) {
        return new HintMessage(SINGLE, title, message, positiveRunnable, null);
    }

    public static HintMessage createDoubleDialog(String title, String message, Runnable positiveRunnable, Runnable negativeRunnable) {
        return new HintMessage(DOUBLE, title, message, positiveRunnable, negativeRunnable);
    }

    /**
     * Leaves state at 0, which equals TOAST, and every other field null until the setters fill
     * them.
     */
    public HintMessage() {
    }

    private HintMessage(int state, String title, String message, Runnable positiveRunnable, Runnable negativeRunnable) {
        this.state = state;
        this.title = title;
        this.message = message;
        this.positiveRunnable = positiveRunnable;
        this.negativeRunnable = negativeRunnable;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns this for chaining; MsgProxy uses it to force DOUBLE on a message the caller built.
     */
    public HintMessage setState(int state) {
        this.state = state;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public HintMessage setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public HintMessage setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getPositiveButton() {
        return positiveButton;
    }

    public HintMessage setPositiveButton(String positiveButton) {
        this.positiveButton = positiveButton;
        return this;
    }

    public String getNegativeButton() {
        return negativeButton;
    }

    public HintMessage setNegativeButton(String negativeButton) {
        this.negativeButton = negativeButton;
        return this;
    }

    public DialogInterface.OnDismissListener getPositiveListener() {
        return positiveListener;
    }

    public HintMessage setPositiveListener(DialogInterface.OnDismissListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public DialogInterface.OnDismissListener getNegativeListener() {
        return negativeListener;
    }

    public HintMessage setNegativeListener(DialogInterface.OnDismissListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    public Runnable getPositiveRunnable() {
        return positiveRunnable;
    }

    public HintMessage setPositiveRunnable(Runnable positiveRunnable) {
        this.positiveRunnable = positiveRunnable;
        return this;
    }

    public Runnable getNegativeRunnable() {
        return negativeRunnable;
    }

    public HintMessage setNegativeRunnable(Runnable negativeRunnable) {
        this.negativeRunnable = negativeRunnable;
        return this;
    }

    /**
     * Source retention means lint checks it at compile time only, so any int still passes setState
     * at runtime.
     */
    @IntDef({TOAST, DOUBLE, SINGLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageState {
    }
}
