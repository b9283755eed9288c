package com.talmetec.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.widget.ListView;

/** The list inside a PullToRefreshView; its context menu information is open to the view. */
public class RefreshListView extends ListView {
    private final PullToRefreshView owner;

    public RefreshListView(PullToRefreshView owner, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.owner = owner;
    }

    public PullToRefreshView getOwner() {
        return owner;
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }
}
