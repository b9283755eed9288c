package com.talmetec;

import android.text.Html;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

/** Menu rows of the enquiry screen: their texts as HTML (bold names, small second lines). */
final class ServEnqViewBinder implements SimpleAdapter.ViewBinder {
    private final ServEnqActivity activity;

    ServEnqViewBinder(ServEnqActivity activity) {
        this.activity = activity;
    }

    public boolean setViewValue(View view, Object data, String textRepresentation) {
        if (view instanceof TextView && data instanceof String) {
            ((TextView) view).setText(Html.fromHtml((String) data));
            return true;
        }
        return false;
    }
}
