/*
 * Backs the balance-change list with a linked list of MessageContentBean items loaded from the
 * local message store in pages of 10. The constructor loads the first page and each load-more
 * request loads the next, with the offset taken from the current list size. Newly arrived messages
 * are added at the head. gotoDetailActivity hands the whole loaded list to DetailActivity through
 * TransferDataManager.
 */
package com.icbc.oisc.UI.balanceChangedPage;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.icbc.oisc.R;
import com.icbc.oisc.UI.ItemViewHolder;
import com.icbc.oisc.UI.TransferDataManager;
import com.icbc.oisc.UI.detailPage.DetailActivity;
import com.icbc.oisc.UI.mainPage.bean.MessageContentBean;
import com.icbc.oisc.UI.mainPage.holder.BaseMessageRecycleViewAdapter;
import com.icbc.oisc.UI.view.ShadowLinearLayout;
import com.icbc.oisc.datastruct.messageBean.OISCMessageBean;
import com.icbc.oisc.imlite.dao.OISCMessageDao;
import com.icbc.oisc.manager.OISCManager;
import com.icbc.oisc.utils.LocalStringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @file : BalanceChangedRecyclerViewAdapter.java
 * 所有余额变动通知详情列表Adapter
 */
public class BalanceChangedRecyclerViewAdapter extends BaseMessageRecycleViewAdapter<MessageContentBean,
        ItemViewHolder> {
    private final LayoutInflater mLayoutInflater;

    public BalanceChangedRecyclerViewAdapter(Context context, BalanceChangedFragment fragment) {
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

        View itemView = mLayoutInflater.inflate(R.layout.message_content_text_money_holder, parent, false);

        return new ItemViewHolder(itemView);

    }

    @Override
    public void onChildBindViewHolder(ItemViewHolder holder, int pos) {
        bindBalanceChangedItem(holder, pos, messageLinkedList.get(pos), false);
        holder.mIcon.setVisibility(View.GONE);
        ((ShadowLinearLayout) (holder.mRootLayout)).requestShadowLayout();
    }

    public void updateNewMessage(List<OISCMessageBean> storedMessageBeanList) {
        // The switch from the empty state to the data view is needed only when the list held no
        // items before this insert.
        if (messageLinkedList.isEmpty()) {
            fragment.showData();
        }
        // Each message is pushed to the head, which reverses the input order: input [A, B] becomes
        // B, A, then the older items.
        for (OISCMessageBean messageBean : storedMessageBeanList) {
            JSONObject detailMapJson = JSONObject.parseObject(messageBean.getMessageAttachment());
            MessageContentBean item = new MessageContentBean(messageBean, detailMapJson);
            messageLinkedList.addFirst(item);
        }
        notifyItemRangeInserted(0, storedMessageBeanList.size());
        // Every row is rebound because all existing items moved down by the number inserted.
        notifyItemRangeChanged(0, messageLinkedList.size());

    }

    public void fetchLocalMessage() {
        // The offset is captured before the query starts. With 20 items loaded, the query asks for
        // up to 10 type-1 messages starting at offset 20.
        final int currentIndex = messageLinkedList.size();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                List<OISCMessageBean> currentFetchMessageList =
                        OISCMessageDao.getInstance().queryMessages(
                                OISCManager.getInstance().getIMUserId(), new ArrayList<>(Arrays.asList(1)), currentIndex, 10);
                // List changes and view calls are posted to the main thread, since the query runs
                // on a background thread.
                Handler uiHandler = new Handler(Looper.getMainLooper());
                uiHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Chooses the view state: the data view when anything is held or fetched,
                        // the empty view only when both are empty.
                        if (!currentFetchMessageList.isEmpty() || !messageLinkedList.isEmpty()) {
                            fragment.showData();
                        }
                        if (currentFetchMessageList.isEmpty() && messageLinkedList.isEmpty()) {
                            fragment.showEmptyData(true);
                        }
                        for (OISCMessageBean messageBean : currentFetchMessageList) {
                            JSONObject detailMap = JSONObject.parseObject(messageBean.getMessageAttachment());
                            MessageContentBean item = new MessageContentBean(messageBean, detailMap);
                            messageLinkedList.add(item);
                        }

                        // A short page means no more rows. For example, 23 messages load as 10, 10
                        // and 3, and the third page marks the end.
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

    public void itemRemoved(String id) {
        for (int iterator = messageLinkedList.size() - 1; iterator >= 0; iterator--) {
            MessageContentBean item = messageLinkedList.get(iterator);
            // Stored IDs are byte arrays, so each is converted to a hex string to compare with the
            // ID sent in the broadcast.
            if (TextUtils.equals(id, LocalStringUtils.byteArray2HEXString(item.getMessageID()))) {
                messageLinkedList.remove(iterator);
                notifyItemRemoved(iterator);
                if (messageLinkedList.isEmpty()) {
                    notifyDataSetChanged();
                    fragment.showEmptyData(true);
                } else {
                    // Rebinds rows from the removed index onward so each row's bound position
                    // matches its new index.
                    notifyItemRangeChanged(iterator, messageLinkedList.size());
                }
                // Stops at the first match found scanning from the end, so one call removes at
                // most one item.
                break;
            }
        }
    }

    @Override
    protected void gotoDetailActivity(int index) {
        Intent intent = new Intent(mContext, DetailActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("oiscType", 1);
        // The shared list is cleared and refilled right before DetailActivity starts. Its adapter
        // copies this list, opens at the given index and uses type 1.
        TransferDataManager.getInstance().cleanData();
        TransferDataManager.getInstance().addDataList(messageLinkedList);
        mContext.startActivity(intent);
    }


}
