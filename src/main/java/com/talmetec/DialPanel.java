package com.talmetec;

import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;

/**
 * Fills a service enquiry detail panel and slides it up. For a service its name, description and
 * a button dialling its code (item_ussd); for a call forwarding (item_ussd_head_s/_d/_sd) the
 * number to forward to, and buttons that dial the codes to turn it on (with the number), off, or
 * ask its status.
 */
final class DialPanel {
    private DialPanel() {
    }

    static void show(ServEnqActivity activity, final TransparentPanel panel, Map item, final Map forwarding) {
        if (panel == null) {
            return;
        }
        final EditText number = (EditText) panel.findViewById(R.id.edt_panel_number);
        if (forwarding != null) {
            ((TextView) panel.findViewById(R.id.tv_panel_title)).setText(text(forwarding, "item_ussd_type"));
            ((TextView) panel.findViewById(R.id.tv_panel_detail)).setText(text(forwarding, "item_ussd_desc2"));
            number.setVisibility(View.VISIBLE);
            number.setText("");
            dial(panel, R.id.btn_panel_on, null, number, text(forwarding, "item_ussd_head_s"));
            dial(panel, R.id.btn_panel_off, text(forwarding, "item_ussd_head_d") + "#", null, null);
            dial(panel, R.id.btn_panel_status, text(forwarding, "item_ussd_head_sd") + "#", null, null);
        } else {
            ((TextView) panel.findViewById(R.id.tv_panel_title)).setText(Html.fromHtml(text(item, "item_desc")));
            ((TextView) panel.findViewById(R.id.tv_panel_detail)).setText(text(item, "item_detail"));
            number.setVisibility(View.GONE);
            dial(panel, R.id.btn_panel_on, text(item, "item_ussd"), null, null);
            panel.findViewById(R.id.btn_panel_off).setVisibility(View.GONE);
            panel.findViewById(R.id.btn_panel_status).setVisibility(View.GONE);
        }
        panel.findViewById(R.id.btn_panel_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                panel.setVisibility(View.INVISIBLE);
                panel.startAnimation(MainActivity.push_up_out);
            }
        });
        panel.setVisibility(View.VISIBLE);
        panel.startAnimation(MainActivity.push_up_in);
    }

    /** The button dials code, or head + the number typed + "#"; a button with nothing to dial is hidden. */
    private static void dial(TransparentPanel panel, int button, final String code, final EditText number, final String head) {
        View view = panel.findViewById(button);
        if ((code == null || code.length() <= 1) && head == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (head != null) {
                    String to = number.getText().toString().trim();
                    if (to.length() == 0) {
                        MainActivity.showToast(v.getResources().getString(R.string.msg_invalid_phone_number));
                        return;
                    }
                    MainActivity.callNumber(Uri.encode(head + to + "#"));
                } else {
                    MainActivity.callNumber(Uri.encode(code));
                }
            }
        });
    }

    private static String text(Map record, String key) {
        Object value = record.get(key);
        return value == null ? "" : value.toString();
    }
}
