/*
 * Shows full message details, one card per message. It starts from the list handed over through
 * TransferDataManager, then pages further messages of oiscType from the local store in blocks of
 * 10. Each card shows either a text summary or a signed amount, plus title, subtitle, time,
 * ordered detail rows and bottom buttons. A confirmed long press deletes the message from the
 * store and the list, then broadcasts ACTION_ITEM_REMOVED so the list screen drops the same entry.
 */
package com.icbc.oisc.UI.detailPage;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.icbc.oisc.R;
import com.icbc.oisc.UI.TransferDataManager;
import com.icbc.oisc.UI.mainPage.bean.MessageContentBean;
import com.icbc.oisc.UI.mainPage.holder.BaseMessageRecycleViewAdapter;
import com.icbc.oisc.UI.view.DialogUtils;
import com.icbc.oisc.UI.view.ShadowLinearLayout;
import com.icbc.oisc.datastruct.messageBean.OISCMessageBean;
import com.icbc.oisc.imlite.dao.OISCMessageDao;
import com.icbc.oisc.manager.OISCManager;
import com.icbc.oisc.utils.ContextHelper;
import com.icbc.oisc.utils.DateUtils;
import com.icbc.oisc.utils.LocalStringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @file : DetailRecyclerViewAdapter.java
 * 详情列表Adapter
 */
public class DetailRecyclerViewAdapter extends BaseMessageRecycleViewAdapter<MessageContentBean, DetailRecyclerViewAdapter.ItemViewHolder> {
    private int oiscType;

    public DetailRecyclerViewAdapter(Activity context, int oiscType, DetailFragment fragment) {
        super(context, fragment);
        // The handed-over list is copied in first, so the first fetch starts at its size and
        // continues after the items the list screen already loaded.
        messageLinkedList.addAll(TransferDataManager.getInstance().getDataList());
        this.oiscType = oiscType;
        fetchLocalMessage();
        setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadNext() {
                fetchLocalMessage();
            }
        });
    }

    @Override
    public ItemViewHolder onChildCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = mLayoutInflater.inflate(R.layout.detail_item_layout, parent, false);

        return new ItemViewHolder(itemView);

    }

    @Override
    public void onChildBindViewHolder(ItemViewHolder holder, int pos) {
        // Tag 1 rows show the summary text instead of an amount. Other rows show the amount with a
        // sign and color picked by transaction type.
        if (messageLinkedList.get(pos).getTag() == 1) {
            holder.mMoneyContent.setVisibility(View.GONE);
            holder.mDescriptionTextView.setText(messageLinkedList.get(pos).getSummary());
            holder.mDescriptionTextView.setVisibility(View.VISIBLE);
        } else {
            holder.mDescriptionTextView.setVisibility(View.GONE);
            holder.mMoneyContent.setVisibility(View.VISIBLE);

            // Type 2 is money out: amount 12.50 is shown as -12.50 in the out color. Type 1 gets a
            // plus sign and the in color, and any other type shows the bare amount.
            if (2 == messageLinkedList.get(pos).getTransactionType()) {
                holder.mMoneyContent.setText("-" + messageLinkedList.get(pos).getTransactionAmount());
                holder.mMoneyContent.setTextColor(ContextCompat.getColor(ContextHelper.getContext(), R.color.money_out_color));

            } else if (1 == messageLinkedList.get(pos).getTransactionType()) {
                holder.mMoneyContent.setText("+" + messageLinkedList.get(pos).getTransactionAmount());
                holder.mMoneyContent.setTextColor(ContextCompat.getColor(ContextHelper.getContext(), R.color.money_in_color));
            } else {
                holder.mMoneyContent.setText(messageLinkedList.get(pos).getTransactionAmount());
            }
        }
        holder.mTitle.setText(messageLinkedList.get(pos).getBusinessType());
        holder.mSummary.setText(messageLinkedList.get(pos).getSubTitle());
        holder.mDate.setText(DateUtils.formatMessageTime(messageLinkedList.get(pos).getDate()));

        holder.mRootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showRemoveDialog(new DialogUtils.OKDialogListener() {
                    @Override
                    public void OKDialog() {
                        // The hex ID is read before the item is removed, because it is sent in the
                        // broadcast afterwards.
                        String messageIDStr = LocalStringUtils.byteArray2HEXString(messageLinkedList.get(pos).getMessageID());
                        OISCMessageDao.getInstance().deleteMessage(OISCManager.getInstance().getIMUserId(), messageLinkedList.get(pos).getMessageID());
                        messageLinkedList.remove(pos);
                        notifyItemRemoved(pos);
                        if (messageLinkedList.isEmpty()) {
                            notifyDataSetChanged();
                            fragment.showEmptyData(true);
                        } else {
                            // Rebinds the rows after the removed one, whose long-press listeners
                            // captured their old positions.
                            notifyItemRangeChanged(pos, messageLinkedList.size());
                        }
                        // Tells BalanceChangedFragment's receiver to remove the same message.
                        // MESSAGE_TYPE 1 is the only type that receiver acts on.
                        Intent intent = new Intent();
                        intent.setAction("ACTION_ITEM_REMOVED");
                        intent.putExtra("MESSAGE_ID", messageIDStr);
                        intent.putExtra("MESSAGE_TYPE", 1);
                        ContextHelper.getContext().sendBroadcast(intent);

                    }
                });
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        // A LinkedHashMap keeps the detail rows in the order of getDetailList.
        LinkedHashMap<String, String> detailMap = new LinkedHashMap<>();
        for (MessageContentBean.DetailBean detailBean : messageLinkedList.get(pos).getDetailList()) {
            // The card-number entry shows only its last four characters: a value ending in 7890
            // becomes 尾号7890.
            if (TextUtils.equals("交易卡号", detailBean.key)) {
                detailMap.put(detailBean.key, "尾号" + detailBean.value.substring(detailBean.value.length() - 4));
            } else {
                detailMap.put(detailBean.key, detailBean.value);
            }
        }
        initDetailsView(detailMap, 2, holder.ll_boreder);

        ((ShadowLinearLayout) (holder.mRootLayout)).requestShadowLayout();
        updateBottom(holder, messageLinkedList.get(pos).getButtonList());
    }

    public void updateNewMessage(List<OISCMessageBean> storedMessageBeanList) {

        // Each new message goes to the head, so input [A, B] ends up as B, A above the older
        // items. All rows are then rebound because their positions shifted.
        for (OISCMessageBean messageBean : storedMessageBeanList) {

            JSONObject detailMapJson = JSONObject.parseObject(messageBean.getMessageAttachment());
            MessageContentBean item = new MessageContentBean(messageBean, detailMapJson);
            messageLinkedList.addFirst(item);

        }
        notifyItemRangeInserted(0, storedMessageBeanList.size());
        notifyItemRangeChanged(0, messageLinkedList.size());
    }

    private void fetchLocalMessage() {
        // The offset is the current list size, captured before the thread starts. With 15 items
        // held, up to 10 messages of oiscType are requested from offset 15.
        final int currentIndex = messageLinkedList.size();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final List<OISCMessageBean> currentFetchMessageList =
                        OISCMessageDao.getInstance()
                                .queryMessages(OISCManager.getInstance().getIMUserId(),
                                        new ArrayList<>(Arrays.asList(oiscType)), currentIndex, 10);

                // A null result ends the load without posting anything to the main thread.
                if (currentFetchMessageList == null)
                    return;

                Handler uiHandler = new Handler(Looper.getMainLooper());
                // Adding to the list and notifying the adapter happen on the main thread.
                uiHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        for (OISCMessageBean messageBean : currentFetchMessageList) {
                            JSONObject detailMap = JSONObject.parseObject(messageBean.getMessageAttachment());
                            MessageContentBean item = new MessageContentBean(messageBean, detailMap);
                            messageLinkedList.add(item);
                        }

                        // Fewer than 10 rows means there are no more pages, so the bottom view is
                        // told the last item is shown.
                        if (currentFetchMessageList.size() < 10) {
                            //notify bottom view
                            setLastItemShown(true);
                        }

                        notifyDataSetChanged();

                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Holds the views of one detail card, looked up by id once when the holder is created.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView mTitle;
        LinearLayout mRootLayout;
        TextView mDate;
        View mContentView;
        TextView mSummary;
        TextView mMoneyContent;
        LinearLayout ll_boreder;
        TextView mDescriptionTextView;


        ItemViewHolder(View itemView) {
            super(itemView);
            mRootLayout = itemView.findViewById(R.id.root_layout);
            mTitle = itemView.findViewById(R.id.item_title);
            mContentView = itemView.findViewById(R.id.content_layout);
            mMoneyContent = itemView.findViewById(R.id.tv_money);
            mSummary = itemView.findViewById(R.id.tv_summary);
            mDescriptionTextView = itemView.findViewById(R.id.tv_text_desc);
            mDate = itemView.findViewById(R.id.tv_message_time);
            ll_boreder = itemView.findViewById(R.id.ll_boreder);

        }
    }
}
