/*
 * Lists schedule messages loaded from the local message database in pages of 10, and prepends new
 * ones pushed by the fragment. The constructor loads the first page and registers a load-more
 * listener that fetches each next page, offset by the current list size. Database reads run on a
 * worker thread, and the results are applied on the main looper. That is where the shared
 * messageLinkedList is changed and the fragment is switched between its empty and data states.
 */
package com.icbc.oisc.UI.schedulePage;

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

public class ScheduleRecyclerViewAdapter extends BaseMessageRecycleViewAdapter<MessageContentBean, ItemViewHolder> {

    private final LayoutInflater mLayoutInflater;

    public ScheduleRecyclerViewAdapter(Context context, ScheduleFragment fragment) {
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
        // Every item uses the same layout whatever its viewType.
        View view = mLayoutInflater.inflate(R.layout.message_content_text_money_holder, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onChildBindViewHolder(ItemViewHolder holder, int position) {
        bindSmartScheduleItem(holder, messageLinkedList.get(position), position, false);
        // 日程没有缩略图
        holder.mIcon.setVisibility(View.GONE);
        ((ShadowLinearLayout) holder.mRootLayout).requestShadowLayout();
    }

    public void updateNewMessage(List<OISCMessageBean> newMessages) {
        // Checked before inserting, so the fragment leaves its empty state when the first live
        // message arrives.
        if (messageLinkedList.isEmpty()) {
            fragment.showData();
        }
        // 插入新消息到头部
        for (OISCMessageBean bean : newMessages) {
            messageLinkedList.addFirst(new MessageContentBean(bean, JSONObject.parseObject(bean.getMessageAttachment())));
        }
        notifyItemRangeInserted(0, newMessages.size());
        // Rebinds every row because all positions shifted; for example, 2 new messages added to 5
        // give an insert at 0 to 1 and a change over 0 to 6.
        notifyItemRangeChanged(0, messageLinkedList.size());
    }

    private void fetchLocalMessage() {
        // Read on the calling thread before the worker starts and used as the query offset; after
        // 20 messages are loaded, the next page starts at 20.
        int currentIndex = messageLinkedList.size();
        List<Integer> dataTypeList = new ArrayList<>(Arrays.asList(3));
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<OISCMessageBean> messageBeans = OISCMessageDao.getInstance().queryMessages(OISCManager.getInstance().getIMUserId(), dataTypeList, currentIndex, 10);

                final Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The empty state is shown only when this page is empty and nothing was
                        // loaded before.
                        if (messageBeans.isEmpty() && messageLinkedList.isEmpty()) {
                            fragment.showEmptyData(false);
                        } else {
                            fragment.showData();
                        }
                        for (OISCMessageBean bean : messageBeans) {
                            messageLinkedList.add(new MessageContentBean(bean, JSONObject.parseObject(bean.getMessageAttachment())));
                        }
                        // A short page means there is nothing more to load; for example, 7 rows
                        // returned marks the last item as shown.
                        if (messageBeans.size() < 10) {
                            setLastItemShown(true);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }
}
