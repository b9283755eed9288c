/*
 * Caches the child views of one list item so an adapter can fill them without repeated lookups.
 * All fields are public and are set once in the constructor. A lookup returns null when the item
 * layout lacks that id. mTips and imageView are dereferenced right away, so every layout used with
 * this holder needs tv_show_type and img_content_image.
 */
package com.icbc.oisc.UI;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.icbc.oisc.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView mIcon;
    public View mRootLayout;
    public TextView tv_text_title;// 文本标题
    public TextView tv_text_desc;// 文本描述
    public View mContentView;
    public TextView mMoneyContent; // 金额
    public ViewGroup descriptionLayout;
    public TextView mTitle; // 标题
    public TextView mSummary; // 描述
    public View mHideView;

    public ViewGroup ll_boreder;
    public TextView mTips; // 标签
    public TextView mDate; // 时间
    public View mHideMoneyButton; //隐藏金额按钮
    public SimpleDraweeView imageView;
    public ViewGroup urlLayout;
    public TextView urlTextView;

    public ItemViewHolder(View view) {
        super(view);
        mIcon = view.findViewById(R.id.icon);
        mRootLayout = view.findViewById(R.id.root_layout);
        descriptionLayout = view.findViewById(R.id.ll_text_content);
        mContentView = view.findViewById(R.id.content_layout);
        mMoneyContent = view.findViewById(R.id.tv_money);
        mTitle = view.findViewById(R.id.item_title);
        mSummary = view.findViewById(R.id.tv_summary);
        mHideView = view.findViewById(R.id.hide_icon);
        mDate = view.findViewById(R.id.tv_message_time);
        mHideMoneyButton = view.findViewById(R.id.hide_money_button);

        ll_boreder = view.findViewById(R.id.ll_boreder);
        tv_text_title = view.findViewById(R.id.tv_text_title);
        tv_text_desc = view.findViewById(R.id.tv_text_desc);

        urlLayout = view.findViewById(R.id.bottom_url_layout);
        urlTextView = view.findViewById(R.id.url_title);
        mTips = view.findViewById(R.id.tv_show_type);
        // The tag starts hidden, and the adapter must make it visible for items that carry one.
        mTips.setVisibility(View.GONE);

        imageView = view.findViewById(R.id.img_content_image);
        // The image also starts hidden for every item and is shown only where content has a
        // picture.
        imageView.setVisibility(View.GONE);
        // CENTER_INSIDE scales the picture down to fit the view without cropping, and never
        // enlarges it.
        imageView.getHierarchy()
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
    }
}
