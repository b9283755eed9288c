package com.icbc.pay.function.auto.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a text view (the "get SMS code" button): while it runs the view takes no clicks
 * and shows the seconds left after its label, e.g. "Resend(59s)"; when it ends the listener hears
 * true.
 */
public class CountDownTimerUtils extends CountDownTimer {

    public interface OnCountDownTimerStatusListener {
        void onTimerStatusListener(boolean downTimerFini);
    }

    private final TextView textView;
    private final String label;
    private OnCountDownTimerStatusListener listener;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        String text = textView.getText().toString();
        int bracket = text.indexOf('(');
        label = bracket >= 0 ? text.substring(0, bracket) : text;
    }

    public void setTimerStatusListener(OnCountDownTimerStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        textView.setText(label + "(" + (millisUntilFinished / 1000) + "s)");
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onTimerStatusListener(true);
        }
    }
}
