/*
 * Builds a four-by-three grid of buttons in code; each tap goes through press, which sends the key
 * as a DTMF tone when a call is up and then forwards it to the owning call screen or, lacking one,
 * appends it to the address field.
 */
package com.talmetec.clicktocall.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talmetec.clicktocall.CallHelper;

/**
 * The keypad of a call: each key sends its tone in the call and goes to the call screen owning
 * the address field (which shows the keys typed).
 */
public class Numpad extends LinearLayout {
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"*", "0", "#"}};
    private AddressText addressText;

    public Numpad(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            line.setGravity(Gravity.CENTER);
            for (final String key : row) {
                Button button = new Button(context);
                button.setText(key);
                button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        press(key);
                    }
                });
                // Zero width with weight 1 splits each row evenly among its three buttons.
                line.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setAddressText(AddressText addressText) {
        this.addressText = addressText;
    }

    void press(String key) {
        // Checking isInstanciated first avoids the exception getCore throws before the service has
        // made the core.
        if (CallHelper.isInstanciated() && CallHelper.getCore().getCallsNb() > 0) {
            // Each key label is a single character, so the first character is the tone.
            CallHelper.getCore().sendDtmf(key.charAt(0));
        }
        if (addressText != null && addressText.getOwner() != null) {
            addressText.getOwner().appendKeycode(key);
        } else if (addressText != null) {
            addressText.append(key);
        }
    }
}
