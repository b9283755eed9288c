/*
 * Wraps an unread-line row view as inflated, without looking up or binding any child views.
 */
package com.icbc.oisc.UI.mainPage.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class UnreadLineViewHolder extends RecyclerView.ViewHolder {

    /**
     * 构造方法
     *
     * @param itemView 视图
     */
    public UnreadLineViewHolder(View itemView) {
        super(itemView);
    }
}
