/*
 * Draws the home screen's bottom tab bar from a list of TabNavigate entries and tracks the
 * selected tab. bindData inflates one data-bound item per entry, colours it from the theme, and
 * chains the items across the width. Each item's click handler logs analytics, then either updates
 * the shared liveSelectedTab and the items' selected flags, or opens the HKTVMall scheme for the
 * shop tab. The widget observes its context's lifecycle and loads HomeMainShareData in onCreate,
 * which the click handlers use. setIndex, setTabNavigates and back all select tabs by replaying a
 * click.
 */
package com.talmetec.home.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.Theme_C;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.db.model.TabNavigate;
import com.talmetec.common.model.app.down.ThemeZipInfoBean;
import com.talmetec.common.utils.LocalThemeUtils;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeViewTabItemNormalBinding;
import com.talmetec.home.page.HomeMainShareData;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.FileUtils;
import com.talmetec.utils.click.ClickProxy;

import io.sentry.Sentry;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BottomMenuTabWidget extends ConstraintLayout implements DefaultLifecycleObserver {
    /**
     * One binding per tab, in the same order as tabNavigates, so one index refers to the same tab
     * in both lists.
     */
    private List<HomeViewTabItemNormalBinding> mBindings = new ArrayList();
    private Context mContext;
    private List<TabNavigate> tabNavigates;
    private InitDataListener initDataListener;
    private HomeMainShareData homeMainShareData;
    private LifecycleOwner owner;

    public BottomMenuTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setInitDataListener(InitDataListener initDataListener) {
        this.initDataListener = initDataListener;
    }

    public BottomMenuTabWidget(Context context) {
        this(context, null);
    }


    /**
     * pos is the index of the current tab and oldPos the one before it; -1 means none.
     */
    private int pos = -1;
    private int oldPos = -1;

    private void initView(Context context) {
        mContext = context;

        // Registering as an observer is what makes onCreate run and load homeMainShareData, which
        // the click handlers read and write.
        if (context instanceof LifecycleOwner) {
            owner = (LifecycleOwner) context;
            owner.getLifecycle().addObserver(this);
        }
    }

    /**
     * Returns true when the text contains at least one character in the range U+4E00 to U+9FA5,
     * for example a Chinese tab name; a name such as "Home" returns false.
     */
    public boolean checkCountName(String content) {
        Pattern p = Pattern.compile("[\u4e00-\u9FA5]");
        Matcher mat = p.matcher(content);
        if (mat.find()) {
            return true;
        }
        return false;

    }

    /**
     * Each call inflates new items for the given list and appends them to this layout and to
     * mBindings.
     */
    public void bindData(List<TabNavigate> tabNavigates) {
        this.tabNavigates = tabNavigates;
        ConstraintSet set = new ConstraintSet();

        int intColor_navBg;
        int intColor_pageBg;


        // Theme colours are stored as colour strings. If either fails to parse, fixed light or
        // dark colours are used and a diagnostic report is sent instead.
        try {
            intColor_navBg = Color.parseColor(Theme_C.Color.color_navBg);
            intColor_pageBg = Color.parseColor(Theme_C.Color.color_pageBg);

        } catch (Exception e) {
            if (Theme_C.getLight()) {
                intColor_navBg = Color.parseColor("#FFFFFFFF");
                intColor_pageBg = Color.parseColor("#FFF8F5F5");
            } else {
                intColor_navBg = Color.parseColor("#FF0D0808");
                intColor_pageBg = Color.parseColor("#FF171515");
            }

            // The report collects the stored theme-pack info, the loaded theme settings id and
            // JSON length, and the file listings. It is sent to Sentry as one JSON string in an
            // exception message.
            Map<String, Object> stringObjectMap = new HashMap<>();

            //获取应该加载的主题包信息
            String themeZipInfo = SPUtils.getBuddyThemeZipInfo(BuddyApplication.getInstance());
            stringObjectMap.put("應該加載的主題包信息", themeZipInfo);

            //获取实际加载的主题包
            if (BuddyApplication.getInstance().getThemeSettingFile() != null) {
                stringObjectMap.put("實際加載主題包Id", BuddyApplication.getInstance().getThemeSettingFile().getResourceBundleId());
                stringObjectMap.put("實際加載主題包設置大小",String.valueOf(JSON.toJSONString(BuddyApplication.getInstance().getThemeSettingFile()).length()) );
            }

            //列出主目录下的文件
            String path = BuddyApplication.getInstance().getFilesDir().getPath();
            List<File> files = FileUtils.listFilesInDir(path);
            StringBuilder filesBuilder = new StringBuilder();
            for (File file : files) {
                filesBuilder.append(file.getName()).append("   ");
            }
            stringObjectMap.put("主目錄文件列表", filesBuilder.toString());


            //列出主题目录下的文件
            try {
                // If the stored theme info fails to parse, the theme folder listing is simply left
                // out of the report.
                ThemeZipInfoBean themeZipInfoBean = JSON.parseObject(themeZipInfo, ThemeZipInfoBean.class);
                if (themeZipInfoBean != null) {
                    List<File> filesTheme = FileUtils.listFilesInDir(LocalThemeUtils.getFullPath());
                    StringBuilder filesThemeBuilder = new StringBuilder();
                    for (File file : filesTheme) {
                        filesThemeBuilder.append(file.getName()).append("   ");
                    }
                    stringObjectMap.put("主題目錄文件列表", filesThemeBuilder.toString());
                }
            } catch (Exception e1) {

            }

            Sentry.captureException(new Exception(JSON.toJSONString(stringObjectMap)));
        }

        for (TabNavigate tabNavigate : tabNavigates) {
            // Passing true attaches the item to this layout at once, so it is a child before the
            // constraint set is cloned below.
            HomeViewTabItemNormalBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.home_view_tab_item_normal, this, true);
            inflate.setBackGround(BuddyApplication.getInstance().getThemeBean().getPics().getBackGround());
            // Every item comes from the same layout and would carry the same id; the ConstraintSet
            // connections below need a distinct id for each item.
            inflate.getRoot().setId(View.generateViewId());
            inflate.v1.setBackgroundColor(intColor_navBg);
            inflate.v2.setBackgroundColor(intColor_navBg);
            inflate.v3.setBackgroundColor(intColor_navBg);
            inflate.line1.setBackgroundColor(intColor_pageBg);
            inflate.line2.setBackgroundColor(intColor_pageBg);
            inflate.line3.setBackgroundColor(intColor_pageBg);
            inflate.viewBottom.setBackgroundColor(intColor_navBg);
            mBindings.add(inflate);
            // A width of 0 combined with start and end constraints lets the chain divide the bar's
            // width among the items.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.MATCH_PARENT);
            inflate.getRoot().setLayoutParams(layoutParams);
            inflate.setTab(tabNavigate);
            // Names with no Chinese characters get text 2 pixels smaller than the layout's size.
            if (!checkCountName(tabNavigate.getName())) {
                inflate.tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, inflate.tvName.getTextSize() - 2);
            }
            String tabName = tabNavigate.getName();
            // A long name made of exactly two words goes onto two lines: "Shopping Mall" (13
            // characters) becomes "Shopping" above "Mall". A name with two spaces splits into
            // three parts and stays on one line.
            if (tabName.length() >= 9) {
                String[] split = tabName.split(" ");
                if (split.length == 2) {
                    tabName = split[0].trim() + "\n" + split[1].trim();
                }
            }
            inflate.tvName.setText(tabName);
            inflate.setLifecycleOwner(owner);

            inflate.getRoot().setOnClickListener(new ClickProxy(v -> {
                // Only the MGH codes and SHOPSHOP send a click event; every other tab skips
                // analytics.
                switch (tabNavigate.getCode()) {
                    case "FlutterMGHMain":
                    case "BuddyMGH":
                        FirebaseC.HomeTab.instance().sendClickEvent(String.format("{%s}", "澳門好幫手"), "按鈕");
                        break;
                    case "SHOPSHOP":
                        FirebaseC.HomeTab.instance().sendClickEvent(String.format("{%s}", "購物"), "按鈕");
                        break;
                    default:
                        break;
                }
                // True when the tab code occurs within "SHOPSHOP", such as "SHOPSHOP" itself. If
                // any tab is already selected (pos != -1), this tab opens the HKTVMall scheme
                // route instead of being selected. Only when nothing is selected yet does it
                // become the selected tab, and its isSelected flag is not set in that case.
                if ("SHOPSHOP".contains(tabNavigate.getCode())) {
                    if (pos != -1) {
                        ARouterUtils.globalStart("/home/HKTVMallScheme").navigation(mContext, new StartCallback());
                    } else {
                        pos = tabNavigates.indexOf(tabNavigate);
                        homeMainShareData.liveSelectedTab.setValue(tabNavigate);

                    }
                } else {
                    if (initDataListener != null) {
                        initDataListener.init();
                    }
                    // Tapping the tab that is already selected only runs the init listener.
                    // Otherwise the previous item is unmarked, after oldPos is checked against
                    // mBindings, and this one is marked.
                    if (tabNavigate != homeMainShareData.liveSelectedTab.getData().getValue()) {
                        oldPos = pos;
                        pos = tabNavigates.indexOf(tabNavigate);
                        if (oldPos >= 0 && oldPos < mBindings.size()) {
                            mBindings.get(oldPos).setIsSelected(false);
                        }
                        homeMainShareData.liveSelectedTab.setValue(tabNavigate);
                        inflate.setIsSelected(true);
                    }
                }
            }));
        }

        // clone must run after all items are added so the set knows their ids. Each item is then
        // linked to its neighbours. With three tabs, item 0 starts at the parent, item 2 ends at
        // the parent, and item 1 sits between them, forming one horizontal chain.
        set.clone(this);
        for (int i = 0; i < mBindings.size(); i++) {
            HomeViewTabItemNormalBinding binding = mBindings.get(i);
            set.connect(binding.getRoot().getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            if (i == 0) {
                set.connect(binding.getRoot().getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            } else {
                set.connect(binding.getRoot().getId(), ConstraintSet.START, mBindings.get(i - 1).getRoot().getId(), ConstraintSet.END);
            }
            if (i == mBindings.size() - 1) {
                set.connect(binding.getRoot().getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            } else {
                set.connect(binding.getRoot().getId(), ConstraintSet.END, mBindings.get(i + 1).getRoot().getId(), ConstraintSet.START);
            }
        }
        set.applyTo(this);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        // Loads the activity-shared data through which the click handlers read and publish the
        // selected tab.
        homeMainShareData = ActivityDataBus.getData(mContext, HomeMainShareData.class);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    /**
     * An out-of-range index is ignored. A valid one goes through performClick, so analytics and
     * selection follow the same path as a user tap.
     */
    public void setIndex(int index) {
        if (index >= 0 && mBindings.size() > index) {
            HomeViewTabItemNormalBinding binding = mBindings.get(index);
            binding.getRoot().performClick();
        }
    }

    public interface InitDataListener {
        void init();
    }

    /**
     * Clicks the first tab whose code equals navigate's code. Nothing happens if the list is unset
     * or empty, or if no code matches.
     */
    public void setTabNavigates(TabNavigate navigate) {
        if (CodeUtils.isNotEmpty(tabNavigates)) {
            for (int i = 0; i < tabNavigates.size(); i++) {
                TabNavigate tabNavigate = tabNavigates.get(i);
                if (navigate.getCode().equals(tabNavigate.getCode())) {
                    HomeViewTabItemNormalBinding binding = mBindings.get(i);
                    binding.getRoot().performClick();
                    break;
                }
            }
        }
    }

    /**
     * Reselects the previous tab. For ordinary tabs that click makes oldPos the tab just left, so
     * calling back twice switches between the same two tabs.
     */
    public void back() {
        if (oldPos >= 0)
            setIndex(oldPos);
    }

}
