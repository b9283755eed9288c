/*
 * Shows stored messages as a paged list, newest first, and marks the boundary between unread and
 * read messages with one separator row. A background thread queries the message store ten rows at
 * a time. The results are posted to the main thread, which alone mutates messageLinkedList and
 * notifies the view. New pushes are prepended by updateNewMessage, and taps open a detail screen
 * that only sees balance-change messages. cleanData must be called when the owner is done, so that
 * the worker thread stops.
 */
package com.icbc.oisc.UI.mainPage;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.icbc.oisc.R;
import com.icbc.oisc.UI.ItemViewHolder;
import com.icbc.oisc.UI.TransferDataManager;
import com.icbc.oisc.UI.detailPage.DetailActivity;
import com.icbc.oisc.UI.mainPage.bean.MessageContentBean;
import com.icbc.oisc.UI.mainPage.fragment.MessageContentFragment;
import com.icbc.oisc.UI.mainPage.holder.BaseMessageRecycleViewAdapter;
import com.icbc.oisc.UI.view.ShadowLinearLayout;
import com.icbc.oisc.constant.Constants;
import com.icbc.oisc.datastruct.messageBean.OISCMessageBean;
import com.icbc.oisc.imlite.dao.OISCMessageDao;
import com.icbc.oisc.manager.OISCManager;
import com.icbc.oisc.utils.LocalStringUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MessageContentRecyclerViewAdapter extends BaseMessageRecycleViewAdapter<MessageContentBean, ItemViewHolder> {

    /**
     * The message code that workHandler handles to load one page from the store.
     */
    private static final int FETCH_ALL_MESSAGE = 1001;

    private final LayoutInflater mLayoutInflater;
    private final Activity mActivity;

    /**
     * Runs the store queries off the main thread; it is started in the constructor before its
     * looper is used.
     */
    private HandlerThread mHandlerThread = new HandlerThread("MessageContentRecyclerViewAdapter");
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Handler workHandler;


    /**
     * Set once a separator row has been added, so that at most one is added until
     * updateMessageListByType resets it; it also shifts the query offset in fetchLocalMessage.
     */
    private boolean isReadSeparatorShown;

    public MessageContentRecyclerViewAdapter(Activity activity, MessageContentFragment fragment) {
        super(activity, fragment);
        mLayoutInflater = LayoutInflater.from(activity);
        mActivity = activity;
        // The thread must be started before initWorkHandler reads its looper, or there would be no
        // looper to attach the handler to.
        mHandlerThread.start();
        initWorkHandler();
        // Loads the first page at once; later pages are requested through the load-more callback.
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
        View itemV = mLayoutInflater.inflate(R.layout.message_content_text_money_holder, parent, false);
        return new ItemViewHolder(itemV);
    }

    @Override
    public void onChildBindViewHolder(ItemViewHolder holder, int position) {
        // Rows with any type other than 1, 3 or 4 fall through the switch unbound but still get
        // their shadow relaid.
        final MessageContentBean item = messageLinkedList.get(position);
        switch (item.getOISCType()){
            case 1:
                bindBalanceChangedItem(holder, position, item, true);
                break;
            case 3:
                bindSmartScheduleItem(holder, item, position, true);
                break;
            case 4:
                bindSpecialOfferItem(holder, item, position, true);
                break;
        }
        ((ShadowLinearLayout) holder.mRootLayout).requestShadowLayout();
    }

    public void initWorkHandler(){
        workHandler = new Handler(mHandlerThread.getLooper()){
            @Override
            public void handleMessage(@NonNull Message msg) {
                // The query runs on the worker looper; only the posted Runnable touches the list,
                // because adapter data must change on the main thread.
                switch (msg.what){
                    case FETCH_ALL_MESSAGE:
                        //从msg.arg1位置起查询收到的消息，最多10条
                        List<OISCMessageBean> list = OISCMessageDao.getInstance().queryMessages(
                                OISCManager.getInstance().getIMUserId(),
                                getMessageTypeList(),
                                msg.arg1,10);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Chooses between the data view and the empty view before
                                // appending, so a later page that comes back empty after earlier
                                // pages still keeps the data view.
                                if (!list.isEmpty() || !messageLinkedList.isEmpty()){
                                    fragment.showData();
                                }else if (list.isEmpty() && messageLinkedList.isEmpty()){
                                    fragment.showEmptyData(true);
                                }
                                for (OISCMessageBean bean : list){
                                    JSONObject attachObj = JSONObject.parseObject(bean.getMessageAttachment());
                                    Log.i("zcc","isReadSeparatorShown:"+isReadSeparatorShown);
                                    Log.i("zcc","当前未读？"+(bean.getReadFlag() == 0));
                                    if (messageLinkedList.size() >0){
                                        Log.i("zcc","上一个未读？"+messageLinkedList.getLast().isUnread());
                                    }

                                    //已读消息紧跟在未读消息之后时插入分割线
                                    if (!isReadSeparatorShown && bean.getReadFlag() == 1 && messageLinkedList.size()>0 && messageLinkedList.getLast().isUnread()){
                                        messageLinkedList.add(new MessageContentBean(true));
                                        isReadSeparatorShown = true;
                                    }

                                    messageLinkedList.add(new MessageContentBean(bean,attachObj));
                                }
                                // A short page means the store has no more rows, so the footer is
                                // marked as reached and no further loads are expected.
                                if (list.size() < 10){
                                    setLastItemShown(true);
                                }
                                notifyDataSetChanged();
                            }
                        });
                }
            }
        };
    }

    public void updateNewMessage(List<OISCMessageBean> messageList){
        if (messageLinkedList.isEmpty()){
            fragment.showData();
        }
        int insertedCount = messageList.size();
        // The separator is added ahead of the current first row only when that row is read, so
        // that the new unread messages prepended next sit above it. It counts toward the inserted
        // range.
        if (!isReadSeparatorShown && !messageLinkedList.isEmpty() && !messageLinkedList.getFirst().isUnread()){
            messageLinkedList.addFirst(new MessageContentBean(true));
            isReadSeparatorShown = true;
            insertedCount++;
        }

        // Each element is added at the head, so the last element of messageList ends up at
        // position 0.
        for (OISCMessageBean messageBean :messageList){
            messageLinkedList.addFirst(new MessageContentBean(messageBean,JSONObject.parseObject(messageBean.getMessageAttachment())));
        }
        notifyItemRangeInserted(0,insertedCount);
        // Rebinds the whole list, because the positions of every existing row shifted down.
        notifyItemRangeChanged(0,messageLinkedList.size());
    }

    /**
     * Clears the list and resets the paging flags so that the next fetch starts from offset 0 and
     * uses the current type filter.
     */
    public void updateMessageListByType(){
        messageLinkedList.clear();
        setLastItemShown(false);
        isReadSeparatorShown = false;
        fetchLocalMessage();
    }

    public void moneyHideChanged(){
        // Re-reads the preference and rebinds every row so that amounts are shown or hidden again.
        mIsMoneyHide = sharedPreferenceUtil.getBooleanValue("SP_KEY_IS_MONEY_HIDE",false);
        notifyDataSetChanged();
    }

    public void itemRemoved(String msgID) {
        // Scans from the end and removes only the first match it meets. IDs are compared as hex
        // strings of the stored byte arrays.
        for (int i = messageLinkedList.size()-1; i >= 0; i--) {
            if (TextUtils.equals(msgID, LocalStringUtils.byteArray2HEXString(messageLinkedList.get(i).getMessageID()))) {
                messageLinkedList.remove(i);
                notifyItemRemoved(i);
                if (messageLinkedList.isEmpty()) {
                    notifyDataSetChanged();
                    fragment.showEmptyData(true);
                } else {
                    // Rebinds the rows from the removed position on, so that the positions they
                    // hold stay in step with the list.
                    notifyItemRangeChanged(i, messageLinkedList.size());
                }
                return;
            }
        }
    }

    public void fetchLocalMessage(){
        // The separator row has no stored message behind it, so it is left out of the offset. With
        // 20 loaded messages plus the separator (21 rows), the query starts at 20.
        int currentIndex = isReadSeparatorShown ? messageLinkedList.size() - 1 : messageLinkedList.size();

        Message msg = Message.obtain();
        msg.what = FETCH_ALL_MESSAGE;
        msg.arg1 = currentIndex;
        workHandler.sendMessage(msg);
    }

    @Override
    protected void gotoDetailActivity(int index) {
        //只保留余额变动消息，index随移除的条目同步更新。
        TransferDataManager.getInstance().cleanData();
        // Works on a copy so that filtering does not alter the adapter's own list.
        LinkedList<MessageContentBean> dataList = new LinkedList<>();
        dataList.addAll(messageLinkedList);
        // Walks backward so that removals do not shift the indexes still to be visited. For the
        // rows type 3, type 1, type 1 with index 2, removing row 0 lowers index to 1, which still
        // points at the same message.
        for (int i = dataList.size()-1;i>=0;i--){
            if (dataList.get(i).getOISCType() != 1){
                dataList.remove(i);//移除非余额变动消息
                if (index >= i){
                    index--;
                }
            }else if (dataList.get(i).isUnreadSeparator()){//移除未读分割线
                dataList.remove(i);
                if (index >= i){
                    index--;
                }
            }
        }

        // The filtered list is handed over through TransferDataManager, and the Intent carries
        // only the adjusted position.
        TransferDataManager.getInstance().addDataList(dataList);
        Intent intent = new Intent(mActivity,DetailActivity.class);
        intent.putExtra("index",index);
        intent.putExtra("oiscType",1);
        mActivity.startActivity(intent);
    }

    /**
     * Builds the type filter for the query: type 1 follows a constant, while types 3 and 4 follow
     * preferences that default to on. When both are on, the result is 4 then 3.
     */
    private List<Integer> getMessageTypeList(){
        boolean isBalanceChangedOn = Constants.isBalanceChangedOpen;
        boolean isScheduledMessageOn = sharedPreferenceUtil.getBooleanValue("SP_KEY_SHOW_RECEIVED_SCHEDULE_MESSAGE",true);
        boolean isSpecialOfferMessageOn = sharedPreferenceUtil.getBooleanValue("SP_KEY_SHOW_RECEIVED_SPECIAL_OFFER_MESSAGE",true);
        List<Integer> msgTypeList = new ArrayList<>();

        if (isBalanceChangedOn){
            msgTypeList.add(1);
        }
        if (!isScheduledMessageOn && !isSpecialOfferMessageOn){
            //不获取
        }else if (isScheduledMessageOn && !isSpecialOfferMessageOn){
            msgTypeList.add(3);
        }else if (!isScheduledMessageOn && isSpecialOfferMessageOn){
            msgTypeList.add(4);
        }else {
            msgTypeList.add(4);
            msgTypeList.add(3);
        }
        return msgTypeList;
    }

    /**
     * Quits the worker looper, so fetches requested after this are no longer run.
     */
    public void cleanData(){
        if (mHandlerThread != null){
            mHandlerThread.quit();
        }
    }

}
