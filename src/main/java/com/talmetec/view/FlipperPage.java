package com.talmetec.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One page of a PageFlipper: a title bar (icon and title) over the page's content. The key names
 * the page for the flipper.
 */
public class FlipperPage extends LinearLayout {
    private final String key;
    private final ImageView icon;
    private final TextView title;
    private final LinearLayout header;
    private View content;

    public FlipperPage(Context context, String key) {
        super(context);
        this.key = key;
        setOrientation(VERTICAL);
        header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        icon = new ImageView(context);
        title = new TextView(context);
        header.addView(icon);
        header.addView(title);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public String getKey() {
        return key;
    }

    public void setContent(View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    public View getContent() {
        return content;
    }

    public void setTitle(String text) {
        title.setText(text);
        header.setVisibility(VISIBLE);
    }

    public String getTitle() {
        return title.getText().toString();
    }

    public void setIcon(int res) {
        if (res != 0) {
            icon.setImageResource(res);
            header.setVisibility(VISIBLE);
        }
    }
}
