/*
 * Holds the list footer's progress wheel and end hint text, looked up once from the inflated view
 * when the holder is built.
 */
package com.icbc.oisc.UI.mainPage.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.icbc.oisc.R;
import com.icbc.oisc.UI.widget.ProgressWheel;

public class FootViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private, so classes in this package can reach both views directly.
     */
    ProgressWheel progress_wheel;
    TextView tv_end_hint;

    /**
     * 构造方法
     *
     * @param itemView 视图
     */
    FootViewHolder(View itemView) {
        super(itemView);
        progress_wheel = itemView.findViewById(R.id.progress_wheel);
        tv_end_hint = itemView.findViewById(R.id.tv_end_hint);
    }
}
