package com.talmetec.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmetec.R;
import com.talmetec.TransparentPanel;
import com.talmetec.wheel.StringWheelAdapter;
import com.talmetec.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A picker shown inside a screen: one wheel per map given (each map's keys are the texts shown,
 * its values what a choice stands for), an optional unit after the wheels, and an OK and a
 * cancel button. The screen reads the choices with getSelectedValue when OK is tapped.
 */
public class InlinePopup extends TransparentPanel {
    private final List<String[]> labels = new ArrayList<String[]>();
    private final List<Object[]> values = new ArrayList<Object[]>();
    private final List<WheelView> wheels = new ArrayList<WheelView>();
    private View.OnClickListener selectListener;
    private View.OnClickListener closeListener;
    private String unit;
    private boolean built;

    public InlinePopup(Context context, Map... choices) {
        super(context);
        setOrientation(VERTICAL);
        for (Map choice : choices) {
            int n = choice == null ? 0 : choice.size();
            String[] texts = new String[n];
            Object[] items = new Object[n];
            int i = 0;
            if (choice != null) {
                for (Object key : choice.keySet()) {
                    texts[i] = String.valueOf(key);
                    items[i] = choice.get(key);
                    i++;
                }
            }
            labels.add(texts);
            values.add(items);
        }
    }

    public void setSelectListener(View.OnClickListener listener) {
        selectListener = listener;
    }

    public void setCloseListener(View.OnClickListener listener) {
        closeListener = listener;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /** Lays out the wheels and the buttons; later calls do nothing. */
    public void build() {
        if (built) {
            return;
        }
        built = true;
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(0xFFFFFFFF);
        for (String[] texts : labels) {
            WheelView wheel = new WheelView(context);
            wheel.setAdapter(new StringWheelAdapter(texts));
            wheels.add(wheel);
            row.addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        if (unit != null) {
            TextView unitView = new TextView(context);
            unitView.setText(unit);
            unitView.setPadding(8, 0, 8, 0);
            row.addView(unitView);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(R.string.popup_cancel_button);
        cancel.setOnClickListener(new ButtonRelay(false));
        Button ok = new Button(context);
        ok.setText(R.string.popup_ok_button);
        ok.setOnClickListener(new ButtonRelay(true));
        buttons.addView(cancel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(ok, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Turns wheel to the choice at index. */
    public void setSelection(int wheel, int index) {
        build();
        if (wheel >= 0 && wheel < wheels.size()) {
            wheels.get(wheel).setCurrentItem(index);
        }
    }

    /** Every wheel back to its first choice. */
    public void reset() {
        build();
        for (WheelView wheel : wheels) {
            wheel.setCurrentItem(0);
        }
    }

    public int getSelectedIndex(int wheel) {
        return wheel < wheels.size() ? wheels.get(wheel).getCurrentItem() : -1;
    }

    /** What the choice on wheel stands for (null when the wheel has none). */
    public Object getSelectedValue(int wheel) {
        int index = getSelectedIndex(wheel);
        Object[] items = wheel < values.size() ? values.get(wheel) : null;
        return items == null || index < 0 || index >= items.length ? null : items[index];
    }

    /** The text of the choice on wheel. */
    public String getSelectedLabel(int wheel) {
        int index = getSelectedIndex(wheel);
        String[] texts = wheel < labels.size() ? labels.get(wheel) : null;
        return texts == null || index < 0 || index >= texts.length ? null : texts[index];
    }

    public void setPopupVisibility(int visibility) {
        setVisibility(visibility);
    }

    /** Relays a button's tap to the listener the screen set. */
    private final class ButtonRelay implements View.OnClickListener {
        private final boolean select;

        ButtonRelay(boolean select) {
            this.select = select;
        }

        public void onClick(View view) {
            View.OnClickListener listener = select ? selectListener : closeListener;
            if (listener != null) {
                listener.onClick(InlinePopup.this);
            }
        }
    }
}
