/*
 * Shows the VIP member page, where four entry rows each open a benefit screen and a bottom banner
 * rotates promotion images. The appointment row is hidden for members whose tier number is present
 * and is not "2". Banner content arrives as a sticky GetLoyaltyPromotionResponse event. onEvent
 * fills and starts the banner and links each slide to a web page.
 */
package com.talmetec.ui.member;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talmetec.R;
import com.talmetec.model.json.response.GetLoyaltyPromotionResponse;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.CommonWebViewActivity;
import com.talmetec.utils.ImageUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MemberVipActivity extends CommonTitleActivity {
    @BindView(R.id.ll_exclusive_gift)
    View exclusiveGift;
    @BindView(R.id.ll_hole_year_benefit)
    View holeYearBenefit;
    @BindView(R.id.ll_birthday_benefit)
    View birthdayBenefit;
    @BindView(R.id.ll_appointment_service)
    View appointmentService;

    @BindView(R.id.bottom_ads)
    Banner bottom_ads;

    @OnClick(R.id.ll_exclusive_gift)
    void onExclusiveGiftClicked() {
        startActivityWithBack(ExclusiveGiftActivity.class);

    }

    @OnClick(R.id.ll_hole_year_benefit)
    void onHoleYearClicked() {
        startActivityWithBack(YearBenefitActivity.class);
    }

    @OnClick(R.id.ll_birthday_benefit)
    void onBirthdayBenefitClicked() {
        startActivityWithBack(BirthdayBenefitActivity.class);
    }

    @OnClick(R.id.ll_appointment_service)
    void onAppointmentServiceClicked() {
        startActivityWithBack(AppointmentActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_vip);
        // A null tier leaves the appointment row visible; only a non-null value other than "2"
        // hides it.
        String clubTier = ((CTMApplication) getApplication()).getUsingMemberPointResponse().getTierSeqNum();
        if (clubTier != null && !clubTier.equals("2"))
            appointmentService.setVisibility(View.GONE);
        // onEvent writes to bottom_ads, so this runs only after the layout is set.
        regisEventBus();
        // The delay between slides is set here, before onEvent supplies any images.
        bottom_ads.setDelayTime(5000);
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_vip_member));
        setOtherMemberLogout();
    }

    /**
     * Because the subscription is sticky, the event is also delivered when it was posted before
     * this activity subscribed.
     */
    @Subscribe(sticky = true)
    public void onEvent(final GetLoyaltyPromotionResponse response) {
        List<String> imageUrls = new ArrayList<>();
        // When there are no privileges, whether the list is null or empty, the banner is hidden
        // instead of being started with no slides.
        if (response.getClubPrivilege() == null || response.getClubPrivilege().size() == 0) {
            bottom_ads.setVisibility(View.GONE);
            return;
        }
        // Slides keep the order of getClubPrivilege, so a tapped position indexes the same
        // privilege list. With three privileges, tapping slide 1 opens the second privilege's
        // navi_url, titled with its event_name.
        for (int i = 0; i < response.getClubPrivilege().size(); i++)
            imageUrls.add(response.getClubPrivilege().get(i).getImage_data());
        bottom_ads.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Images arrive as Base64 data
                Bitmap bitmap = ImageUtil.base64ToBitmap((String) path);
                Glide.with(getApplicationContext()).load(bitmap).into(imageView);
            }
        }).setImages(imageUrls)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Intent intent = new Intent(activity, CommonWebViewActivity.class);
                        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                        intent.putExtra("WEB_TITLE", response.getClubPrivilege().get(position).getEvent_name());
                        intent.putExtra("WEB_URL", response.getClubPrivilege().get(position).getNavi_url());
                        startActivity(intent);
                    }
                }).start();
    }
}
