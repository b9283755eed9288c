/*
 * Runs an info screen whose four action tabs and two form tabs are wired to listener objects, and
 * moves between pages by page number on the layout's page flipper. Each listener and callback is
 * built with this activity, so it can call back into the package-level methods and fields here.
 * Network calls go through a ServiceTask wrapping an ApiRequest. They share one progress dialog
 * and report to the callback fields. The shops list filled by showShopList is also read by
 * showShopsOnMap, so the shop list must load before the multi-shop map is drawn. The feedback
 * fields are bound by initFeedbackForm and read by submitFeedback and sendFeedback.
 */
package com.talmetec;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.talmetec.api.ApiRequest;
import com.talmetec.common.Analytics;
import com.talmetec.common.EventType;
import com.talmetec.common.BonusTabView;
import com.talmetec.common.LocationOverlay;
import com.talmetec.common.ServiceTask;
import com.talmetec.common.TaskCallback;
import com.talmetec.common.TrackCategory;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CTMInfoActivity extends MapActivity {
	
	/**
	 * Holds the raw results of the shop request. showShopsOnMap reads seven keys from each entry,
	 * including shopName, openHour, latitude and longitude.
	 */
	ArrayList shops; // shops(HashMap) in the list
	
	ProgressDialog progressDialog; // progress dialog for loading process
	
	com.talmetec.view.InfoLayout layout; // layout of this activity
	
	/**
	 * Bound only by initFeedbackForm; until then all four are null, and any method reading them
	 * throws.
	 */
	EditText nameEdit, emailEdit, messageEdit, phoneEdit;
	
	private Pattern pattern;
	private Matcher matcher;
	
	// For info pages
	
	private View.OnClickListener feedbackClickListener = new FeedbackClickListener(this);
	/**
	 * These are created when the object is constructed, before onCreate assigns layout, so they
	 * must not touch layout in their constructors.
	 */
	private View.OnClickListener callClickListener = new CallClickListener(this);
	private View.OnClickListener mapClickListener = new MapClickListener(this);
	private View.OnClickListener shopsClickListener = new ShopsClickListener(this);
	View.OnClickListener shopListMapClickListener = new ShopListMapClickListener(this);
	View.OnClickListener emailClickListener = new EmailClickListener(this);
	private View.OnClickListener submitClickListener = new SubmitClickListener(this);
	private View.OnClickListener infoTabClickListener = new InfoTabClickListener(this);
	
	TaskCallback mapShopsCallback = new MapShopsCallback(this);
	AdapterView.OnItemClickListener shopItemListener = new ShopItemClickListener(this);
	
	// For API callbacks
	
	TaskCallback shopResultListener = new ShopResultListener(this);
	TaskCallback feedbackResultListener = new FeedbackResultListener(this);
	
	private TaskCallback feedbackFormCallback = new FeedbackFormCallback(this);
	
	/**
	 * MapActivity requires this method; the maps drawn here only add marker overlays.
	 */
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	@Override
	public void onBackPressed() {
		// Back acts only when the flipper reports page -1: it clicks the first main tab, resets
		// the layout and finishes. On any other page the press has no effect, because super is not
		// called.
		if (layout.pageFlipper.currentPage() == -1) {
			MainActivity.getTabHost().getTabWidget().getChildAt(0).performClick();
			layout.reset();
			
			finish();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must exist before the tab listeners below are attached, since they are
		// fetched from it.
		layout = new com.talmetec.view.InfoLayout(this, getApplication());
		setContentView(layout);
		
		// This one dialog is handed to every ServiceTask started here, and touches outside it do
		// not dismiss it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.msg_data_checking));
		progressDialog.setCanceledOnTouchOutside(false);
		
		// The tab indices are fixed by InfoLayout: action tabs 0 to 3 and form tabs 0 and 1.
		layout.actionButtons.getTab(0).setOnClickListener(feedbackClickListener);
		layout.actionButtons.getTab(1).setOnClickListener(callClickListener);
		layout.actionButtons.getTab(2).setOnClickListener(mapClickListener);
		layout.actionButtons.getTab(3).setOnClickListener(shopsClickListener);
		
		layout.tabButtons.getTab(0).setOnClickListener(submitClickListener);
		layout.tabButtons.getTab(1).setOnClickListener(infoTabClickListener);
		
		layout.pageFlipper.showPage(0, 
				getResources().getString(R.string.b4_navigation_title), 
				R.drawable.b4_info_icon,
				8);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Tells MainActivity that tab 2 is the active one whenever this screen becomes visible.
		MainActivity.currentTab = 2;
		
		Analytics.getInstance(this).activityStart(this);
		Analytics.getInstance(this).trackEvent("Example Info", EventType.LOAD, "Example Info", TrackCategory.INFO);
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		Analytics.getInstance(this).activityStop();
	}
	
	// Request the shop list
	
	void loadShopList() {
		// Sends the app id, a fixed version string and the language; the result is delivered to
		// shopResultListener.
		ApiRequest request = new ApiRequest(0);
		ServiceTask task = new ServiceTask(request);
		task.setProgressDialog(progressDialog);
		task.setCallback(shopResultListener);
		task.execute(AppConfig.appId, "1.8.0", AppConfig.language);
	}
	
	// Show a single shop on map
	
	void showShopOnMap(double latitude, double longitude, String shopName, String businessHour) {
		// Draws a single marker at zoom 18. Degrees are scaled to GeoPoint's integer microdegrees
		// by truncation, so a latitude of 12.3456789 becomes 12345678.
		MapView mapView = (MapView) findViewById(R.id.mapview);
		mapView.setBuiltInZoomControls(true);
		
		MapController controller = mapView.getController();
		controller.setZoom(18);
		
		int latValue = (int)(latitude * 1E6);
		int lonValue = (int)(1E6 * longitude);
		
		List<Overlay> overlays = mapView.getOverlays();
		// Clearing first leaves only this shop's marker, with none left over from an earlier call.
		overlays.clear();
		Drawable drawable = getResources().getDrawable(R.drawable.marker);
		LocationOverlay itemOverlay = new LocationOverlay(drawable, this);
		
		controller.animateTo(new GeoPoint(latValue, lonValue));
		
		GeoPoint gp = new GeoPoint(latValue, lonValue);
		itemOverlay.addItem(new OverlayItem(
				gp,
				shopName,
				getResources().getString(R.string.b4_shop_business_hours) + ": " + businessHour));
		
		overlays.add(itemOverlay);
	}
	
	// Fill the shop list page with the loaded shops
	
	void showShopList(ApiRequest request) {
		// These results become the shared shops list. The adapter maps the four keys, by position,
		// onto the four row views.
		shops = request.getResults();
		
		// The flipper child at index 1 must be a BonusTabView, or this cast throws.
		ListView listView = ((BonusTabView) layout.pageFlipper.getChildAt(1)).getListView();
		listView.setAdapter(new SimpleAdapter(this, shops, R.layout.ctminfo_shop_list_layout,
				new String[] { "shopName", "shopAddr", "openHour", "paymentHour" },
				new int[] { R.id.b4_shop_name, R.id.b4_shop_address, R.id.b4_shop_business_hours,
						R.id.b4_shop_payment_hours }));
		listView.setOnItemClickListener(shopItemListener);
		
		layout.pageFlipper.showPage(1, 
				getResources().getString(R.string.b4_shop_title),
				R.drawable.b4_shops_icon,
				R.string.b4_map_name);
		
		// After page 1 is shown, the header button is switched to shopListMapClickListener,
		// replacing any earlier header action.
		MainActivity.setHeaderClickListener(shopListMapClickListener);
	}
	
	// Bind the feedback form fields
	
	void initFeedbackForm() {
		nameEdit = (EditText) findViewById(R.id.edCustomerName);
		nameEdit.requestFocus();
		phoneEdit = (EditText) findViewById(R.id.edContactNo);
		emailEdit = (EditText) findViewById(R.id.edEmail);
		messageEdit = (EditText) findViewById(R.id.edMessage);
		// Lets a long message scroll inside its field.
		messageEdit.setMovementMethod(new ScrollingMovementMethod());
	}
	
	// Submit the feedback form
	
	void submitFeedback() {
		try {
			// Name and message are URL-encoded as UTF-8, while phone and email are sent as typed;
			// for example, "Ann Lee" is sent as Ann+Lee. Any exception, including a null field
			// before initFeedbackForm, is only printed, and no request is sent.
			String name = URLEncoder.encode(nameEdit.getText().toString(), "UTF-8");
			String message = URLEncoder.encode(messageEdit.getText().toString(), "UTF-8");
			
			ApiRequest request = new ApiRequest(1);
			ServiceTask task = new ServiceTask(request);
			task.setProgressDialog(progressDialog);
			task.setCallback(feedbackResultListener);
			task.execute("Example Buddy", AppConfig.platform, AppConfig.appId, "1.8.0", AppConfig.guid,
					name, "mobile", phoneEdit.getText().toString(), emailEdit.getText().toString(),
					message, AppConfig.language);
		} catch (Exception e) { e.printStackTrace(); }
	}
	
	// Load the feedback data, or show the feedback page directly
	
	public final void sendFeedback() {
		try {
			// With a stored guid, feedback data is fetched first and handed to
			// feedbackFormCallback. With an empty guid, the blank form on page 2 is shown at once.
			if (!AppConfig.guid.equals("")) {
				ApiRequest request = new ApiRequest(2);
				ServiceTask task = new ServiceTask(request);
				task.setCallback(feedbackFormCallback);
				task.setProgressDialog(progressDialog);
				task.execute(AppConfig.guid);
			} else {
				layout.pageFlipper.showPage(2, 
						getResources().getString(R.string.b4_feedback_title),
						R.drawable.b4_talk_to_us_icon,
						R.string.b4_send);
				
				MainActivity.setHeaderClickListener(emailClickListener);
				
				// phoneEdit must already be bound by initFeedbackForm; otherwise this throws and
				// the exception is only printed.
				phoneEdit.setText("");
			}
		} catch (Exception e) { e.printStackTrace(); }
	}
	
	// Check if email address valid
	
	public final boolean isValidEmail(String email) {
		pattern = Pattern.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
		matcher = pattern.matcher(email);
		return matcher.matches();
	}
	
	// Check if phone number valid
	
	public final boolean isValidPhone(String phone) {
		// matches() needs the whole string to be 8 to 20 ASCII digits: 12345678 passes, while
		// 1234567 fails for length and +85212345678 fails on the plus sign.
		pattern = Pattern.compile("^[0-9]{8,20}");
		matcher = pattern.matcher(phone);
		return matcher.matches();
	}
	
	// Show Shops list on map
	
	public final void showShopsOnMap() {
		// Draws a marker for every entry in shops at zoom 13, centred on a fixed point rather than
		// on the shops. shops must already be loaded by showShopList, or the loop throws.
		MapView mapView = (MapView) findViewById(R.id.mapview);
		
		// Setup map view
		
		mapView.setBuiltInZoomControls(true);
		
		MapController controller = mapView.getController();
		controller.setZoom(13);
		
		List<Overlay> overlays = mapView.getOverlays();
		overlays.clear();
		Drawable drawable = getResources().getDrawable(R.drawable.marker);
		LocationOverlay itemOverlay = new LocationOverlay(drawable, this);
		
		GeoPoint point = new GeoPoint( 22192046, 113541554 );
	    controller.animateTo(point);
	    
		// Create info list
		
		for (Object obj : shops) {
			HashMap<?, ?> shop = (HashMap<?, ?>) obj;
			
			Set keys = shop.keySet();
			Iterator it = keys.iterator();
			
			System.out.println(keys.toString());
			
			// Each entry must hold all seven keys. A missing key makes get return null and
			// toString throw, which ends the method after the map was cleared and before the
			// overlay is added.
			String BUSINESS_HOUR = shop.get("openHour").toString();
			String ADDRESSS = shop.get("shopAddr").toString();
			String SHOP_ID = shop.get("shopId").toString();
			String SHOP_NAME = shop.get("shopName").toString();
			String PAYMENT_HOUR = shop.get("paymentHour").toString();
			String LONGITUDE = shop.get("longitude").toString();
			String LATITUDE = shop.get("latitude").toString();
			
			// The coordinates arrive as strings; a non-numeric value throws NumberFormatException,
			// and the rest are scaled to microdegrees as in showShopOnMap.
			int latValue = (int)(Double.valueOf(LATITUDE) * 1E6);
			int lonValue = (int)(Double.valueOf(LONGITUDE) * 1E6);
			
			GeoPoint gp = new GeoPoint(latValue, lonValue);
			
			OverlayItem overlayItem = new OverlayItem(
					gp,
					SHOP_NAME, 
					getResources().getString(R.string.b4_shop_business_hours) + ": " + BUSINESS_HOUR);
					
			itemOverlay.addItem(overlayItem);
		}
		
		// The overlay is added once, after it holds every shop's item.
		overlays.add(itemOverlay);
		
		layout.pageFlipper.showPage(3, 
				getResources().getString(R.string.b4_shop_title),
				R.drawable.b4_shops_icon,
				8);
	}
} // end of class
