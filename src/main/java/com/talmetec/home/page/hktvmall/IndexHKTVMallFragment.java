/*
 * Builds the landing page with two ad banners and a strip showing the user's service number.
 * initView looks up the top and bottom ad codes from the landing config in the local ad store.
 * Each banner either loads a remote image through Fresco with a click driven by its link, or falls
 * back to a language-specific placeholder with a fixed click. The top banner's fixed click goes to
 * the main home and the bottom one's to the HKTVmall scheme activity. onResume fills the service
 * number and type, from the app config when logged in or else from the stored merchant login JSON.
 * The serviceNumType it leaves behind is read by goHomeIndex. onHiddenChanged sends the browse and
 * page-view analytics events.
 */
package com.talmetec.home.page.hktvmall;

import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.Theme_C;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.db.manager.GreenDaoManager;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.db.model.QueryAdvTypeContent;
import com.talmetec.common.db.service.AdvContentService;
import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.common.model.home.LandingConfig;
import com.talmetec.common.net.RequestManager;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.common.utils.LangUtils;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.common.view.ImageDrawableView;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeFragmentIndexHktvmallBinding;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.ScreenUtils;
import com.talmetec.utils.click.ClickProxy;

public class IndexHKTVMallFragment extends BuddyFragment<HomeFragmentIndexHktvmallBinding> {

    /**
     * Set by onResume. goHomeIndex reads it to decide whether to open the login page on top of the
     * home page.
     */
    private Integer serviceNumType = null;

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_index_hktvmall;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        //背景图
        mViewBinding.setBackGround(BuddyApplication.getInstance().getThemeBean().getPics().getBackGround());
        super.onViewCreated(view, savedInstanceState);
    }


    void goHomeIndex(){
        ARouterUtils.globalStart("/home/MainHome/BuddyMainHome").navigation(mContext, new StartCallback());
        // The login page is pushed after the home page only when the app user is not logged in and
        // the last onResume found a service type, for example from stored merchant login info.
        if(!BuddyApplication.getInstance().isLogin()){
            if(CodeUtils.isNotEmpty(serviceNumType)){
                ARouterUtils.globalStart("/app/MainLogin").navigation(mContext, new StartCallback());
            }
        }
    }
    private void goHKTVMALL() {
        ARouterUtils.globalStart("/home/HKTVMallScheme").navigation(mContext, new StartCallback());
    }
    @Override
    protected void initView() {
        AdvContentService advContentService = new AdvContentService(GreenDaoManager.getInstance().getDaoSession());
        mViewBinding.ivType.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, com.talmetec.common.R.color.white)));
        LandingConfig landingConfig = SystemParamRepository.getInstance().getLandingConfig();
        // The codes stay null when there is no landing config, and are still passed to
        // getAdvByCode.
        String advCodeTop = null;
        String advCodeButtom = null;
        if (landingConfig != null) {
            advCodeTop = landingConfig.getTopAdvCode();
            advCodeButtom = landingConfig.getBottomAdvCode();
        }
        initTopAdvertisement(advContentService.getAdvByCode(advCodeTop));
        initBottomAdvertisement(advContentService.getAdvByCode(advCodeButtom));
    }

    private void initTopAdvertisement(QueryAdvTypeContent topAdv) {
        // An ad counts as usable only if it exists and has a non-empty advCode. Otherwise the
        // placeholder image and the fixed home click are used.
        if (topAdv != null && CodeUtils.isNotEmpty(topAdv.getAdvCode())) {
            setImage(topAdv, mViewBinding.advBuddy);
        } else {
            // The placeholder drawable is the English or the Chinese variant, chosen by
            // LangUtils.isEn().
            mViewBinding.advBuddy.getHierarchy().setPlaceholderImage(LangUtils.isEn() ? R.drawable.ctmbuddy_entrance_en : R.drawable.ctmbuddy_entrance_cn);
            mViewBinding.advBuddy.setOnClickListener(new ClickProxy(view -> {
                goHomeIndex();
                FirebaseC.HKTVMall.instance().sendClickEvent("{Telecom Service}", "按鈕");
            }));
        }
    }

    private void initBottomAdvertisement(QueryAdvTypeContent bottomAdv) {
        if (bottomAdv != null && CodeUtils.isNotEmpty(bottomAdv.getAdvCode())) {
            setImage(bottomAdv, mViewBinding.advHktvmall);
        } else {
            mViewBinding.advHktvmall.getHierarchy().setPlaceholderImage(LangUtils.isEn() ? R.drawable.hktvmall_entrance_en : R.drawable.hktvmall_entrance_cn);
            mViewBinding.advHktvmall.setOnClickListener(new ClickProxy(view -> {
                goHKTVMALL();
                FirebaseC.HKTVMall.instance().sendClickEvent("{開啟購物之旅}", "按鈕");
            }));
        }
    }

    private void setImage(QueryAdvTypeContent topAdv, ImageDrawableView img) {
        // Only the first content entry is used. If the content list is empty, nothing on the view
        // changes: no click is set and no image is loaded.
        if (topAdv != null && CodeUtils.isNotEmpty(topAdv.getBuddyContentVo())) {
            QueryAdvTypeContent.BuddyContentVoBean bigAdv = topAdv.getBuddyContentVo().get(0);
            // With no link address, any earlier click listener is removed, so the banner is not
            // clickable.
            if (CodeUtils.isNotEmpty(bigAdv.getLinkAddress())) {
                img.setOnClickListener(new ClickProxy(v -> {
                    // The link is compared without regard to case against the two in-app schemes.
                    // Any other address opens as a web page with an empty title.
                    if("ctmbuddy://BuddyMainHome".equalsIgnoreCase(bigAdv.getLinkAddress())){
                        goHomeIndex();
                    }else if("ctmbuddy://BuddyMerchantHKTVMall".toLowerCase().equalsIgnoreCase(bigAdv.getLinkAddress())){
                        goHKTVMALL();
                    }else {
                        ARouterUtils.globalStartWeb("", bigAdv.getLinkAddress()).navigation(mContext, new StartCallback());
                    }
                    // The analytics event is chosen by which banner view was passed in. This
                    // matches the events sent by the placeholder clicks.
                    if(img==mViewBinding.advBuddy){
                        FirebaseC.HKTVMall.instance().sendClickEvent("{Telecom Service}", "按鈕");
                    }else  if(img==mViewBinding.advHktvmall){
                        FirebaseC.HKTVMall.instance().sendClickEvent("{開啟購物之旅}", "按鈕");
                    }

                }));
            } else {
                img.setOnClickListener(null);
            }
            // Passing the old controller lets Fresco reuse it when the image is replaced.
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                    .setOldController(img.getController())
                    .setControllerListener(new ControllerListener<ImageInfo>() {
                        @Override
                        public void onSubmit(String id, Object callerContext) {
                        }

                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, @Nullable Animatable animatable) {
                            img.setImageScaleType(ImageView.ScaleType.FIT_XY);
                            // The cast requires the banner's parent to be a LinearLayout.
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) img.getLayoutParams();

                            lp.width = ScreenUtils.getScreenWidth();

                            // The height keeps the image's aspect ratio at full screen width. For
                            // example, a 750×300 image on a 1080-pixel-wide screen gives 300/750 ×
                            // 1080 = 432.
                            lp.height = (int) ((float) imageInfo.getHeight() / imageInfo.getWidth() * lp.width);
                            img.setLayoutParams(lp);
                        }

                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                        }

                        @Override
                        public void onIntermediateImageFailed(String id, Throwable throwable) {
                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {
                        }

                        @Override
                        public void onRelease(String id) {
                        }
                    });
            // The image URL is the portal file base URL joined directly to the first media path.
            img.setController(builder.setUri(Uri.parse(RequestManager.base.getPortalFileUrl() + bigAdv.getFirstMediaPath())).build());
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initObserve() {

    }

    @Override
    public void onResume() {
        super.onResume();
        AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        // With a null app config nothing is updated, and the strip keeps its previous visibility.
        if (appConfig != null) {
            //已登入
            String serviceNo = null;
            if (appConfig.isLogin()) {
                serviceNo = appConfig.getServiceNo();
                serviceNumType = appConfig.getServiceNumType();
                //未登入
            } else {
                String merchantLoginInfo = SPUtils.getMerchantLoginInfo();
                if (CodeUtils.isNotEmpty(merchantLoginInfo)) {
                    // If parsing fails, the error is only printed. serviceNo stays null, so the
                    // strip is hidden, but serviceNumType keeps whatever value it had before.
                    try {
                        JSONObject jsonObject = JSON.parseObject(merchantLoginInfo);
                        serviceNo = jsonObject.getString("serviceNumber");
                        serviceNumType = jsonObject.getInteger("serviceNumberType");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    // Clearing the type without stored login info stops goHomeIndex from opening
                    // the login page.
                    serviceNumType=null;
                }
            }
            // The strip is shown only when both the number and the type are present.
            if (CodeUtils.isEmpty(serviceNo) || CodeUtils.isEmpty(serviceNumType)) {
                //隐藏
                mViewBinding.llService.setVisibility(View.GONE);
            } else {
                // A type that matches none of the four enum values leaves the icon as an empty
                // string.
                String icon = "";
                //获取类型图片
                ThemeBean.IconsBean.BaseBean base = BuddyApplication.getInstance().getThemeBean().getIcons().getBase();
                if (serviceNumType == AppConfig.ServiceNumTypeEnum.MOBILE_POSTPAID.getValue()) {
                    icon = base.getIcon_postpaid();
                } else if (serviceNumType == AppConfig.ServiceNumTypeEnum.MOBILE_PREPAID.getValue()) {
                    icon = base.getIcon_prepaid();
                } else if (serviceNumType == AppConfig.ServiceNumTypeEnum.INTERNET.getValue()) {
                    icon = base.getIcon_baseInternet();
                } else if (serviceNumType == AppConfig.ServiceNumTypeEnum.FIX_LIN.getValue()) {
                    icon = base.getIcon_baseFixedline();
                }
                //设置图片
                Theme_C.ThemeViewAdapter.buddyScr(mViewBinding.ivType, icon);

                mViewBinding.tvServiceNo.setText(serviceNo);
                mViewBinding.llService.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the page reports the browse time. Showing it resets openTime, a base-class field,
        // and logs a page view.
        if (hidden) {
            FirebaseC.HKTVMall.instance().sendBrowseEvent("頁面", getBrowseTime());
        } else {
            openTime = System.currentTimeMillis();
            FirebaseC.HKTVMall.instance().sendPageViewEvent("頁面");
        }
    }
}
