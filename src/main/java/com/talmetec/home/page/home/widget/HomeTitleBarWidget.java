/*
 * Builds the home title bar from a data-bound layout: drawer, hotline, message and search controls
 * send an analytics click event and then open a routed page, and a notice area shows either one
 * scrolling notice or a switcher of several. The constructor loads the persisted notice-closed
 * flag into the static isClosedNotice before init() runs, and the close button sets both, so later
 * addTextSwitcher calls on any instance hide the notice area. Hot search words stored in SPUtils
 * feed a text switcher inside the search box, and a search tap passes the word at the switcher's
 * current position to the search page.
 */
package com.talmetec.home.page.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.db.model.BuddyNotice;
import com.talmetec.common.model.home.PopularWord;
import com.talmetec.common.utils.ClickItemProxy;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.common.utils.StringUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeWidgetHomeTitleBarBinding;
import com.talmetec.home.view.MarqueeTextView;
import com.talmetec.home.view.SearchTextSwitcherView;
import com.talmetec.home.view.TopMsgSwitcherView;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.click.ClickProxy;

import java.util.List;

public class HomeTitleBarWidget extends ConstraintLayout implements DefaultLifecycleObserver {

    /**
     * Single-notice view, kept so the next addTextSwitcher call can remove it from flNotice.
     */
    MarqueeTextView noticeText;
    /**
     * Multi-notice view, kept for the same removal in addTextSwitcher.
     */
    TopMsgSwitcherView<BuddyNotice> switcherView;
    /**
     * Stays null when no search words were stored; the search tap then opens the search page with
     * no word.
     */
    SearchTextSwitcherView searchText;
    private final HomeWidgetHomeTitleBarBinding mViewBinding;
    // 搜尋內容
    private final List<PopularWord> popularWordList = JSON.parseArray(
            SPUtils.getBuddySearchWords(getContext()), PopularWord.class);
    /**
     * Static, so one value is shared by all instances; the constructor reloads it from the
     * BUDDY_TOP_NOTICE_CLOSE preference and the close button sets it to true.
     */
    public static boolean isClosedNotice;

    public HomeTitleBarWidget(Context context) {
        this(context, null);
    }

    public HomeTitleBarWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTitleBarWidget(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attached to this widget on inflation, so the layout's views are children of this
        // ConstraintLayout and are reached only through the kept binding.
        HomeWidgetHomeTitleBarBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.home_widget_home_title_bar,
                this,
                true);
        mViewBinding = binding;
        mViewBinding.setIsLightTheme(SPUtils.getBuddyThemeSkinModel(BuddyApplication.getInstance()) == 1);
        //公告欄是否收起
        isClosedNotice = SPUtils.getBoolean("BUDDY_TOP_NOTICE_CLOSE", false);

        init(context);
    }

    /**
     * 添加公告
     *
     * @param list 公告列表
     */
    public void addTextSwitcher(final List<BuddyNotice> list) {
        // A closed bar or a null or empty list hides the notice area without removing any notice
        // view added earlier.
        if (isClosedNotice || !CodeUtils.isNotEmpty(list)) {
            mViewBinding.setIsShowNotice(false);
            return;
        }

        // Views from an earlier call are removed first so repeated calls do not stack notices
        // inside flNotice.
        if (switcherView != null) {
            mViewBinding.flNotice.removeView(switcherView);
        }

        if (noticeText != null) {
            mViewBinding.flNotice.removeView(noticeText);
        }

        mViewBinding.setIsShowNotice(true);

        if (list.size() == 1) {
            noticeText = new MarqueeTextView(getContext());
            noticeText.setTextColor(Color.WHITE);
            noticeText.setGravity(Gravity.CENTER);
            final FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AdaptScreenUtils.pt2Px(44));
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            mViewBinding.flNotice.addView(noticeText, 0, layoutParams);

            // The text and click handler are applied in a posted task, after the newly added view
            // has been attached.
            noticeText.post(() -> {
                String content = list.get(0).getText();
                if (CodeUtils.isNotEmpty(content)) {
                    // Texts under 45 characters are padded so the marquee has more to scroll: strB
                    // is still empty here, so length is 130 and the loop adds 130 / 3 = 43 spaces;
                    // a 10-character text becomes text, 43 spaces, 43 spaces, text, 43 spaces, 149
                    // characters in all.
                    if ((content.length() * 2) < 90) {// 由于消息内容文字过少，为了显示效果，前后添加空格补齐
                        StringBuilder strB = new StringBuilder();
                        int length = 130 - strB.length() * 2;
                        for (int i = 0; i < (length / 3); i++) {
                            strB.append(" ");
                        }
                        content += strB.toString() + strB + content + strB;
                    }

                    noticeText.requestFocus();
                    noticeText.setText(content);

                    // Tapping the single notice opens the news center with that notice's local id
                    // as msgId.
                    noticeText.setOnClickListener(new ClickProxy(view -> {
                        ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterNewsCenter")
                                .withString("msgId", list.get(0).getNoticeLocalId())
                                .navigation(getContext(), new StartCallback());
                    }));
                }
            });
            return;
        }

        // Two or more notices go into a TopMsgSwitcherView built over the same list, given the
        // field name text.
        switcherView = new TopMsgSwitcherView<>(getContext(), list, "text", 1);
        switcherView.setOnItemClickListener(new ClickItemProxy((baseQuickAdapter, view, i) -> {
            // The index from the switcher's adapter is used directly on list; any exception from
            // the lookup, analytics or routing is logged instead of propagating out of the click.
            try {
                BuddyNotice buddyNotice = list.get(i);
                // The simple home version reports to the HomeIndexSimple event group, the full one
                // to HomeIndex; the notice title, passed through requiredNotNull, replaces %s in
                // the label.
                if (SPUtils.getHomeSimpleVersion(BuddyApplication.getInstance())) {
                    FirebaseC.HomeIndexSimple.instance().sendClickEvent("\u6d88\u606f\u5340\u57df\uff1a[%s]".replace("%s",
                            StringUtils.requiredNotNull(buddyNotice.getNoticeTitle())), "\u5217\u8868");
                } else {
                    FirebaseC.HomeIndex.instance().sendClickEvent("\u6d88\u606f\u5340\u57df\uff1a[%s]".replace("%s",
                            StringUtils.requiredNotNull(buddyNotice.getNoticeTitle())), "\u5217\u8868");
                }
                ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterNewsCenter")
                        .withString("msgId", buddyNotice.getNoticeLocalId())
                        .navigation(getContext(), new StartCallback());
            } catch (Exception e) {
                BuddyLogsUtils.e(e);
            }
        }));

        // The switcher gets the same 44pt height as the single notice but adds 16pt start and end
        // margins.
        final FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AdaptScreenUtils.pt2Px(44));
        final int padding = AdaptScreenUtils.pt2Px(16);
        layoutParams.setMarginStart(padding);
        layoutParams.setMarginEnd(padding);
        mViewBinding.flNotice.addView(switcherView, 0, layoutParams);
    }

    private void init(Context context) {
        mViewBinding.setBaseIcon(BuddyApplication.getInstance().getThemeBean().getIcons().getBase());
        // Closing sets the static flag and the stored preference, so the bar stays hidden for this
        // instance and for widgets built later, whose constructors read the preference.
        mViewBinding.btnClose.setOnClickListener(new ClickProxy(v -> {
            isClosedNotice = true;
            SPUtils.put("BUDDY_TOP_NOTICE_CLOSE", true);
            mViewBinding.setIsShowNotice(false);
        }));

        // 全能版服务热线ICON
        mViewBinding.ivCall.setOnClickListener(new ClickProxy(view -> {
            // GA
            if (SPUtils.getHomeSimpleVersion(context)) {
                FirebaseC.HomeIndexSimple.instance().sendClickEvent(
                        "{\u670d\u52d9\u71b1\u7ddaICON}",
                        "\u6309\u9215");
            } else {
                FirebaseC.HomeIndex.instance().sendClickEvent(
                        "{\u670d\u52d9\u71b1\u7ddaICON}",
                        "\u6309\u9215");
            }
            // Each top-bar button logs its event before navigating, and the event group again
            // follows the simple-version setting.
            ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterNewHotline")
                    .navigation(getContext(), new StartCallback());
        }));


        // The simple-layout icon replays the full icon's click, so both share one analytics and
        // navigation path; the simple message icon below does the same.
        mViewBinding.ivSimpleCall.setOnClickListener(view -> mViewBinding.ivCall.performClick());

        // 消息中心ICON
        mViewBinding.ivMsg.setOnClickListener(new ClickProxy(view -> {
            // GA
            if (SPUtils.getHomeSimpleVersion(context)) {
                FirebaseC.HomeIndexSimple.instance().sendClickEvent(
                        "{\u6d88\u606f\u4e2d\u5fc3ICON}",
                        "\u6309\u9215");
            } else {
                FirebaseC.HomeIndex.instance().sendClickEvent(
                        "{\u6d88\u606f\u4e2d\u5fc3ICON}",
                        "\u6309\u9215");
            }
            ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterNewsCenter")
                    .navigation(getContext(), new StartCallback());
        }));

        // 简单版 消息中心ICON
        mViewBinding.ivSimpleMsg.setOnClickListener(view -> mViewBinding.ivMsg.performClick());

        // Lifecycle callbacks reach this widget only when its context is a LifecycleOwner.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }

        // 输入框
        mViewBinding.viewBgSearch.setOnClickListener(new ClickProxy(view -> {
            // GA
            if (SPUtils.getHomeSimpleVersion(context)) {
                FirebaseC.HomeIndexSimple.instance().sendClickEvent(
                        "{\u641c\u7d22\u5340\u57df}",
                        "\u8f38\u5165\u63a7\u4ef6");
            } else {
                FirebaseC.HomeIndex.instance().sendClickEvent(
                        "{\u641c\u7d22\u5340\u57df}",
                        "\u8f38\u5165\u63a7\u4ef6");
            }
            // The switcher's reported position indexes popularWordList, the list it was built
            // from; no switcher gives -1, and any negative value opens search without a word. For
            // example position 2 sends popularWordList.get(2).getWord() as wd.
            long params = searchText != null ? searchText.getPos() : -1L;
            if (params >= 0) {
                ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterSearch")
                        .withString("wd", popularWordList.get((int) params).getWord())
                        .navigation(getContext(), new StartCallback());
            } else {
                ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterSearch")
                        .navigation(getContext(), new StartCallback());
            }
        }));

        // 热门搜索内容
        if (CodeUtils.isNotEmpty(popularWordList)) {
            // Built only when stored search words exist, given the field name word.
            searchText = new SearchTextSwitcherView<>(getContext(), popularWordList, "word", 1);
            final FrameLayout.LayoutParams searchParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            int padding = AdaptScreenUtils.pt2Px(8);
            searchText.setPadding(padding, 0, padding, 0);
            // Not clickable or focusable, so taps pass through to viewBgSearch and its search
            // listener.
            searchText.setClickable(false);
            searchText.setFocusable(false);
            searchText.setFocusableInTouchMode(false);
            mViewBinding.viewBgSearch.addView(searchText, searchParams);
        }
    }

    /**
     * One listener serves both the full and the simple layout icons, whichever variant is shown.
     */
    public void setLeftDrawerOnClickListener(OnClickListener listener) {
        mViewBinding.ivDrawer.setOnClickListener(listener);
        mViewBinding.ivSimpleDrawer.setOnClickListener(listener);
    }

    public void setRightDrawerOnClickListener(OnClickListener listener) {
        mViewBinding.ivMore.setOnClickListener(listener);
        mViewBinding.ivSimpleMore.setOnClickListener(listener);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    public void setIsHasNoRead(boolean hasNoRead) {
        mViewBinding.setIsHasNoRead(hasNoRead);
    }

    public void setIsSimple(boolean isSimple) {
        mViewBinding.setIsSimple(isSimple);
    }
}
