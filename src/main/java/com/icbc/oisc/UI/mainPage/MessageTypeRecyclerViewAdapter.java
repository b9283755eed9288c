package com.icbc.oisc.UI.mainPage;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.icbc.oisc.R;
import com.icbc.oisc.UI.balanceChangedPage.BalanceChangedActivity;
import com.icbc.oisc.UI.mainPage.bean.MessageTypeBean;
import com.icbc.oisc.UI.schedulePage.ScheduleActivity;
import com.icbc.oisc.UI.specialOfferPage.SpecialOfferActivity;
import com.icbc.oisc.constant.Constants;
import com.icbc.oisc.manager.OISCManager;
import com.icbc.oisc.utils.ScreenUtils;

import java.util.ArrayList;

public class MessageTypeRecyclerViewAdapter extends RecyclerView.Adapter<MessageTypeRecyclerViewAdapter.ItemViewHolder> {

    private final ArrayList<MessageTypeBean> dataList = new ArrayList<>();

    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    private boolean isScheduleMessageShown,isSpecialOfferMessageShown;
    private int scheduleUnreadMessageCount;
    private int INDEX_ACCOUNT_CHANGED = 0;
    private int INDEX_SCHDULE_MESSAGE = 1;
    private int INDEX_ICBC_NEWS = 2;
    private int INDEX_SPECIAL_OFFER = 3;
    private int specialOfferUnreadMessageCount;

    public MessageTypeRecyclerViewAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        if (!Constants.isBalanceChangedOpen){
            INDEX_SCHDULE_MESSAGE--;
            INDEX_SPECIAL_OFFER--;
            INDEX_ICBC_NEWS--;
            INDEX_ACCOUNT_CHANGED--;
        }
        if (Constants.isBalanceChangedOpen){
            dataList.add(new MessageTypeBean(context.getString(R.string.oisc_balance_changed), context.getResources().getDrawable(R.drawable.account_changed_icon)));
        }
        dataList.add(new MessageTypeBean(context.getString(R.string.oisc_schedule), context.getResources().getDrawable(R.drawable.secretary_icon)));
        dataList.add(new MessageTypeBean(context.getString(R.string.oisc_icbc_news), context.getResources().getDrawable(R.drawable.icbc_news_icon)));
        dataList.add(new MessageTypeBean(context.getString(R.string.oisc_special_offer), context.getResources().getDrawable(R.drawable.news_icon)));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        View mItemLayout;
        TextView mTextView;
        ImageView mImageView;
        TextView tv_news_nums;

        ItemViewHolder(View itemView) {
            super(itemView);
            tv_news_nums = itemView.findViewById(R.id.tv_news_nums);
            mItemLayout = itemView.findViewById(R.id.item_layout);
            mTextView = itemView.findViewById(R.id.title);
            mImageView = itemView.findViewById(R.id.icon);
        }
    }

    @NonNull
    @Override
    public MessageTypeRecyclerViewAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.message_type_recycler_view_item,parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageTypeRecyclerViewAdapter.ItemViewHolder holder, final int position) {
        holder.mTextView.setText(dataList.get(position).getTitle());
        holder.mImageView.setImageDrawable(dataList.get(position).getIcon());
        if ((position == INDEX_SPECIAL_OFFER && !isSpecialOfferMessageShown) && specialOfferUnreadMessageCount != 0){
            holder.tv_news_nums.setVisibility(View.VISIBLE);
            if (specialOfferUnreadMessageCount > 99){
                holder.tv_news_nums.setText("...");
                holder.tv_news_nums.setPadding(0,0,0, ScreenUtils.dip2px(holder.tv_news_nums.getContext(),6.0F));
            }else {
                holder.tv_news_nums.setText(String.valueOf(specialOfferUnreadMessageCount));
            }
        }else if ((position == INDEX_SCHDULE_MESSAGE && !isScheduleMessageShown) && scheduleUnreadMessageCount != 0){
            holder.tv_news_nums.setVisibility(View.VISIBLE);
            if (scheduleUnreadMessageCount > 99){
                holder.tv_news_nums.setText("...");
                holder.tv_news_nums.setPadding(0,0,0, ScreenUtils.dip2px(holder.tv_news_nums.getContext(),6.0F));
            }else {
                holder.tv_news_nums.setText(String.valueOf(scheduleUnreadMessageCount));
            }
        }else {
            holder.tv_news_nums.setVisibility(View.GONE);
        }

        holder.mItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == INDEX_SPECIAL_OFFER){
                    mContext.startActivity(new Intent(mContext,SpecialOfferActivity.class));
                }else if (position == INDEX_SCHDULE_MESSAGE){
                    mContext.startActivity(new Intent(mContext,ScheduleActivity.class));
                }else if (position == INDEX_ICBC_NEWS){
                    if (OISCManager.getInstance().getMessageTypeOnClickListener() != null){
                        OISCManager.getInstance().getMessageTypeOnClickListener().onClick(mContext,2);
                    }
                }else {
                   if (Constants.isBalanceChangedOpen){
                       mContext.startActivity(new Intent(mContext,BalanceChangedActivity.class));
                   }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void updateScheduleMessageState(boolean isShown,int messageCount){
        Log.i("oisc","updateScheduleMessageState messageCount："+messageCount);
        if ((isScheduleMessageShown && isShown) || (!isScheduleMessageShown && !isShown && messageCount == scheduleUnreadMessageCount)){
            return;
        }
        isScheduleMessageShown = isShown;
        scheduleUnreadMessageCount = messageCount;
        notifyItemChanged(INDEX_SCHDULE_MESSAGE);

    }

    public void updateSpecialOfferMessageState(boolean isShown,int messageCount){
        if ((isSpecialOfferMessageShown && isShown) || (!isSpecialOfferMessageShown && !isShown && messageCount == specialOfferUnreadMessageCount)){
            return;
        }
        isSpecialOfferMessageShown = isShown;
        specialOfferUnreadMessageCount = messageCount;
        notifyItemChanged(INDEX_SPECIAL_OFFER);

    }
}
