package com.talmetec.view;

import android.content.Context;
import android.view.View;
import android.widget.ViewFlipper;

import com.talmetec.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The page stack of a first-generation screen. Pages are children of a ViewFlipper, each either
 * a plain view (by index) or a FlipperPage (by key); showing a page pushes the one shown before,
 * so back returns to it. Child 0 is the screen's first page: back there answers -1.
 */
public class PageFlipper extends ViewFlipper {
    private final List<Integer> history = new ArrayList<Integer>();
    private OnPageShownListener pageShownListener;

    /** Told the title, icon and header button of each page shown by index. */
    public interface OnPageShownListener {
        void onPageShown(int index, String title, int icon, int button);
    }

    public PageFlipper(Context context) {
        super(context);
    }

    public void setOnPageShownListener(OnPageShownListener listener) {
        pageShownListener = listener;
    }

    /** Adds an empty keyed page, or returns the one under that key. */
    public FlipperPage addPage(String key) {
        FlipperPage page = findPage(key);
        if (page == null) {
            page = new FlipperPage(getContext(), key);
            addView(page);
        }
        return page;
    }

    /** Adds view as the content of a keyed page (replacing that page's content). */
    public FlipperPage addPage(View view, String key) {
        FlipperPage page = addPage(key);
        page.setContent(view);
        return page;
    }

    /** Puts view at index as the content of a keyed page. */
    public FlipperPage addPage(int index, View view, String key) {
        FlipperPage page = findPage(key);
        if (page == null) {
            page = new FlipperPage(getContext(), key);
            addView(page, Math.min(index, getChildCount()));
        }
        page.setContent(view);
        return page;
    }

    public FlipperPage findPage(String key) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof FlipperPage && key.equals(((FlipperPage) child).getKey())) {
                return (FlipperPage) child;
            }
        }
        return null;
    }

    public FlipperPage getPage(String key) {
        return addPage(key);
    }

    public void removePage(String key) {
        FlipperPage page = findPage(key);
        if (page == null) {
            return;
        }
        int index = indexOfChild(page);
        boolean shown = getDisplayedChild() == index;
        removeView(page);
        for (int i = history.size() - 1; i >= 0; i--) {
            int h = history.get(i);
            if (h == index) {
                history.remove(i);
            } else if (h > index) {
                history.set(i, h - 1);
            }
        }
        if (shown && getChildCount() > 0) {
            setDisplayedChild(history.isEmpty() ? 0 : history.remove(history.size() - 1));
        }
    }

    public void showPage(String key) {
        FlipperPage page = findPage(key);
        if (page != null) {
            show(indexOfChild(page));
        }
    }

    public void showPage(int index, String title, int icon, int button) {
        if (getChildAt(index) instanceof FlipperPage) {
            ((FlipperPage) getChildAt(index)).setTitle(title);
            ((FlipperPage) getChildAt(index)).setIcon(icon);
            ((FlipperPage) getChildAt(index)).setButtonText(button);
        }
        show(index);
        if (pageShownListener != null) {
            pageShownListener.onPageShown(index, title, icon, button);
        }
        // The screen's title, icon and header button (View.GONE for none) go to the tab host's
        // header, as MainActivity.showHtmlHeader takes them.
        MainActivity.showHtmlHeader(title, icon, button);
    }

    private void show(int index) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        int current = getDisplayedChild();
        if (index == 0) {
            history.clear();
        } else if (current != index) {
            history.remove(Integer.valueOf(index));
            history.add(current);
        }
        setDisplayedChild(index);
        showHeader();
    }

    /** A keyed page shown puts its title, icon and button in the tab host's header. */
    private void showHeader() {
        if (getCurrentView() instanceof FlipperPage && ((FlipperPage) getCurrentView()).getTitle().length() > 0) {
            ((FlipperPage) getCurrentView()).showHeader();
        }
    }

    /** The page shown before this one, or -1 on the first page. */
    public int getPreviousPageIndex() {
        return history.isEmpty() ? -1 : history.get(history.size() - 1);
    }

    public int getPreviousIndex() {
        return getPreviousPageIndex();
    }

    /** The index of the page shown, or -1 while the first page is shown. */
    public int currentPage() {
        return getDisplayedChild() == 0 ? -1 : getDisplayedChild();
    }

    public int currentIndex() {
        return currentPage();
    }

    /** Returns to the page shown before; answers its index, or -1 when there is none. */
    public int back() {
        if (history.isEmpty()) {
            return -1;
        }
        int previous = history.remove(history.size() - 1);
        setDisplayedChild(previous);
        showHeader();
        return previous;
    }

    public int goBack() {
        return back();
    }

    public int popPage() {
        return back();
    }

    public int previous() {
        return back();
    }

    /** The key of the page shown, or "" for a page without one. */
    public String currentPageName() {
        View child = getCurrentView();
        return child instanceof FlipperPage ? ((FlipperPage) child).getKey() : "";
    }

    public String getCurrentPageName() {
        return currentPageName();
    }

    public String getCurrentTag() {
        return currentPageName();
    }

    /** Back to the first page, forgetting the others shown. */
    public void reset() {
        history.clear();
        if (getChildCount() > 0) {
            setDisplayedChild(0);
        }
    }
}
