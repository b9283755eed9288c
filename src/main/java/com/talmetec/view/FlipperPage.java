package com.talmetec.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talmetec.MainActivity;

/**
 * One page of a PageFlipper: the page's content, and the title, icon and header button that the
 * tab host's header shows while the page is shown. The key names the page for the flipper. A
 * CusViewFlipper keeps its pages as records of this class: the page's view, its place among the
 * flipper's children and its name, the title, icon (arg1) and button (arg2) of its header, and
 * the page it was opened from.
 */
public class FlipperPage extends LinearLayout {
    private final String key;
    private String title = "";
    private int icon;
    private int button = View.GONE;
    private View content;
    private String parentName;
    public View view;
    public int index;
    public String name;

    public FlipperPage(Context context, String key) {
        super(context);
        this.key = key;
        this.name = key;
        setOrientation(VERTICAL);
    }

    public FlipperPage(CusViewFlipper flipper, String name, View view) {
        this(flipper.getContext(), name);
        this.view = view;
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

    public View getContentView() {
        return content;
    }

    public void setTitle(String text) {
        title = text == null ? "" : text;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(int res) {
        icon = res;
    }

    public int getIcon() {
        return icon;
    }

    /** The header button: a string (text button) or drawable (icon button); View.GONE for none. */
    public void setButtonText(int res) {
        button = res;
    }

    public int getButton() {
        return button;
    }

    public int getPosition() {
        return index;
    }

    public String getPageTitle() {
        return title;
    }

    public int getArg1() {
        return icon;
    }

    public int getArg2() {
        return button;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /** Puts the page's title, icon and button in the tab host's header. */
    public void showHeader() {
        MainActivity.showHtmlHeader(title, icon, button);
    }
}
