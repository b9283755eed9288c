package com.talmetec;


/** The queue number wheel turned: the number to be pushed at follows it. */
final class PushWheelChangeListener implements com.talmetec.wheel.WheelChangeListener {
    private final QTicketActivity activity;

    PushWheelChangeListener(QTicketActivity activity) {
        this.activity = activity;
    }

    public void onChanged(com.talmetec.wheel.WheelView wheel, int oldValue, int newValue) {
        if (activity.pushChoices != null && newValue < activity.pushChoices.length) {
            QTicketActivity.queueNumber = activity.pushChoices[newValue];
            activity.pushNumberView.setText(QTicketActivity.queueNumber);
        }
    }
}
