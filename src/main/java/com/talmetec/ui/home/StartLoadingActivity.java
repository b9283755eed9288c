/*
 * Shows a splash advertisement with a skip label that counts down, then either opens MainActivity
 * or just closes, depending on the TO_MAIN_PAGE extra. The image comes from an ADS_PROMOTION
 * intent extra when TO_MAIN_PAGE is false, otherwise from the first start-page ad that AdsService
 * returns. Each onResume restarts a one-second countdown whose length is read from the skip
 * label's last character. The shared started flag lets a skip or an ad tap stop that countdown
 * without finishPage running twice. The back key is swallowed.
 */
package com.talmetec.ui.home;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talmetec.R;
import com.talmetec.db.entity.Ads;
import com.talmetec.db.entity.UpdateAds;
import com.talmetec.db.service.AdsService;
import com.talmetec.model.json.response.GetBirthdayPopupResponse;
import com.talmetec.presenter.home.SmsResolutePresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.CommonWebViewActivity;
import com.talmetec.utils.StringUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class StartLoadingActivity extends CommonTitleActivity {

    public static final String MEMBER_NAME = "MEMBER_NAME";
    /**
     * Defaults to true when absent; false means finishPage only closes this screen and the image
     * comes from the ADS_PROMOTION extra.
     */
    public static final String TO_MAIN_PAGE = "TO_MAIN_PAGE";
    public static final String ADS_PROMOTION = "ADS_PROMOTION";
    private boolean toMainPage;

    @BindView(R.id.iv_start_ad)
    ImageView adView;
    @BindView(R.id.tv_skip_ad)
    TextView skipAd;
    @BindView(R.id.tv_wishBir)
    TextView tv_wishBir;
    private Ads startAds;
    private AdsService adsService;

    /**
     * Set once the user skips or opens an ad, so the countdown's takeUntil stops and onComplete
     * skips finishPage; countDown resets it to false on every resume.
     */
    private boolean started = false;
    /**
     * Countdown length in seconds; countDown overwrites it from the skip label, so the 3 set here
     * and in onCreate is replaced before it is used.
     */
    private long second = 3;
    /**
     * Kept so a new countdown or onDestroy can cancel the interval that is running.
     */
    private Disposable countDownDisposable;

    @Override
    public void setTitle() {

    }

    @OnClick(R.id.iv_start_ad)
    void onAdsClicked() {
        // With a promotion, a tap returns RESULT_OK to the caller and closes without starting
        // MainActivity.
        if (promotionModel != null){
            setResult(RESULT_OK);
            finish();
        }else if(startAds != null && !StringUtils.isEmpty(startAds.getUrl())){
            // Setting started makes the running countdown end without calling finishPage while the
            // ad's target is open.
            started = true;

            adsService.updateAdsClicked(new UpdateAds(null, startAds.getEventId(),
                    StringUtils.getTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")));

            // URLs starting with http, which includes https, open in the in-app web view; anything
            // else is parsed as a Uri and handed to SmsResolutePresenter, which is created on
            // first use and then reused.
            if (startAds.getUrl().startsWith("http")) {
                Intent intent = new Intent(this, CommonWebViewActivity.class);
                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                intent.putExtra("WEB_TITLE", startAds.getTitle());
                intent.putExtra("WEB_URL", startAds.getUrl());
                startActivity(intent);
            } else {
                if (resolutePresenter == null) {
                    resolutePresenter = new SmsResolutePresenter(this);
                }
                Uri mUri = Uri.parse(startAds.getUrl());
                resolutePresenter.resoluteMsm(mUri);
            }
        }

    }

    private SmsResolutePresenter resolutePresenter;

    private GetBirthdayPopupResponse.PromotionModel promotionModel;
    @OnClick(R.id.tv_skip_ad)
    void onSkipAdClicked() {

        // Guards against a double skip or a skip after an ad tap, so finishPage runs at most once
        // from here.
        if (started == false) {
            started = true;

            finishPage();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_loading);
        ButterKnife.bind(this);
        String wishMember = getIntent().getStringExtra(MEMBER_NAME);
        toMainPage = getIntent().getBooleanExtra(TO_MAIN_PAGE, true);
        if (!com.blankj.utilcode.util.StringUtils.isEmpty(wishMember)){
            tv_wishBir.setVisibility(View.VISIBLE);
            tv_wishBir.setText(wishMember);
            tv_wishBir.setTypeface(Typeface.createFromAsset(getAssets(), "font/DFYuanStd-W8.otf"));
        }

        if (!toMainPage){
            // Read only when not going to the main page; loadAds and onAdsClicked both test
            // promotionModel before anything else.
            promotionModel = getIntent().getParcelableExtra(ADS_PROMOTION);
        }

        adsService = new AdsService(((CTMApplication) getApplication()).getDaoSession(), getFilesDir().getAbsolutePath());

        second = 3;

        // The image is loaded once here, while the countdown is started later, in onResume.
        loadAds();
    }

    @Override
    protected void onDestroy() {
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        super.onDestroy();
    }

    private void loadAds() {
        if (promotionModel != null){
            Glide.with(activity).load(promotionModel.getImage_url()).into(adView);
        }else{
            // Ads are read on the io scheduler and delivered on the main thread, where startAds
            // and the image view are set.
            adsService.getStartPageAds().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<Ads>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(List<Ads> ads) {
                    // With no ads, startAds stays null and the image stays empty, so a tap does
                    // nothing and only the countdown or skip ends the page.
                    if (ads.size() == 0) {
                        return;
                    }
                    startAds = ads.get(0);
                    Glide.with(activity).load(ads.get(0).getImgPath()).into(adView);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }

    }

    private void countDown() {
        // Disposes the interval left from an earlier resume so two countdowns don't update the
        // label together.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        started = false;

        // The label must end in a single digit or parseLong throws. Example: a label ending in 3
        // gives second = 3, ticks 0 to 3 relabel it 3, 2, 1, 0, and finishPage runs after about
        // four seconds. After a pause the countdown resumes from the digit left on the label.
        String text = skipAd.getText().toString();
        second = Long.parseLong(String.valueOf(text.substring(text.length() - 1)));

        Observable.interval(1, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .takeUntil(new Predicate<Long>() {
                    @Override
                    public boolean test(@NonNull Long aLong) throws Exception {
                        // Either a skip or ad tap, or reaching the final tick, ends the stream;
                        // takeUntil still passes that last tick to onNext first.
                        return started || aLong == second;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        countDownDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        String textFromSkipAd = skipAd.getText().toString();
                        // Only the last character is swapped for the seconds left, so the label's
                        // text before it is kept.
                        textFromSkipAd = textFromSkipAd.substring(0, textFromSkipAd.length() - 1) + (second - aLong);
                        skipAd.setText(textFromSkipAd);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // started is true after a skip, which already ran finishPage, or after an
                        // ad tap. Returning from an ad triggers onResume, which calls countDown
                        // again and resets started.
                        if (started == false) {
                            finishPage();
                        }

                    }
                });
    }

    private void finishPage() {

        if (toMainPage) {
            Intent intent = new Intent(this, MainActivity.class);
            // updateCardType is forwarded unchanged, and is false when the extra is absent.
            intent.putExtra("updateCardType",getIntent().getBooleanExtra("updateCardType",false));
            startActivity(intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back means the splash ends only through a skip, the countdown or an ad tap.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        countDown();
    }



}
