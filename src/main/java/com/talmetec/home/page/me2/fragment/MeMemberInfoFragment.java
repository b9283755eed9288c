/*
 * Shows the member card block on the "me" page. It switches between a non-member card, a collapsed
 * member card and an expanded member card, and routes its buttons to member pages by route path.
 * initView reads the theme background bean and shows the non-member state at once when the app
 * config has no member ID. initObserve then reacts to member info published on the activity-scoped
 * HomeMainShareData, filling in tier, tenure, gratitude text, birthday styling and point balances.
 * The card image is a cropped, theme-supplied bitmap chosen by tier sequence number or tier name,
 * and scaled to the screen width.
 */
package com.talmetec.home.page.me2.fragment;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.C;
import com.talmetec.common.Theme_C;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.common.model.member.MemberInfoContent;
import com.talmetec.common.model.member.MemberPointPool;
import com.talmetec.common.repository.MemberRepository;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.common.utils.LangUtils;
import com.talmetec.common.utils.LocalThemeUtils;
import com.talmetec.common.utils.StringUtils;
import com.talmetec.common.utils.TimeUtils;
import com.talmetec.home.LR;
import com.talmetec.home.R;
import com.talmetec.home.databinding.NewMeLoginMemberInfoBinding;
import com.talmetec.home.model.me.DisplayGratitudeTextBean;
import com.talmetec.home.page.HomeMainShareData;
import com.talmetec.home.page.me2.dialog.MeQrCodeDialog;
import com.idlefish.flutterboost.FlutterBoost;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.AppUtils;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.ScreenUtils;
import com.talmetec.utils.click.ClickProxy;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Me login member info block
 */
public class MeMemberInfoFragment extends BuddyFragment<NewMeLoginMemberInfoBinding> {

    /**
     * Theme background image names. It is set in initView and read by every image lookup below, so
     * those lookups must not run before initView.
     */
    private ThemeBean.PicsBean.BackGroundBean backGroundBean;
    /**
     * The latest non-null member info from the observer. The QR-code click reads its member ID, so
     * it is only filled once member info has arrived.
     */
    private MemberInfoContent memberInfoContent;
    protected HomeMainShareData shareData;
    /**
     * Set when the birthday page is opened, so that onResume can close that page by name once this
     * fragment is visible again.
     */
    boolean ifClickBirthday;

    @Override
    public int getLayoutId() {
        return R.layout.new_me_login_member_info;
    }

    @Override
    protected void initView() {
        // The language flag is bound into the layout here. The image lookups below read LangUtils
        // again on each call.
        boolean isEn = LangUtils.isEn();
        mViewBinding.setIsEn(isEn);
        backGroundBean = BuddyApplication.getInstance().getThemeBean().getPics().getBackGround();
        mViewBinding.setBackGround(backGroundBean);
        mViewBinding.setBaseBean(BuddyApplication.getInstance().getThemeBean().getIcons().getBase());
        // Shows the non-member layout immediately when the config has no member ID, without
        // waiting for the observer. When a member ID exists, the card stays unconfigured until
        // initObserve receives member info.
        if (CodeUtils.isEmpty(BuddyApplication.getInstance().getLiveAppConfig().getValue().getMemberId())) {
            mViewBinding.setIsMember(false);
            setNoMemberStatus();
        }
    }


    @Override
    protected void initListener() {
        mViewBinding.memberQrCode.setOnClickListener(new ClickProxy(view -> {
            FirebaseC.MeMain.instance().sendClickEvent("會員卡片：{會員二維碼}", "按鈕");
            // The QR payload is the member ID, a pipe, then today's date as month-day-year in the
            // default locale. The code therefore changes each day.
            SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
            String qrString = memberInfoContent.getMemberId() + "|"
                    + format.format(Calendar.getInstance()
                    .getTime());

            // The dialog gets the payload through its arguments bundle. isBillCode false marks
            // this as a member code rather than a bill code.
            MeQrCodeDialog meQrCodeDialog = new MeQrCodeDialog();
            Bundle bundle = new Bundle();
            bundle.putString("qrCode", qrString);
            bundle.putBoolean("isBillCode", false);
            meQrCodeDialog.setArguments(bundle);
            meQrCodeDialog.show(getChildFragmentManager(), "qrDialog");
        }));

        mViewBinding.cvBtnPointUsed.setOnClickListener(new ClickProxy(view -> {
            // Each card button logs a visit event whose label embeds the localized button text,
            // then navigates by route path with a StartCallback.
            FirebaseC.MeMain.instance().sendVisitEvent(String.format("會員卡片[%s]", StringUtils.requiredNotNull(LR.string.buddyMainMe_buttonMemberCardPointGift)), "菜單導航");
            ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterMemberGiftRedeem")
                    .navigation(mContext, new StartCallback());
        }));

        mViewBinding.cvBtnMyFavorites.setOnClickListener(new ClickProxy(view -> {
            FirebaseC.MeMain.instance().sendVisitEvent(String.format("會員卡片[%s]", StringUtils.requiredNotNull(LR.string.buddyMainMe_memberMyFavorites)), "菜單導航");
            ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterMemberMyFavorite")
                    .navigation(mContext, new StartCallback());
        }));

        mViewBinding.cvBtnMyGifts.setOnClickListener(new ClickProxy(view -> {
            FirebaseC.MeMain.instance().sendVisitEvent(String.format("會員卡片[%s]", StringUtils.requiredNotNull(LR.string.buddyMainMe_memberMyRedeemedGifts)), "菜單導航");
            ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterMemberMyGiftRedeem")
                    .navigation(mContext, new StartCallback());
        }));

        mViewBinding.memberCenter.setOnClickListener(new ClickProxy(view -> {

            // Non-members go to the trans-center route when MemberRepository already holds another
            // membership's points response, and to the active-center route otherwise. Members
            // always go to the active-center route. The analytics event is sent after navigation
            // is started.
            if (CodeUtils.isEmpty(BuddyApplication.getInstance().getLiveAppConfig().getValue().getMemberId())) {
                if (MemberRepository.getInstance().getOtherMemberPointsResponse() != null) {
                    ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterMemberTransCenter")
                            .navigation(AppUtils.getActivity(), new StartCallback());
                } else {
                    ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterMemberActiveCenter")
                            .navigation(AppUtils.getActivity(), new StartCallback());
                }
            } else {
                ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterMemberActiveCenter")
                        .navigation(AppUtils.getActivity(), new StartCallback());
            }
            FirebaseC.MeMain.instance().sendClickEvent("{會員中心}", "按鈕");
        }));

        mViewBinding.llOtherMember.setOnClickListener(new ClickProxy(view -> {
            FirebaseC.MeMain.instance().sendClickEvent("{其他會籍}", "按鈕");
            ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterMemberTransCenter")
                    .navigation(AppUtils.getActivity(), new StartCallback());
        }));

        mViewBinding.ivShowDetail.setOnClickListener(new ClickProxy(view -> {
            // Toggles on the current visibility of the info panel: GONE means collapsed, so
            // expand; anything else collapses.
            if (mViewBinding.llInfo.getVisibility() == View.GONE) {
                setExpandedStatus();
            } else {
                setDefaultStatus();
            }
        }));
    }

    /**
     * Expanded layout: crops 30 pixels off the bottom of the tier card image and sizes the image
     * view to the screen width minus 32. For a 1000x600 bitmap on a 1080-wide screen, the crop is
     * 1000x570 and the ratio is about 1.754, giving a height of (1080-32)/1.754, about 597.
     */
    void setExpandedStatus() {
        mViewBinding.ivShowDetail.setContentDescription(LR.string.buddyMainMe_accessibleRetractMemberDetail);
        try {
            ViewGroup.LayoutParams cardParams = mViewBinding.ivMemberCard.getLayoutParams();
            // Any failure, such as a missing file making decodeFile return null, is caught below.
            // The card then falls back to a 194pt minimum height with no cropped image.
            Bitmap cardSmall = BitmapFactory.decodeFile(LocalThemeUtils.getFullPath() + "/" + getMemberTierImage());
            Bitmap cardSmallPart = Bitmap.createBitmap(cardSmall, 0, 0, cardSmall.getWidth(), cardSmall.getHeight() - 30);
            mViewBinding.ivMemberCard.setImageBitmap(cardSmallPart);
            float fixRatio = (float) cardSmall.getWidth() / (cardSmall.getHeight() - 30);
            float newHeight = (ScreenUtils.getScreenWidth() - 32) / fixRatio;
            // Mutates the view's existing LayoutParams object in place; unlike setNoMemberStatus,
            // setLayoutParams is not called here.
            cardParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            cardParams.height = (int) newHeight;
        } catch (Exception ex) {
            LogUtils.e(ex);
            mViewBinding.cvMember.setMinHeight(AdaptScreenUtils.pt2Px(194));
        }
        // Focus moves to the revealed details, which helps accessibility services announce them.
        mViewBinding.llInfo.setVisibility(View.VISIBLE);
        mViewBinding.llInfo.requestFocus();
    }

    /**
     * Collapsed layout: keeps only the top half of the card image minus 20 rows. For a 1000x600
     * bitmap this is 1000x280, ratio about 3.571, and on a 1080-wide screen the height is
     * (1080-32)/3.571, about 293. It also re-enables the toggle button.
     */
    void setDefaultStatus() {
        mViewBinding.ivShowDetail.setContentDescription(LR.string.buddyMainMe_accessibleExpandMemberDetail);
        mViewBinding.ivShowDetail.setEnabled(true);
        try {
            ViewGroup.LayoutParams cardParams = mViewBinding.ivMemberCard.getLayoutParams();
            Bitmap cardSmall = BitmapFactory.decodeFile(LocalThemeUtils.getFullPath() + "/" + getMemberTierImage());
            // Integer division: an odd height such as 601 gives 300 - 20 = 280 rows.
            Bitmap cardSmallPart = Bitmap.createBitmap(cardSmall, 0, 0, cardSmall.getWidth(), (cardSmall.getHeight() / 2) - 20);
            float fixRatio = (float) cardSmall.getWidth() / ((cardSmall.getHeight() / 2) - 20);
            float newHeight = (ScreenUtils.getScreenWidth() - 32) / fixRatio;
            mViewBinding.ivMemberCard.setImageBitmap(cardSmallPart);
            cardParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            cardParams.height = (int) newHeight;
        } catch (Exception ex) {
            LogUtils.e(ex);
            mViewBinding.cvMember.setMinHeight(AdaptScreenUtils.pt2Px(194));
        }
        mViewBinding.llInfo.setVisibility(View.GONE);

    }

    /**
     * Non-member layout: disables the expand toggle and hides it from accessibility, then shows
     * the VIP card background. In English the full height is kept; otherwise the top four fifths
     * are kept. The no-member text and the other-membership entry are shown.
     */
    void setNoMemberStatus() {
        mViewBinding.ivShowDetail.setEnabled(false);
        mViewBinding.ivShowDetail.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        try {
            ViewGroup.LayoutParams cardParams = mViewBinding.ivMemberCard.getLayoutParams();

            Bitmap cardSmall = BitmapFactory.decodeFile(LocalThemeUtils.getFullPath() + "/" + backGroundBean.getImg_pageMyVipCardBg());
            // Divides before multiplying, so 600 gives 480 and 601 also gives 480.
            int height = LangUtils.isEn() ? cardSmall.getHeight() : cardSmall.getHeight() / 5 * 4;
            Bitmap cardSmallPart = Bitmap.createBitmap(cardSmall, 0, 0, cardSmall.getWidth(), height);
            mViewBinding.ivMemberCard.setImageBitmap(cardSmallPart);
            float fixRatio = (float) cardSmall.getWidth() / height;
            float newHeight = (ScreenUtils.getScreenWidth() - 32) / fixRatio;
            cardParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            cardParams.height = (int) newHeight;
            mViewBinding.ivMemberCard.setLayoutParams(cardParams);
        } catch (Exception ex) {
            LogUtils.e(ex);
            // The fallback minimum height here is 144pt, smaller than the 194pt used for members.
            mViewBinding.cvMember.setMinHeight(AdaptScreenUtils.pt2Px(144));
        }
        // The strip image comes from getSlidingBarImage, which returns the VIP foot image when the
        // config has no member ID.
        Theme_C.ThemeViewAdapter.buddyScr(mViewBinding.ivShowDetail, getSlidingBarImage());
        mViewBinding.tvNoMember.setVisibility(View.VISIBLE);
        mViewBinding.llOtherMember.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initObserve() {
        // The share data is looked up per activity, so member info published by other parts of the
        // same activity reaches this observer. A null value switches the card back to the
        // non-member layout.
        shareData = ActivityDataBus.getData(mContext, HomeMainShareData.class);
        shareData.getLiveMemberInfo().observe(this, memberInfoContent -> {
            if (memberInfoContent != null) {
                mViewBinding.setIsMember(true);
                this.memberInfoContent = memberInfoContent;
                // The toggle is disabled here, but setDefaultStatus two lines below enables it
                // again. The net effect is a collapsed card with a usable toggle.
                mViewBinding.ivShowDetail.setEnabled(false);
                Theme_C.ThemeViewAdapter.buddyScr(mViewBinding.ivShowDetail, getSlidingBarImage());
                setDefaultStatus();
                mViewBinding.tvNoMember.setVisibility(View.GONE);
                mViewBinding.llOtherMember.setVisibility(View.GONE);
                // The tier code is translated through the language dictionary; an empty lookup
                // result falls back to the raw tier code.
                String tier = BuddyApplication.getInstance().getLanguage().getDictionaryValue("MemberTier", memberInfoContent.getTier());
                if (CodeUtils.isEmpty(tier)) {
                    tier = memberInfoContent.getTier();
                }
                mViewBinding.memberTier.setText(tier + ": " + memberInfoContent.getMemberId());
                if (CodeUtils.isNotEmpty(memberInfoContent.getTenure())) {
                    // Tenure is in months and is divided with integer division: 30 months gives 2
                    // years, and 11 gives 0, which shows the zero-seniority text.
                    int year = memberInfoContent.getTenure() / 12;
                    if (year < 1) {
                        mViewBinding.tvMemberSeniority.setText(LR.string.buddyMainMe_memberSeniorityZero);
                    } else {
                        mViewBinding.tvMemberSeniority.setText(year + " " + LR.string.buddyMainMe_memberTenureUnit);
                    }
                    // The gratitude config is a JSON string inside the system params, keyed by
                    // tier code. A missing tier key yields a null bean and nothing is shown.
                    JSONObject gratitudeJson = JSON.parseObject(SystemParamRepository.systemParamJsonObject.getString("Buddy-display-gratitude-text"));
                    if (gratitudeJson != null) {
                        DisplayGratitudeTextBean gratitudeTextBean = JSON.parseObject(gratitudeJson.getString(memberInfoContent.getTier()), DisplayGratitudeTextBean.class);
                        // Shown only when enabled and today lies in the start-to-end window. Both
                        // dates are parsed with the day/month/year pattern, and one day of
                        // milliseconds (86,400,000) is added to the end so that the whole end day
                        // still counts when the date parses to the start of that day.
                        if (gratitudeTextBean != null
                                && gratitudeTextBean.getEnable()
                                && TimeUtils.string2Millis(gratitudeTextBean.getStartTime(), "dd/MM/yyyy") <= System.currentTimeMillis()
                                && (TimeUtils.string2Millis(gratitudeTextBean.getEndTime(), "dd/MM/yyyy")) + 24 * 60 * 60 * 1000 >= System.currentTimeMillis()) {
                            mViewBinding.tvMemberGratitudeText.setVisibility(View.VISIBLE);
                            DisplayGratitudeTextBean.beanDTO gratitudeTextBeanDTO;
                            // Text bucket by whole years: 0 uses lessOne, 1 to 9 use oneOrMore,
                            // and 10 or more use tenOrMore.
                            if (year < 1) {
                                gratitudeTextBeanDTO = gratitudeTextBean.getLessOne();
                            } else if (year < 10) {
                                gratitudeTextBeanDTO = gratitudeTextBean.getOneOrMore();
                            } else {
                                gratitudeTextBeanDTO = gratitudeTextBean.getTenOrMore();
                            }
                            // English or Chinese content and keyword are chosen by the current
                            // language. The {year} placeholder in each is replaced with the
                            // computed year count.
                            String displayGratitudeText = (LangUtils.isEn() ? gratitudeTextBeanDTO.getEn() : gratitudeTextBeanDTO.getZh()).getContent();
                            String displayGratitudeWord = LangUtils.isEn() ? gratitudeTextBeanDTO.getEn().getKeyWord() : gratitudeTextBeanDTO.getZh().getKeyWord();
                            if (CodeUtils.isNotEmpty(displayGratitudeText)) {
                                displayGratitudeText = displayGratitudeText.replace("{year}", year + "");
                            }
                            if (CodeUtils.isNotEmpty(displayGratitudeWord)) {
                                displayGratitudeWord = displayGratitudeWord.replace("{year}", year + "");
                            }
                            // A final copy is needed so the lambda below can capture the chosen
                            // bucket. Its link code is passed to the article route as "code".
                            DisplayGratitudeTextBean.beanDTO finalGratitudeTextBeanDTO = gratitudeTextBeanDTO;
                            mViewBinding.tvMemberGratitudeText.setOnClickListener(new ClickProxy(view -> {
                                ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterCommonArticle")
                                        .withString("code", finalGratitudeTextBeanDTO.getLinkCode())
                                        .navigation();
                                FirebaseC.MeMain.instance().sendClickEvent("{感謝區}", "鏈接");
                            }));
                            if (CodeUtils.isNotEmpty(displayGratitudeText)) {
                                SpannableString string = new SpannableString(displayGratitudeText);
                                if (CodeUtils.isNotEmpty(displayGratitudeWord)) {
                                    // Only the first occurrence of the keyword is styled. A
                                    // keyword missing from the text (index -1) leaves the text
                                    // plain.
                                    int length = displayGratitudeText.indexOf(displayGratitudeWord);
                                    if (length >= 0) {
                                        // The keyword colour is the brand colour in the light
                                        // theme and the warning colour otherwise, plus an
                                        // underline. Exclusive-exclusive spans do not grow when
                                        // text is inserted at their edges.
                                        string.setSpan(new ForegroundColorSpan(Color.parseColor(Theme_C.getLight()?Theme_C.Color.color_brand:Theme_C.Color.color_warning)),
                                                length, length + displayGratitudeWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        string.setSpan(new UnderlineSpan(), length, length + displayGratitudeWord.length(),
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                }
                                mViewBinding.tvMemberGratitudeText.setText(string);
                            }
                        }
                    }
                }

                // for birthday
                AppConfig config = BuddyApplication.getInstance().getLiveAppConfig().getValue();
                Calendar calendarNow = Calendar.getInstance();
                if (config != null) {
                    mViewBinding.ivBtnBirthday.setImageResource(R.drawable.home_me_icon_member_birthday);
                    // Calendar.MONTH is zero-based, so 1 is added before comparing with the
                    // configured birth month. The birthday button is tinted only during that
                    // month; otherwise the tint is left as it was.
                    if (calendarNow.get(Calendar.MONTH) + 1 == config.getBirthMonth()) {
                        mViewBinding.cvBtnBirthday.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(AppUtils.getActivity(), R.color.home_me_birthday_color)));
                    }
                }


                mViewBinding.tvIdValue.setText(memberInfoContent.getMemberId());
                mViewBinding.tvTierValue.setText(tier);
                mViewBinding.tvPointDateValue.setText(memberInfoContent.getPointExpiryDate());
                // All three point fields start as the no-service text. Each pool then overwrites
                // the field matching its exact type string, so unknown types are ignored and a
                // repeated type keeps the last value.
                mViewBinding.tvInternetPointValue.setText(LR.string.buddyMainMe_memberNoService);
                mViewBinding.tvFixedPointValue.setText(LR.string.buddyMainMe_memberNoService);
                mViewBinding.tvMobilePointValue.setText(LR.string.buddyMainMe_memberNoService);
                for (MemberPointPool point : memberInfoContent.getPointObjectList()) {
                    String pointStr = thousandCast(point.getPointBalance());
                    try {
                        // If any formatted balance is longer than 11 characters, all three point
                        // fields shrink to 15sp so they stay aligned. Nothing in this method sets
                        // the size back.
                        if (pointStr.length() > 11) {
                            mViewBinding.tvMobilePointValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            mViewBinding.tvInternetPointValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            mViewBinding.tvFixedPointValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        }
                    } catch (Exception ignored) {
                    }

                    if ("Mobile".equals(point.getPointType())) {
                        mViewBinding.tvMobilePointValue.setText(pointStr);
                    } else if ("Internet".equals(point.getPointType())) {
                        mViewBinding.tvInternetPointValue.setText(pointStr);
                    } else if ("Fixed Line".equals(point.getPointType())) {
                        mViewBinding.tvFixedPointValue.setText(pointStr);
                    }
                }
                // The birthday button is hidden for the Basic tier, compared case-insensitively,
                // and shown with its click handler for every other tier.
                if (!"Basic".equalsIgnoreCase(memberInfoContent.getTier())) {
                    mViewBinding.cvBtnBirthday.setVisibility(View.VISIBLE);
                    mViewBinding.cvBtnBirthday.setOnClickListener(new ClickProxy(view -> {
                        ifClickBirthday = true;
                        ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterBirthdayCommonWeb")
                                .navigation(AppUtils.getActivity(), new StartCallback());
                        FirebaseC.MeMain.instance().sendVisitEvent(String.format("會員卡片[%s]", StringUtils.requiredNotNull(LR.string.buddyMainMe_buttonMemberCardBirthday)), "菜單導航");
                    }));
                } else {
                    mViewBinding.cvBtnBirthday.setVisibility(View.GONE);
                }
            } else {
                mViewBinding.setIsMember(false);
                setNoMemberStatus();
            }
        });
    }


    /**
     * Foot strip image for the card. The tier sequence number is checked first; 2 gives the card-2
     * strip and 1, 3 and 4 give the card-1 strip. Otherwise the tier name is checked
     * case-insensitively by uppercasing: No.1 gives card 2, and Normal, Basic and President give
     * card 1. No member ID or no match falls through to the VIP foot image.
     */
    String getSlidingBarImage() {
        AppConfig config = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        LogUtils.e("getMemberId " + (config != null && CodeUtils.isNotEmpty(config.getMemberId())));
        if (config != null && CodeUtils.isNotEmpty(config.getMemberId())) {
            String tierSeqNum;
            LogUtils.e("getTierSeqNum " + config.getTierSeqNum());
            if (CodeUtils.isNotEmpty(config.getTierSeqNum())) {
                tierSeqNum = config.getTierSeqNum().toUpperCase();
                if ("1".toUpperCase().equals(tierSeqNum)) {
                    return backGroundBean.getImg_pageMyCard1FootBg();
                }
                if ("2".toUpperCase().equals(tierSeqNum)) {
                    return backGroundBean.getImg_pageMyCard2FootBg();
                }
                if ("3".equals(tierSeqNum)) {
                    return backGroundBean.getImg_pageMyCard1FootBg();
                }
                if ("4".equals(tierSeqNum)) {
                    return backGroundBean.getImg_pageMyCard1FootBg();
                }
            }
            LogUtils.e("getTier " + config.getTier());
            if (CodeUtils.isNotEmpty(config.getTier())) {
                tierSeqNum = config.getTier().toUpperCase();
                if ("Normal".toUpperCase().equals(tierSeqNum)) {
                    return backGroundBean.getImg_pageMyCard1FootBg();
                }
                if ("No.1".toUpperCase().equals(tierSeqNum)) {
                    return backGroundBean.getImg_pageMyCard2FootBg();
                }
                if ("Basic".toUpperCase().equals(tierSeqNum)) {
                    return backGroundBean.getImg_pageMyCard1FootBg();
                }
                if ("President".toUpperCase().equals(tierSeqNum)) {
                    return backGroundBean.getImg_pageMyCard1FootBg();
                }
            }
        }
        return backGroundBean.getImg_pageMyVipCardFootBg();
    }

    /**
     * Card body image, in the CN or EN variant by language. Sequence numbers 1 and 3 map to card
     * 1, 2 to card 2 and 4 to card 3. When the sequence number is empty or unmatched, tier names
     * map Normal and Basic to card 1, No.1 to card 2 and President to card 3. Otherwise the VIP
     * body image is returned.
     */
    String getMemberTierImage() {
        boolean isEn = LangUtils.isEn();
        AppConfig config = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        if (config != null && CodeUtils.isNotEmpty(config.getMemberId())) {
            String tierSeqNum;
            if (CodeUtils.isNotEmpty(config.getTierSeqNum())) {
                tierSeqNum = config.getTierSeqNum().toUpperCase();
                if ("1".toUpperCase().equals(tierSeqNum)) {
                    return !isEn ? backGroundBean.getImg_pageMyCard1BodyCNBg() : backGroundBean.getImg_pageMyCard1BodyENBg();
                }
                if ("2".toUpperCase().equals(tierSeqNum)) {
                    return !isEn ? backGroundBean.getImg_pageMyCard2BodyCNBg() : backGroundBean.getImg_pageMyCard2BodyENBg();
                }
                if ("3".equals(tierSeqNum)) {
                    return !isEn ? backGroundBean.getImg_pageMyCard1BodyCNBg() : backGroundBean.getImg_pageMyCard1BodyENBg();
                }
                if ("4".equals(tierSeqNum)) {
                    return !isEn ? backGroundBean.getImg_pageMyCard3BodyCNBg() : backGroundBean.getImg_pageMyCard3BodyENBg();
                }
            }
            if (CodeUtils.isNotEmpty(config.getTier())) {
                tierSeqNum = config.getTier().toUpperCase();
                if ("Normal".toUpperCase().equals(tierSeqNum)) {
                    return !isEn ? backGroundBean.getImg_pageMyCard1BodyCNBg() : backGroundBean.getImg_pageMyCard1BodyENBg();
                }
                if ("No.1".toUpperCase().equals(tierSeqNum)) {
                    return !isEn ? backGroundBean.getImg_pageMyCard2BodyCNBg() : backGroundBean.getImg_pageMyCard2BodyENBg();
                }
                if ("Basic".toUpperCase().equals(tierSeqNum)) {
                    return !isEn ? backGroundBean.getImg_pageMyCard1BodyCNBg() : backGroundBean.getImg_pageMyCard1BodyENBg();
                }
                if ("President".toUpperCase().equals(tierSeqNum)) {
                    return !isEn ? backGroundBean.getImg_pageMyCard3BodyCNBg() : backGroundBean.getImg_pageMyCard3BodyENBg();
                }
            }
        }
        return backGroundBean.getImg_pageMyVipCardBodyBg();
    }

    /**
     * Formats a balance string with the shared thousands formatter after parsing it as a double. A
     * null or non-numeric value makes Double.valueOf throw, and the input is then returned
     * unchanged.
     */
    private String thousandCast(String value) {
        String result;
        try {
            result = C.thousandFormat.format(Double.valueOf(value));
        } catch (Exception e) {
            result = value;
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is only set by the birthday button. On the next resume, the birthday page is
        // closed through FlutterBoost by its page name and the flag is cleared, so this happens
        // once per click.
        if (ifClickBirthday) {
            FlutterBoost.instance().close("FlutterBirthdayCommonWeb");
            ifClickBirthday = false;
        }
    }
}
