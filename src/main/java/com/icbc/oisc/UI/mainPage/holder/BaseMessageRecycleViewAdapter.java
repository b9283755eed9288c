/*
 * Provides the shared base for message-list adapters. It holds the message beans in a linked list
 * and adds one footer row after them, while subclasses create and bind the ordinary rows through
 * onChildCreateViewHolder and onChildBindViewHolder. Paging is driven by the footer: each time it
 * is bound, it either shows the end hint or asks the registered OnLoadMoreListener for the next
 * page. Shared helpers fill in special-offer, schedule and balance-change items: a click forwards
 * a key/value map to OISCManager's listener, and a long click confirms, deletes the message,
 * updates the list and may broadcast the removal. The money-hidden flag is read from shared
 * preferences once at construction, then kept in step by the eye button, which writes it back and
 * rebinds every row.
 */
package com.icbc.oisc.UI.mainPage.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.icbc.oisc.R;
import com.icbc.oisc.UI.BaseListFragment;
import com.icbc.oisc.UI.ItemViewHolder;
import com.icbc.oisc.UI.detailPage.DetailRecyclerViewAdapter;
import com.icbc.oisc.UI.mainPage.bean.BaseListBean;
import com.icbc.oisc.UI.mainPage.bean.MessageContentBean;
import com.icbc.oisc.UI.view.DialogUtils;
import com.icbc.oisc.imlite.dao.OISCMessageDao;
import com.icbc.oisc.manager.OISCManager;
import com.icbc.oisc.utils.ContextHelper;
import com.icbc.oisc.utils.DateUtils;
import com.icbc.oisc.utils.LocalStringUtils;
import com.icbc.oisc.utils.ScreenUtils;
import com.icbc.oisc.utils.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * T is the row bean type and VH the subclass's holder type; the adapter itself is typed on the
 * plain ViewHolder so it can also return its own unread-separator and footer holders alongside VH.
 */
public abstract class BaseMessageRecycleViewAdapter<T extends BaseListBean, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row view types; VIEW_TYPE_NORMAL is what getItemViewType reports for ordinary rows, so it is
     * the value subclasses receive in onChildCreateViewHolder.
     */
    private static final int VIEW_TYPE_UNREAD_LINE = 1;
    private static final int VIEW_TYPE_END = 2;
    private static final int VIEW_TYPE_NORMAL = 3;

    protected final LayoutInflater mLayoutInflater;

    protected Context mContext;
    /**
     * In-memory copy of the stored "SP_KEY_IS_MONEY_HIDE" preference; the eye-button handler
     * updates this field and the preference together, and every bind of a balance row reads it.
     */
    protected boolean mIsMoneyHide;
    protected BaseListFragment fragment;
    /**
     * Rows in display order; an adapter position equals the list index for every row, and the
     * footer sits at index size(), one past the last element.
     */
    protected LinkedList<T> messageLinkedList = new LinkedList<>();
    protected SharedPreferenceUtil sharedPreferenceUtil;
    /**
     * Set by the caller through setLastItemShown once no further page exists; while false, binding
     * the footer requests another page.
     */
    private boolean isLastItemShown = false;

    protected final int FETCH_COUNT = 10;

    /**
     * Receives one loadNext call for every footer bind while isLastItemShown is false; nothing in
     * this adapter suppresses repeated calls for the same page.
     */
    public interface OnLoadMoreListener {
        void loadNext();
    }

    private OnLoadMoreListener loadMoreListener;

    protected BaseMessageRecycleViewAdapter(@NonNull Context context, BaseListFragment fragment) {
        this.fragment = fragment;
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;

        // The preference file is opened through ContextHelper's context rather than the
        // constructor's context, and a missing flag reads as false, so amounts start out visible.
        sharedPreferenceUtil = new SharedPreferenceUtil(ContextHelper.getContext(), "SP_KEY_OISC");
        mIsMoneyHide = sharedPreferenceUtil.getBooleanValue("SP_KEY_IS_MONEY_HIDE", false);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.i("zcc", "onCreateViewHolder创建新ViewHolder viewType:" + viewType + "++++++++++++++++++++++++++++++++++++++++++++++");
        // 已读未读分割条
        if (viewType == VIEW_TYPE_UNREAD_LINE) {
            return new UnreadLineViewHolder(mLayoutInflater.inflate(R.layout.message_content_text_is_unread, parent, false));
        } else if (viewType == VIEW_TYPE_END) {
            return new FootViewHolder(mLayoutInflater.inflate(R.layout.item_footview, parent, false));
        }
        // Every view type other than the two handled above, including VIEW_TYPE_NORMAL, is created
        // by the subclass.
        return onChildCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer is the last adapter position whenever the list is non-empty; see
        // getItemViewType.
        if (holder.getItemViewType() == VIEW_TYPE_END) {
            // 如果最后一条消息可见，则显示“到底了”
            if (isLastItemShown) {
                FootViewHolder footViewHolder = (FootViewHolder) holder;
                footViewHolder.progress_wheel.setVisibility(View.GONE);
                footViewHolder.tv_end_hint.setVisibility(View.VISIBLE);
                return;
            }
            // 否则加载下一页
            if (loadMoreListener != null) {
                loadMoreListener.loadNext();
            }
        } else if (holder.getItemViewType() != VIEW_TYPE_UNREAD_LINE) {
            onChildBindViewHolder((VH) holder, position);
        }
    }

    /**
     * Builds the delete-confirmation dialog; with a null listener no dialog is shown, since the
     * confirm action would have nothing to run.
     */
    protected void showRemoveDialog(DialogUtils.OKDialogListener listener) {
        if (listener == null) {
            return;
        }
        DialogUtils.createRemoveMsgDialog(mContext, "提示", "确认删除该消息?", "确定", "取消", listener);
    }

    public void setLastItemShown(boolean lastItemShown) {
        this.isLastItemShown = lastItemShown;
    }

    /**
     * Appends and refreshes the whole list, unlike addList, which sends a ranged insert
     * notification.
     */
    public void addDataList(List<T> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        messageLinkedList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void addList(List<T> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        // Example: with 10 rows, the count is 11 including the footer; adding 10 gives len 10 and
        // oldCount 11, then 21, so rows 10 to 19 are inserted and position 20 (the footer) is
        // rebound. From empty, the count goes from 0 to 11, so the inserted range starts at 0 and
        // covers the footer as well.
        int len = messageLinkedList.size();
        int oldCount = getItemCount();
        messageLinkedList.addAll(dataList);
        // The footer comes in with the first rows; later rows go in before it, and it is bound
        // again, so that it asks for the next page while it stays in view.
        notifyItemRangeInserted(len, getItemCount() - oldCount);
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Applies only to the two known item holder types; a new BaseItemViewHolder is wrapped around
     * the same itemView just to look up the bottom-bar views by id.
     */
    protected void updateBottom(@NonNull RecyclerView.ViewHolder holder, @Nullable List<MessageContentBean.ButtonBean> buttonList) {
        if (!(holder instanceof DetailRecyclerViewAdapter.ItemViewHolder) && !(holder instanceof ItemViewHolder)) {
            return;
        }

        BaseItemViewHolder itemViewHolder = new BaseItemViewHolder(holder.itemView);
        updateButtonLayout(itemViewHolder, buttonList);
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * The last position is always the footer; because getItemCount is size()+1, get(position) is
     * only reached for indexes inside the list.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) return VIEW_TYPE_END;
        if (messageLinkedList.get(position).isUnreadSeparator()) return VIEW_TYPE_UNREAD_LINE;
        return VIEW_TYPE_NORMAL;
    }

    public abstract VH onChildCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onChildBindViewHolder(VH holder, int position);

    @Override
    public int getItemCount() {
        // An empty list reports zero rows, so no footer appears and no load-more request can be
        // triggered until data is added.
        return messageLinkedList.size() == 0 ? 0 : messageLinkedList.size() + 1;
    }

    /**
     * Rebuilds the detail rows from scratch on every bind, so recycled views do not keep old
     * children; an empty or null map hides the container instead.
     */
    protected void initDetailsView(LinkedHashMap<String, String> detailMap, int viewId, ViewGroup viewGroup) {
        if (detailMap == null || detailMap.size() == 0) {
            viewGroup.setVisibility(View.GONE);
            return;
        }
        viewGroup.setVisibility(View.VISIBLE);
        viewGroup.removeAllViews();
        // Every detail line gets a fixed height of 21dp converted to pixels; one params object is
        // shared by all the added rows.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(ContextHelper.getContext(), 21.0F));
        for (Map.Entry<String, String> entry : detailMap.entrySet()) {
            // The row is inflated without a parent, so its own root layout params are dropped, and
            // the fixed params are set before addView.
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_text_details, null, false);
            TextView detailText = contentView.findViewById(R.id.tv_detail);
            detailText.setSingleLine();
            detailText.setEllipsize(TextUtils.TruncateAt.END);
            String key = entry.getKey();
            // Keys may carry a "@fg" suffix that is cut off before display; for example,
            // "Amount@fg2" is shown as "Amount".
            if (entry.getKey().contains("@fg")) {
                key = entry.getKey().substring(0, entry.getKey().indexOf("@fg"));
            }
            // viewId 2 gives the two-colour span layout; otherwise the key and value are joined by
            // two spaces, or with no separator when the key is empty.
            if (viewId == 2) {
                detailText.setText(getSpan(key, entry.getValue()));
            } else {
                if (!TextUtils.isEmpty(key)) {
                    detailText.setText(key + "  " + entry.getValue());
                } else {
                    detailText.setText(key + entry.getValue());
                }
            }
            contentView.setLayoutParams(params);
            viewGroup.addView(contentView);
        }
    }

    /**
     * The key is tinted with date_text_color, and the six spaces plus the value with
     * setting_subtitle_color. Example: key "余额：" (length 3) and value "100" give a 12-character
     * text, with spans [0,3) and [3,12).
     */
    protected SpannableString getSpan(String key, String value) {
        if ("余额：1".equals(key)) {
            key = "余额：";
        }
        String text = key + "      " + value;
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.date_text_color));
        spannableString.setSpan(colorSpan, 0, key.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.setting_subtitle_color));
        spannableString.setSpan(colorSpan1, key.length(), text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Uses the same key filter as showAccountChangedDetail, but every value becomes " ****". The
     * LinkedHashMap keeps the detail order, and a repeated key keeps its first position with the
     * last value.
     */
    protected void hideAccountChangedDetail(final ItemViewHolder itemViewHolder, List<MessageContentBean.DetailBean> detailList) {
        LinkedHashMap<String, String> detailMap = new LinkedHashMap<>();
        for (MessageContentBean.DetailBean detail : detailList) {
            // Detail entries keyed "交易币种" or "业务摘要", and entries with empty keys, are left out of
            // the displayed list.
            if (!TextUtils.equals("交易币种", detail.key) && !TextUtils.equals("业务摘要", detail.key) && !TextUtils.isEmpty(detail.key)) {
                detailMap.put(detail.key, " ****");
            }
        }

        initDetailsView(detailMap, 2, itemViewHolder.ll_boreder);
    }

    protected void showAccountChangedDetail(final ItemViewHolder itemViewHolder, List<MessageContentBean.DetailBean> detailList) {
        LinkedHashMap<String, String> detailMap = new LinkedHashMap<>();
        for (MessageContentBean.DetailBean detail : detailList) {
            if (!TextUtils.equals("交易币种", detail.key) && !TextUtils.equals("业务摘要", detail.key) && !TextUtils.isEmpty(detail.key)) {
                // The card-number entry is shortened to "尾号" plus its last four characters; for
                // example, "6222001234" becomes "尾号1234".
                if (TextUtils.equals("交易卡号", detail.key) && !TextUtils.isEmpty(detail.value)) {
                    detailMap.put(detail.key, "尾号" + detail.value.substring(detail.value.length() - 4));
                } else {
                    detailMap.put(detail.key, detail.value);
                }
            }
        }

        initDetailsView(detailMap, 2, itemViewHolder.ll_boreder);
    }

    /**
     * Hides the bottom bar and its divider whatever the button list holds; the list is not read.
     */
    private void updateButtonLayout(@NonNull BaseItemViewHolder holder, List<MessageContentBean.ButtonBean> buttonList) {
        holder.mBottomLayout.setVisibility(View.GONE);
        holder.mLine.setVisibility(View.GONE);
    }

    /**
     * Called by the balance-row click handlers with the row position; the base implementation does
     * nothing, so subclasses supply the navigation.
     */
    protected void gotoDetailActivity(int pos) {

    }

    /**
     * Shows the description and link areas, hides the generic content view and the tips, and shows
     * the picture only when an image URL is present.
     */
    protected void bindSpecialOfferItem(final ItemViewHolder itemViewHolder, final MessageContentBean messageContentBean, final int pos, boolean isMainPage) {
        itemViewHolder.descriptionLayout.setVisibility(View.VISIBLE);
        itemViewHolder.urlLayout.setVisibility(View.VISIBLE);
        itemViewHolder.mIcon.setImageDrawable(ContextCompat.getDrawable(ContextHelper.getContext(), R.drawable.news_icon));
        itemViewHolder.mContentView.setVisibility(View.GONE);
        itemViewHolder.tv_text_title.setText(messageContentBean.getSubTitle());
        if (TextUtils.isEmpty(messageContentBean.getSummary())) {
            itemViewHolder.tv_text_desc.setVisibility(View.GONE);
        } else {
            itemViewHolder.tv_text_desc.setVisibility(View.VISIBLE);
            itemViewHolder.tv_text_desc.setText(messageContentBean.getSummary());
        }

        itemViewHolder.mTips.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(messageContentBean.getImageURL())) {
            itemViewHolder.imageView.setVisibility(View.VISIBLE);
            itemViewHolder.imageView.setImageURI(Uri.parse(messageContentBean.getImageURL()));
        } else {
            itemViewHolder.imageView.setVisibility(View.GONE);
        }
        itemViewHolder.mTitle.setText(ContextHelper.getString(R.string.oisc_special_offer));
        itemViewHolder.urlTextView.setText("查看详情");
        itemViewHolder.mSummary.setText(messageContentBean.getSummary());
        itemViewHolder.mDate.setText(DateUtils.formatMessageTime(messageContentBean.getDate()));
        updateBottom(itemViewHolder, messageContentBean.getButtonList());
        itemViewHolder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks do nothing unless a message click listener is registered with
                // OISCManager; the map tells it the item kind ("Index" 4) and the target URL.
                if (OISCManager.getInstance().getMessageOnClickListener() != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Index", String.valueOf(4));
                    map.put("URL", messageContentBean.getUrl());
                    OISCManager.getInstance().getMessageOnClickListener().onClick(mContext, map);
                }
            }
        });
        // 删除消息
        itemViewHolder.mRootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showRemoveDialog(new DialogUtils.OKDialogListener() {
                    @Override
                    public void OKDialog() {
                        // The hex id is read from the list before the row is removed, because it
                        // is needed afterwards for the broadcast; the DAO delete uses the bean's
                        // raw id bytes.
                        String messageId = LocalStringUtils.byteArray2HEXString(((MessageContentBean) messageLinkedList.get(pos)).getMessageID());
                        OISCMessageDao.getInstance().deleteMessage(OISCManager.getInstance().getIMUserId(), messageContentBean.getMessageID());
                        messageLinkedList.remove(pos);
                        notifyItemRemoved(pos);
                        // When the last row is gone, the item count drops to zero, which also
                        // removes the footer, so the whole list is refreshed and the fragment
                        // switches to its empty view.
                        if (messageLinkedList.isEmpty()) {
                            notifyDataSetChanged();
                            fragment.showEmptyData(isMainPage);
                        } else {
                            // Rows after pos have shifted down by one; rebinding from pos onward
                            // installs listeners that carry their new positions.
                            notifyItemRangeChanged(pos, messageLinkedList.size());
                        }

                        // Only screens other than the main page broadcast the removal, tagged with
                        // message type 4 and the hex id, so a receiver can drop the same message.
                        if (!isMainPage) {
                            Intent intent = new Intent();
                            intent.setAction("ACTION_ITEM_REMOVED");
                            intent.putExtra("MESSAGE_TYPE", 4);
                            intent.putExtra("MESSAGE_ID", messageId);
                            ContextHelper.getContext().sendBroadcast(intent);
                        }
                    }
                });
                // Returning true consumes the long press, so the item's click listener does not
                // also run on release.
                return true;
            }
        });
    }

    /**
     * Unlike the special-offer item, this shows the tips text and the URL description, and hides
     * the picture area.
     */
    protected void bindSmartScheduleItem(final ItemViewHolder itemViewHolder, final MessageContentBean messageContentBean, final int pos, boolean isMainPage) {
        itemViewHolder.descriptionLayout.setVisibility(View.VISIBLE);
        itemViewHolder.mContentView.setVisibility(View.GONE);
        itemViewHolder.urlLayout.setVisibility(View.VISIBLE);
        itemViewHolder.mIcon.setImageDrawable(ContextCompat.getDrawable(ContextHelper.getContext(), R.drawable.secretary_icon));
        itemViewHolder.tv_text_title.setText(messageContentBean.getSubTitle());
        if (TextUtils.isEmpty(messageContentBean.getSummary())) {
            itemViewHolder.tv_text_desc.setVisibility(View.GONE);
        } else {
            itemViewHolder.tv_text_desc.setVisibility(View.VISIBLE);
            itemViewHolder.tv_text_desc.setText(messageContentBean.getSummary());
        }
        updateBottom(itemViewHolder, messageContentBean.getButtonList());
        itemViewHolder.mTips.setVisibility(View.VISIBLE);
        itemViewHolder.mTips.setText(messageContentBean.getTips());
        itemViewHolder.imageView.setVisibility(View.GONE);
        itemViewHolder.mTitle.setText(ContextHelper.getString(R.string.oisc_schedule));
        itemViewHolder.mSummary.setText(messageContentBean.getSummary());
        itemViewHolder.urlTextView.setText(messageContentBean.getUrlDescription());
        itemViewHolder.mDate.setText(DateUtils.formatMessageTime(messageContentBean.getDate()));
        itemViewHolder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click map uses "Index" 3 and adds the business type and field9 to the URL,
                // for the registered click listener.
                if (OISCManager.getInstance().getMessageOnClickListener() != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Index", String.valueOf(3));
                    map.put("URL", messageContentBean.getUrl());
                    map.put("BussType", messageContentBean.getBusinessType());
                    map.put("field9", messageContentBean.getField9());
                    OISCManager.getInstance().getMessageOnClickListener().onClick(mContext, map);
                }
            }
        });
        // 删除消息
        itemViewHolder.mRootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                showRemoveDialog(new DialogUtils.OKDialogListener() {
                    @Override
                    public void OKDialog() {
                        // Same delete sequence as in bindSpecialOfferItem, with the broadcast
                        // tagged as message type 3.
                        String messageId = LocalStringUtils.byteArray2HEXString(((MessageContentBean) messageLinkedList.get(pos)).getMessageID());
                        OISCMessageDao.getInstance().deleteMessage(OISCManager.getInstance().getIMUserId(), messageContentBean.getMessageID());
                        messageLinkedList.remove(pos);
                        notifyItemRemoved(pos);
                        if (messageLinkedList.isEmpty()) {
                            notifyDataSetChanged();
                            fragment.showEmptyData(isMainPage);
                        } else {
                            notifyItemRangeChanged(pos, messageLinkedList.size());
                        }

                        if (!isMainPage) {
                            Intent intent = new Intent();
                            intent.setAction("ACTION_ITEM_REMOVED");
                            intent.putExtra("MESSAGE_TYPE", 3);
                            intent.putExtra("MESSAGE_ID", messageId);
                            ContextHelper.getContext().sendBroadcast(intent);
                        }
                    }
                });

                return true;
            }
        });
    }

    /**
     * Tag 1 selects a text-only layout without the amount or eye button; any other tag shows the
     * amount with a hide toggle. Both branches route a click to gotoDetailActivity.
     */
    protected void bindBalanceChangedItem(final ItemViewHolder itemViewHolder, final int pos, final MessageContentBean messageContentBean, boolean isMainPage) {
        if (messageContentBean.getTag() == 1) {
            itemViewHolder.descriptionLayout.setVisibility(View.VISIBLE);
            itemViewHolder.mContentView.setVisibility(View.GONE);
            itemViewHolder.tv_text_title.setText(messageContentBean.getSubTitle());
            itemViewHolder.mHideMoneyButton.setVisibility(View.GONE);
            itemViewHolder.mHideView.setVisibility(View.GONE);
            itemViewHolder.mMoneyContent.setVisibility(View.GONE);
            if (TextUtils.isEmpty(messageContentBean.getSummary())) {
                itemViewHolder.tv_text_desc.setVisibility(View.GONE);
            } else {
                itemViewHolder.tv_text_desc.setVisibility(View.VISIBLE);
                itemViewHolder.tv_text_desc.setText(messageContentBean.getSummary());
            }

            //点击条目
            itemViewHolder.mRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoDetailActivity(pos);
                }
            });
        } else {
            itemViewHolder.mMoneyContent.setVisibility(View.VISIBLE);
            itemViewHolder.descriptionLayout.setVisibility(View.GONE);
            itemViewHolder.mContentView.setVisibility(View.VISIBLE);

            itemViewHolder.mSummary.setText(messageContentBean.getSummary());
            // The row is bound from the current mIsMoneyHide value, so a refresh after toggling
            // shows every balance row in the same state.
            if (mIsMoneyHide) {
                itemViewHolder.mMoneyContent.setText(" ****");
                itemViewHolder.mMoneyContent.setTextColor(Color.BLACK);
                ((ImageView) itemViewHolder.mHideView).setImageDrawable(ContextCompat.getDrawable(ContextHelper.getContext(), R.drawable.eye_close_icon));
                hideAccountChangedDetail(itemViewHolder, ((MessageContentBean) messageLinkedList.get(pos)).getDetailList());
            } else {
                updateMoneyTextView(itemViewHolder.mMoneyContent, messageContentBean.getTransactionType(), messageContentBean.getTransactionAmount());
                ((ImageView) itemViewHolder.mHideView).setImageDrawable(ContextCompat.getDrawable(ContextHelper.getContext(), R.drawable.eye_icon));
                showAccountChangedDetail(itemViewHolder, ((MessageContentBean) messageLinkedList.get(pos)).getDetailList());
            }

            //点击条目
            itemViewHolder.mRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoDetailActivity(pos);
                }
            });
            //金额隐藏
            itemViewHolder.mHideMoneyButton.setVisibility(View.VISIBLE);
            itemViewHolder.mHideView.setVisibility(View.VISIBLE);
            itemViewHolder.mHideMoneyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped row is updated at once and the preference and field are flipped;
                    // the field is set before notifyDataSetChanged so that the rebind of all rows
                    // sees the new state.
                    if (mIsMoneyHide) {
                        updateMoneyTextView(itemViewHolder.mMoneyContent, messageContentBean.getTransactionType(), messageContentBean.getTransactionAmount());
                        ((ImageView) itemViewHolder.mHideView).setImageDrawable(ContextCompat.getDrawable(ContextHelper.getContext(), R.drawable.eye_icon));
                        sharedPreferenceUtil.writeBooleanValue("SP_KEY_IS_MONEY_HIDE", false);
                        showAccountChangedDetail(itemViewHolder, ((MessageContentBean) messageLinkedList.get(pos)).getDetailList());
                        mIsMoneyHide = false;
                    } else {
                        itemViewHolder.mMoneyContent.setText(" ****");
                        itemViewHolder.mMoneyContent.setTextColor(Color.BLACK);
                        ((ImageView) itemViewHolder.mHideView).setImageDrawable(ContextCompat.getDrawable(ContextHelper.getContext(), R.drawable.eye_close_icon));
                        sharedPreferenceUtil.writeBooleanValue("SP_KEY_IS_MONEY_HIDE", true);
                        hideAccountChangedDetail(itemViewHolder, ((MessageContentBean) messageLinkedList.get(pos)).getDetailList());
                        mIsMoneyHide = true;
                    }
                    notifyDataSetChanged();
                    // Screens other than the main page announce the change by broadcast, so the
                    // main page can pick up the new hide state.
                    if (!isMainPage) {
                        Intent intent = new Intent();
                        intent.setAction("ACTION_MAIN_PAGE_IS_MONEY_SHOWN_CHANGED");
                        ContextHelper.getContext().sendBroadcast(intent);
                    }

                }
            });
        }

        // 删除消息
         itemViewHolder.mRootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showRemoveDialog(new DialogUtils.OKDialogListener() {
                    @Override
                    public void OKDialog() {
                        // Same delete sequence as the other item kinds, with the broadcast tagged
                        // as message type 1.
                        String messageId = LocalStringUtils.byteArray2HEXString(((MessageContentBean) messageLinkedList.get(pos)).getMessageID());
                        OISCMessageDao.getInstance().deleteMessage(OISCManager.getInstance().getIMUserId(), messageContentBean.getMessageID());
                        messageLinkedList.remove(pos);
                        notifyItemRemoved(pos);
                        if (messageLinkedList.isEmpty()) {
                            notifyDataSetChanged();
                            fragment.showEmptyData(true);
                        } else {
                            notifyItemRangeChanged(pos, messageLinkedList.size());
                        }

                        if (!isMainPage) {
                            Intent intent = new Intent();
                            intent.setAction("ACTION_ITEM_REMOVED");
                            intent.putExtra("MESSAGE_ID", messageId);
                            intent.putExtra("MESSAGE_TYPE", 1);
                            ContextHelper.getContext().sendBroadcast(intent);
                        }
                    }
                });

                return true;
            }
         });
        // These settings apply to both tag branches: no bottom buttons, no link area and no tips,
        // plus the fixed title, icon and formatted date.
        updateBottom(itemViewHolder, messageContentBean.getButtonList());
        itemViewHolder.urlLayout.setVisibility(View.GONE);
        itemViewHolder.mTips.setVisibility(View.GONE);
        itemViewHolder.mTitle.setText(ContextHelper.getString(R.string.oisc_balance_changed));
        itemViewHolder.mIcon.setImageDrawable(ContextCompat.getDrawable(ContextHelper.getContext(), R.drawable.account_changed_icon));
        itemViewHolder.mDate.setText(DateUtils.formatMessageTime(messageContentBean.getDate()));
    }

    // operType: 2 支出，1 收入
    protected void updateMoneyTextView(TextView textView, int operType, String money) {
        // operType 2 gets a "-" prefix in money_out_color, and 1 gets "+" in money_in_color. Any
        // other value shows the amount unsigned and leaves the text colour as the view already had
        // it, for example black from an earlier hidden bind.
        if (2 == operType) {
            textView.setText("-" + money);
            textView.setTextColor(ContextCompat.getColor(ContextHelper.getContext(), R.color.money_out_color));
        } else if (1 == operType) {
            textView.setText("+" + money);
            textView.setTextColor(ContextCompat.getColor(ContextHelper.getContext(), R.color.money_in_color));
        } else {
            textView.setText(money);
        }
    }

    /**
     * Looks up the bottom-bar views of an item by id; this adapter only uses mBottomLayout and
     * mLine, which updateButtonLayout hides.
     */
    protected class BaseItemViewHolder extends RecyclerView.ViewHolder {

        View mBottomLayout;
        View mLine;
        View mSeparatorLineLeft;
        View mSeparatorLineRight;

        TextView mLeftButton;
        TextView mMiddleButton;
        TextView mRightButton;

        public BaseItemViewHolder(View itemView) {
            super(itemView);
            mBottomLayout = itemView.findViewById(R.id.bottom_layout);
            mLine = itemView.findViewById(R.id.line_content);
            mSeparatorLineLeft = itemView.findViewById(R.id.mc_line1);
            mSeparatorLineRight = itemView.findViewById(R.id.mc_line2);

            mLeftButton = itemView.findViewById(R.id.mc_btn0);
            mMiddleButton = itemView.findViewById(R.id.mc_btn1);
            mRightButton = itemView.findViewById(R.id.mc_btn2);
        }
    }
}
