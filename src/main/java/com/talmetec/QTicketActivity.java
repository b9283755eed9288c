/*
 * Runs a queue-ticket screen built on a view flipper, whose panels cover queue status, taking a
 * ticket, the user's own tickets and choosing a push-notification threshold. Network work goes
 * through RequestTask objects built from numbered ServiceRequest codes, and their results come
 * back through the TaskCallback fields. Static helpers such as showQueueList, showShopPopup,
 * showTicketPopup, showTicketComplete and showMyTickets then rebuild lists, popups or panels from
 * the request's result maps. Static fields (layout, progress dialog, ticket shop id, id, type and
 * push number) are shared across instances, and registerPush later sends them. onCreate binds
 * every view that the handlers reach, and onDestroy clears the static layout and dialog only when
 * this instance owns them.
 */
package com.talmetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmetec.adapter.TicketAdapter;
import com.talmetec.common.Analytics;
import com.talmetec.common.EventType;
import com.talmetec.common.RequestTask;
import com.talmetec.common.ShopPanel;
import com.talmetec.common.TaskCallback;
import com.talmetec.common.TrackCategory;
import com.talmetec.pullview.PullRefreshListener;
import com.talmetec.pullview.PullToRefreshViewForMyTicket;
import com.talmetec.pullview.PullToRefreshViewForQueTicket;
import com.talmetec.request.ServiceRequest;
import com.talmetec.view.InlinePopup;
import com.talmetec.view.InlinePopupFactory;
import com.talmetec.view.QTicketLayout;
import com.google.android.gcm.GCMRegistrar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Map;

public final class QTicketActivity extends Activity {
	/**
	 * Set by showTicketComplete to the lowest push number, then sent as the last argument of
	 * registerPush.
	 */
	static String queueNumber;
	static String ticketShopId;
	static String ticketId;
	static String ticketType;
	/**
	 * Compared with each ticket's "isExpired" value in showMyTickets; "1" also selects the
	 * expired-ticket empty message.
	 */
	static String validFilter = "0";
	/**
	 * Static, so listeners and helpers reach the current flipper without an instance; every use
	 * outside onCreate and handleBack checks it for null first.
	 */
	static QTicketLayout qticketLayout = null;
	int ticketCount = 0;
	static int pendingCount = 0;
	ShopPanel shopPanel = null;
	FrameLayout shopPanelView = null;
	/**
	 * Created in onCreate with this activity as owner, so onDestroy can tell whether it still
	 * belongs to this instance.
	 */
	static ProgressDialog progressDialog = null;
	private Display display = null;  
    private DisplayMetrics metrics = null;  
	PullToRefreshViewForQueTicket queueRefreshView = null;
	PullToRefreshViewForMyTicket myTicketRefreshView = null;
	String[] pushChoices = null;
	Animation pushUpInAnimation = null;
	Animation pushUpOutAnimation = null;	
	TransparentPanel enqueuePanel = null;
	RelativeLayout ticketHeadLayout = null;
	private RelativeLayout queueSetupLayout = null;
	private TextView navTitleView = null;;
	private ImageButton navIconButton = null;
	private Button notificationButton = null;
	private Button submitButton = null;
	LinearLayout takeQueueLayout = null;
	LinearLayout selectShopLayout = null;
	LinearLayout validTicketLayout = null;
	LinearLayout expireTicketLayout = null;
	Button selectShopButton = null;
	Button selectTicketButton = null;
	TextView myTicketShopNameView = null;
	TextView myTicketNumberView = null;
	TextView myTicketDescriptionView = null;
	TextView myTicketGenTimeView = null;
	TextView myTicketPushUnitView = null;
	TextView pushNumberView = null;
	TextView validTicketView = null;
	TextView expireTicketView = null;
	String shopIdFilter = "";
	String descFilter = "";
	String typeFilter = "";
	String timeFilter = "";
	/**
	 * minNumber and maxNumber come from the ticket-type request in showTicketPopup and bound the
	 * push choices built in showTicketComplete.
	 */
	int minNumber = 0;
	int maxNumber = 0;
	/**
	 * Incremented for each ticket matching validFilter, whichever filter is active; showMyTickets
	 * never resets it.
	 */
	int expiredCount = 0;
	InlinePopup takeShopPopup = null;
	InlinePopup takeTicketPopup = null;
	/**
	 * 0 while the shop popup is being built, 1 for the ticket-type popup.
	 */
	int takeMode = 0;
	RelativeLayout takeLayout = null;
	ListView ticketListView = null;
	// The static helpers below are called from the listener and callback classes of this package.
	static void hidePromo(QTicketActivity activity){
		activity.setPromoVisibility(View.GONE);
	}
	/**
	 * Needs ticketShopId, ticketId, ticketType and queueNumber to be set first, which
	 * showTicketComplete does; any exception during registration or task setup ends in an error
	 * toast rather than propagating.
	 */
	static void registerPush(QTicketActivity activity){
		try{
			if(!GCMRegistrar.isRegistered(activity)){
				GCMRegistrar.register(activity, AppConfig.getSenderId());
			}
			// Request code 5; its result goes to pushRegisterCallback.
			ServiceRequest request = new ServiceRequest(5);
			RequestTask task = new RequestTask(request);
			task.setCallback(activity.pushRegisterCallback);
			task.setProgressDialog(QTicketActivity.progressDialog);
			// The dialog is shown before execute so it covers the whole request.
			task.showProgressDialog();
			// Argument order is positional: app name, platform, OS version, app version, shop id,
			// device id, ticket id, ticket type, push number.
			task.execute(new String[]{"CTM Buddy", AppConfig.platform, AppConfig.osVersion, "1.8.0", ticketShopId, MainActivity.queryDeviceId(), ticketId, ticketType, queueNumber});
		}
		catch(Exception e){
			MainActivity.showToast(activity.getResources().getString(com.talmetec.R.string.msg_push_registeration_error));
		}
	}
	public static String getQueueNumber(){
		return queueNumber;
	}
	/**
	 * Builds a panel from two parallel String[][] arrays and wires its confirm and cancel buttons;
	 * the caller must add shopPanelView to a layout itself. Enquiry passes shop names with ids,
	 * and showTicketComplete passes push numbers as both arrays.
	 */
	final void showShopPanel(Context context, String[][] shopsArray, String[][] hoursArray){
		shopPanel = new ShopPanel(context, shopsArray, hoursArray);
		shopPanelView = shopPanel.getLayout();
		shopPanel.getConfirmButton().setOnClickListener(shopPanelConfirmListener);
		shopPanel.getCancelButton().setOnClickListener(shopPanelCancelListener);
		enqueuePanel = shopPanel.getPanel();
	}
	/**
	 * The take-queue button is revealed only when the flipper is on child 1. The result maps bind
	 * positionally to the item views: serviceID to tvServType, serviceName to tvServDesc, and so
	 * on.
	 */
	static void showQueueList(QTicketActivity activity, ServiceRequest request){
		if(qticketLayout != null && qticketLayout.flipper.getDisplayedChild() == 1){
			activity.takeQueueLayout.setVisibility(View.VISIBLE);
		}
		// Repoints the shared ticketListView at the queue list, so later adapter changes through
		// that field affect this list.
		activity.ticketListView = activity.queueRefreshView.getListView();
		TicketAdapter adapter = new TicketAdapter(activity, request.getResults(), com.talmetec.R.layout.qticket_check_item_layout,
				new String[]{"serviceID", "serviceName", "lastCallTicket", "waitAhead", "currentNumber"},
				new int[]{com.talmetec.R.id.tvServType, com.talmetec.R.id.tvServDesc, com.talmetec.R.id.tvLatestCallNo,
				com.talmetec.R.id.tvWaitAhead, com.talmetec.R.id.tvCurrNumber});
		activity.ticketListView.setAdapter(adapter);
	}
	/**
	 * Every field is cleared first so stale content never mixes with the new promo. mode must be
	 * non-null: "text" shows HTML with clickable links, "img" shows the image scaled to the screen
	 * width, and any other value leaves both empty.
	 */
	final void showPromo(String msgTitle, String promoMsg, Drawable promoImg, String target, String mode){
		TextView title = (TextView) findViewById(com.talmetec.R.id.tv_tkez_ticket_promo_msg_title);
		TextView msg = (TextView) findViewById(com.talmetec.R.id.tv_tkez_ticket_promo_msg);
		ImageView img = (ImageView) findViewById(com.talmetec.R.id.iv_tkez_ticket_promo_img);
		title.setText("");
		msg.setText("");
		img.setImageDrawable(null);
		if(msgTitle != null){
			title.setText(msgTitle);
		}
		if(promoMsg != null && mode.equals("text")){
			System.out.println("promoMsg:"+promoMsg);
			msg.setText(Html.fromHtml(promoMsg));
			msg.setLinksClickable(true);
			msg.setOnClickListener(new PromoLinkClickListener(this, target));
			msg.setMovementMethod(LinkMovementMethod.getInstance());
		}
		if(promoImg != null && mode.equals("img")){
			// The drawable must be a BitmapDrawable or this cast throws.
			Bitmap bitmap = ((BitmapDrawable) promoImg).getBitmap(); 
	      Display defaultDisplay = getWindowManager().getDefaultDisplay();  
	      metrics=new DisplayMetrics();  
	      defaultDisplay.getMetrics(metrics);  
	      int screenWidth = metrics.widthPixels;
        // Keeps the aspect ratio, and multiplying before dividing keeps integer precision: a
        // 600x300 bitmap on a 1080-pixel-wide screen becomes 1080x(300*1080/600)=1080x540.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, (bitmap.getHeight() * screenWidth / bitmap.getWidth()), false);
        promoImg = new BitmapDrawable(getResources(), scaledBitmap); 
			img.setImageDrawable(promoImg);
			img.setOnClickListener(new PromoImageClickListener(this, target));
		}
		else {
			img.setOnClickListener(null);
		}
		// Always ends visible; setPromoVisibility applies the requested state after this returns.
		setPromoVisibility(View.VISIBLE);
	}
	public static ProgressDialog getProgressDialog(){
		return progressDialog;
	}
	/**
	 * Hiding calls showPromo with empty values, which clears everything and sets the promo
	 * visible, then the requested state is applied. For GONE the trace is clear fields, then
	 * VISIBLE, then GONE.
	 */
	final void setPromoVisibility(int visibility){
		LinearLayout promo = (LinearLayout) findViewById(com.talmetec.R.id.ll_tkez_ticket_promo);
		if(visibility != View.VISIBLE){
			showPromo("", "", null, "", "");
		}
		promo.setVisibility(visibility);
	}
	/**
	 * The LinkedHashMap keeps server order with shop name as key and shop id as value. A repeated
	 * shop name keeps its first position but takes the last id.
	 */
	static void showShopPopup(QTicketActivity activity, ServiceRequest request){
		try{
			ArrayList list = request.getResults();
			activity.takeLayout = (RelativeLayout) activity.findViewById(com.talmetec.R.id.rl_qtick_take);
			LinkedHashMap shops = new LinkedHashMap();
			for(int i = 0; i < list.size(); i++){
				shops.put(((Map) list.get(i)).get("shopName").toString(), ((Map) list.get(i)).get("shopId").toString());
			}
			try{
				// Exceptions from creating the popup are only printed; build() below then fails on
				// a null popup, and the outer catch absorbs that too.
				activity.takeMode = 0;
				activity.takeShopPopup = new InlinePopupFactory().create(activity.getBaseContext(), 1, shops);
				activity.takeShopPopup.setCloseListener(activity.popupCloseListener);
				activity.takeShopPopup.setSelectListener(activity.popupSelectListener);
			}
			catch(Exception e){
				e.printStackTrace();
			}
			activity.takeShopPopup.build();
			// Preselects the first entry.
			activity.takeShopPopup.setSelection(0, 0);
			activity.takeShopPopup.setPopupVisibility(View.VISIBLE);
			// hidePopups later removes the popup from this same layout.
			activity.takeLayout.addView(activity.takeShopPopup);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Only the positive button acts, through PushConfirmListener; cancel passes a null listener
	 * and just closes the dialog.
	 */
	static void confirmPush(QTicketActivity activity){
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getResources().getString(com.talmetec.R.string.popup_push_confirmation));
		PushConfirmListener confirmListener = new PushConfirmListener(activity);
		builder.setPositiveButton(activity.getResources().getString(com.talmetec.R.string.popup_ok_button), confirmListener);
		builder.setNegativeButton(activity.getResources().getString(com.talmetec.R.string.popup_cancel_button), null);
		builder.show();
	}
	/**
	 * Each array is a single row sized to the result list; the initial [1][1] row is replaced
	 * straight away. Missing "shopName" or "shopId" keys throw, and the catch leaves the panel
	 * unshown.
	 */
	static void showEnquiryShopPanel(QTicketActivity activity, ServiceRequest request){
		try{
			ArrayList list = request.getResults();
			String[][] shopNames = new String[1][1];
			String[][] shopIds = new String[1][1];
			shopNames[0] = new String[list.size()];
			shopIds[0] = new String[list.size()];
			for(int i = 0; i < list.size(); i++){
				shopNames[0][i] = ((Map) list.get(i)).get("shopName").toString();
				shopIds[0][i] = ((Map) list.get(i)).get("shopId").toString();
			}
			activity.showShopPanel(MainActivity.getApp(), shopNames, shopIds);
			((RelativeLayout) activity.findViewById(com.talmetec.R.id.rl_qtick_enq)).addView(activity.shopPanelView);
			// Made visible before the slide-in animation starts; onBackPressed reverses both
			// steps.
			activity.enqueuePanel.setVisibility(View.VISIBLE);
			activity.enqueuePanel.startAnimation(MainActivity.push_up_in);
			return;
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Integer.valueOf throws on non-numeric min or max, and the outer catch then skips the popup
	 * entirely.
	 */
	static void showTicketPopup(QTicketActivity activity, ServiceRequest request){
		try{
			ArrayList list = request.getResults();
			activity.minNumber = Integer.valueOf(request.getMinNumber());
			activity.maxNumber = Integer.valueOf(request.getMaxNumber());
			activity.takeLayout = (RelativeLayout) activity.findViewById(com.talmetec.R.id.rl_qtick_take);
			LinkedHashMap ticketTypes = new LinkedHashMap();
			for(int i = 0; i < list.size(); i++){
				// The key is the description shown to the user and the value is the ticket type
				// code, in server order.
				ticketTypes.put(((Map) list.get(i)).get("desc").toString(), ((Map) list.get(i)).get("ticketType").toString());
			}
			try{
				activity.takeMode = 1;
				activity.takeTicketPopup = new InlinePopupFactory().create(activity.getBaseContext(), 1, ticketTypes);
				activity.takeTicketPopup.setCloseListener(activity.popupCloseListener);
				activity.takeTicketPopup.setSelectListener(activity.popupSelectListener);
			}
			catch(Exception e){
				e.printStackTrace();
			}
			activity.takeTicketPopup.build();
			activity.takeTicketPopup.setSelection(0, 0);
			activity.takeTicketPopup.setPopupVisibility(View.VISIBLE);
			activity.takeLayout.addView(activity.takeTicketPopup);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Reads only the first result map and is not wrapped in a try, so an empty result or a missing
	 * key throws to the caller.
	 */
	static void showTicketComplete(QTicketActivity activity, ServiceRequest request){
		activity.setTitle(activity.getResources().getString(com.talmetec.R.string.qticket_complete_title),
				com.talmetec.R.drawable.qticket_take_icon);
		TextView counterNameView = (TextView) activity.findViewById(com.talmetec.R.id.tvCounterNameContent);
		TextView descriptionView = (TextView) activity.findViewById(com.talmetec.R.id.tvDescription);
		TextView servingTicketView = (TextView) activity.findViewById(com.talmetec.R.id.tvServingTicketContent);
		TextView queueTicketView = (TextView) activity.findViewById(com.talmetec.R.id.tvQueueTicketContent);
		TextView waitCountView = (TextView) activity.findViewById(com.talmetec.R.id.tvWaitCountContent);
		TextView issueTimeView = (TextView) activity.findViewById(com.talmetec.R.id.tvTicketIssueContent);
		counterNameView.setText(((Map) request.getResults().get(0)).get("shopName").toString());
		descriptionView.setText(((Map) request.getResults().get(0)).get("serviceName").toString());
		servingTicketView.setText(((Map) request.getResults().get(0)).get("lastCalledNumber").toString());
		queueTicketView.setText(((Map) request.getResults().get(0)).get("ticketNumber").toString());
		waitCountView.setText(((Map) request.getResults().get(0)).get("waitAHead").toString());
		issueTimeView.setText(((Map) request.getResults().get(0)).get("ticketCreateTime").toString());
		// These statics feed registerPush once the user confirms a push number.
		ticketShopId = ((Map) request.getResults().get(0)).get("shopId").toString();
		ticketId = ((Map) request.getResults().get(0)).get("ticketId").toString();
		ticketType = ((Map) request.getResults().get(0)).get("ticketType").toString();
		// One choice per number in the inclusive range: min 1 and max 5 give "1" to "5", with
		// queueNumber defaulting to "1". If max is below min minus one, the size is negative and
		// the allocation throws.
		activity.pushChoices = new String[activity.maxNumber - activity.minNumber + 1];
		for(int i = activity.minNumber; i <= activity.maxNumber; i++){
			activity.pushChoices[i - activity.minNumber] = String.valueOf(i);
		}
		queueNumber = String.valueOf(activity.minNumber);
		activity.pushNumberView = (TextView) activity.findViewById(com.talmetec.R.id.tvTicketPushNumber);
		activity.pushNumberView.setText(String.valueOf(activity.minNumber));
		try{
			String[][] choiceNames = new String[1][1];
			String[][] choiceValues = new String[1][1];
			choiceNames[0] = new String[activity.pushChoices.length];
			choiceValues[0] = new String[activity.pushChoices.length];
			for(int i = 0; i < activity.pushChoices.length; i++){
				choiceNames[0][i] = activity.pushChoices[i];
				choiceValues[0][i] = activity.pushChoices[i];
			}
			// The push choices reuse ShopPanel with identical names and values, so the selected
			// label is also the value.
			activity.showShopPanel(MainActivity.getApp(), choiceNames, choiceValues);
			((RelativeLayout) activity.findViewById(com.talmetec.R.id.rl_qtick_push)).addView(activity.shopPanelView);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		if(qticketLayout != null){
			// Child 3 is the completion panel, and back from it returns to child 2.
			qticketLayout.flipper.setDisplayedChild(3);
		}
	}
	/**
	 * Uses whichever list view ticketListView last held, so that field must be non-null.
	 */
	static void showMyTickets(QTicketActivity activity, ServiceRequest request){
		ArrayList list = new ArrayList();
		ListIterator iterator = request.getResults().listIterator();
		boolean hasTickets = false;
		while(iterator.hasNext()){
			Map ticket = (Map) iterator.next();
			// Only tickets whose "isExpired" text equals validFilter are kept, for example all "0"
			// tickets while the filter is "0".
			if(ticket.get("isExpired").toString().equals(validFilter)){
				list.add(ticket);
				activity.expiredCount++;
				hasTickets = true;
			}
		}
		// With no matches a single placeholder row carries the message in the shopName column and
		// an empty ticketNumber.
		if(!hasTickets){
			Map<String, String> emptyRow = new HashMap<>();
			if(validFilter.equals("1")){
				emptyRow.put("shopName", activity.getResources().getString(com.talmetec.R.string.msg_queue_not_expired_ticket));
			}
			else {
				emptyRow.put("shopName", activity.getResources().getString(com.talmetec.R.string.msg_queue_not_valid_ticket));
			}
			emptyRow.put("ticketNumber", "");
			list.add(emptyRow);
		}
		TicketAdapter adapter = new TicketAdapter(activity, list, com.talmetec.R.layout.qticket_myticket_item_layout,
				new String[]{"shopName", "ticketNumber"},
				new int[]{com.talmetec.R.id.tvMyTicketShopName, com.talmetec.R.id.tvMyTicketNumber});
		activity.ticketListView.setAdapter(adapter);
		// The placeholder row gets no click listener, so tapping the message opens nothing.
		if(hasTickets){
			activity.ticketListView.setOnItemClickListener(activity.myTicketItemClickListener);
		}
		else {
			activity.ticketListView.setOnItemClickListener(null);
		}
	}
	/**
	 * Each existing popup is removed from takeLayout and nulled so the next show builds it afresh;
	 * when neither exists nothing happens.
	 */
	final void hidePopups(){
		if(takeShopPopup != null){
			takeShopPopup.setPopupVisibility(android.view.View.GONE);
			takeLayout.removeView(takeShopPopup);
			takeShopPopup = null;
		}
		if(takeTicketPopup != null){
			takeTicketPopup.setPopupVisibility(android.view.View.GONE);
			takeLayout.removeView(takeTicketPopup);
			takeTicketPopup = null;
		}
	}
	/**
	 * Steps back by flipper child: 3 goes to 2, 5 goes to 4, 0 leaves the screen, and every other
	 * child returns to 0 with the select and take buttons hidden.
	 */
	private void handleBack(){
		switch(qticketLayout.flipper.getDisplayedChild()){
		case 0:
			// Switches the host tabs to the first tab before this activity finishes.
			MainActivity.getTabHost().setCurrentTab(0);
			try{
				// After this, setTitle's try blocks absorb the null nav button if anything still
				// calls it.
				progressDialog = null;
				navIconButton = null;
			}
			catch(Exception e){
			}
			finish();
			break;
		case 3:
			this.setTitle(getResources().getString(R.string.qticket_take_title), R.drawable.qticket_take_icon);
			qticketLayout.flipper.setDisplayedChild(2);
			break;
		case 5:
			this.setTitle(getResources().getString(R.string.qticket_myticket_title), R.drawable.qticket_check_icon);
			qticketLayout.flipper.setDisplayedChild(4);
			break;
		default:
			selectShopLayout.setVisibility(android.view.View.INVISIBLE);
			takeQueueLayout.setVisibility(android.view.View.INVISIBLE);
			this.setTitle(getResources().getString(R.string.qticket_nav_title), R.drawable.qticket_nav_icon);
			qticketLayout.flipper.setDisplayedChild(0);
			break;
		}
	}
	/**
	 * Shows the pull-to-refresh indicator instead of the progress dialog; request code 3 sends the
	 * device id and language, and the result goes to refreshCallback.
	 */
	static void refreshMyTickets(QTicketActivity activity){
		try{
			activity.myTicketRefreshView.showRefreshing();
			ServiceRequest request = new ServiceRequest(3);
			RequestTask task = new RequestTask(request);
			task.setCallback(activity.refreshCallback);
			task.execute(new String[]{"CTM Buddy", AppConfig.platform, AppConfig.osVersion, "1.8.0", MainActivity.queryDeviceId(), AppConfig.language});
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Request code 0 asks for every service of the shop in shopIdFilter; takeShopCallback handles
	 * the result.
	 */
	static void loadQueueStatus(QTicketActivity activity){
		try{
			ServiceRequest request = new ServiceRequest(0);
			RequestTask task = new RequestTask(request);
			task.setCallback(activity.takeShopCallback);
			task.execute(new String[]{"CTM Buddy", AppConfig.platform, AppConfig.osVersion, "1.8.0", activity.shopIdFilter, "ALL", AppConfig.language});
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Each step has its own try so a missing title view cannot stop the icon update, and the
	 * reverse holds too.
	 */
	public final void setTitle(String title, int resId) {
		try{
			navTitleView.setText(title);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		try{
			navIconButton.setBackgroundResource(resId);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Open popups are always closed first. A visible enqueue panel then slides out and takes the
	 * back press; otherwise handleBack navigates.
	 */
	@Override
    public final void onBackPressed() {
		hidePopups();
		if(enqueuePanel != null){
			if(enqueuePanel.getVisibility() == View.VISIBLE){
				// Marked invisible before the slide-out starts, so a second back press moves on to
				// handleBack.
				enqueuePanel.setVisibility(View.INVISIBLE);
				enqueuePanel.startAnimation(pushUpOutAnimation);
			}
			else {
				handleBack();
			}
		}
		else {
			handleBack();
			return;
		}
		return;
	}
	
	/**
	 * Order matters: the content view must exist before findViewById, and qticketLayout must be
	 * created and added before its buttons get listeners.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qticket_main_layout);
		MainActivity.hideHeader();
		navTitleView = (TextView) this.findViewById(com.talmetec.R.id.qticket_nav_title);
		navIconButton = (ImageButton) this.findViewById(com.talmetec.R.id.qticket_nav_icon);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.msg_data_checking));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOwnerActivity(this);
		pushUpInAnimation = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
		pushUpOutAnimation = AnimationUtils.loadAnimation(this, R.anim.push_up_out);
		((LinearLayout)findViewById(com.talmetec.R.id.vw_qtick)).addView(qticketLayout = new QTicketLayout(this));
		qticketLayout.backButton.setOnClickListener(layoutBackClickListener);
		qticketLayout.ticketButton.setOnClickListener(layoutTicketClickListener);
		qticketLayout.navButton.setOnClickListener(layoutNavClickListener);
		qticketLayout.flipper.setDisplayedChild(0);
		selectShopLayout = (LinearLayout) this.findViewById(R.id.btnSelectShop);
		selectShopLayout.setOnClickListener(selectShopClickListener);
		takeQueueLayout = (LinearLayout) this.findViewById(R.id.btnTakeQueue);
		takeQueueLayout.setOnClickListener(takeQueueClickListener);
		selectShopButton = (Button) this.findViewById(com.talmetec.R.id.btn_select_shop);
		selectTicketButton = (Button) this.findViewById(com.talmetec.R.id.btn_select_ticket);
		selectShopButton.setOnClickListener(selectShopButtonListener);
		selectTicketButton.setOnClickListener(selectTicketButtonListener);
		submitButton = (Button) this.findViewById(R.id.qticket_btn_submit);
		submitButton.setOnClickListener(submitClickListener);		
		queueSetupLayout = (RelativeLayout) this.findViewById(R.id.rl_queue_setup);
		queueSetupLayout.setOnClickListener(queueSetupClickListener);
		myTicketShopNameView = (TextView) this.findViewById(com.talmetec.R.id.tvMyTicketShopName);
		myTicketNumberView = (TextView) this.findViewById(com.talmetec.R.id.tvMyTicketNumber);
		myTicketDescriptionView = (TextView) this.findViewById(com.talmetec.R.id.tvMyTicketDescription);
		myTicketGenTimeView = (TextView) this.findViewById(com.talmetec.R.id.tvMyTicketGenTime);
		myTicketPushUnitView = (TextView) this.findViewById(com.talmetec.R.id.tvMyTicketPushUnit);
		validTicketView = (TextView) this.findViewById(com.talmetec.R.id.tvValidMyTicket);
		// The valid-ticket tab starts highlighted with green text and the selected box, while the
		// expired tab stays white.
		validTicketView.setTextColor(0xff33cc33);
		expireTicketView = (TextView) this.findViewById(com.talmetec.R.id.tvExpireMyTicket);
		expireTicketView.setTextColor(0xffffffff);    
    display = getWindowManager().getDefaultDisplay();  
    metrics=new DisplayMetrics();  
    display.getMetrics(metrics);  
    int screenWidth = metrics.widthPixels;
    	validTicketLayout = (LinearLayout) this.findViewById(com.talmetec.R.id.lyValidMyTicket);
    	validTicketLayout.setOnClickListener(validTicketClickListener);
    	expireTicketLayout = (LinearLayout) this.findViewById(com.talmetec.R.id.lyExpireMyTicket);
    	expireTicketLayout.setOnClickListener(expireTicketClickListener);
    	// setBackground exists only from API 16, so older devices use the deprecated
    	// setBackgroundDrawable.
    	if(Build.VERSION.SDK_INT < 16){
    		validTicketLayout.setBackgroundDrawable(getResources().getDrawable(com.talmetec.R.drawable.rect_green_box_selected));
    	}
    	else {
    		validTicketLayout.setBackground(getResources().getDrawable(com.talmetec.R.drawable.rect_green_box_selected));    		
    	}
    	notificationButton = (Button) findViewById(com.talmetec.R.id.btnQticketGetNotification);
    	notificationButton.setOnClickListener(notificationClickListener);
    ticketHeadLayout = (RelativeLayout) findViewById(R.id.bard_ticket_head);
	}
	/**
	 * Listener and callback fields are set during construction, before onCreate runs, even where
	 * declared after it. Each one holds this activity.
	 */
	private View.OnClickListener queueSetupClickListener = new SetupClickListener(this);
	private View.OnClickListener notificationClickListener = new NotificationClickListener(this);
	private View.OnClickListener validTicketClickListener = new ValidTicketClickListener(this);		
	// 过期券点击事件
	private View.OnClickListener expireTicketClickListener = new ExpireTicketClickListener(this);
	/**
	 * A newer instance may already have replaced the static layout or dialog, so only objects
	 * belonging to this instance are cleared.
	 */
	@Override
	protected final void onDestroy(){
		super.onDestroy();
		if(qticketLayout != null && qticketLayout.getContext() == this){
			qticketLayout = null;
		}
		if(progressDialog != null && progressDialog.getOwnerActivity() == this){
			progressDialog = null;
		}
		System.out.println("QTicketActivity onDestroy");
	}
	/**
	 * The shop panel listeners are handed to each ShopPanel built in showShopPanel.
	 */
	private View.OnClickListener submitClickListener = new SubmitClickListener(this);
	private View.OnClickListener shopPanelConfirmListener = new ShopPanelConfirmListener(this);
	private View.OnClickListener shopPanelCancelListener = new ShopPanelCancelListener(this);
	/**
	 * popupSelectListener and popupCloseListener are package-visible because the static popup
	 * helpers attach them.
	 */
	final View.OnClickListener popupSelectListener = new PopupSelectListener(this);
	final View.OnClickListener popupCloseListener = new PopupCloseListener(this);
	private View.OnClickListener selectShopClickListener = new SelectShopClickListener(this);
	private View.OnClickListener takeQueueClickListener = new TakeQueueClickListener(this);
	private View.OnClickListener selectShopButtonListener = new SelectShopButtonListener(this);
	private View.OnClickListener selectTicketButtonListener = new SelectTicketButtonListener(this);
	private View.OnClickListener layoutBackClickListener = new LayoutBackClickListener(this);
	private View.OnClickListener layoutTicketClickListener = new LayoutTicketClickListener(this);
	private View.OnClickListener layoutNavClickListener = new LayoutNavClickListener(this);	
	/**
	 * The pull-to-refresh listeners and the item listener are attached by other classes of this
	 * package.
	 */
	final PullRefreshListener myTicketRefreshListener = new MyTicketRefreshListener(this);
	final PullRefreshListener queueRefreshListener = new QueueRefreshListener(this);
	final AdapterView.OnItemClickListener myTicketItemClickListener = new MyTicketItemClickListener(this);
	final TaskCallback shopPanelCallback = new ShopPanelCallback(this);
	com.talmetec.wheel.WheelChangeListener wheelListener = new PushWheelChangeListener(this);
	/**
	 * Each callback receives the result of one request kind; for example, loadQueueStatus reports
	 * to takeShopCallback and refreshMyTickets to refreshCallback.
	 */
	TaskCallback takeShopCallback = new TakeShopCallback(this);
	TaskCallback takeTicketCallback = new TakeTicketCallback(this);
	TaskCallback ticketTypeListCallback = new TicketTypeListCallback(this);
	TaskCallback pushTicketCallback = new PushTicketCallback(this);
	TaskCallback myTicketCallback = new MyTicketCallback(this);
	TaskCallback refreshCallback = new RefreshCallback(this);
	TaskCallback pushRegisterCallback = new PushRegisterCallback(this);
	/**
	 * Records tab 7 as current. When a pending push targets the ticket tab, the marker is reset
	 * first so the simulated nav click happens only once.
	 */
	@Override
	protected final void onStart(){
		super.onStart();
		MainActivity.currentTab = 7;
		if(MainActivity.pendingTab != null && MainActivity.pendingTab.equalsIgnoreCase(PushAction.tick.toString())){
			MainActivity.pendingTab = PushAction.undef.toString();
			// performClick runs layoutNavClickListener just as a tap would.
			qticketLayout.navButton.performClick();
		}
		Analytics.getInstance(this).activityStart(this);
		Analytics.getInstance(this.getBaseContext()).trackEvent("TicketEasy", EventType.LOAD, "TicketEasy", TrackCategory.DEFAULT);
	}
	/**
	 * Pairs with the activityStart call made in onStart.
	 */
	@Override
	protected final void onStop(){
		super.onStop();
		Analytics.getInstance(this).activityStop();
	}
}
