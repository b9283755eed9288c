/*
 * Shows the member-centre payment service section. It has a description text whose keyword opens a
 * web link, a card application entry that needs no login, and five entries that do need a login.
 * Each of those five logs a visit event and then either opens the login route or asks the
 * IcbcButtonBarController for a token of its own ICBCTYPE. getPayHubTokenSucc takes such a token
 * response and passes it to the matching ICBCPayHelper call. initListener must run before
 * getPayHubTokenSucc, because shareData and controller are only set there.
 */
package com.talmetec.home.page.me2.fragment;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.utils.PermissionUtils;
import com.talmetec.common.utils.StringUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.home.LR;
import com.talmetec.home.R;
import com.talmetec.home.databinding.NewMeIcbcButtonBinding;
import com.talmetec.home.page.HomeMainShareData;
import com.talmetec.home.view.me.IcbcButtonBar;
import com.icbc.pay.common.utils.ICBCPayHelper;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.AppUtils;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.click.ClickProxy;

import java.util.List;

//会员中心-ICBC支付服务模块
public class MeICBCFragment extends BuddyFragment<NewMeIcbcButtonBinding> {

    /**
     * Page data fetched from ActivityDataBus for this context. Its msgText raises every toast
     * here, and it is passed to the storage permission request. It stays null until initListener
     * runs.
     */
    private HomeMainShareData shareData;
    /**
     * Built in initListener with this fragment and shareData. The click handlers call its
     * getICBCToken with the entry's ICBCTYPE.
     */
    private IcbcButtonBar.IcbcButtonBarController controller;

    @Override
    public int getLayoutId() {
        return R.layout.new_me_icbc_button;
    }

    @Override
    protected void initView() {
        // Both theme beans come from the application's current theme and are bound to the layout
        // before the description text is handled.
        mViewBinding.setBaseBean(BuddyApplication.getInstance().getThemeBean().getIcons().getBase());
        mViewBinding.setCommonBean(BuddyApplication.getInstance().getThemeBean().getPics().getCommon());

        // Config object read for its term, link and keyWord entries. The description text is
        // replaced only when the object, term and keyWord are all non-empty and keyWord occurs in
        // term. In any other case the layout's own text stays.
        JSONObject object = LR.string.buddyMainMe_icbc;
        if (CodeUtils.isNotEmpty(object)) {
            String term = object.getString("term");
            String link = object.getString("link");
            String keyWord = object.getString("keyWord");
            if (CodeUtils.isNotEmpty(term)) {
                SpannableString spannable = new SpannableString(term);
                if (CodeUtils.isNotEmpty(keyWord)) {
                    // Only the first occurrence of keyWord becomes clickable. For example, term
                    // "Read the terms" with keyWord "terms" gives start 9 and a span from 9 to 14.
                    int start = term.indexOf(keyWord);
                    if (start >= 0) {
                        //设置部分文字点击事件
                        spannable.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // Opens link through the web route with an empty title.
                                ARouterUtils.globalStartWeb("", link).navigation(mContext, new StartCallback());
                            }
                        }, start, start + keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //必须设置，点击事件才会有效
                        mViewBinding.tvIcbcDesc.setMovementMethod(LinkMovementMethod.getInstance());
                        mViewBinding.tvIcbcDesc.setText(spannable);
                    }
                }
            }
        }
    }

    /**
     * Passes the token response to the ICBCPayHelper call matching type, always using the activity
     * from AppUtils. A response shorter than 25 characters only raises the common error toast, and
     * no helper is called. A type with no branch here does nothing.
     */
    public void getPayHubTokenSucc(IcbcButtonBar.ICBCTYPE type, final String response) {
        if (response.length() < 25) {
            shareData.msgText.setToastMsg(GR.string.buddyCommon_tipCommonError);
            return;
        }
        // An exception thrown by any branch is logged and turned into the common error toast, so
        // it does not propagate to the caller.
        try {
            if (type == IcbcButtonBar.ICBCTYPE.BIND) {
                ICBCPayHelper.Bind(AppUtils.getActivity(), response);
            }
            //跳转支付设置页面
            if (type == IcbcButtonBar.ICBCTYPE.SET) {
                ICBCPayHelper.payMange(AppUtils.getActivity(), response);
            }
            if (type == IcbcButtonBar.ICBCTYPE.BILL) {
                ICBCPayHelper.bill(AppUtils.getActivity(), response);
            }

            // The payment code needs storage permission first. The helper is called only in
            // onGranted, with "1" and the service number from the current app config. A denial
            // shows its own permission toast.
            if (type == IcbcButtonBar.ICBCTYPE.PAYCODE) {
                PermissionUtils.permissionStorage(shareData, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissionsGranted) {
                        ICBCPayHelper.showPaymentCode(AppUtils.getActivity(), response, "1", BuddyApplication.getInstance().getLiveAppConfig().getValue().getServiceNo());
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                        shareData.msgText.setToastMsg(GR.string.buddyCommon_tipsIcbcPermissionDenied);
                    }
                });
            }
            if (type == IcbcButtonBar.ICBCTYPE.COUPON) {
                ICBCPayHelper.getCouponList(AppUtils.getActivity(), response);
            }
        } catch (Exception e) {
            BuddyLogsUtils.e(e);
            shareData.msgText.setToastMsg(GR.string.buddyCommon_tipCommonError);
        }

    }

    @Override
    protected void initListener() {
        // Both fields are assigned here. The click handlers below and getPayHubTokenSucc rely on
        // them.
        shareData = ActivityDataBus.getData(mContext, HomeMainShareData.class);
        controller = new IcbcButtonBar.IcbcButtonBarController(this, shareData);

        // Card application is the only entry with no login check. It opens a fixed web page titled
        // with the card-apply text, then logs the visit.
        mViewBinding.tvIcbcCardApply.setOnClickListener(new ClickProxy(view -> {
            ARouterUtils.globalStartWeb(LR.string.buddyMainMe_icbcCardApply, "https://qr.icbc.com.mo/#/selectApplyIdentity?chn=ctm").navigation(mContext, new StartCallback());
            // The event name is built by putting the entry's label, passed through
            // StringUtils.requiredNotNull, in place of %s. The same pattern repeats for every
            // entry.
            FirebaseC.MeMain.instance().sendVisitEvent("ICBC 工銀e支付區域[%s]".replace("%s", StringUtils.requiredNotNull(LR.string.buddyMainMe_icbcCardApply)), "菜單導航");
        }));

        // Payment code, bill, bank card, coupon and pay setting all follow one order. They log the
        // visit first, then request a token of their own type if the user is logged in, or open
        // the login route if not.
        mViewBinding.tvIcbcPayment.setOnClickListener(new ClickProxy(view -> {
            FirebaseC.MeMain.instance().sendVisitEvent("ICBC 工銀e支付區域[%s]".replace("%s", StringUtils.requiredNotNull(LR.string.buddyMainMe_icbcPayment)), "菜單導航");
            if (BuddyApplication.getInstance().isLogin()) {
                controller.getICBCToken(IcbcButtonBar.ICBCTYPE.PAYCODE);
            } else {
                ARouterUtils.globalStart("/app/MainLogin").navigation(mContext, new StartCallback());
            }
        }));

        mViewBinding.tvIcbcBill.setOnClickListener(new ClickProxy(view -> {
            FirebaseC.MeMain.instance().sendVisitEvent("ICBC 工銀e支付區域[%s]".replace("%s", StringUtils.requiredNotNull(LR.string.buddyMainMe_icbcBill)), "菜單導航");
            if (BuddyApplication.getInstance().isLogin()) {
                controller.getICBCToken(IcbcButtonBar.ICBCTYPE.BILL);
            } else {
                ARouterUtils.globalStart("/app/MainLogin").navigation(mContext, new StartCallback());
            }
        }));

        // The bank card list maps to BIND, so its token ends up in ICBCPayHelper.Bind.
        mViewBinding.tvIcbcBackCardList.setOnClickListener(new ClickProxy(view -> {
            FirebaseC.MeMain.instance().sendVisitEvent("ICBC 工銀e支付區域[%s]".replace("%s", StringUtils.requiredNotNull(LR.string.buddyMainMe_icbcBankCard)), "菜單導航");
            if (BuddyApplication.getInstance().isLogin()) {
                controller.getICBCToken(IcbcButtonBar.ICBCTYPE.BIND);
            } else {
                ARouterUtils.globalStart("/app/MainLogin").navigation(mContext, new StartCallback());
            }
        }));

        mViewBinding.tvIcbcCoupon.setOnClickListener(new ClickProxy(view -> {
            FirebaseC.MeMain.instance().sendVisitEvent("ICBC 工銀e支付區域[%s]".replace("%s", StringUtils.requiredNotNull(LR.string.buddyMainMe_icbcDiscountCoupons)), "菜單導航");
            if (BuddyApplication.getInstance().isLogin()) {
                controller.getICBCToken(IcbcButtonBar.ICBCTYPE.COUPON);
            } else {
                ARouterUtils.globalStart("/app/MainLogin").navigation(mContext, new StartCallback());
            }
        }));

        mViewBinding.tvIcbcPaySetting.setOnClickListener(new ClickProxy(view -> {
            FirebaseC.MeMain.instance().sendVisitEvent("ICBC 工銀e支付區域[%s]".replace("%s", StringUtils.requiredNotNull(LR.string.buddyMainMe_icbcPaySetting)), "菜單導航");
            if (BuddyApplication.getInstance().isLogin()) {
                controller.getICBCToken(IcbcButtonBar.ICBCTYPE.SET);
            } else {
                ARouterUtils.globalStart("/app/MainLogin").navigation(mContext, new StartCallback());
            }
        }));
    }

    /**
     * No observers are set up, so this section changes only through clicks.
     */
    @Override
    protected void initObserve() {

    }
}
