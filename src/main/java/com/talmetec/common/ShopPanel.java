package com.talmetec.common;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talmetec.R;
import com.talmetec.TransparentPanel;
import com.talmetec.wheel.StringWheelAdapter;
import com.talmetec.wheel.WheelView;

/**
 * A panel at the bottom of a screen for picking from columns of choices (a wheel a column): the
 * texts shown are names[c], what each stands for values[c] at the same place. It starts hidden;
 * the screen shows it and listens to its confirm and cancel buttons.
 */
public class ShopPanel {
    private final FrameLayout layout;
    private final TransparentPanel panel;
    private final Button confirmButton;
    private final Button cancelButton;
    private final WheelView[] wheels;
    private final String[][] values;

    public ShopPanel(Context context, String[][] names, String[][] values) {
        this.values = values;
        layout = new FrameLayout(context);
        panel = new TransparentPanel(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setText(R.string.popup_cancel_button);
        confirmButton = new Button(context);
        confirmButton.setText(R.string.popup_ok_button);
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        panel.addView(buttons);
        LinearLayout row = new LinearLayout(context);
        row.setBackgroundColor(0xFFFFFFFF);
        wheels = new WheelView[names.length];
        for (int c = 0; c < names.length; c++) {
            wheels[c] = new WheelView(context);
            wheels[c].setAdapter(new StringWheelAdapter(names[c]));
            row.addView(wheels[c], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        panel.addView(row);
        panel.setVisibility(View.INVISIBLE);
        layout.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public FrameLayout getLayout() {
        return layout;
    }

    public TransparentPanel getPanel() {
        return panel;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public WheelView getWheel(int column) {
        return wheels[column];
    }

    /** What the choice in column stands for. */
    public String getSelectedValue(int column) {
        int index = wheels[column].getCurrentItem();
        return index < values[column].length ? values[column][index] : null;
    }
}
