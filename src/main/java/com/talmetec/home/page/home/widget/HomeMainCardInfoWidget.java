/*
 * Shows the home screen's main info cards as a banner of flipping pages, or a placeholder view
 * when there are no cards. The widget registers itself as a lifecycle observer of its host; on the
 * host's onCreate it subscribes to the shared card list, and each new list goes to showData.
 * showData switches between the placeholder and the banner, then builds or refreshes
 * HomeMainCardInfoAdapter, which draws each card by its card type (bill, prepaid balance, usage or
 * membership). The overlay hint inside the banner reads the beans field stored by showData, so its
 * clicks open the page for whichever card is current.
 */
package com.talmetec.home.page.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.Theme_C;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.base.BaseAdapter;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.utils.LangUtils;
import com.talmetec.common.utils.StringUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.home.LR;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeRecyclerItemMainInfoBinding;
import com.talmetec.home.databinding.HomeWidgetCardInfoRemindBinding;
import com.talmetec.home.model.home.MainCardInfoContent;
import com.talmetec.home.page.HomeMainShareData;
import com.talmetec.home.view.ProgressView;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.AppUtils;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.ConvertUtils;
import com.talmetec.utils.click.ClickProxy;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.IndicatorView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.List;

public class HomeMainCardInfoWidget extends RelativeLayout implements DefaultLifecycleObserver {

    /**
     * Never used in the shown code; the banner gets its CardTransformer through addPageTransformer
     * instead.
     */
    private final CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
    private HomeMainShareData shareData;
    /**
     * The latest list passed to showData. The hint overlay's click handler indexes into it by the
     * banner's current page.
     */
    private List<MainCardInfoContent> beans;
    /**
     * Shown only while the card list is empty. It is added before the banner, so the banner sits
     * on top of it when both are laid out.
     */
    private HomeMainNoCardInfoView noCardInfoView;
    /**
     * Hint overlay placed inside the banner. showData gives it the same visibility as the banner.
     */
    private HomeMainCardInfoRemind homeMainCardInfoRemind;
    private Banner banner;
    /**
     * Created on the first non-empty list and reused afterwards, so the banner keeps a single
     * adapter.
     */
    private HomeMainCardInfoAdapter mAdapter;

    public HomeMainCardInfoWidget(Context context) {
        this(context, null);
    }

    public HomeMainCardInfoWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Builds the whole view tree once: the placeholder, the banner with its flip transformer, the
     * hint overlay, and the page indicator. Both banner and hint start hidden until showData
     * receives cards.
     */
    private void initView(Context context) {
        noCardInfoView = new HomeMainNoCardInfoView(context);
        LayoutParams noCardLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int px16 = AdaptScreenUtils.pt2Px(16f);
        noCardLp.setMargins(px16, 0, px16, AdaptScreenUtils.pt2Px(16f));
        addView(noCardInfoView, noCardLp);

        banner = new Banner(context);
        banner.setId(View.generateViewId());
        banner.addPageTransformer(new CardTransformer());
        // Auto-turning stays off until showData has real cards, then it is switched on. Pages turn
        // every 3000 ms.
        banner.setAutoPlay(false);
        banner.setAutoTurningTime(3000);
        RecyclerView childRv = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // The ViewPager2's first child is its internal RecyclerView. Turning off clipping there
        // lets a page that is rotating in 3D draw past its own bounds. Turning off overscroll
        // removes the edge glow.
        childRv.setClipChildren(false);
        childRv.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        LayoutParams bannerParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(banner, bannerParams);
        banner.setVisibility(GONE);

        // The ViewPager2 needs an id here, before the ALIGN_BOTTOM rules below read getId(). Those
        // rules position the hint and the indicator against it.
        banner.getViewPager2().setId(View.generateViewId());
        //将提示加入Banner内
        homeMainCardInfoRemind = new HomeMainCardInfoRemind(context);
        // The same LayoutParams object is handed to setLayoutParams and to addView. The rules
        // added next therefore apply to the view that ends up inside the banner.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        homeMainCardInfoRemind.setLayoutParams(lp);

        lp.addRule(CENTER_HORIZONTAL);
        lp.addRule(ALIGN_BOTTOM, banner.getViewPager2().getId());//加到换圆点的上面
        homeMainCardInfoRemind.setPadding(0, 0, 0, AdaptScreenUtils.pt2Px(17f));
        banner.addView(homeMainCardInfoRemind, lp);
        homeMainCardInfoRemind.setVisibility(GONE);

        boolean light = Theme_C.getLight();
        String color_slidePointNor = null;
        String color_slidePointSel = null;
        // The chain of getters reads the indicator dot colours from the theme. Any exception on
        // the way, for example a missing section, is logged and leaves both colours null so the
        // defaults below are used.
        try {
            color_slidePointNor = BuddyApplication.getInstance().getThemeBean().getStyles().getColor().getSlidePoint().getColor_slidePointNor();
            color_slidePointSel = BuddyApplication.getInstance().getThemeBean().getStyles().getColor().getSlidePoint().getColor_slidePointSel();
        } catch (Exception e) {
            BuddyLogsUtils.e(e);
            color_slidePointNor = null;
            color_slidePointSel = null;
        }

        // In the light theme the dots use the theme colours, falling back to fixed hex values when
        // they are null. In the dark theme the dots are gray and the selected dot is white.
        // Color.parseColor throws if a theme string is not a valid colour.
        IndicatorView indicatorView = new IndicatorView(BuddyApplication.getInstance())
                .setIndicatorRatio(1f/*比例关游标的大小*/)
                .setIndicatorRadius(3f/*比例关游标的圆角*/)
                .setIndicatorSelectedRatio(1f/*比例关游标的大小*/)
                .setIndicatorSelectedRadius(5f/*比例关游标的圆角*/)
                .setIndicatorStyle(4)
                .setIndicatorColor(light ? Color.parseColor(color_slidePointNor == null ? "#F9D4D7" : color_slidePointNor) : Color.GRAY)
                .setIndicatorSelectorColor(light ? Color.parseColor(color_slidePointSel == null ? "#E02A39" : color_slidePointSel) : Color.WHITE);

        LayoutParams indicatorLp = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorLp.addRule(CENTER_HORIZONTAL);
        indicatorLp.addRule(ALIGN_BOTTOM, banner.getViewPager2().getId());

        indicatorView.setParams(indicatorLp);
        indicatorView.setElevation(0.1f);
        banner.setIndicator(indicatorView);

        // ClickProxy wraps the handler. The card type of the current banner page picks the
        // analytics event and the route; card types other than the four listed do nothing. The
        // hint is visible only after showData received a non-empty list, so beans is set whenever
        // it can be tapped.
        homeMainCardInfoRemind.setOnClickListener(new ClickProxy(v -> {
            MainCardInfoContent mainInfoBean = beans.get(banner.getCurrentPager());
            if (MainCardInfoContent.BillVOBean.class.getSimpleName().equals(mainInfoBean.getCardType())) {
                FirebaseC.HomeIndex.instance().sendClickEvent("{賬單卡片}", "按鈕");
                ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterBillMain").navigation(BuddyApplication.getInstance(), new StartCallback());
            } else if (MainCardInfoContent.PrepaidVOBean.class.getSimpleName().equals(mainInfoBean.getCardType())) {
                FirebaseC.HomeIndex.instance().sendClickEvent("{餘額卡片}", "按鈕");
                ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterBillMain").navigation(BuddyApplication.getInstance(), new StartCallback());
            } else if (MainCardInfoContent.UsageVOBean.class.getSimpleName().equals(mainInfoBean.getCardType())) {
                FirebaseC.HomeIndex.instance().sendClickEvent("{用量卡片}", "按鈕");
                ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterCheckUsage").navigation(BuddyApplication.getInstance(), new StartCallback());
            } else if (MainCardInfoContent.MemberVOBean.class.getSimpleName().equals(mainInfoBean.getCardType())) {
                FirebaseC.HomeIndex.instance().sendClickEvent("{會籍卡片}", "按鈕");
                ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterMemberActiveCenter").navigation(BuddyApplication.getInstance(), new StartCallback());
            }
        }));


        // If the context is not a LifecycleOwner, the widget is never registered, onCreate never
        // runs, and the widget stays in its initial state. When it is registered after the host
        // has already been created, the lifecycle registry still delivers onCreate.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }

    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        // Gets the share-data object tied to this widget's context, which lets the widget see the
        // card list that other home-page code publishes. Observing with the owner stops updates
        // once the owner is destroyed.
        shareData = ActivityDataBus.getData(getContext(), HomeMainShareData.class);
        shareData.liveMainCardInfo.observe(owner, this::showData);
    }


    /**
     * Stores the list first, so the hint's click handler always indexes into the list the adapter
     * is showing. A list that CodeUtils.isEmpty reports as empty hides the banner and the hint,
     * shows the placeholder, and returns before any adapter work.
     */
    private void showData(List<MainCardInfoContent> beans) {
        this.beans = beans;
        if (CodeUtils.isEmpty(beans)) {
            banner.setVisibility(GONE);
            homeMainCardInfoRemind.setVisibility(GONE);
            noCardInfoView.setVisibility(VISIBLE);
            return;
        } else {
            banner.setVisibility(VISIBLE);
            homeMainCardInfoRemind.setVisibility(VISIBLE);
            noCardInfoView.setVisibility(GONE);
        }

        if (mAdapter == null) {
            mAdapter = new HomeMainCardInfoAdapter(beans);
            banner.setAdapter(mAdapter);
        } else {
            // Later lists replace the adapter's data rather than creating a new adapter, so the
            // banner keeps its existing adapter.
            mAdapter.setNewInstance(beans);
        }
        banner.setAutoPlay(true);
    }


    /**
     * Makes banner pages flip like a card around their vertical centre line instead of sliding.
     * The position is 0 for the page in front and ±1 for its neighbours.
     */
    public static class CardTransformer implements ViewPager2.PageTransformer {

        @Override
        public void transformPage(@NonNull View view, float position) {
            // Maps the position to a Y rotation of up to ±180°. Setting translationX to -position
            // × width cancels the pager's sliding, so all pages stay stacked in the same place
            // while they rotate. For example, at position 0.3 the rotation is 54° and the page is
            // opaque and visible; at position 0.6 it is 108°, fully transparent and INVISIBLE.
            float rotation = 180 * position;
            view.setTranslationX(-position * view.getWidth());
            // A page turned more than 90° would show its back face, so it is made fully
            // transparent.
            view.setAlpha(rotation > 90 || rotation < -90 ? 0 : 1);
            view.setPivotX(view.getWidth() * .5f);
            view.setPivotY(view.getHeight() * .5f);
            view.setRotationY(rotation);
            // A large camera distance keeps the 3D rotation from looking stretched or clipped on
            // screen.
            view.setCameraDistance(AdaptScreenUtils.pt2Px(4500));

            // Only the page within half a step of the centre stays VISIBLE, so the front and back
            // pages never both draw at once.
            if (position > -0.5 && position < 0.5){
                view.setVisibility(VISIBLE);
            }else {
                view.setVisibility(INVISIBLE);
            }

        }
    }

    /**
     * Binds one card page for each MainCardInfoContent, choosing the layout branch by comparing
     * the card type with the simple name of a nested bean class.
     */
    public static class HomeMainCardInfoAdapter extends BaseAdapter<MainCardInfoContent, HomeRecyclerItemMainInfoBinding> {

        /**
         * Read once when the adapter is built and then passed to every bound item.
         */
        private boolean isEn = LangUtils.isEn();
        final String PAGE_TITLE = "{首頁-標準版}";

        public HomeMainCardInfoAdapter(List<MainCardInfoContent> list) {
            super(R.layout.home_recycler_item_main_info, list);
        }


        /**
         * Turns a usage amount string into a [value, unit] pair. Values below 1000 are shown in MB
         * with one decimal. Larger values are divided by 1024 into GB, and above 1000 GB they are
         * divided again by 1000 and marked with a "K" suffix. An empty or unparsable input gives
         * "--" and an empty unit.
         */
        public static String[] usageDataValueFormat(String usedBalanceStr) {
            String[] valueUnits = new String[2];
            if (CodeUtils.isEmpty(usedBalanceStr)) {
                valueUnits[0] = "--";
                valueUnits[1] = "";
                return valueUnits;
            }
            try {
                BigDecimal usedValue = new BigDecimal(usedBalanceStr);
                // longValue drops the fraction before the comparison. For example, "512.37"
                // becomes 512.4 after HALF_UP rounding to one decimal and is shown in MB.
                if (usedValue.longValue() < 1000) {//MB
                    float newVa = usedValue.setScale(1, RoundingMode.HALF_UP).floatValue();
                    valueUnits[0] = StringUtils.formatUsage(newVa + "");
                    valueUnits[1] = "MB";
                } else {
                    //換算成GB，精確到一位
                    BigDecimal usedValueGB = usedValue.divide(BigDecimal.valueOf(1024), 1, RoundingMode.HALF_UP);
                    if (usedValueGB.intValue() > 1000) {
                        //1000以上再除以1000，數值加上K
                        usedValueGB = usedValueGB.divide(BigDecimal.valueOf(1000), 1, RoundingMode.HALF_UP);
                        valueUnits[0] = usedValueGB.floatValue() + "K";
                        valueUnits[1] = "GB";
                    } else {
                        BigDecimal newVa = usedValueGB;
                        valueUnits[0] = StringUtils.formatUsage(newVa.floatValue() + "");
                        valueUnits[1] = "GB";
                    }
                }
            } catch (Exception exception) {//轉換失敗就直接用--顯示，單位為空
                LogUtils.e("已兼容處理HomeMainCardInfoWidget263：：：" + exception.getLocalizedMessage());
                valueUnits[0] = "--";
                valueUnits[1] = "";
            }

            return valueUnits;
        }

        /**
         * Builds the bill button's background from the theme's sub gradient. An angle of "0", "90"
         * or "180" chooses the direction, and any other string keeps LEFT_RIGHT. The corner array
         * lists x/y radius pairs for top-left, top-right, bottom-right and bottom-left. That
         * rounds only the left end into a pill shape and leaves the right end square.
         */
        private Drawable getButtonBG() {
            Drawable gradientDrawable = null;
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;

            String gradiEntSub_gradiEntAngle = Theme_C.Color.gradiEntSub_gradiEntAngle;

            switch (gradiEntSub_gradiEntAngle) {
                case "0":
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                    break;
                case "90":
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    break;

                case "180":
                    orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                    break;
            }

            gradientDrawable = new GradientDrawable(orientation,
                    new int[]{Color.parseColor(Theme_C.Color.gradiEntSub_gradiEntStart), Color.parseColor(Theme_C.Color.gradiEntSub_gradiEntMiddle), Color.parseColor(Theme_C.Color.gradiEntSub_gradiEntEnd)});
            ((GradientDrawable) gradientDrawable).setShape(GradientDrawable.RECTANGLE);
            float radius = ConvertUtils.dp2px(999);
            ((GradientDrawable) gradientDrawable).setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});

            return gradientDrawable;
        }

        /**
         * Same shape and angle rules as getButtonBG, but it uses the theme's brand gradient
         * colours. It is used for the buy-data button on usage cards.
         */
        private Drawable getButtonRedBG() {
            Drawable gradientDrawable = null;
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;

            String gradiEntSub_gradiEntAngle = Theme_C.Color.gradiEntSub_gradiEntAngle;

            switch (gradiEntSub_gradiEntAngle) {
                case "0":
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                    break;
                case "90":
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    break;

                case "180":
                    orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                    break;
            }

            gradientDrawable = new GradientDrawable(orientation,
                    new int[]{Color.parseColor(Theme_C.Color.gradiEntBrand_gradiEntStart), Color.parseColor(Theme_C.Color.gradiEntBrand_gradiEntMiddle), Color.parseColor(Theme_C.Color.gradiEntBrand_gradiEntEnd)});
            ((GradientDrawable) gradientDrawable).setShape(GradientDrawable.RECTANGLE);
            float radius = ConvertUtils.dp2px(999);
            ((GradientDrawable) gradientDrawable).setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});

            return gradientDrawable;
        }

        /**
         * Applies a fixed orange left-to-right gradient with fully rounded ends to the view it is
         * given, which is the membership title.
         */
        public void buddyGradBackground(View tvTitleMember) {
            int[] colors = new int[]{Color.parseColor("#FE8733"), Color.parseColor("#FFC573")};
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(AdaptScreenUtils.pt2Px(999f));
            tvTitleMember.setBackground(drawable);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, MainCardInfoContent item, HomeRecyclerItemMainInfoBinding binding) {
            String UNKNOWN = "--";
            // Prepaid mode depends on the app config's service-number type. It controls the usage
            // ring below as well as the binding.
            binding.setIsPrePaid(AppConfig.ServiceNumTypeEnum.MOBILE_PREPAID == BuddyApplication.getInstance().getLiveAppConfig().getValue().getServiceNumTypeEnum());
            binding.setIsEn(isEn);
            binding.setContent(item);
            binding.setBackGround(BuddyApplication.getInstance().getThemeBean().getPics().getBackGround());
            binding.setCommonBean(BuddyApplication.getInstance().getThemeBean().getPics().getCommon());
            binding.setBaseBean(BuddyApplication.getInstance().getThemeBean().getIcons().getBase());

            if (MainCardInfoContent.BillVOBean.class.getSimpleName().equals(item.getCardType())) {
                binding.btnPayBill.setBackground(getButtonBG());
                binding.ivCard.setOnClickListener(new ClickProxy(v -> {
                    FirebaseC.HomeIndex.instance().sendClickEvent("{賬單卡片}", "按鈕");
                    ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterBillMain").navigation(BuddyApplication.getInstance(), new StartCallback());
                }));
                // Type codes handed to the binding: 10 bill, 11 prepaid balance, 20 usage, 30
                // member, 31 non-member.
                binding.setType(10);//賬單卡片
                Theme_C.ThemeViewAdapter.buddyScr(binding.ivType, BuddyApplication.getInstance().getThemeBean().getIcons().getFunction().getIcon_dashboardBill());

                binding.tvBillAmt.setText(StringUtils.formatDouble2(item.getBillVO().getTotalAmountDue()));

                //共用付款開關
                GradientDrawable otherAccountBackground = new GradientDrawable();
                otherAccountBackground.setShape(GradientDrawable.RECTANGLE);
                otherAccountBackground.setCornerRadius(AdaptScreenUtils.pt2Px(35f));
                int brandColor = Color.parseColor(Theme_C.Color.color_brand);
                otherAccountBackground.setStroke(AdaptScreenUtils.pt2Px(0.5f), brandColor);
                binding.llOtherAccountBill.setBackground(otherAccountBackground);
                // The shared-payment pill has a thin stroke in the theme brand colour and 35pt
                // corners. It is shown only when the bill bean reports its same-name registered
                // account as cleared.
                binding.llOtherAccountBill.setVisibility(item.getBillVO().isSameNameAndRegisterAccountIsClearBill() ? VISIBLE : GONE);
                //狀態： 已繳款

                binding.tvBillState.setVisibility(View.GONE);
                binding.ivWarning.setVisibility(View.GONE);
                // Colour parsing below can throw on unexpected theme strings. Any failure is
                // logged and leaves the status views hidden.
                try {
                    if (item.getBillVO().isIsClearBill()) {
                        GradientDrawable drawable_success = new GradientDrawable();
                        drawable_success.setShape(GradientDrawable.RECTANGLE);
                        drawable_success.setCornerRadius(AdaptScreenUtils.pt2Px(4f));
                        int color_success = Color.parseColor(Theme_C.Color.color_success);
                        drawable_success.setStroke(AdaptScreenUtils.pt2Px(0.5f), color_success);
                        // Assumes the theme colour is in #AARRGGBB form. substring(3) drops "#"
                        // and the alpha pair, and "#14" sets a new alpha of 0x14 (about 8%),
                        // giving a faint fill in the success colour.
                        drawable_success.setColor(Color.parseColor("#14" + Theme_C.Color.color_success.substring(3)));
                        binding.tvBillState.setBackground(drawable_success);
                        binding.tvBillState.setText(LR.string.buddyHomeIndex_mainInfoHintPaid);
                        binding.tvBillState.setTextColor(color_success);
                        binding.tvBillState.setVisibility(View.VISIBLE);
                    } else if (item.getBillVO().getTotalAmountDue() > 0) {
                        if (item.getBillVO().isShowOverHint()) {//逾期提示
                            int color_brand = Color.parseColor(Theme_C.Color.color_brand);
                            GradientDrawable gradientDrawable00 = new GradientDrawable();
                            gradientDrawable00.setCornerRadius(AdaptScreenUtils.pt2Px(4f));
                            gradientDrawable00.setStroke(AdaptScreenUtils.pt2Px(0.5f), color_brand);
                            gradientDrawable00.setColor(Color.parseColor("#10" + Theme_C.Color.color_brand.substring(3)));
                            binding.tvBillState.setText(LR.string.buddyHomeIndex_mainInfoHintExpiredBill);
                            binding.tvBillState.setTextColor(color_brand);
                            binding.tvBillState.setBackground(gradientDrawable00);
                            binding.tvBillState.setVisibility(View.VISIBLE);
                        } else if (item.getBillVO().getOverDueDate() >= -7 && item.getBillVO().getOverDueDate() <= 0) {//未過期
                            binding.ivWarning.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    BuddyLogsUtils.e(e);
                }
            } else if (MainCardInfoContent.PrepaidVOBean.class.getSimpleName().equals(item.getCardType())) {
                binding.ivCard.setOnClickListener(new ClickProxy(v -> {
                    FirebaseC.HomeIndex.instance().sendClickEvent("{餘額卡片}", "按鈕");
                    ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterBillMain").navigation(BuddyApplication.getInstance(), new StartCallback());
                }));

                binding.setType(11);//餘額卡片
                Theme_C.ThemeViewAdapter.buddyScr(binding.ivType, BuddyApplication.getInstance().getThemeBean().getIcons().getFunction().getIcon_dashboardBill());
                binding.tvLeftLabel.setText(LR.string.buddyHomeIndex_mainInfoLabelBalance);
                binding.tvRightLabel.setText(LR.string.buddyHomeIndex_mainInfoLabelBalanceDate);
                // Both the prepaid balance and the expiration date come from the prepaid bean. The
                // date is formatted by MainCardInfoContent.getShowExpirationDate.
                binding.tvLeftValue.setText(StringUtils.formatDouble2(Double.valueOf(item.getPrepaidVO().getBalance())));

                String expirationDate = item.getPrepaidVO().getExpirationDate();
                binding.tvRightValue.setText(MainCardInfoContent.getShowExpirationDate(expirationDate));
            } else if (MainCardInfoContent.UsageVOBean.class.getSimpleName().equals(item.getCardType())) {
                binding.ivCard.setOnClickListener(new ClickProxy(v -> {
                    FirebaseC.HomeIndex.instance().sendClickEvent("{用量卡片}", "按鈕");
                    ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterCheckUsage").navigation(BuddyApplication.getInstance(), new StartCallback());
                }));
                binding.btnBuyData.setBackground(getButtonRedBG());
                binding.btnBuyData.setOnClickListener(new ClickProxy(v1 -> {
                    ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterLocalDataService").navigation(BuddyApplication.getInstance(), new StartCallback());
                }));
                Theme_C.ThemeViewAdapter.buddyScr(binding.ivType, BuddyApplication.getInstance().getThemeBean().getIcons().getFunction().getIcon_dashboardSIM());

                // Speed-limited data is detected only by the exact category string "SPEED_DATA".
                // It changes both labels and how the unlimited flag is treated.
                boolean isSpeedData = false;//有無限速用量
                if (CodeUtils.isNotEmpty(item.getUsageVO().getCategoryType())
                        && "SPEED_DATA".equals(item.getUsageVO().getCategoryType())) {
                    isSpeedData = true;
                }

                binding.setType(20);//用量卡片
                binding.tvLeftLabel.setText(isSpeedData ? LR.string.buddyHomeIndex_mainInfoLabelSpeedUsedUsage : LR.string.buddyHomeIndex_mainInfoLabelUsedUsage);


                String[] usedDataArr = usageDataValueFormat(item.getUsageVO().getUsedBalance());
                // Joins the value and the unit with a space, then shrinks everything after the
                // value to half size. For example, "1.5K GB" renders " GB" smaller. For "--" only
                // the trailing space is affected.
                SpannableString usedDataSpan = new SpannableString(usedDataArr[0] + " " + usedDataArr[1]);
                usedDataSpan.setSpan(new RelativeSizeSpan(0.5f), usedDataArr[0].length(), usedDataSpan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                binding.tvLeftValue.setText(usedDataSpan);

                binding.tvRightLabel.setText(isSpeedData ? LR.string.buddyHomeIndex_mainInfolabelRemainingSpeedData : LR.string.buddyHomeIndex_mainInfoLabelRemainingUsage);
                // Section-剩餘用量
                if (item.getUsageVO().isIsUnlimited() && isSpeedData == false) {//限速用量不顯示無限量
                    //剩餘用量直接顯示"無限量"
                    binding.tvRightValue.setText(LR.string.buddyHomeIndex_mainInfoUnlimited);
                } else {

                    String[] remainingDataArr = usageDataValueFormat(item.getUsageVO().getAvailableBalance());
                    SpannableString remainingDataSpan = new SpannableString(remainingDataArr[0] + " " + remainingDataArr[1]);
                    remainingDataSpan.setSpan(new RelativeSizeSpan(0.5f), remainingDataArr[0].length(), remainingDataSpan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    binding.tvRightValue.setText(remainingDataSpan);
                }


                try {
                    // A fresh ring view, scaled 0–100, is built on every bind. flPvUsage is
                    // cleared before it is added, so a reused holder shows only one ring.
                    ProgressView pvUsage = new ProgressView(ActivityUtils.getTopActivity());
                    pvUsage.setMaxCount(100f);
                    // For prepaid cards that are not speed data, the ring is all or nothing: full
                    // when the available balance parses to a non-zero number, and empty when it is
                    // null, zero or unparsable.
                    if (binding.getIsPrePaid() && !isSpeedData) {
                        try {
                            if (item.getUsageVO().getAvailableBalance() != null && 0 != Float.parseFloat(item.getUsageVO().getAvailableBalance())) {
                                pvUsage.setCurrentCount(100f);
                            } else {
                                pvUsage.setCurrentCount(0f);
                            }
                        } catch (Exception exception) {
                            pvUsage.setCurrentCount(0f);
                        }
                    } else if (item.getUsageVO().isIsUnlimited() && !isSpeedData) {
                        pvUsage.setCurrentCount(100f);
                    } else {
                        try {
                            // In the remaining case the ring shows available ÷ total × 100, for
                            // example 250 of 1000 gives 25. If either balance fails to parse, the
                            // ring falls back to 0.
                            pvUsage.setCurrentCount(
                                    (Float.parseFloat(item.getUsageVO().getAvailableBalance()) / Float.parseFloat(item.getUsageVO().getTotalBalance())) * 100f);
                        } catch (Exception exception) {
                            pvUsage.setCurrentCount(0f);
                        }
                    }
                    binding.flPvUsage.removeAllViews();
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AdaptScreenUtils.pt2Px(72f), AdaptScreenUtils.pt2Px(72f));
                    binding.flPvUsage.addView(pvUsage, layoutParams);
                } catch (Exception exception) {
                    BuddyLogsUtils.e(exception);
                }
            } else if (MainCardInfoContent.MemberVOBean.class.getSimpleName().equals(item.getCardType())) {
                binding.ivCard.setOnClickListener(new ClickProxy(v -> {
                    FirebaseC.HomeIndex.instance().sendClickEvent("{會籍卡片}", "按鈕");
                    ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterMemberActiveCenter").navigation(BuddyApplication.getInstance(), new StartCallback());
                }));

                buddyGradBackground(binding.ivTitleMember);

                Theme_C.ThemeViewAdapter.buddyScr(binding.ivType, BuddyApplication.getInstance().getThemeBean().getIcons().getFunction().getIcon_dashboardPoint());

                // 判斷是否為會員
                if (item.getMemberVO().isIsMember()) {

                    binding.setType(30);//會員卡片

                    // The special tier icon depends on language and is set only for tier "No.1",
                    // ignoring case. Other tiers leave ivMemberCardType as it is.
                    if ("No.1".equalsIgnoreCase(item.getMemberVO().getTier())) {
                        Theme_C.ThemeViewAdapter.buddyScr(binding.ivMemberCardType, LangUtils.isEn() ? BuddyApplication.getInstance().getThemeBean().getIcons().getFunction().getIcon_dashboardCardNo1EN() : BuddyApplication.getInstance().getThemeBean().getIcons().getFunction().getIcon_dashboardCardNo1CN());
                    }
                    binding.tvLeftLabel.setText(LR.string.buddyHomeIndex_mainInfoLabelPoint);
                    binding.tvRightLabel.setText(LR.string.buddyHomeIndex_mainInfoLabelPointDate);
                    String point = "--";
                    try {
                        // If the point string is null or not numeric, the exception is swallowed
                        // and the "--" default is shown.
                        point = StringUtils.formatNum(Double.parseDouble(item.getMemberVO().getMemberPoint()));
                    } catch (Exception e) {
                    }
                    binding.tvLeftValue.setText(point);

                    //會員點數到期日
                    binding.tvRightValue.setText(CodeUtils.isNotEmpty(item.getMemberVO().getMemberPointExpiryDate()) ? item.getMemberVO().getMemberPointExpiryDate() : UNKNOWN);


                    //本月生日顯示sel圖示，否則顯示nor圖示
                    AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
                    Calendar instance = Calendar.getInstance();
                    if (appConfig != null) {
                        // Calendar.MONTH counts from 0, so adding 1 matches it to the birth month
                        // numbered 1–12. When the app config is null, the birthday icon is left
                        // unchanged.
                        if (instance.get(Calendar.MONTH) + 1 == appConfig.getBirthMonth()) {
                            Theme_C.ThemeViewAdapter.buddyScr(binding.ivBtnBirthday, BuddyApplication.getInstance().getThemeBean().getIcons().getFunction().getIcon_dashboardPoint_birthday_sel());
                        } else {
                            Theme_C.ThemeViewAdapter.buddyScr(binding.ivBtnBirthday, BuddyApplication.getInstance().getThemeBean().getIcons().getFunction().getIcon_dashboardPoint_birthday_nor());
                        }
                    }

                    binding.cvBtnBirthday.setOnClickListener(new ClickProxy(v -> {
                        // Opens the birthday page from the current activity, then sends a visit
                        // event whose name has "%s" replaced by the birthday button's label.
                        ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterBirthdayCommonWeb").navigation(AppUtils.getActivity(), new StartCallback());
                        FirebaseC.MeMain.instance().sendVisitEvent("會員卡片[%s]".replace("%s",
                                        StringUtils.requiredNotNull(LR.string.buddyMainMe_buttonMemberCardBirthday)),
                                "菜單導航");
                    }));
                } else {
                    binding.setType(31);//無會員卡片
                }
            }
        }


    }

    /**
     * A non-static inner class, so it is tied to an enclosing widget instance. Every constructor
     * ends up in the four-argument one, which inflates the hint layout.
     */
    private class HomeMainCardInfoRemind extends FrameLayout {
        private HomeWidgetCardInfoRemindBinding homeWidgetCardInfoRemindBinding;

        public HomeMainCardInfoRemind(@NonNull Context context) {
            this(context, null);
        }

        public HomeMainCardInfoRemind(@NonNull Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public HomeMainCardInfoRemind(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            this(context, attrs, defStyleAttr, 0);
        }

        public HomeMainCardInfoRemind(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            init(context);
        }

        private void init(Context context) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
            // Its binding gets the theme's background pictures.
            homeWidgetCardInfoRemindBinding = DataBindingUtil.inflate(mInflater, R.layout.home_widget_card_info_remind, this, true);
            homeWidgetCardInfoRemindBinding.setBackGround(BuddyApplication.getInstance().getThemeBean().getPics().getBackGround());
        }
    }

}
