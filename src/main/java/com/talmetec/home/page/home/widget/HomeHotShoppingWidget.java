/*
 * Builds a home-screen section with a title row and a horizontally paged carousel of product
 * categories, where each page is a fragment showing an image, a name, color swatches and a lowest
 * price. The host calls the public showData with a parent fragment and a list. The first call
 * creates the adapter on the ViewPager2; later calls swap the list and bump a generation counter
 * so that old page fragments are dropped and rebuilt. A composite transformer adds page margins
 * and a tilt-and-fade effect, and padding on the pager's inner RecyclerView leaves neighbouring
 * pages partly visible. The header button and each page's click send an analytics event and then
 * open a web page under the portal URL.
 */
package com.talmetec.home.page.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.Theme_C;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.net.RequestManager;
import com.talmetec.common.utils.StringUtils;
import com.talmetec.common.view.ImageDrawableViewButton;
import com.talmetec.home.LR;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeRecyclerItemHomeHotShoppingBinding;
import com.talmetec.home.model.home.GoodCategoryBean;
import com.talmetec.home.page.HomeMainShareData;
import com.facebook.drawee.generic.RoundingParams;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.talmetec.utils.click.ClickProxy;

import java.util.List;

public class HomeHotShoppingWidget extends LinearLayout implements DefaultLifecycleObserver {
    /**
     * Filled from ActivityDataBus in onCreate, which runs only if initView registered this widget
     * as an observer, so the field stays null when the Context is not a LifecycleOwner.
     */
    private HomeMainShareData shareData;

    public HomeHotShoppingWidget(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end in initView, so every child view and the pager exist once construction
     * returns.
     */
    public HomeHotShoppingWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Stacks the title row above the pager.
        setOrientation(LinearLayout.VERTICAL);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        TextView title = new TextView(context);
        Theme_C.ThemeViewAdapter.buddyTypography(title, Theme_C.Typography.head_H1BoldText);
        Theme_C.ThemeViewAdapter.buddyTextColor(title, Theme_C.Color.color_text_normal);
        // Sizes go through pt2Px, so 16 here is in adapted screen units, not raw pixels.
        final int padding = AdaptScreenUtils.pt2Px(16);
        title.setText(LR.string.buddyHomeIndex_subTitleHotBuy);
        title.setPadding(padding, padding, padding, padding);
        final RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayout.addView(title, titleLayoutParams);
        final Button btn = new Button(context);
        btn.setBackgroundColor(Color.TRANSPARENT);
        btn.setText(LR.string.buddyHomeIndex_all);
        btn.setTextColor(Color.parseColor(Theme_C.Color.color_text_low));
        Theme_C.ThemeViewAdapter.buddyTypography(btn, Theme_C.Typography.body_1BoldText);
        final int hPadding = AdaptScreenUtils.pt2Px(16);
        final int vPadding = AdaptScreenUtils.pt2Px(12);
        btn.setPadding(hPadding, vPadding, hPadding, vPadding);
        btn.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is sent before navigation starts.
                FirebaseC.HomeIndex.instance().sendClickEvent("{全部}", "按鈕");
                ARouterUtils.globalStartWeb("", RequestManager.base.getPortalUrl() + "selfservice/public/productList").navigation(getContext(), new StartCallback());
            }
        }));
        final RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // ALIGN_PARENT_END pins the button to the trailing edge, which is the left side in
        // right-to-left layouts.
        buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        relativeLayout.addView(btn, buttonLayoutParams);
        this.addView(relativeLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        viewPager2 = new ViewPager2(context);
        // Keeps one page on each side laid out, which is needed because neighbours show inside the
        // padding set below.
        viewPager2.setOffscreenPageLimit(1);
        // The composite is attached while still empty; the margin and card transformers added next
        // run in the order they were added.
        viewPager2.setPageTransformer(compositePageTransformer);
        viewPager2.setPadding(0, AdaptScreenUtils.pt2Px(9), 0, 0);
        final int pageMarginPx = AdaptScreenUtils.pt2Px(2);
        compositePageTransformer.addTransformer(new MarginPageTransformer(pageMarginPx));
        compositePageTransformer.addTransformer(new CardTransformer());
        // The cast relies on the first child of a ViewPager2 being its internal RecyclerView.
        RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
        final int mPageWidth = AdaptScreenUtils.pt2Px(70);
        final int mNextItemVisibleWidth = AdaptScreenUtils.pt2Px(70);
        // At construction the orientation is still the library default of horizontal, so the else
        // branch runs and sets 70pt + 2pt = 72pt of padding on the left and right, making each
        // page 144pt narrower than the pager.
        if (viewPager2.getOrientation() == ViewPager2.ORIENTATION_VERTICAL) {
            recyclerView.setPadding(viewPager2.getPaddingLeft(), mPageWidth + Math.abs(pageMarginPx),
                    viewPager2.getPaddingRight(), (mNextItemVisibleWidth + Math.abs(pageMarginPx)));
        } else {
            recyclerView.setPadding(mPageWidth + Math.abs(pageMarginPx), viewPager2.getPaddingTop(),
                    (mNextItemVisibleWidth + Math.abs(pageMarginPx)), viewPager2.getPaddingBottom());
        }
        // With clipping off, the neighbouring pages draw into that padding and stay visible.
        recyclerView.setClipToPadding(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.addView(viewPager2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // If the owner is already past CREATED, the lifecycle library replays onCreate to this
        // observer as soon as it is added.
        if (context instanceof LifecycleOwner)
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
    }

    /**
     * Builds one fragment per category. The custom ids tie each fragment to the list it was built
     * from, so replacing the list cannot leave stale pages on screen.
     */
    public static class HomeHotShoppingAdapter extends FragmentStateAdapter {
        private List<GoodCategoryBean>list;
        /**
         * Starts at 0 and is incremented on every setList call; it forms the high 32 bits of each
         * item id.
         */
        private int generation;
        public HomeHotShoppingAdapter(Fragment fragment, List<GoodCategoryBean>categories) {
            super(fragment);
            this.list=categories;
        }

        public void setList(List<GoodCategoryBean>categories) {
            this.list=categories;
            // The generation must change before notifyDataSetChanged, so that all old ids stop
            // matching and their fragments are removed rather than reused.
            generation++;
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            // Packs the generation into the high word and the position into the low word; for
            // example, generation 2 at position 3 gives 2 × 2^32 + 3 = 8589934595.
            return ((long) generation << 32) | position;
        }

        @Override
        public boolean containsItem(long itemId) {
            // The int cast keeps only the low 32 bits, which recovers the position.
            int position = (int) itemId;
            // An id counts as present only if it comes from the current generation and points
            // inside the current list; for example, 8589934595 is rejected once the generation
            // becomes 3.
            return (itemId >>> 32) == generation && position >= 0 && position < list.size();
        }

        @Override
        public Fragment createFragment(int position) {
            // Each call creates a new fragment from the current list entry.
            return HomeHotShoppingWidget.HotShoppingFragment.createHotShoppingFragment(list.get(position));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
    public static class HotShoppingFragment extends BuddyFragment<HomeRecyclerItemHomeHotShoppingBinding> {
        GoodCategoryBean item;
        public static HotShoppingFragment createHotShoppingFragment(GoodCategoryBean item) {
            HotShoppingFragment fragment = new HotShoppingFragment();
            Bundle bundle = new Bundle();
            // The category travels as JSON in the arguments, so a fragment recreated by the system
            // can rebuild it without a reference back to the adapter.
            bundle.putString("GoodCategoryBean", JSON.toJSONString(item));
            fragment.setArguments(bundle);
            return fragment;
        }
        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Requires arguments set by createHotShoppingFragment; getArguments returns null on an
            // instance built any other way.
            item = JSON.parseObject(getArguments().getString("GoodCategoryBean"), GoodCategoryBean.class);
        }

        private Boolean  isAccessibilityEnabled(){
            // The setting is a colon-separated list of enabled service component names. A null
            // setting yields false, and the method returns true as soon as any entry contains one
            // of the five names listed.
            String enabledServices = Settings.Secure.getString(mContext.getContentResolver(),Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (enabledServices != null) {
                for (String accessabilityService : enabledServices.split(":")) {
                    Log.d("HotShoppingFragment","Setting: $accessabilityService");
                    if (accessabilityService.contains("com.google.android.marvin.talkback/com.google.android.marvin.talkback.TalkBackService") ||
                            accessabilityService.contains("com.google.android.marvin.talkback/.TalkBackService") ||
                            accessabilityService.contains("com.bjbyhd.screenreader_huawei.ScreenReaderService") ||
                            accessabilityService.contains("com.android.tback/com.google.android.marvin.talkback.TalkBackService") ||
                            accessabilityService.contains("com.dianming.phoneapp/com.dianming.phoneapp.MyAccessibilityService")){
                        return true;
                    }
                }
            }
            return false;
        }


        @Override
        public int getLayoutId() {
            return R.layout.home_recycler_item_home_hot_shopping;
        }

        @Override
        protected void initView() {
            // Base icon and background come from app-wide theme data held by the application
            // instance, not from the category.
            mViewBinding.setBaseIcon(BuddyApplication.getInstance().getThemeSettingFile().getCommonConfig().getDefaultMode().getIcons().getBase());
            mViewBinding.setBackGround(BuddyApplication.getInstance().getThemeBean().getPics().getBackGround());

            mViewBinding.ivImg.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image URL is the portal file URL joined with the category's picture path, with a
            // placeholder shown until it loads.
            mViewBinding.ivImg.withPlaceholderImage(com.talmetec.common.R.drawable.common_icon_menu_default).displayImage(RequestManager.base.getPortalFileUrl() + item.getGoodCategoryPic());
            mViewBinding.tvName.setText(item.getGoodNameByAppAdd());
            // Clearing first means a second initView on the same binding does not duplicate
            // swatches.
            mViewBinding.llColors.removeAllViews();
            // Caps the row at 10 swatches; an empty colors list adds none.
            for (int i = 0; i < item.getColorsByAppAdd().size() && i < 10; i++) {
                GoodCategoryBean.ColorsBean bean = item.getColorsByAppAdd().get(i);
                ImageDrawableViewButton image = new ImageDrawableViewButton(getContext());
                RoundingParams roundingParams = new RoundingParams();
                roundingParams.setRoundAsCircle(true);
                roundingParams.setBorderWidth(AdaptScreenUtils.pt2Px(2));
                roundingParams.setBorderColor(getContext().getColor(com.talmetec.common.R.color.white));
                image.getHierarchy().setRoundingParams(roundingParams);
                // The content is prefixed with "#", so it must be bare hex digits, for example
                // "FF0000" becomes "#FF0000".
                image.getHierarchy().setBackgroundImage(new ColorDrawable(Color.parseColor("#" + bean.getContent())));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AdaptScreenUtils.pt2Px(24), AdaptScreenUtils.pt2Px(24));
                // Each 24pt swatch gets 2pt above and below and 8pt of gap to its right.
                params.setMargins(0, AdaptScreenUtils.pt2Px(2), AdaptScreenUtils.pt2Px(8), AdaptScreenUtils.pt2Px(2));
                mViewBinding.llColors.addView(image, params);
            }
            // With no swatches the row is fixed at 24pt, the swatch size, so cards with and
            // without colors keep a similar height.
            if (mViewBinding.llColors.getChildCount() == 0) {
                ViewGroup.LayoutParams layoutParams = mViewBinding.llColors.getLayoutParams();
                layoutParams.height = AdaptScreenUtils.pt2Px(24);
                mViewBinding.llColors.setLayoutParams(layoutParams);
            }
            mViewBinding.tvPrice.getPaint().setFakeBoldText(true);
            // The lowest PLU price is preferred when present; otherwise the plain lowest price is
            // shown.
            if (item.getLowestPluPrice() != null) {
                mViewBinding.tvPrice.setText(StringUtils.formatNum(item.getLowestPluPrice()));
            } else {
                mViewBinding.tvPrice.setText(StringUtils.formatNum(Double.valueOf(item.getLowestPrice())));
            }
            // Takes the arrow out of screen-reader focus.
            mViewBinding.btnNext.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }

        @Override
        protected void initListener() {
            // The whole card root is the click target.
            mViewBinding.getRoot().setOnClickListener(new ClickProxy(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    // Bundle fields for the analytics event; the category and currency values are
                    // fixed.
                    b.putString("offer_item_id", String.valueOf(item.getPId()));
                    b.putString("offer_item_name", item.getGoodNameByAppAdd());
                    b.putString("offer_item_category", "1");
                    if (item.getLowestPluPrice() != null) {
                        b.putString("offer_item_price", StringUtils.formatNum(item.getLowestPluPrice()));
                    } else {
                        b.putString("offer_item_price", StringUtils.formatNum(item.getLowestPrice()));
                    }
                    b.putString("currency", "MOP");
                    FirebaseC.HomeIndex.instance()
                            .sendViewItemCustomizedEvent("{%s}".replace("%s", StringUtils.requiredNotNull(item.getGoodNameByAppAddCN())), "商品", b);
                    // Opens the product detail page keyed by the category's newCategoryId.
                    ARouterUtils.globalStartWeb("", RequestManager.base.getPortalUrl() + "selfservice/public/productDetail?newCategoryId=" + item.getNewCategoryId()).navigation(getContext(), new StartCallback());
                }
            }));
        }

        @Override
        protected void initObserve() {

        }
    }

    /**
     * Null until the first showData call, which is how showData tells a first load from a refresh.
     */
    private HomeHotShoppingAdapter mAdapter;
    /**
     * Although declared after initView, this field is initialized before it runs, because instance
     * initializers execute right after the super constructor returns.
     */
    private final CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
    private ViewPager2 viewPager2;
    private Fragment mParentFragment;

    /**
     * Entry point for the host; the parent fragment must be stored before the private overload
     * runs, because the adapter is built from it on the first call.
     */
    public void showData(Fragment parentFragment, List<GoodCategoryBean> list) {
        this.mParentFragment = parentFragment;
        showData(list);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        shareData = ActivityDataBus.getData(getContext(), HomeMainShareData.class);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    private void showData(List<GoodCategoryBean> categories) {
        if (mAdapter == null) {
            // Only the parent fragment from the first call goes into the adapter; fragments passed
            // on later calls are stored but never reach it.
            mAdapter = new HomeHotShoppingAdapter(mParentFragment, categories);
            viewPager2.setAdapter(mAdapter);
        } else {
            // Later calls reuse the adapter, and setList forces all pages to be rebuilt.
            mAdapter.setList(categories);
        }
    }


        /**
         * Tilts and fades pages as they move away from the centre, driven by the position value
         * ViewPager2 passes, where 0 is centred and ±1 is one page away.
         */
        public class CardTransformer  implements ViewPager2.PageTransformer{
            @Override
            public void transformPage(View page, float position) {
                // Clamping to [-1, 1] keeps rotation and fade at their one-page-away values for
                // pages farther out.
                if (position > 1) {
                    position = 1;
                }
                if (position < -1) {
                    position = -1;
                }
                View bg = page.findViewById(R.id.iv_item_bg_current);
                View btn = page.findViewById(R.id.btn_next);
                // Opacity is 0.7 for the centred page and falls linearly to 0 at a distance of
                // 0.7; for example, position 0.5 gives 0.2. Missing views are skipped.
                float opacity = Math.max(0.7f - Math.abs(position), 0.f);
                if (bg!=null)bg.setAlpha(opacity);
                if (btn!=null)btn.setAlpha(opacity);
                // Rotation in degrees; position 1 gives 5° and position -1 gives -5°.
                page.setRotation(5*position);
                // Rotate around the bottom edge, pivoting on the side the page moves away from
                if (position >= 0) {
                    // A page at or right of centre pivots at 20% of its width, and a page on the
                    // left pivots at 80%.
                    page.setPivotX(page.getWidth() * 0.2f);
                    page.setPivotY(page.getHeight() * 1.f);
                } else {
                    page.setPivotX(page.getWidth() * 0.80f);
                    page.setPivotY(page.getHeight() * 1.f);
                }

        }
    }
}
