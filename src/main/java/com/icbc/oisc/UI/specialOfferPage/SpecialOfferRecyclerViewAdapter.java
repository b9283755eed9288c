/*
 * Feeds special-offer (type 4) messages into a paged list. Stored messages are read from the
 * message DAO ten at a time on a background thread, using the current list size as the offset, and
 * are appended on the main thread. Live messages handed over by the fragment are prepended
 * instead. The constructor triggers the first page and registers the same fetch as the load-more
 * action. Each message is wrapped together with its attachment parsed as JSON, and the fragment is
 * told whether to show its data or its empty state.
 */
package com.icbc.oisc.UI.specialOfferPage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.icbc.oisc.R;
import com.icbc.oisc.UI.ItemViewHolder;
import com.icbc.oisc.UI.mainPage.bean.MessageContentBean;
import com.icbc.oisc.UI.mainPage.holder.BaseMessageRecycleViewAdapter;
import com.icbc.oisc.UI.view.ShadowLinearLayout;
import com.icbc.oisc.datastruct.messageBean.OISCMessageBean;
import com.icbc.oisc.imlite.dao.OISCMessageDao;
import com.icbc.oisc.manager.OISCManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpecialOfferRecyclerViewAdapter extends BaseMessageRecycleViewAdapter<MessageContentBean, ItemViewHolder> {
    /**
     * Rows requested per query. A page shorter than this ends the paging.
     */
    private final int PAGE_SIZE = 10;

    private final LayoutInflater mLayoutInflater;

    public SpecialOfferRecyclerViewAdapter(Context context, SpecialOfferFragment fragment) {
        super(context, fragment);
        mLayoutInflater = LayoutInflater.from(context);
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
        // Every row uses the same text-and-money layout, and viewType is ignored.
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.message_content_text_money_holder, parent, false));
    }

    @Override
    public void onChildBindViewHolder(ItemViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The position is passed into the binding, which is why updateNewMessage rebinds every row
        // after inserting at the top shifts the positions.
        bindSpecialOfferItem(holder, messageLinkedList.get(position), position, false);
        holder.mIcon.setVisibility(View.GONE);
        ((ShadowLinearLayout) holder.mRootLayout).requestShadowLayout();
    }

    public void updateNewMessage(List<OISCMessageBean> newList) {
        // The first live message after an empty list switches the fragment from its empty state to
        // the list.
        if (messageLinkedList.isEmpty()) {
            fragment.showData();
        }
        for (OISCMessageBean newModel : newList) {
            MessageContentBean oliveMessageContentModel = new MessageContentBean(newModel,
                    JSONObject.parseObject(newModel.getMessageAttachment()));
            // Calling addFirst in order reverses the batch. For example, new messages [a, b, c]
            // end up as c, b, a at the top, so the batch's last message is shown first.
            messageLinkedList.addFirst(oliveMessageContentModel);
        }
        notifyItemRangeInserted(0, newList.size());
        // Inserting at 0 moves every old row down, so all rows are rebound with their new
        // positions.
        notifyItemRangeChanged(0, messageLinkedList.size());
    }

    private void fetchLocalMessage() {
        // The offset is captured on the calling thread at call time. For example, with 20 rows
        // loaded, the query asks for rows 20 to 29.
        final int currentIndex = messageLinkedList.size();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 4: special offer message type
                List<OISCMessageBean> list = OISCMessageDao.getInstance().queryMessages(OISCManager.getInstance().getIMUserId(),
                        new ArrayList<>(Arrays.asList(4)),
                        currentIndex, PAGE_SIZE);
                // Posting to the main looper keeps every change to messageLinkedList and every
                // adapter notification on the UI thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The empty state is chosen only when neither this page nor any earlier
                        // page returned a row. A short final page still shows the list.
                        if (list.isEmpty() && messageLinkedList.isEmpty()) {
                            fragment.showEmptyData(false);
                        } else {
                            fragment.showData();
                        }
                        for (OISCMessageBean newModel : list) {
                            MessageContentBean oliveMessageContentModel = new MessageContentBean(newModel,
                                    JSONObject.parseObject(newModel.getMessageAttachment()));
                            messageLinkedList.add(oliveMessageContentModel);
                        }
                        // For example, 7 rows against a page size of 10 means the store is
                        // exhausted, so the last item is flagged as shown. Exactly 10 rows leaves
                        // paging open, and the next load may then return zero rows.
                        if (list.size() < PAGE_SIZE) {
                            setLastItemShown(true);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

}
