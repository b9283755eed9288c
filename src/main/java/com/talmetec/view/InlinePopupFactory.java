package com.talmetec.view;

import android.content.Context;

import java.util.Map;

/** Makes the pickers shown inside screens: count wheels, one for each of the maps of choices. */
public class InlinePopupFactory {
    public InlinePopup create(Context context, int count, Map... choices) {
        if (choices.length != count) {
            throw new IllegalArgumentException("expected " + count + " sets of choices, got " + choices.length);
        }
        return new InlinePopup(context, choices);
    }
}
