/*
 * Drives the home tab: it wires the service image buttons, shows a header, fills a swiping
 * promotion-banner pager and loads a hidden Facebook web view on a background thread. onCreate
 * binds each button to its listener object and creates the Handler. onStart chooses the header by
 * activation state. It then shows cached banners or requests them once through a ServiceTask,
 * guarded by a static flag. showBanners builds a BannerPagerAdapter and posts the rotation
 * runnable, which onPause removes. The pager, handler, banner cache and loading flag are static,
 * so static helpers and other instances share them.
 */
package com.talmetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.talmetec.adapter.BannerPagerAdapter;
import com.talmetec.data.BookItem;
import com.talmetec.data.DataListener;
import com.talmetec.data.request.ImageRequest;
import com.talmetec.data.request.ServiceType;
import com.talmetec.common.Analytics;
import com.talmetec.common.EventType;
import com.talmetec.common.ServiceTask;
import com.talmetec.common.TaskCallback;
import com.talmetec.common.TrackCategory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class HomeActivity extends Activity
{
    private ImageButton myServiceButton;
    private ImageButton serviceEnqButton;
    private ImageButton localEnqButton;
    private ImageButton qTicketButton;
    private ImageButton wifiButton;
    private ImageButton bonusPointButton;
    private ImageButton no1ClubButton;
    private ImageButton cheersButton;
    private ImageButton subscriptionButton;
    private ImageButton lteBannerButton;
    /**
     * Static so the static clearBanners can reach the pager; onCreate reassigns the pager and the
     * Handler for each new instance.
     */
    static ViewPager bannerPager;
    static Handler handler;
    TabHost tabHost;
    /**
     * When non-null and non-empty, onStart shows these directly instead of issuing a network
     * request; clearBanners sets it back to null.
     */
    static BookItem[] cachedBanners = null;
    private static BookItem[] savedBanners = null;
    /**
     * Set by loadPromotionBanners and cleared by resetBannerLoading, so only one banner request is
     * in flight at a time. It is volatile because it is static and is read and written outside a
     * single lock.
     */
    static volatile boolean loadingBanners = false;
    Display display;
    DisplayMetrics displayMetrics;
    WebView popupWebView;
    WebView facebookWebView;
    RelativeLayout rootLayout;
    BannerPagerAdapter bannerAdapter;
    Context appContext;
    ProgressDialog progressDialog;

    final DataListener dataListener = new HomeDataListener(this);

    private final DataListener bannerListener = new HomeBannerListener(this);

    /**
     * The cache is cleared only when a pager exists, so calling this before any HomeActivity has
     * run onCreate leaves cachedBanners untouched.
     */
    public static void clearBanners() {
        if (bannerPager != null) {
            bannerPager.removeAllViews();
            cachedBanners = null;
        }
    }


    /**
     * A null or empty array falls back to one default item built from the promotion drawable, so
     * the pager always has at least one page. Any exception is caught and printed, which leaves
     * the pager as it was and skips posting the rotator.
     */
    final void showBanners(BookItem[] data){
        try {
            BookItem item;
            if(data==null || data.length<=0){//set default image
                item = new BookItem();
                item.setUrl("www.carrier.example");
                Bitmap b = BitmapFactory.decodeResource(this.getResources(), R.drawable.promotion);
                ByteArrayOutputStream o = new ByteArrayOutputStream();
                // The drawable is re-encoded as JPEG at quality 100 because a BookItem carries its
                // picture as a byte array, not a Bitmap.
                b.compress(Bitmap.CompressFormat.JPEG, 100, o);
                item.setImageData(o.toByteArray());
                ArrayList<BookItem> itemList = new ArrayList<BookItem>();
                itemList.add(item);
                bannerAdapter = new BannerPagerAdapter(appContext, itemList);
                bannerPager.setAdapter(bannerAdapter);
            }else{
                // Views left by the previous adapter are removed before the new adapter replaces
                // it.
                bannerPager.removeAllViews();
                // Arrays.asList gives a fixed-size view of the array; copying it into an ArrayList
                // gives the adapter its own resizable list.
                ArrayList<BookItem> itemList = new ArrayList<BookItem>(Arrays.asList(data));
                bannerAdapter = new BannerPagerAdapter(appContext, itemList);
                bannerPager.setAdapter(bannerAdapter);
            } 
            /* call runnable to refresh banners */
            handler.post(bannerRotator);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Runnable bannerRotator = new BannerRotateRunnable(this);

    /**
     * Compares the SIM operator code (MCC followed by MNC) with one fixed code; "phone" is the
     * system service name that TELEPHONY_SERVICE resolves to.
     */
    static boolean isTargetSimOperator() {
        TelephonyManager telephonyManager = (TelephonyManager) MainActivity.getApp().getSystemService("phone");
        System.out.println("tm.getSimOperator():" + telephonyManager.getSimOperator());
        return telephonyManager.getSimOperator().equals("46003");
    }

    /**
     * Lets the next onStart without cached banners send a fresh request.
     */
    static void resetBannerLoading() {
        loadingBanners = false;
    }

    /**
     * The web view stays hidden while FacebookLoader runs on a new thread, so the UI thread is not
     * blocked; a new thread is started on every onStart.
     */
    final void loadFacebookPage() {
        facebookWebView = (WebView) findViewById(R.id.fbwebview);
        facebookWebView.setVisibility(View.GONE);
        Thread t = new Thread(new FacebookLoader(this));
        t.start();
    }


    private View.OnClickListener myServiceClickListener = new MyServiceClickListener(this);

    private View.OnClickListener serviceEnqClickListener = new ServiceEnqClickListener(this);

    private View.OnClickListener localEnqClickListener = new LocalEnqClickListener(this);

    private View.OnClickListener wifiClickListener = new WifiClickListener(this);

    private View.OnClickListener qTicketClickListener = new QTicketClickListener(this);

    private View.OnClickListener bonusPointClickListener = new BonusPointClickListener(this);

    private View.OnClickListener no1ClubClickListener = new No1ClubClickListener(this);

    private View.OnClickListener activateClickListener = new ActivateClickListener(this);

    private View.OnClickListener cheersClickListener = new CheersClickListener(this);

    private View.OnClickListener subscriptionClickListener = new SubscriptionClickListener(this);

    private View.OnClickListener lteBannerClickListener = new LteBannerClickListener(this);

    /**
     * Requires popupWebView to be non-null. Nulling it afterwards makes the next back press fall
     * through to the exit dialog.
     */
    final void removePopupWebView() {
        popupWebView.setVisibility(View.GONE);
        rootLayout.removeView(popupWebView);
        popupWebView = null;
    }

    /**
     * A back press first closes an open popup. Otherwise the exit confirmation appears only while
     * MainActivity.isIdle() is true, and the press is ignored when it is not; the null negative
     * listener just dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        if(popupWebView!=null){
            removePopupWebView();
        }else{
            System.out.println("HomeActivity: onBackPressed-begin");
            if(MainActivity.isIdle()) {
                AlertDialog.Builder alertBox = new AlertDialog.Builder(this);
                alertBox.setTitle(this.getResources().getString(R.string.popup_app_exit_title));
                ExitDialogListener  exitListener= new ExitDialogListener(this);
                alertBox.setPositiveButton(this.getResources().getString(R.string.popup_yes_button), exitListener);
                alertBox.setNegativeButton(this.getResources().getString(R.string.popup_no_button), null);
                alertBox.show();
            }
        }
    }

    /**
     * Parameters are positional and passed to the ServiceTask as they are. The static flag stops a
     * second request while the first is pending, and promotionCallback receives the result.
     */
    private synchronized void loadPromotionBanners() {
        if(!loadingBanners){
            loadingBanners = true;
            ImageRequest imgReq = new ImageRequest(ServiceType.getImagePromotion);
            imgReq.init();
            ServiceTask task = new ServiceTask(imgReq);
            task.setCallback(promotionCallback);
            task.execute(new String[]{"Sample App", AppConfig.TB_USER, "Android", AppConfig.TB_OS_VER, AppConfig.TB_APP_VER, AppConfig.TB_TIMESTAMP, "Load Home banners", "3", AppConfig.TB_GUID, AppConfig.curtTempLang});
        }
    }

    private final TaskCallback promotionCallback = new HomePromotionCallback(this);

    private View.OnClickListener promoClickListener = new PromoClickListener(this);

    /**
     * Field initializers run before onCreate, so every listener passed to setOnClickListener below
     * already exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_main_layout);
        appContext = getApplicationContext();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(this.getResources().getString(R.string.msg_data_checking));
        progressDialog.setCanceledOnTouchOutside(false);
        tabHost = MainActivity.getTabHost();
        bannerPager = (ViewPager) findViewById(R.id.vpHomeBanner);
        myServiceButton = (ImageButton) this.findViewById(R.id.btn_myserv);
        myServiceButton.setOnClickListener(myServiceClickListener);

        serviceEnqButton = (ImageButton) this.findViewById(R.id.btn_servenq);
        serviceEnqButton.setOnClickListener(serviceEnqClickListener);

        localEnqButton = (ImageButton) this.findViewById(R.id.btn_localenq);
        localEnqButton.setOnClickListener(localEnqClickListener);

        qTicketButton = (ImageButton) this.findViewById(R.id.btn_qticket);
        qTicketButton.setOnClickListener(qTicketClickListener);
            
        wifiButton = (ImageButton) this.findViewById(R.id.btn_wifi);
        wifiButton.setOnClickListener(wifiClickListener);
            
        bonusPointButton = (ImageButton) this.findViewById(R.id.btn_bonuspoint);
        bonusPointButton.setOnClickListener(bonusPointClickListener);
            
        no1ClubButton = (ImageButton) this.findViewById(R.id.btn_no1club);
        no1ClubButton.setOnClickListener(no1ClubClickListener);

        cheersButton = (ImageButton) this.findViewById(R.id.btn_cheers);
        cheersButton.setOnClickListener(cheersClickListener);
            
        subscriptionButton = (ImageButton) this.findViewById(R.id.btn_subspn);
        subscriptionButton.setOnClickListener(subscriptionClickListener);
        
        lteBannerButton = (ImageButton) this.findViewById(R.id.btn_lte_banner);
        lteBannerButton.setOnClickListener(lteBannerClickListener);
        
        // Created on the UI thread, so runnables posted through it, including bannerRotator, run
        // on the UI thread.
        handler = new Handler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("HomeActivity: onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Stops the banner rotation while the screen is not in the foreground; onStart starts
            // it again through showBanners.
            handler.removeCallbacks(bannerRotator);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        MainActivity.statusMessage = "";
        MainActivity.currentTab = 0;
        try {
            MainActivity.clearHeaderViews();
            // With a GUID loaded, the header is shown without the activate button (View.GONE fills
            // the button slot). Otherwise it shows the activate label and routes its click to
            // activateClickListener.
            if(MainActivity.loadGuid()){
                MainActivity.showHtmlHeader(this.getResources().getString(R.string.app_name), R.drawable.home_icon, View.GONE);
            }else{
                MainActivity.showHtmlHeader(this.getResources().getString(R.string.app_name), R.drawable.home_icon, R.string.btn_activate);
                MainActivity.setHeaderClickListener(this.activateClickListener);
            }            
            
            if(savedBanners!=null) {
                BookItem[] banners = savedBanners;
            }
            // A cache with banners is shown at once; null or an empty array triggers a network
            // request instead.
            if(cachedBanners!=null && cachedBanners.length!=0){
                showBanners(cachedBanners);
            }else{
                loadPromotionBanners();
            }
            loadFacebookPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Analytics start here pairs with activityStop in onStop.
        Analytics.getInstance(this).activityStart(this);
        Analytics.getInstance(this).trackEvent("Home Page", EventType.LOAD, "Home", TrackCategory.DEFAULT);
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            Analytics.getInstance(this).activityStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
