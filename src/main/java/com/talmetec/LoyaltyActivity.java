/*
 * Runs the loyalty screen: three tabs (bonus points, gift items, coupons) over pages held in a
 * PageContainer. onCreate inflates the layouts into pages 1 to 6, looks up their views and
 * attaches listener objects that each hold this activity. The static load* and submit/confirm
 * helpers start ServiceTasks with BonusInfoRequest or BonusRequest and a named callback field. The
 * show* helpers and setupWheels fill lists and wheels from the results. Listeners, callbacks and
 * helpers share state through package-visible fields such as cupnStatus, lastCode, lastLocation,
 * lastQuantity, requestExtra and redeemFlag. onStart picks a tab from MainActivity.statusMessage,
 * and Back either hides the popup or pops a page, finishing the activity when no page is left.
 */
package com.talmetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.talmetec.adapter.CouponListAdapter;
import com.talmetec.adapter.GiftListAdapter;
import com.talmetec.common.Analytics;
import com.talmetec.common.BonusTabView;
import com.talmetec.common.EventType;
import com.talmetec.common.ServiceTask;
import com.talmetec.common.TaskCallback;
import com.talmetec.common.TrackCategory;
import com.talmetec.pullview.PullToRefreshView;
import com.talmetec.request.BonusInfoRequest;
import com.talmetec.request.BonusRequest;
import com.talmetec.wheel.StringWheelAdapter;
import com.talmetec.wheel.WheelView;
import com.talmetec.wheel.WheelChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LoyaltyActivity extends Activity {
    
	EditText cupnPinInput;
    
	//class PageContainer, used to place the pages of this screen and the tabs that open them.
	com.talmetec.view.PageContainer pager;

    int selectedGiftIndex;

    // title and icon of the gift list page
    int navIconRes;

    int navTitleRes;

    TransparentPanel popupPanel;

    Button redeemConfirmButton;

    ProgressDialog progressDialog;

    /**
     * Set from the result message by showGiftList and showRedeemHistory.
     */
    String serverMessage;

    String membershipNo = "";

    String userId;

    String fromDate = "";

    String toDate = "";

    /**
     * Sent by both confirmCouponUse and submitRedeem.
     */
    String requestExtra;

    private DisplayMetrics displayMetrics;

    private Display display;

    private ImageButton closeButton;
    
    private Button cupnButton;

    // bonus info
    TextView serviceNoView;
    TextView bonusPointsView;
    TextView expDateView;

    // wheel buttons
    LinearLayout wheelDoneButton;

    private LinearLayout wheelCancelButton;
   
    // tabs of coupon list
    LinearLayout validTab, usedTab, expiredTab;

    // coupon detail
    TextView cupnNoView, cupnDescView, cupnTransNoView, cupnRedeemDateView, cupnExpDateCtxView, cupnUsedDateLabel,
                cupnUsedDateCtxView, cupnTermsView;
    
    /**
     * cupnList must be set before showCoupons runs, because showCoupons sets its adapter without a
     * null check.
     */
    ListView bonusTypeList, giftResultList, redeemHistoryList, cupnList;
    
    /**
     * loadCoupons calls showRefreshing on this field, so it must be assigned before any coupon
     * load.
     */
    PullToRefreshView pullToRefresh;
    
    //class RelativeLayout, used to display the location and quantity of gifts which are selected in the gift list.
    private RelativeLayout locQtyRow;

    // redemption
    TextView redeemTcView, noHistoryReminder;

    // bonus redeem panel
    TextView redeemQtyLabel, redeemGiftView, redeemPointsView, redeemLocView, redeemQtyView;

    /**
     * Filled by setupWheels: shopNames backs the location wheel in position order, and
     * quantityOptions holds "1" to "10" for the quantity wheel.
     */
    String[] shopNames, shopCodes, quantityOptions;

    /**
     * loadGiftList and submitRedeem both send lastCode, and submitRedeem also sends lastLocation
     * and lastQuantity. redeemFlag must be non-null before showGiftList, which calls equals on it.
     */
    String redeemFlag, lastCode, lastLocation, lastQuantity;

    /**
     * Sent with every coupon load and used by showCoupons to pick the row layout; the code
     * compares it with "VALID", "USED" and "EXPIRED".
     */
    String cupnStatus = "VALID";

    // coupon detail merchant input
    RelativeLayout mechtInputRow;
    
    // wheel
    WheelView[] wheels;
    
    /**
     * Loaded in onCreate; pushUpOut plays when Back hides the popup panel.
     */
    Animation pushUpIn, pushUpOut;

    //Open page
    @Override
    public void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
	
		// Every page below is added to this container by index, and showPage and popPage move
		// between those indexes.
		pager = new com.talmetec.view.PageContainer(this);
		setContentView(pager);
	
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.msg_data_checking));
		progressDialog.setCanceledOnTouchOutside(false);
	
		//bonus summary
		LinearLayout lvLayout = (LinearLayout) android.view.LayoutInflater.from(this).inflate(
				R.layout.bonus_point_layout, null); //inflate: translate the xml to view(Java instance)
	
		// findViewById searches only the content view, so views in a layout inflated with a null
		// parent can be found only after the layout is added here; the lookups just below depend
		// on this order.
		pager.pages.addView(lvLayout, 1); 
	
		// tab 0: bonus points
	    View v = pager.tabs.getTab(0);
	    v.setOnClickListener(bonusTabListener);
	    
	    serviceNoView = (TextView) findViewById(R.id.tvBpServNo);
	    bonusPointsView = (TextView) findViewById(R.id.tvBp);
	    expDateView = (TextView) findViewById(R.id.tvBpExpDate);
	
	    // The header click reuses the gift tab listener, so tapping the header acts like tapping
	    // tab 1.
	    MainActivity.setHeaderClickListener(giftTabListener);
	
	    // redeem history
	    redeemHistoryList = (ListView) findViewById(R.id.lvRdmHist);
	    noHistoryReminder = (TextView) findViewById(R.id.tvBpNoHistReminder);
	    // Stays hidden until showRedeemHistory receives status 998.
	    noHistoryReminder.setVisibility(View.GONE);
	
	    // bonus redeem page
	    LinearLayout rbLayout = (LinearLayout) android.view.LayoutInflater.from(this).inflate(
				R.layout.bonus_redeem_layout, null);
	    
	    // bonus menu list
	    View giftV = new BonusTabView(this, 0);    
	
	    // Confirm bonus redeem  
	    RelativeLayout rcbLayout = (RelativeLayout) android.view.LayoutInflater.from(this).inflate(
				R.layout.bonus_redeem_confirm_layout, null);
	    
	    // Index 2 holds the gift menu, 3 the redeem page and 4 the confirm page. showGiftList
	    // compares the displayed child with 4 to tell that a redemption has just been confirmed.
	    pager.pages.addView(giftV, 2);
	    pager.pages.addView(rbLayout, 3);
	    pager.pages.addView(rcbLayout, 4);
	
	    // tab 1: gift items
	    View giftTab = pager.tabs.getTab(1);
	    giftTab.setOnClickListener(giftTabListener);
	    
	    // popup panel, hidden at first
	    popupPanel = (TransparentPanel) findViewById(R.id.popup_window_bonus);
	    // Hidden at first; onBackPressed treats only the VISIBLE state as an open popup.
	    popupPanel.setVisibility(View.GONE);
	
	    // list of the bonus menu page
	    bonusTypeList = ((BonusTabView) giftV).getListView();
	
	    giftResultList = (ListView) findViewById(R.id.bonusgift_resultlist);
	    redeemGiftView = (TextView) findViewById(R.id.tvBpRdmGft);
	    redeemPointsView = (TextView) findViewById(R.id.tvBpRdmPts);
	
	    // redeem action
	    locQtyRow = (RelativeLayout) findViewById(R.id.lyRdmLocQty);
	    locQtyRow.setOnClickListener(locQtyClickListener);
	    redeemLocView = (TextView) findViewById(R.id.tvRdmLoc);
	    redeemQtyLabel = (TextView) findViewById(R.id.lbRdmQty);
	    redeemQtyView = (TextView) findViewById(R.id.tvRdmQty);
	
	    redeemConfirmButton = (Button) findViewById(R.id.btnRdmConfirm);

	    // terms and conditions
	    redeemTcView = (TextView) findViewById(R.id.tvRdmTC);

	    // animations
	    pushUpIn = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
	    pushUpOut = AnimationUtils.loadAnimation(this, R.anim.push_up_out);

	    wheelDoneButton = (LinearLayout) findViewById(R.id.wheel_done);
	    wheelDoneButton.setOnClickListener(wheelDoneListener);
	    
	    wheelCancelButton = (LinearLayout) findViewById(R.id.wheel_cancel);
	    wheelCancelButton.setOnClickListener(wheelCancelListener);
	    
	    // coupon redeem page
	    LinearLayout lcLayout = (LinearLayout) android.view.LayoutInflater.from(this).inflate(
				R.layout.bonus_coupon_layout, null);
	    
	    RelativeLayout lcdLayout = (RelativeLayout) android.view.LayoutInflater.from(this).inflate(
				R.layout.bonus_coupon_detail_layout, null);
	
	    pager.pages.addView(lcLayout, 5);
	    pager.pages.addView(lcdLayout, 6);
	
	    // Get the current view index 2 : Coupon tab view
	    View couponTab = pager.tabs.getTab(2);
	    couponTab.setOnClickListener(couponTabListener);
	    
	    // split the screen width between the three coupon tabs
	    display = getWindowManager().getDefaultDisplay(); 
	    displayMetrics = new DisplayMetrics();
	    display.getMetrics(displayMetrics);
	    // Each coupon tab gets a third of the screen width by integer division: for example 1080
	    // px gives 360 per tab, and 1081 px also gives 360, leaving 1 px unused.
	    int screenWidth = displayMetrics.widthPixels;
	    
	    validTab = (LinearLayout) findViewById(R.id.lyTabCupnValid);
	    validTab.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 3/*width*/, LinearLayout.LayoutParams.WRAP_CONTENT/*height*/));
	    validTab.setOnClickListener(validTabListener);
	
	    usedTab = (LinearLayout) findViewById(R.id.lyTabCupnUsed);
	    usedTab.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 3, LinearLayout.LayoutParams.WRAP_CONTENT));
	    usedTab.setOnClickListener(usedTabListener);
	
	    expiredTab = (LinearLayout) findViewById(R.id.lyTabCupnExpired);
	    expiredTab.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 3, LinearLayout.LayoutParams.WRAP_CONTENT));
	    expiredTab.setOnClickListener(expiredTabListener);
	
	    // read coupon detail
	    cupnNoView = (TextView) findViewById(R.id.tvCupnNo);
	    cupnDescView = (TextView) findViewById(R.id.tvCupnDesc);
	    cupnTransNoView = (TextView) findViewById(R.id.tvCupnTransNo);
	    cupnRedeemDateView = (TextView) findViewById(R.id.tvCupnRdmDate);
	    cupnExpDateCtxView = (TextView) findViewById(R.id.tvCupnExpDateCtx);
	    cupnUsedDateLabel = (TextView) findViewById(R.id.lpCupnUsedDate);
	    cupnUsedDateCtxView = (TextView) findViewById(R.id.tvCupnUsedDateCtx);
	    cupnTermsView = (TextView) findViewById(R.id.tvCupnTermsCtx);
	    mechtInputRow = (RelativeLayout) findViewById(R.id.rlCupnMechtInput);
	    cupnPinInput = (EditText) findViewById(R.id.tvCupnPin);
	    // Every PIN typed here passes through AppConfig.pinFilter.
	    cupnPinInput.setFilters(new InputFilter[] { AppConfig.pinFilter });
	    
	    //coupon button
	    cupnButton = (Button) findViewById(R.id.btnCupn);
	    cupnButton.setOnClickListener(cupnButtonListener);
	    
	    // Opens on page 0 with the bonus navigation title and icon.
	    pager.pages.showPage(0, this.getResources().getString(R.string.bonus_navigation_title),
				R.drawable.bonus_nav_main_icon, View.GONE);
    }
    
    // hide the popup if it is showing, else go back a page
    @Override
    public void onBackPressed() {
		
    	// A visible popup is set INVISIBLE rather than GONE, so the next Back press no longer
    	// matches VISIBLE and goes on to closeWhenNoPage.
    	if (popupPanel != null) {
			if (popupPanel.getVisibility() == View.VISIBLE) {
			    popupPanel.setVisibility(View.INVISIBLE);
			    popupPanel.startAnimation(pushUpOut);
			} else {
			    closeWhenNoPage();
			}
		
    	} else {
    		closeWhenNoPage();
    	}
    }

    private void closeWhenNoPage() {
		// popPage returning -1 means there was no page to go back to. Only then does Back return
		// the main tabs to tab 0, reset the pager and finish this activity.
		if (pager.pages.popPage() == -1) {
		    MainActivity.getTabHost().setCurrentTab(0); //return to home page
		    pager.reset();
		    finish();
		}
    }

    /**
     * OK runs a RedeemConfirmClickListener that holds the activity; Cancel has no listener and
     * only closes the dialog.
     */
    static void showRedeemConfirmDialog(LoyaltyActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.popup_redeem_message));
        RedeemConfirmClickListener confirmListener = new RedeemConfirmClickListener(activity);
        builder.setPositiveButton(activity.getResources().getString(R.string.popup_ok_button), confirmListener);
        builder.setNegativeButton(activity.getResources().getString(R.string.popup_cancel_button), null);
        builder.show();
    }

    /**
     * The progress dialog is both attached and enabled for this task, and infoCallback receives
     * the result. Arguments are passed as a fixed client name, client type, client id, a fixed
     * version string, session id and language.
     */
    static void loadBonusInfo(LoyaltyActivity activity) {
        BonusInfoRequest request = new BonusInfoRequest();
        ServiceTask task = new ServiceTask(request);
        task.setProgressDialog(activity.progressDialog);
        task.enableProgress();
        task.setCallback(activity.infoCallback);
        task.execute("Sample Companion", AppConfig.clientType, AppConfig.clientId, "1.8.0", AppConfig.sessionId,
                AppConfig.language);
    }

    /**
     * Points serviceNoView, bonusPointsView and expDateView at the gift-page views, so later
     * writes to these fields update that page instead of the bonus summary.
     */
    static void showGiftMenu(LoyaltyActivity activity) {
        activity.serviceNoView = (TextView) activity.findViewById(R.id.tvBpRmdServNo);
        activity.bonusPointsView = (TextView) activity.findViewById(R.id.tvBpRmd);
        activity.expDateView = (TextView) activity.findViewById(R.id.tvBpRmdExpDate);
        try {
            // Builds four menu rows, each a map with item_icon, item_desc (a bold HTML title) and
            // item_indicator, in the order special, account, awards, donation.
            ArrayList menuItems = new ArrayList<>();
            Map specialItem = new HashMap<>();
            specialItem.put("item_icon", R.drawable.bonus_ctm_special);
            specialItem.put("item_desc",
                    "<b>" + activity.getResources().getString(R.string.bonus_ctm_special_title) + "</b>");
            specialItem.put("item_indicator", R.drawable.pink_arrow);
            menuItems.add(specialItem);
            Map accountItem = new HashMap<>();
            accountItem.put("item_icon", R.drawable.bonus_ctm_account);
            accountItem.put("item_desc",
                    "<b>" + activity.getResources().getString(R.string.bonus_ctm_account_title) + "</b>");
            accountItem.put("item_indicator", R.drawable.pink_arrow);
            menuItems.add(accountItem);
            Map awardsItem = new HashMap<>();
            awardsItem.put("item_icon", R.drawable.bonus_ctm_awards);
            awardsItem.put("item_desc",
                    "<b>" + activity.getResources().getString(R.string.bonus_ctm_awards_title) + "</b>");
            awardsItem.put("item_indicator", R.drawable.pink_arrow);
            menuItems.add(awardsItem);
            Map donationItem = new HashMap<>();
            donationItem.put("item_icon", R.drawable.bonus_ctm_donation);
            donationItem.put("item_desc",
                    "<b>" + activity.getResources().getString(R.string.bonus_donation_title) + "</b>");
            donationItem.put("item_indicator", R.drawable.pink_arrow);
            menuItems.add(donationItem);
            SimpleAdapter adapter = MainActivity.createListAdapter(menuItems, R.drawable.pink_bar_selector);
            activity.bonusTypeList.setAdapter(adapter);
            activity.bonusTypeList.setOnItemClickListener(activity.bonusItemClickListener);
        } catch (Exception e) {
            // On any failure the method returns before showPage, so the gift menu page is not
            // shown.
            e.printStackTrace();
            return;
        }
        activity.pager.pages.showPage(2, activity.getResources().getString(R.string.bonus_gift_title),
                R.drawable.bonus_ctm_gift_nav_icon, View.GONE);
    }

    /**
     * Shows the pull-to-refresh spinner before sending, and attaches no progress dialog. The
     * current cupnStatus decides which coupons are requested.
     */
    static void loadCoupons(LoyaltyActivity activity) {
        activity.pullToRefresh.showRefreshing();
        BonusRequest request = new BonusRequest(3);
        ServiceTask task = new ServiceTask(request);
        task.setCallback(activity.couponCallback);
        task.execute("Sample Companion", AppConfig.clientType, AppConfig.clientId, "1.8.0", AppConfig.accountId,
                AppConfig.sessionId, activity.cupnStatus, AppConfig.language);
    }

    /**
     * Reads the coupon number and transaction number from the detail page and the PIN from its
     * input field, so the detail views must already be filled when this runs.
     */
    static void confirmCouponUse(LoyaltyActivity activity) {
        BonusRequest request = new BonusRequest(4);
        ServiceTask task = new ServiceTask(request);
        task.setProgressDialog(activity.progressDialog);
        task.setCallback(activity.confirmCallback);
        task.execute("Sample Companion", AppConfig.clientType, AppConfig.clientId, "1.8.0",
                activity.cupnNoView.getText().toString(), activity.cupnTransNoView.getText().toString(),
                AppConfig.accountId, activity.cupnPinInput.getText().toString(), activity.requestExtra,
                AppConfig.language);
    }

    /**
     * No progress dialog is attached here, although showRedeemHistory dismisses the shared dialog
     * after it handles the result.
     */
    static void loadRedeemHistory(LoyaltyActivity activity) {
        BonusRequest request = new BonusRequest(2);
        ServiceTask task = new ServiceTask(request);
        task.setCallback(activity.historyCallback);
        task.execute("Sample Companion", AppConfig.clientType, AppConfig.clientId, "1.8.0", AppConfig.sessionId,
                AppConfig.language);
    }

    static void showGiftList(LoyaltyActivity activity, BonusRequest result) {
        // back from the confirm page after a successful redemption
        if (activity.pager.pages.getDisplayedChild() == 4) {
            MainActivity.showAlert(activity.getResources().getString(R.string.popup_title),
                    activity.getResources().getString(R.string.msg_bonus_redeem_success));
            activity.pager.pages.previous();
        } else {
            activity.pager.pages.showPage(3, activity.getResources().getString(activity.navTitleRes),
                    activity.navIconRes, View.GONE);
        }
        activity.serverMessage = result.getMessage();
        try {
            // The description column is giftDescChinese when AppConfig.language is "C", and
            // giftDesc otherwise.
            GiftListAdapter adapter = new GiftListAdapter(activity, result.getItems(),
                    new String[]{AppConfig.language.equals("C") ? "giftDescChinese" : "giftDesc", "requiredPoints"},
                    new int[]{R.id.tvBpGiftNameVal, R.id.tvBpGiftPtsVal},
                    activity.bonusPointsView.getText().toString(), activity.redeemFlag);
            activity.giftResultList.setAdapter(adapter);
            // Row clicks are attached only when the points text is not "N/A" and redeemFlag is
            // "0".
            if (!activity.bonusPointsView.getText().toString().equals("N/A") && activity.redeemFlag.equals("0")) {
                activity.giftResultList.setOnItemClickListener(activity.giftItemClickListener);
            }
            activity.giftResultList.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void setupWheels(LoyaltyActivity activity, String shopData, String codeData) {
        try {
            // Each parsed shop is a map whose shopName value becomes one entry of shopNames, in
            // list order.
            ArrayList shops = new BonusRequest().parseShops(shopData, codeData, AppConfig.language);
            activity.shopCodes = BonusRequest.getShopCodes();
            activity.shopNames = new String[shops.size()];
            for (int i = 0; i < shops.size(); i++) {
                activity.shopNames[i] = String.valueOf(((Map) shops.get(i)).get("shopName").toString());
            }
            // quantities 1 to 10
            activity.quantityOptions = new String[10];
            // For i from 1 to 10, slot i-1 holds the text of i, so slot 0 is "1" and slot 9 is
            // "10".
            for (int i = 1; i <= 10; i++) {
                activity.quantityOptions[i - 1] = String.valueOf(i);
            }
            activity.wheels = new WheelView[2];
            activity.wheels[0] = (WheelView) activity.findViewById(R.id.wlBpVwLoc);
            activity.wheels[1] = (WheelView) activity.findViewById(R.id.wlBpVwQty);
            String[] names = activity.shopNames;
            String[] quantities = activity.quantityOptions;
            // Each wheel is stopped and reset to item 0 before it gets its new adapter and change
            // listener.
            activity.wheels[0].stopScrolling();
            activity.wheels[0].setCurrentItem(0);
            activity.wheels[0].setAdapter(new StringWheelAdapter(names));
            activity.wheels[0].addChangingListener(activity.locationWheelListener);
            activity.wheels[1].stopScrolling();
            activity.wheels[1].setCurrentItem(0);
            activity.wheels[1].setAdapter(new StringWheelAdapter(quantities));
            activity.wheels[1].addChangingListener(activity.quantityWheelListener);
            return;
        } catch (Exception e) {
            // A failure partway leaves the arrays and wheels only partly set up.
            e.printStackTrace();
        }
    }

    static void loadGiftList(LoyaltyActivity activity) {
        BonusRequest request = new BonusRequest(0);
        ServiceTask task = new ServiceTask(request);
        task.setCallback(activity.giftListCallback);
        task.execute("Sample Companion", AppConfig.clientType, AppConfig.clientId, "1.8.0", activity.lastCode,
                AppConfig.language);
    }

    static void submitRedeem(LoyaltyActivity activity) {
        // The dialog is shown directly here instead of being handed to the task as the other
        // helpers do.
        activity.progressDialog.show();
        BonusRequest request = new BonusRequest(1);
        ServiceTask task = new ServiceTask(request);
        task.setCallback(activity.redeemCallback);
        // Sends the member number, the channel code and the saved gift code, extra value, location
        // and quantity after the common client and session arguments.
        task.execute("Sample Companion", AppConfig.clientType, AppConfig.clientId, "1.8.0", AppConfig.sessionId,
                AppConfig.language, MainActivity.getMemberNo(), AppConfig.channelCode, activity.lastCode,
                activity.requestExtra, activity.lastLocation, activity.lastQuantity);
    }

    static void showRedeemHistory(LoyaltyActivity activity, BonusRequest result) {
        activity.serverMessage = result.getMessage();
        // 998 means there is no redeem history
        if (result.getStatusCode() != 998) {
            try {
                SimpleAdapter adapter = new SimpleAdapter(activity, result.getItems(),
                        R.layout.bonus_redeem_history_layout,
                        new String[]{"giftName", "requiredPoints", "quantity", "redeemLocation", "transactionRef",
                        "transactionDate"},
                        new int[]{R.id.tvRdmHistGiftName, R.id.tvRdmHistRqPts,
                        R.id.tvRdmHistQty, R.id.tvRdmHistLoc, R.id.tvRdmHistTransRef,
                        R.id.tvRdmHistTransDate});
                activity.redeemHistoryList.setAdapter(adapter);
                activity.noHistoryReminder.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            activity.noHistoryReminder.setVisibility(View.VISIBLE);
        }
        // Dismissed after either the history list or the empty reminder is shown.
        activity.progressDialog.dismiss();
    }

    static void showCoupons(LoyaltyActivity activity, BonusRequest result) {
        int layoutRes = R.layout.bonus_coupon_valid_layout;
        // The coupon header is set only while page 5, the coupon list, is on screen.
        if (activity.pager.pages.getDisplayedChild() == 5) {
            MainActivity.setHeader(R.string.bonus_coupon_title, R.drawable.bonus_coupon_icon);
        }
        // Any status other than "USED" or "EXPIRED" keeps the valid-coupon layout.
        if (!activity.cupnStatus.equals("VALID")) {
            if (activity.cupnStatus.equals("USED")) {
                layoutRes = R.layout.bonus_coupon_used_layout;
            } else if (activity.cupnStatus.equals("EXPIRED")) {
                layoutRes = R.layout.bonus_coupon_expired_layout;
            }
        }
        CouponListAdapter adapter = new CouponListAdapter(activity, result.getCoupons(), layoutRes,
                new String[]{"serialNo", "giftDesc", "expiredDate"},
                new int[]{R.id.tvCupnSerlNo, R.id.tvCupnName, R.id.tvCupnExpDate}, activity.cupnStatus);
        activity.cupnList.setAdapter(adapter);
        // Click mode 1 enables opening coupon details; any other mode clears the listener, so rows
        // do nothing.
        if (result.getClickMode() == 1) {
            activity.cupnList.setOnItemClickListener(activity.cupnItemClickListener);
        } else {
            activity.cupnList.setOnItemClickListener(null);
        }
    }
    
    // click listeners
    private View.OnClickListener bonusTabListener = new BonusTabListener(this);
    private View.OnClickListener giftTabListener = new GiftTabListener(this);
    private View.OnClickListener couponTabListener = new CouponTabListener(this);
    private View.OnClickListener validTabListener = new ValidTabListener(this);
    private View.OnClickListener usedTabListener = new UsedTabListener(this);
    private View.OnClickListener expiredTabListener = new ExpiredTabListener(this);
    private View.OnClickListener cupnButtonListener = new CupnButtonListener(this);
    private View.OnClickListener locQtyClickListener = new LocQtyClickListener(this);
    View.OnClickListener mechtClickListener = new MechtClickListener(this);
    private View.OnClickListener wheelDoneListener = new WheelDoneListener(this);
    private View.OnClickListener wheelCancelListener = new WheelCancelListener(this);
    
    AdapterView.OnItemClickListener cupnItemClickListener = new CouponItemClickListener(this);
    AdapterView.OnItemClickListener bonusItemClickListener = new BonusItemClickListener(this);
    AdapterView.OnItemClickListener giftItemClickListener = new GiftItemClickListener(this);
    
    final com.talmetec.pullview.PullRefreshListener pullRefreshListener = new PullRefreshHandler(this);

    // task callbacks
    TaskCallback infoCallback = new InfoCallback(this);
    
    TaskCallback loadCallback = new LoadCallback(this);
    
    TaskCallback giftListCallback = new GiftListCallback(this);
    
    TaskCallback redeemCallback = new RedeemCallback(this);
    
    TaskCallback historyCallback = new HistoryCallback(this);
    
    TaskCallback couponCallback = new CouponCallback(this);
    
    TaskCallback confirmCallback = new ConfirmCallback(this);
    
    /**
     * Registered on the location and quantity wheels by setupWheels.
     */
    WheelChangeListener locationWheelListener = new LocationWheelListener(this);
    
    WheelChangeListener quantityWheelListener = new QuantityWheelListener(this);
 
    @Override
    protected void onPause() {
		super.onPause();
		try {
		    closeButton.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
		    // closeButton may not be set
		}
    }

    @Override
    protected void onResume() {
		super.onResume();
    }

    @Override
    protected void onStart() {
		super.onStart();
	
		// Records this screen in MainActivity.currentTab before a tab is chosen.
		MainActivity.currentTab = 9;
	
		// statusMessage must be non-null. A matching text clicks tab 0, 1 or 2 through
		// performClick, which runs that tab's listener as a tap would. Only when none matches does
		// this start Analytics tracking and log the load event.
		if (MainActivity.statusMessage.equals("Bonus Points & History")) {
		    pager.tabs.getTab(0).performClick();
		} else if (MainActivity.statusMessage.equals("Gift Item & Redemption")) {
		    pager.tabs.getTab(1).performClick();
		} else if (MainActivity.statusMessage.equals("BuddyCoupon")) {
		    pager.tabs.getTab(2).performClick();
		} else {
		    Analytics.getInstance(this).activityStart(this);
		    Analytics analytics = Analytics.getInstance(getBaseContext());
		    analytics.trackEvent("Bonus Points Scheme", EventType.LOAD, "Bonus Points Scheme", TrackCategory.DEFAULT);
		}
    }
    
    @Override
    protected void onStop() {
		super.onStop();
		// Called on every stop, although activityStart is called only in the fallback branch of
		// onStart.
		Analytics.getInstance(this).activityStop();
    }

}
