/*
 * Renders a home summary panel of up to four cards (balance, bill, usage and member points) from a
 * list of MainCardInfoContent held in a HomeMainShareData. The constructor inflates the
 * data-binding layout, applies theme images and registers the view as a lifecycle observer when
 * its context is a LifecycleOwner. onCreate then fetches the shared data, observes its card list
 * and wires the card click listeners. Each emission hides all four cards, then shows and fills
 * only those whose card type matches a bean class's simple name. Card and button taps route to
 * screens through ARouterUtils.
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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.Theme_C;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.utils.StringUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.home.LR;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeWidgetHomeMainCardInfoSimpleBinding;
import com.talmetec.home.model.home.MainCardInfoContent;
import com.talmetec.home.page.HomeMainShareData;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.AppUtils;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.ConvertUtils;
import com.talmetec.utils.click.ClickProxy;

import java.util.Calendar;

public class HomeMainCardInfoSimpleWidget extends LinearLayout implements DefaultLifecycleObserver {
    /**
     * Inflated with this view as parent and attached, so the layout's views become this widget's
     * children.
     */
    private final HomeWidgetHomeMainCardInfoSimpleBinding mViewBinding;
    /**
     * Assigned in onCreate and stays null until the lifecycle reaches CREATED.
     */
    private HomeMainShareData shareData;

    /**
     * The balance and bill listeners open the same FlutterBillMain route and differ only in the
     * click-event label they report.
     */
    private OnClickListener balanceClick = new ClickProxy(v -> {
        FirebaseC.HomeIndexSimple.instance().sendClickEvent("\u9918\u984d\u5361\u7247\uff1a{\u67e5\u770b\u8a73\u60c5}", "\u6309\u9215");
        ARouterUtils
                .globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterBillMain")
                .navigation(getContext(), new StartCallback());
    });

    private OnClickListener billClick = new ClickProxy(v -> {
        FirebaseC.HomeIndexSimple.instance().sendClickEvent("\u8cec\u55ae\u5361\u7247\uff1a{\u67e5\u770b\u8a73\u60c5}", "\u6309\u9215");
        ARouterUtils
                .globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterBillMain")
                .navigation(getContext(), new StartCallback());
    });

    private OnClickListener usageClick = new ClickProxy(v -> {
        FirebaseC.HomeIndexSimple.instance().sendClickEvent("\u7528\u91cf\u5361\u7247\uff1a{\u67e5\u770b\u8a73\u60c5}", "\u6309\u9215");
        ARouterUtils
                .globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterCheckUsage")
                .navigation(getContext(), new StartCallback());
    });

    private OnClickListener pointClick = new ClickProxy(v -> {
        FirebaseC.HomeIndexSimple.instance().sendClickEvent("\u6703\u7c4d\u5361\u7247\uff1a{\u67e5\u770b\u8a73\u60c5}", "\u6309\u9215");
        ARouterUtils
                .globalStart("/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterMemberActiveCenter")
                .navigation(getContext(), new StartCallback());
    });


    public HomeMainCardInfoSimpleWidget(Context context) {
        this(context, null);
    }

    public HomeMainCardInfoSimpleWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_widget_home_main_card_info_simple, this, true);
        // Without a LifecycleOwner context onCreate never runs, so no data is observed and no card
        // listeners are set. A lifecycle registry replays missed events, so a host already past
        // CREATED still delivers onCreate right after registration.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
        // The theme background and base icon come from the application-wide theme bean and are set
        // only here, at construction.
        mViewBinding.setBackGround(BuddyApplication.getInstance().getThemeBean().getPics().getBackGround());
        mViewBinding.setBaseIcon(BuddyApplication.getInstance().getThemeBean().getIcons().getBase());
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);

        // The returned object is dereferenced on the next statement, so the lookup by context and
        // class must yield a non-null instance.
        shareData = ActivityDataBus.getData(getContext(), HomeMainShareData.class);

        // The list is observed with the owner's lifecycle, so updates arrive only while the owner
        // is at least started, and the observer is dropped when the owner is destroyed.
        shareData.liveMainCardInfo.observe(owner, contents -> {
            // An empty list shows only noCardView and hides the four card containers.
            if (CodeUtils.isEmpty(contents)) {
                mViewBinding.noCardView.setVisibility(VISIBLE);
                mViewBinding.clBalance.setVisibility(GONE);
                mViewBinding.clBill.setVisibility(GONE);
                mViewBinding.clPoint.setVisibility(GONE);
                mViewBinding.clUsage.setVisibility(GONE);
            } else {
                mViewBinding.noCardView.setVisibility(GONE);

                // All four cards are hidden before the loop so that a card missing from this
                // emission does not stay visible from an earlier one. If two entries share a type,
                // the later entry's values overwrite the earlier one's.
                mViewBinding.clBalance.setVisibility(GONE);
                mViewBinding.clBill.setVisibility(GONE);
                mViewBinding.clPoint.setVisibility(GONE);
                mViewBinding.clUsage.setVisibility(GONE);

                for (MainCardInfoContent content : contents) {
                    // The card type is compared with the nested class's simple name, for example
                    // "BillVOBean". An entry that matches none of the four types is skipped.
                    if (MainCardInfoContent.BillVOBean.class.getSimpleName().equals(content.getCardType())) { // Bill
                        mViewBinding.clBill.setVisibility(VISIBLE);
                        mViewBinding.tvLeftValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                        mViewBinding.tvLeftValue.setText(StringUtils.formatDouble2(content.getBillVO().getTotalAmountDue()));
                        // The badge and warning icon start hidden and are re-shown only by the
                        // branches below, so a paid or overdue state from an earlier emission is
                        // cleared.
                        mViewBinding.tvBillState.setVisibility(GONE);
                        mViewBinding.ivWarning.setVisibility(GONE);

                        // The string is in #AARRGGBB form: white at alpha 0x80, about half
                        // opacity. It outlines the other-account bill view with a 0.5pt stroke and
                        // 35pt corners.
                        int stroke = Color.parseColor("#80FFFFFF");
                        GradientDrawable drawable = new GradientDrawable();//創建drawable
                        drawable.setShape(GradientDrawable.RECTANGLE);
                        drawable.setCornerRadius(AdaptScreenUtils.pt2Px(35));
                        drawable.setStroke(AdaptScreenUtils.pt2Px(0.5f), stroke);
                        mViewBinding.llOtherAccountBill.setBackground(drawable);

                        mViewBinding.llOtherAccountBill.setVisibility(content.getBillVO().isSameNameAndRegisterAccountIsClearBill() ? VISIBLE : GONE);
                        // Only the status decoration is guarded here. Any exception is logged, and
                        // the badge and icon stay hidden as reset above.
                        try {
                            if (content.getBillVO().isIsClearBill()) {

                                int paidColor = Color.parseColor(Theme_C.Color.color_success);


                                GradientDrawable paidBackground = new GradientDrawable();//創建drawable
                                paidBackground.setShape(GradientDrawable.RECTANGLE);
                                paidBackground.setCornerRadius(AdaptScreenUtils.pt2Px(4));
                                paidBackground.setStroke(AdaptScreenUtils.pt2Px(0.5f), paidColor);
                                // The fill reuses the success colour with its alpha replaced by
                                // 0x14. substring(3) drops "#" and the two alpha digits, so
                                // "#FF2E7D32" would give "#142E7D32". This assumes the theme
                                // colour is an eight-digit #AARRGGBB value.
                                paidBackground.setColor(Color.parseColor("#14" + Theme_C.Color.color_success.substring(3)));
                                mViewBinding.tvBillState.setBackground(paidBackground);

                                mViewBinding.tvBillState.setText(LR.string.buddyHomeIndex_mainInfoHintPaid);
                                mViewBinding.tvBillState.setTextColor(paidColor);
                                mViewBinding.tvBillState.setVisibility(VISIBLE);
                            } else {
                                // An uncleared bill gets a badge or icon only when an amount is
                                // due. A zero or negative amount shows neither.
                                if (content.getBillVO().getTotalAmountDue() > 0) {
                                    // The overdue badge takes priority over the warning icon. Its
                                    // fill is the brand colour at alpha 0x10, built in the same
                                    // way as the paid fill.
                                    if (content.getBillVO().isShowOverHint()) {
                                        int overdueColor = Color.parseColor(Theme_C.Color.color_brand);

                                        GradientDrawable overdueBackground = new GradientDrawable();//創建drawable
                                        overdueBackground.setCornerRadius(AdaptScreenUtils.pt2Px(4));
                                        overdueBackground.setStroke(AdaptScreenUtils.pt2Px(0.5f), overdueColor);
                                        overdueBackground.setColor(Color.parseColor("#10" + Theme_C.Color.color_brand.substring(3)));

                                        mViewBinding.tvBillState.setText(LR.string.buddyHomeIndex_mainInfoHintExpiredBill);
                                        mViewBinding.tvBillState.setTextColor(overdueColor);
                                        mViewBinding.tvBillState.setBackground(overdueBackground);
                                        mViewBinding.tvBillState.setVisibility(VISIBLE);
                                    } else if (content.getBillVO().getOverDueDate() >= -7 && content.getBillVO().getOverDueDate() <= 0) {
                                        mViewBinding.ivWarning.setVisibility(VISIBLE);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            BuddyLogsUtils.e(e);
                        }
                    } else if (MainCardInfoContent.PrepaidVOBean.class.getSimpleName().equals(content.getCardType())) { // Balance
                        mViewBinding.clBalance.setVisibility(VISIBLE);
                        mViewBinding.tvLeftBalanceValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                        mViewBinding.tvLeftBalanceValue.setText(StringUtils.formatDouble2(content.getPrepaidVO().getBalance()));
                        String dateStr = content.getPrepaidVO().getExpirationDate();
                        mViewBinding.tvRightBalanceValue.setText(MainCardInfoContent.getShowExpirationDate(dateStr));
                    } else if (MainCardInfoContent.UsageVOBean.class.getSimpleName().equals(content.getCardType())) { // Usage
                        mViewBinding.clUsage.setVisibility(VISIBLE);

                        // The speed-data flag is pushed into the binding. It also blocks the
                        // unlimited text below, so a speed-data entry always shows its numeric
                        // balance.
                        boolean isSpeedData = CodeUtils.isNotEmpty(content.getUsageVO().getCategoryType()) && "SPEED_DATA".equals(content.getUsageVO().getCategoryType());
                        mViewBinding.setIsSpeedData(isSpeedData);

                        mViewBinding.tvLeftUsageLabel.setVisibility(VISIBLE);
                        mViewBinding.tvLeftUsageValue.setVisibility(VISIBLE);

                        // The used column is hidden only for a MOBILE_PREPAID service number type.
                        // While no app config is loaded, it stays visible.
                        AppConfig usageConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
                        if (usageConfig != null && AppConfig.ServiceNumTypeEnum.MOBILE_PREPAID == usageConfig.getServiceNumTypeEnum()) {
                            mViewBinding.tvRightUsageLabel.setVisibility(GONE);
                            mViewBinding.tvRightUsageValue.setVisibility(GONE);
                        } else {
                            mViewBinding.tvRightUsageLabel.setVisibility(VISIBLE);
                            mViewBinding.tvRightUsageValue.setVisibility(VISIBLE);
                        }

                        mViewBinding.tvLeftUsageValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                        if (content.getUsageVO().isIsUnlimited() && !isSpeedData) { // 無限
                            mViewBinding.tvLeftUsageValue.setText(LR.string.buddyHomeIndex_mainInfoUnlimited);
                        } else {
                            // The number is turned into a string by concatenation and passed to
                            // usageDataValueFormat. Element 0 is drawn at full size, and
                            // everything after it (the space plus element 1) at half size through
                            // RelativeSizeSpan(0.5f). If it returned {"1.5", "GB"}, the text would
                            // be "1.5 GB", with the span over indices 3 to 6, " GB".
                            String availableBalance = content.getUsageVO().getAvailableBalance() + "";
                            String[] valueUnits = HomeMainCardInfoWidget.HomeMainCardInfoAdapter.usageDataValueFormat(availableBalance);
                            String result = valueUnits[0] + " " + valueUnits[1];

                            SpannableString ss = new SpannableString(result);
                            ss.setSpan(new RelativeSizeSpan(0.5f), valueUnits[0].length(), ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            mViewBinding.tvLeftUsageValue.setText(ss);
                        }


                        // The used value is filled even when its column is hidden, with the same
                        // full-size value and half-size unit formatting as the left column.
                        mViewBinding.tvRightUsageValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                        String usedBalance = content.getUsageVO().getUsedBalance() + "";
                        String[] valueUnits = HomeMainCardInfoWidget.HomeMainCardInfoAdapter.usageDataValueFormat(usedBalance);
                        String result = valueUnits[0] + " " + valueUnits[1];

                        SpannableString ss = new SpannableString(result);
                        ss.setSpan(new RelativeSizeSpan(0.5f), valueUnits[0].length(), ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        mViewBinding.tvRightUsageValue.setText(ss);

                        // Button Buy Data
                        mViewBinding.btnBuyData.setBackground(getButtonRedBG());
                        mViewBinding.btnBuyData.setOnClickListener(new ClickProxy(v -> ARouterUtils
                                .globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterLocalDataService")
                                .navigation(BuddyApplication.getInstance(), new StartCallback())));
                    } else if (MainCardInfoContent.MemberVOBean.class.getSimpleName().equals(content.getCardType())) { // Member
                        mViewBinding.clPoint.setVisibility(VISIBLE);
                        mViewBinding.setIsMember(content.getMemberVO().isIsMember());
                        // getIsMember returns a boxed Boolean, hence the null check. For
                        // non-members, the point, expiry and birthday views are not touched.
                        if (mViewBinding.getIsMember() != null && mViewBinding.getIsMember()) {
                            // The points fall back to "--" whenever parsing throws, including for
                            // a null value.
                            String point = "--";
                            try {
                                point = StringUtils.formatNum(Double.parseDouble(content.getMemberVO().getMemberPoint()));
                            } catch (Exception ignore) {
                            }

                            mViewBinding.tvLeftPointValue.setText(point);
                            mViewBinding.tvRightPointValue.setText(CodeUtils.isNotEmpty(content.getMemberVO().getMemberPointExpiryDate()) ? content.getMemberVO().getMemberPointExpiryDate() : "--");

                            // Birthday
                            AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
                            Calendar itemDate = Calendar.getInstance();
                            // The birthday button is made visible only once the app config is
                            // available.
                            if (appConfig != null) {
                                mViewBinding.ivBtnBirthday.setVisibility(VISIBLE);

                                // Calendar.MONTH counts from 0, so 1 is added before comparing
                                // with the birth month; in March, 2 + 1 = 3. The selected icon is
                                // used in the birth month and the normal icon otherwise.
                                if (itemDate.get(Calendar.MONTH) + 1 == appConfig.getBirthMonth()) {
                                    Theme_C.ThemeViewAdapter.buddyScr(mViewBinding.ivBtnBirthday, BuddyApplication.getInstance().getThemeBean().getIcons().getFunction().getIcon_simple_dashboardPoint_birthday_sel());
                                } else {
                                    Theme_C.ThemeViewAdapter.buddyScr(mViewBinding.ivBtnBirthday, BuddyApplication.getInstance().getThemeBean().getIcons().getFunction().getIcon_simple_dashboardPoint_birthday_nor());
                                }
                            }

                            // A tap navigates with AppUtils.getActivity(). It then records a visit
                            // event whose label has %s replaced by the birthday button string,
                            // passed through requiredNotNull.
                            mViewBinding.cvBtnBirthday.setOnClickListener(new ClickProxy(v -> {
                                ARouterUtils
                                        .globalStart("/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterBirthdayCommonWeb")
                                        .navigation(AppUtils.getActivity(), new StartCallback());
                                FirebaseC.MeMain.instance().sendVisitEvent("\u6703\u54e1\u5361\u7247[%s]".replace("%s", StringUtils.requiredNotNull(LR.string.buddyMainMe_buttonMemberCardBirthday)), "\u83dc\u55ae\u5c0e\u822a");
                            }));

                        }
                    }
                }
            }

        });

        // Each card's container and its button share one listener. These are set once per
        // onCreate, unlike the buy-data and birthday listeners, which are reassigned on every
        // emission.
        mViewBinding.clBalance.setOnClickListener(balanceClick);
        mViewBinding.btBalance.setOnClickListener(balanceClick);
        mViewBinding.clBill.setOnClickListener(billClick);
        mViewBinding.btBill.setOnClickListener(billClick);
        mViewBinding.clUsage.setOnClickListener(usageClick);
        mViewBinding.btUsage.setOnClickListener(usageClick);
        mViewBinding.clPoint.setOnClickListener(pointClick);
        mViewBinding.btPoint.setOnClickListener(pointClick);

    }

    /**
     * Builds the buy-data button background: a three-stop brand gradient whose direction comes
     * from the theme angle, with only the left corners rounded.
     */
    private Drawable getButtonRedBG() {
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;

        // "90" maps to TOP_BOTTOM and "180" to RIGHT_LEFT. "0" and any other value map to
        // LEFT_RIGHT.
        switch (Theme_C.Color.gradiEntSub_gradiEntAngle) {
            case "90":
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case "180":
                orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case "0":
            default:
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
        }
        GradientDrawable gradient =
                new GradientDrawable(orientation, new int[]{Color.parseColor(Theme_C.Color.gradiEntBrand_gradiEntStart), Color.parseColor(Theme_C.Color.gradiEntBrand_gradiEntMiddle), Color.parseColor(Theme_C.Color.gradiEntBrand_gradiEntEnd)}
        );
        gradient.setShape(GradientDrawable.RECTANGLE);
        float radius = ConvertUtils.dp2px(999);
        // setCornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the left corners get the radius. 999dp is far larger than the
        // button, giving the left edge its fullest rounding while the right edge stays square.
        gradient.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
        return gradient;
    }
}
