/*
 * Runs the app's main screen as an activity group whose TabHost holds twenty child activities:
 * only the first four tabs show in the bar, and the rest are hidden and reached by index. onCreate
 * fills static fields with the application, the current activity, the header views and the tab
 * host, so the static helpers for headers, toasts, dialogs, URLs, PDFs and calls work only after
 * it has run. It also copies device details into AppConfig and asks the server about a new device
 * id when none is stored. The device id and GUID are kept in the local UserData.db SQLite
 * database. The class also creates the SwpSimService lazily and acts as its listener.
 */
package com.talmetec;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Application;
import android.app.LocalActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.talmetec.clicktocall.ClickToCallActivity;
import com.talmetec.adapter.ItemAdapter;
import com.talmetec.api.DeviceIdRequest;
import com.talmetec.b.ServiceType;
import com.talmetec.common.Analytics;
import com.talmetec.common.DatabaseHelper;
import com.talmetec.common.DimenUtil;
import com.talmetec.common.PreferenceStore;
import com.talmetec.common.ServiceTask;
import com.talmetec.common.TaskCallback;
import com.talmetec.common.UrlUtils;
import com.google.android.gcm.GCMRegistrar;
import com.swp.sim.SwpSimService;
import com.swp.sim.SwpSimServiceListener;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

import org.xmlpull.v1.XmlPullParserException;

@SuppressWarnings({ "deprecation", "unchecked", "rawtypes" })
public class MainActivity extends ActivityGroup implements SwpSimServiceListener {
	// Set by startRegistration and reset by clearRegistering. Because it is static, it stops a
	// second RegistrationTask from starting while one is running, even across instances.
	static boolean registering = false;
	// Assigned in onCreate. Dialogs and startActivity calls in the static helpers use it because
	// they need an activity context rather than the application.
	static Activity currentActivity = null;
	public static SwpSimService swpSimService = null;
	// Set to this activity at the end of onCreate, so initSwpSimService called before that passes
	// a null listener to the service.
	public static SwpSimServiceListener swpServiceCallback=null;
	public static ServiceType serviceType = null;
	// Header container; its children are the image, the title and the button found in onCreate,
	// plus any views callers add and clearHeaderViews removes.
	public static RelativeLayout relativeLayout = null;
	
	static TabHost tabHost = null;
	private static LocalActivityManager localActivityManager = null;
	static Application application = null;
	
	
	private static ImageButton headerImage=null;
	private static TextView headerTextView=null;
	private static Button headerButton=null;
	private static String homeTabTitle = "";
	private static String favorTabTitle = "";
	private static String infoTabTitle = "";
	private static String settingTabTitle = "";
	private static String hotlineTabTitle = "";
	
	private static boolean busy = false;
	// Maps a visible tab index (0 to 3) to its unselected icon selector. highlightTab touches only
	// these keys, so hidden tabs are never restyled.
	private static LinkedHashMap tabIconMap = new LinkedHashMap();
	private List pendingList = null;
	private List tabList = new ArrayList();
	private boolean initialized = false;
	private final View.OnClickListener homeTabClick = new HomeTabClickListener(this);
	private final View.OnClickListener hotlineTabClick = new HotlineTabClickListener(this);
	private final View.OnClickListener infoTabClick = new InfoTabClickListener(this);
	private final View.OnClickListener settingTabClick = new SettingTabClickListener(this);
	final TaskCallback versionCheckCallback = new VersionCheckCallback(this);
	
	private static PreferenceStore preferenceStore;
	public static Animation push_up_in;
	public static Animation push_up_out;
	private static boolean upgradeNotified = false;
	// Receives the result of the device-id request started in initDeviceInfo.
	private static TaskCallback updateCallback = new DeviceIdCallback();
	// isIdle treats index 0 (the home tab) as idle.
	public static int currentTab = 0;
	public static String statusMessage = "";
	// The key and id arrays pair up by position: item_icon fills R.id.item_icon, and so on. Each
	// map in arrayList must use these keys, and currentActivity must already be set.
	public static SimpleAdapter createListAdapter(ArrayList arrayList,int color){
		return new ItemAdapter(currentActivity,arrayList, new String[] {"item_icon","item_desc","item_indicator"},
				new int[] {R.id.item_icon,R.id.item_desc,R.id.item_indicator},color);
	}
	// Turns each byte into two lowercase hex digits, high nibble first. For 0x3F, 3 becomes '3'
	// (3+48) and 15 becomes 'f' (15-10+97), giving "3f". A negative byte such as -1 is
	// sign-extended by >>>, but the mask keeps only the nibble, so it gives "ff". A 20-byte SHA-1
	// digest becomes 40 characters.
	private static String toHex(byte[] b) {
		StringBuffer stringbuffer = new StringBuffer();
		for (int j = 0; j < b.length; j++) {
			// high nibble first, then low nibble
			int k = b[j] >>> 4 & 0xf;
			for (int half = 0; half < 2; half++) {
				if (k >= 0 && k <= 9)
					stringbuffer.append((char) (k + 48));
				else
					stringbuffer.append((char) ((k - 10) + 97));
				// After the first pass, k is reloaded with the low nibble for the second pass.
				k = b[j] & 0xf;
			}
		}
		return stringbuffer.toString();
	}
	
	public static void clearBusy() {
		busy = false;
	}
	
	// Code 0 shows the maintenance dialog with its default text and returns without a toast. The
	// local statusMessage hides the static field, so the field is not changed here. Codes other
	// than 0, 777, 998 and 999 show a toast with empty text.
	public static void showStatusToast(int statusCode) {
		String statusMessage = "";
		System.out.println("statusCode" +statusCode );
		switch (statusCode) {
			case 0 :
				showMaintenanceDialog(null);
				return;
			case 777 :
				statusMessage = "Unable to get current location information.";
				break;
			case 998 :
				statusMessage = application.getResources().getString(R.string.msg_not_data_found);
				break;
			case 999 :
				statusMessage = application.getResources().getString(R.string.msg_network_connection_err);
				break;
			default :
				break;
		}
		Toast toast = Toast.makeText(application, statusMessage, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.show();
	}
	
	// Each step has its own try, so a bad string id or a header view that is still null skips only
	// that step, and the header is still made visible.
	public static void setHeader(int headerText, int backgroundRes) {
		try {
			headerTextView.setText(application.getResources().getString(headerText));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			headerImage.setBackgroundResource(backgroundRes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			headerTextView.setVisibility(View.VISIBLE);
			headerImage.setVisibility(View.VISIBLE);
			relativeLayout.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void setHeaderClickListener(android.view.View.OnClickListener clickListener) {
		headerButton.setOnClickListener(clickListener);
	}
	
	// Clicks open url through ImageClickListener.
	public static void bindImageClick(ImageButton imageButton, String url) {
		imageButton.setOnClickListener(new ImageClickListener(url));
	}
	
	// The button calls number (a merchant's hotline).
	public static void setupCallButton(ImageButton imageButton, final String number) {
		imageButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				callNumber(number);
			}
		});
	}
	
	// The dialog cannot be cancelled, so the user must pick update or exit.
	static void showForceUpdateDialog(MainActivity activity, String url) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getResources().getString(R.string.update_notifier_title));
		builder.setMessage(activity.getResources().getString(R.string.update_msg_force));
		builder.setPositiveButton(activity.getResources().getString(R.string.update_notifier_update),
				new ForceUpdateClickListener(activity, url));
		builder.setNegativeButton(activity.getResources().getString(R.string.update_notifier_exit),
				new ExitClickListener(activity));
		builder.setCancelable(false);
		builder.show();
	}
	
	// Null-guarded so it can be called before onCreate has found the header button.
	public static void setHeaderButtonText(String buttonHeaderText) {
		if(headerButton != null) {
			headerButton.setText(buttonHeaderText);
		}
	}
	
	// headerText is parsed as HTML. Passing View.GONE as btnRes leaves the header button hidden.
	// Otherwise the resource's type picks the layout: a string gives a text button, a drawable
	// gives an icon button, and any other type keeps it hidden.
	public static void showHtmlHeader(String headerText, int bgRes,int btnRes) {
		 XmlResourceParser xmlParser;
		try {
			headerTextView.setText(Html.fromHtml(headerText));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			headerImage.setBackgroundResource(bgRes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			// The button is hidden first, so it ends up visible only when one of the branches
			// below finishes.
			headerButton.setVisibility(View.GONE);
			if(btnRes != View.GONE){
				
				RelativeLayout.LayoutParams ll;

				// getResourceTypeName throws for an unknown id. The catch below then leaves the
				// button hidden, and the visibility block after it still runs.
				if(application.getResources().getResourceTypeName(btnRes).toString().equals("string")){

					// The text button is wrap-width and full-height at the right edge, with no
					// icon or padding and a 14sp label coloured by the button_header_text state
					// list.
					ll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.FILL_PARENT);
					ll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					ll.addRule(RelativeLayout.CENTER_VERTICAL);
					headerButton.setLayoutParams(ll);
					headerButton.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
					headerButton.setPadding(0, 0, 0, 0);
					headerButton.setText(application.getResources().getString(btnRes));
					headerButton.setTextSize(14);
					xmlParser= application.getResources().getXml(R.drawable.button_header_text);
					ColorStateList stateList = ColorStateList.createFromXml(application.getResources(), xmlParser);
					xmlParser.close();
					headerButton.setTextColor(stateList);
					headerButton.setVisibility(View.VISIBLE);

				}
				else if(application.getResources().getResourceTypeName(btnRes).toString().equals("drawable")){

					// The icon button is a 35dp square with a 5dp right margin. The drawable is
					// the top compound drawable with 3dp top padding, and the text is cleared so
					// only the icon shows.
					ll = new RelativeLayout.LayoutParams(DimenUtil.dpToPx(application,35), DimenUtil.dpToPx(application, 35));
					ll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					ll.rightMargin = DimenUtil.dpToPx(application,5);
					ll.addRule(RelativeLayout.CENTER_VERTICAL);
					headerButton.setLayoutParams(ll);
					headerButton.setText("");
					headerButton.setCompoundDrawablesWithIntrinsicBounds(0, btnRes, 0, 0);
					headerButton.setPadding(0, DimenUtil.dpToPx(application, 3), 0, 0);
					headerButton.setVisibility(View.VISIBLE);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			headerTextView.setVisibility(View.VISIBLE);
			headerImage.setVisibility(View.VISIBLE);
			relativeLayout.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	 }
	
	// The title is also the tab's tag, and the order of calls fixes each tab's index.
	// FLAG_ACTIVITY_CLEAR_TOP is added to the intent before it becomes the tab content.
	private static void addTab(String title, int icon, Intent intent) {
		View tabView = LayoutInflater.from(tabHost.getContext()).inflate(R.layout.tabs_bg, null);
		TextView tabTextView = (TextView)tabView.findViewById(R.id.tabsText);
		tabTextView.setText(title);
		ImageView tabImageView = (ImageView)tabView.findViewById(R.id.tabsIcon);
		tabImageView.setImageResource(icon);
		TabHost.TabSpec tabSpec = tabHost.newTabSpec(title);
		tabSpec.setIndicator(tabView);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		tabSpec.setContent(intent);
		tabHost.addTab(tabSpec);
	}
	
	// Uses currentActivity as the dialog context. The OK button has no listener, so it only
	// dismisses the dialog.
	public static void showAlert(String title, String message ) {
		AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
		builder.setTitle(title);
		builder.setMessage(message);
			builder.setPositiveButton(MainActivity.currentActivity
					.getResources().getString(
							R.string.popup_ok_button), null);
		builder.show();
	}
	// Clicks show a dialog with title and message through DialogClickListener.
	public static void bindImageDialog(String title,String message,ImageButton imageButton){
		imageButton.setOnClickListener(new DialogClickListener(title,message));
	}
	
	// Static, so once set it stays true for the life of the process; nothing in this class resets
	// it.
	public static void markUpgradeNotified() {
		upgradeNotified = true;
	}
	
	// The selected tab gets selectedRes and the fixed colour #00E5FF. The other mapped tabs get
	// back their selector icon and the tab_text_selector colour list.
	final void highlightTab(int tabIndex, int selectedRes) {
		ColorStateList textColour = null;
		XmlResourceParser xmlParser = getResources().getXml(R.drawable.tab_text_selector);
		try {
			textColour = ColorStateList.createFromXml(getResources(), xmlParser);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Closed after both the success and the exception paths, so the parser is released whether
		// or not parsing worked.
		xmlParser.close();
		Iterator tabIt = tabIconMap.keySet().iterator();
		
		while(tabIt.hasNext()) {
			Integer index = (Integer)tabIt.next();
			View tabView = tabHost.getTabWidget().getChildTabViewAt(index);
			ImageView ctmTabImage = (ImageView)tabView.findViewById(R.id.tabsIcon);
			TextView tabText = (TextView)tabView.findViewById(R.id.tabsText);
			
			if(index != tabIndex) {
				ctmTabImage.setImageResource(((Integer)tabIconMap.get(index)).intValue());
				tabText.setTextColor(textColour);
			} else {
				ctmTabImage.setImageResource(selectedRes);
				tabText.setTextColor(Color.parseColor("#00E5FF"));
			}
		}
	}
	
	// Registers with GCM under the configured sender id only when the device is not registered
	// yet. Any exception becomes a toast instead of stopping the caller.
	static void registerPush(MainActivity activity) {
		try {
			if(!GCMRegistrar.isRegistered(activity)) {
				GCMRegistrar.register(activity, AppConfig.getSenderId());
			}
		} catch (Exception e) {
			showToast(activity.getResources().getString(R.string.msg_push_registeration_error));
		}
	}
	
	// Like showForceUpdateDialog but with no message and a cancel choice in place of exit. It also
	// cannot be cancelled by the back key or by touching outside it.
	static void showUpdateDialog(MainActivity activity, String url) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getResources().getString(R.string.update_notifier_title));
		builder.setPositiveButton(activity.getResources().getString(R.string.update_notifier_update),
				new UpdateClickListener(activity, url));
		builder.setNegativeButton(activity.getResources().getString(R.string.update_notifier_cancel),
				new CancelUpdateClickListener(activity));
		builder.setCancelable(false);
		builder.show();
	}
	
	// Unlike setHeader, it always uses the bg_search_btn background and does not change the
	// header's visibility.
	public static void showHeaderTitle(String headetTitle) {
		try {
			headerTextView.setText(headetTitle);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			headerImage.setBackgroundResource(R.drawable.bg_search_btn);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// A null or empty message falls back to the fixed bilingual maintenance text.
	public static void showMaintenanceDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
		builder.setTitle(currentActivity.getResources().getString(R.string.popup_maintenance_title));
		if(message != null && !message.equals("")) {
			builder.setMessage(message);
		} else {
			builder.setMessage("In order to further enhance the quality of “Nova Mate” APPS, Nova Telecom will conduct an upgrade to it’s system. During this period, services via “Nova Mate” may be affected. Thank you for your kind attention. We apologize for any inconvenience this may cause.\r\n" + 
									"為進一步提升「Nova Mate」手機應用程式服務質素，本公司正進行系統升級及檢測工程。工程進行期間，客戶透過「Nova Mate」進行之服務將受到影響。不便之處，敬請見諒。"); 
		}
		builder.setPositiveButton(currentActivity.getResources().getString(R.string.popup_ok_button), null);
		builder.show();
	}
	
	public static boolean isUpgradeNotified() {
		return upgradeNotified;
	}
		
	// Creates the service only once until destroySwpSimService clears the field. If the class
	// cannot be loaded, the error is printed and the field stays null.
	public static void initSwpSimService() {
		try {
			if(swpSimService == null) {
				System.out.println("----Init SwpSimService----");
				swpSimService = new SwpSimService(application.getApplicationContext(), swpServiceCallback);
			}
		}catch (NoClassDefFoundError e) {
			e.printStackTrace();
		}
	}
	
	public static void showToast(String string) {
		Toast toast = Toast.makeText(application, string, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.show();
	}
	
	// A null or empty pattern falls back to "yyyy-MM-dd HH:mm:ss". The current time is formatted
	// in the default locale and time zone, for example "yyyyMMddHHmmss" gives 14 digits.
	public static String formatDate(String pattern) {
		if(pattern == null || pattern.isEmpty()) {
			pattern = "yyyy-MM-dd HH:mm:ss";
		}
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
		return simpleDateFormat.format(new Date());
	}
	
	// Nulling the field after destroy lets a later initSwpSimService build a fresh instance.
	public static void destroySwpSimService() {
		try {
			if(swpSimService != null) {
				System.out.println("----Destroy SwpSimService----");
				swpSimService.destroy();
				swpSimService = null;
			}
		}catch (NoClassDefFoundError e) {
			e.printStackTrace();
		}
	}
	
	// Fills AppConfig with the OS label, such as "Android 19", plus the stored GUID, the app
	// version, the stored device id and the usage-alert setting. A device id is generated only
	// when none is stored.
	public static void initDeviceInfo() {
		AppConfig.osVersion = "Android " + String.valueOf(Build.VERSION.SDK_INT);
		AppConfig.guid = queryGuid();
		AppConfig.appVersion = getAppVersion();
		AppConfig.deviceId = queryDeviceId();
		AppConfig.usageAlert = isUsageAlertEnabled();
		try {
			// queryDeviceId returns null if AppConfig.deviceId was null, so both null and empty
			// lead here.
			if(AppConfig.deviceId == null || AppConfig.deviceId.equals("")) {
				MessageDigest sha1=null;
				sha1 = MessageDigest.getInstance("SHA-1");
				sha1.reset();
				// The seed is a 14-digit timestamp followed by 30 to 100 random lowercase letters.
				// Hashing it gives a 40-character hex id.
				sha1.update((formatDate("yyyyMMddHHmmss") + randomString()).getBytes());
				String deviceId = toHex(sha1.digest());
				if(deviceId != null && !deviceId.equals("")) {
					try {
						DeviceIdRequest request = new DeviceIdRequest(deviceId);
						ServiceTask updateDeviceIdTask = new ServiceTask(request);
						updateDeviceIdTask.setCallback(updateCallback);
						// The id is sent to the server here; AppConfig and the database are not
						// updated in this method but are left to updateCallback.
						updateDeviceIdTask.execute(new String[] {"CTM Buddy", AppConfig.appVersion, "Android OS", deviceId, AppConfig.guid});
						System.out.println("update device id called.");
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// ACTION_CALL dials straight away, without showing the dialer first. NEW_TASK is needed
	// because the activity is started from the application context rather than from an activity.
	public static void callNumber(String number) {
		try {
			Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + number));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			application.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// The reverse of the visibility steps in setHeader and showHtmlHeader.
	public static void hideHeader() {
		try {
			relativeLayout.setVisibility(View.GONE);
			headerImage.setVisibility(View.GONE);
			headerTextView.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// URLs that UrlUtils rejects are only logged. Accepted ones open with ACTION_VIEW from
	// currentActivity.
	public static void openUrl(String url) {
		if(!UrlUtils.isValidUrl(url)) {
			System.err.println("invalid URL:" + url);
		} else {
			try {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent("android.intent.action.VIEW", uri);
				currentActivity.startActivity(intent);
			} catch (Exception e) {
				System.out.println("failed to open url:" + url);
				e.printStackTrace();
			}
		}
	}
	
	// removes every header child except the image, the title and the button
	public static void clearHeaderViews() {
		// Walks from the last child to the first, because removing a child shifts the ones after
		// it; a forward loop would skip the child after each one removed.
		int childCount = relativeLayout.getChildCount();
		for(int i = childCount - 1; i >= 0; i--) {
			View child = relativeLayout.getChildAt(i);
			if(child != headerImage && child != headerTextView && child != headerButton) {
				relativeLayout.removeView(child);
			}
		}
	}
	
	// NO_HISTORY keeps the viewer out of the back stack, and the chooser lets the user pick a PDF
	// app. If no app can open it, startActivity throws and a failure toast is shown.
	public static void openPdf(String path) {
		try {
			File file = new File(path);
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setDataAndType(Uri.fromFile(file), "application/pdf");
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			Intent chooser = Intent.createChooser(intent, "Open File");
			currentActivity.startActivity(chooser);
		} catch (Exception e) {
			showToast(currentActivity.getResources().getString(R.string.msg_open_pdf_fail));
			e.printStackTrace();
		}
	}
	
	// The inner try lets the database close even if the insert fails, and AppConfig.deviceId is
	// set in that case too. It is left unchanged only when opening the database throws.
	static void saveDeviceId(String deviceId) {
		try {
			SQLiteDatabase database = DatabaseHelper.openDatabase(application, "UserData.db");
			ContentValues values = new ContentValues();
			try {
				values.put("deviceId", deviceId);
				database.insert("MyDeviceId", null, values);
			} catch (Exception e) {
				e.printStackTrace();
			}
			database.close();
			AppConfig.deviceId = deviceId;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// queryGuid returns "" when the MyGuid table has no row, so an empty string means no GUID is
	// stored and AppConfig.guid is left as it was.
	public static boolean loadGuid() {
		String guid = queryGuid();
		boolean found;
		if(guid.equals("")) {
			found = false;
		} else {
			AppConfig.guid = guid;
			found = true;
		}
		return found;
	}
	
	public static boolean isPasscodeEnabled() {
		boolean enabled = false;
		try {
			// Boolean.valueOf is true only for "true", ignoring case. A missing value or any other
			// text, or an exception, gives false.
			enabled = Boolean.valueOf(preferenceStore.getValue("passcodeStatus", 2));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return enabled;
	}
	
	public static Application getApp() {
		return application;
	}
	
	// Called once a new GUID is stored: the device is registered, so push registration follows.
	public static void onRegistered() {
		// Loads the new GUID into AppConfig before push registration, so later requests carry it.
		loadGuid();
		if(currentActivity instanceof MainActivity) {
			registerPush((MainActivity) currentActivity);
		}
	}
	
	// The member number used by the loyalty requests is the registered account id.
	public static String getMemberNo() {
		return AppConfig.accountId;
	}
	
	public static TabHost getTabHost() {
		return tabHost;
	}
	
	// True only while currentTab is 0.
	public static boolean isIdle() {
		if(MainActivity.currentTab == 0) return true;
		return false;
	}
		
	// Reads the first row of MyGuid, or returns "" if there is none.
	public static String queryGuid() {
		SQLiteDatabase myFavorDB = DatabaseHelper.openDatabase(MainActivity.application, "UserData.db");
		String myGuid = "";
		Cursor favCursor = myFavorDB.rawQuery("select guid from " + "MyGuid", null);
		if(favCursor.moveToNext()) {
			myGuid = favCursor.getString(0);
		}
		if(favCursor != null && !favCursor.isClosed()) {
            favCursor.close();
        }
		myFavorDB.close();
		return myGuid;
	}
	
	
	// Reads the database only while AppConfig.deviceId is "", so a value already loaded or saved
	// is reused. The first row of MyDeviceId is taken, or "" if the table is empty.
	public static String queryDeviceId() {
		try {
			if(AppConfig.deviceId.equals("")) {
				SQLiteDatabase database = DatabaseHelper.openDatabase(MainActivity.application, "UserData.db");
				String deviceId = "";
				Cursor cursor = database.rawQuery("select deviceId from " + "MyDeviceId", null);
				
				if(cursor.moveToNext()) {
					deviceId = cursor.getString(0);
				}
				
				if(cursor != null && !cursor.isClosed()) {
		            cursor.close();
		        }
				AppConfig.deviceId = deviceId;
				database.close();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return AppConfig.deviceId;
	}
	
	// Joins brand and model with a space, so brand "acme" and model "X1" give "acme X1".
	public static String getDeviceModel() {
		String model = "";
		try {
			model = Build.BRAND + " " + Build.MODEL;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}
	
	static void clearRegistering() {
		registering = false;
	}
	
	// Returns the manifest versionName, or "" if the package lookup fails.
	private static String getAppVersion() {
		String versionName = "";
		try {
			PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return versionName;
	}
	
	// Builds 10 chunks, each of 3 to 10 lowercase letters (nextInt(8) is 0 to 7, plus 3), giving
	// 30 to 100 letters in all.
	private static String randomString() {
		Random random = new Random();
		String randomstr = "";
		for(int i=0;i<10;i++) {
			char[] ca = new char[random.nextInt(8) + 3];
			for(int y=0;y<ca.length;y++) {
				ca[y] = (char)('a' + random.nextInt(26));
			}
			randomstr += new String(ca);
		}
		return randomstr;
	}
	
	// The preference is read only while AppConfig.usageAlert is false. The result is true when the
	// stored text is neither "false" nor empty.
	private static boolean isUsageAlertEnabled() {
		String stat = "";
		try {
			if(!AppConfig.usageAlert) {
				stat = PreferenceStore.getInstance(application).getValue("usageAlert", 2);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		System.out.println("stat:" + stat);
		return !(stat.equals("false") || stat.equals("") || stat == null);
	}
	// synchronized plus the static flag means overlapping calls start at most one
	// RegistrationTask; clearRegistering must run before another can start.
	private synchronized void startRegistration() {
		if(!registering) {
			registering = true;
			RegistrationTask registrationTask = new RegistrationTask(this, this);
			registrationTask.execute(new Void[] {});
		}
	}
	
	// Only logs and does not call super.finish, so calling finish on this activity leaves it
	// running.
	@Override
	public void finish() {
		System.out.println("MainActivity:finish() called.");
	}
	// Set from outside and read once in onStart. "tick" opens tab 7 (Queue Ticket) and "prom"
	// opens tab 0, and the value is then cleared.
	public static String pendingTab=null;
	
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// requestFeature must come before setContentView, or the window throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ctm_main_tabhost);
		// The static fields are filled before anything else, because the helpers called below
		// (initDeviceInfo and highlightTab) rely on them.
		application = getApplication();
		currentActivity = this;
		preferenceStore = PreferenceStore.getInstance(MainActivity.application);
		
		push_up_in = AnimationUtils.loadAnimation(currentActivity, R.anim.push_up_in);
		push_up_out = AnimationUtils.loadAnimation(currentActivity, R.anim.push_up_out);
		
		relativeLayout = (RelativeLayout) findViewById(R.id.rl_header);
		headerImage = (ImageButton) findViewById(R.id.imgv_header);
		headerTextView = (TextView) findViewById(R.id.tv_header);
		headerButton = (Button) findViewById(R.id.btn_header);
		push_up_in = AnimationUtils.loadAnimation(currentActivity, R.anim.push_up_in);
		push_up_out = AnimationUtils.loadAnimation(currentActivity, R.anim.push_up_out);
		
		// Must follow the assignment of application, because the database and package lookups
		// inside it use it.
		initDeviceInfo();
		localActivityManager = getLocalActivityManager();
		tabHost = (TabHost) findViewById(R.id.tabhost);
		// An ActivityGroup's TabHost needs the LocalActivityManager so that intent-based tab
		// content can run as embedded activities.
		tabHost.setup(localActivityManager);
		
		homeTabTitle = getResources().getString(R.string.tab_home_menu);	
		favorTabTitle = getResources().getString(R.string.tab_my_favor);
		infoTabTitle = getResources().getString(R.string.tab_info);
		settingTabTitle = getResources().getString(R.string.tab_setting);
		hotlineTabTitle = getResources().getString(R.string.tab_hotline);
				
		Intent homeMenuIntent = new Intent(this, HomeActivity.class);
		Intent hotlineMenuIntent = new Intent(this, HotlineActivity.class);
		Intent myFavorMenuIntent = new Intent(this, MyFavorActivity.class);
		Intent locenqMenuIntent=new Intent(this,LocalEnqActivity.class);
		Intent ctminfoMenuIntent = new Intent(this, CTMInfoActivity.class);
		Intent settingMenuIntent = new Intent(this, SettingActivity.class);
		Intent blankMenuIntent = new Intent(this, BlankActivity.class);
		Intent servenqmenuIntent=new Intent(this,ServEnqActivity.class);
		Intent wifimenuintent=new Intent(this,WifiActivity.class);
		Intent qtickemenuIntent=new Intent(this,QTicketActivity.class);
		Intent offermenuIntent=new Intent(this,OfferActivity.class);
		Intent LoyaltyMenuIntent=new Intent(this,LoyaltyActivity.class);
		Intent RegistrationManIntent=new Intent(this,RegistrationActivity.class);
		Intent LoginMenuIntent=new Intent(this,LoginActivity.class);
		Intent mySerMenuIntent=new Intent(this,MyServicesActivity.class);
		Intent alroVelMenuInent=new Intent(this,AlroVelActivity.class);
		Intent clickToCallIntent=new Intent(this,ClickToCallActivity.class);
		Intent SubcriptMenuIntent=new Intent(this,SubscriptionActivity.class);
		Intent CheersMenuIntent=new Intent(this,CheersActivity.class);
		Intent LtePromo=new Intent(this,LtePromoActivity.class);
		
		// The order of these calls sets the indices used below and elsewhere: 0 to 3 are home,
		// hotline, info and setting; 7 is Queue Ticket; 18 is favourites. Reordering them breaks
		// those indices.
		addTab(homeTabTitle, R.drawable.tab_home_selector, homeMenuIntent);
		addTab(hotlineTabTitle, R.drawable.tab_hotline_selector, hotlineMenuIntent);
		addTab(infoTabTitle, R.drawable.tab_ctm_info_selector, ctminfoMenuIntent);
		addTab(settingTabTitle, R.drawable.tab_setting_selector, settingMenuIntent);
		addTab("Blank", 0, blankMenuIntent);
		addTab("Service Enquiry", 0, servenqmenuIntent);
		addTab("WIFI", 0, wifimenuintent);
		addTab("Queue Ticket", 0, qtickemenuIntent);
		addTab("Offer", 0, offermenuIntent);
		addTab("Loyalty", 0, LoyaltyMenuIntent);
		addTab("Registration", 0, RegistrationManIntent);
		addTab("Login", 0, LoginMenuIntent);
		addTab("Usage", 0, mySerMenuIntent);
		addTab("Macao Pass", 0, alroVelMenuInent);
		addTab("Local Enquiry", 0, locenqMenuIntent);
		addTab("Call To Call", 0, clickToCallIntent);
		addTab("Subscription", 0, SubcriptMenuIntent);
		addTab("Cheers", 0, CheersMenuIntent);
		addTab(favorTabTitle, R.drawable.tab_fav_selector, myFavorMenuIntent);
		addTab("LTE Promotion", 0, LtePromo);
		
  		// Every tab from index 4 to 19 is hidden, so the bar shows only the first four. The hidden
  		// ones can still be opened with setCurrentTab.
  		tabHost.getTabWidget().getChildTabViewAt(18).setVisibility(View.GONE);
  		tabHost.getTabWidget().getChildTabViewAt(4).setVisibility(View.GONE);
  		tabHost.getTabWidget().getChildTabViewAt(5).setVisibility(View.GONE);
  		tabHost.getTabWidget().getChildTabViewAt(6).setVisibility(View.GONE);
  		tabHost.getTabWidget().getChildTabViewAt(7).setVisibility(View.GONE);
  		tabHost.getTabWidget().getChildTabViewAt(8).setVisibility(View.GONE);
  		tabHost.getTabWidget().getChildTabViewAt(9).setVisibility(View.GONE);
  		tabHost.getTabWidget().getChildTabViewAt(10).setVisibility(View.GONE);
  		tabHost.getTabWidget().getChildTabViewAt(11).setVisibility(View.GONE);
  		tabHost.getTabWidget().getChildTabViewAt(12).setVisibility(View.GONE);
  		tabHost.getTabWidget().getChildTabViewAt(13).setVisibility(View.GONE);
  		tabHost.getTabWidget().getChildTabViewAt(14).setVisibility(View.GONE);
  		tabHost.getTabWidget().getChildTabViewAt(15).setVisibility(View.GONE);
  		tabHost.getTabWidget().getChildTabViewAt(16).setVisibility(View.GONE);
  		tabHost.getTabWidget().getChildTabViewAt(17).setVisibility(View.GONE);
		tabHost.getTabWidget().getChildTabViewAt(19).setVisibility(View.GONE);

		tabIconMap = new LinkedHashMap();
        tabIconMap.put(0, R.drawable.tab_home_selector);
        tabIconMap.put(1, R.drawable.tab_hotline_selector);
        tabIconMap.put(2, R.drawable.tab_ctm_info_selector);
        tabIconMap.put(3, R.drawable.tab_setting_selector);
        
        // Only the four visible tab views get custom click listeners and the #00548E background.
        tabHost.getTabWidget().getChildAt(0).setOnClickListener(homeTabClick);
        tabHost.getTabWidget().getChildAt(1).setOnClickListener(hotlineTabClick);
        tabHost.getTabWidget().getChildAt(2).setOnClickListener(infoTabClick);
        tabHost.getTabWidget().getChildAt(3).setOnClickListener(settingTabClick);
        
        tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.parseColor("#00548E"));
        tabHost.getTabWidget().getChildAt(1).setBackgroundColor(Color.parseColor("#00548E"));
        tabHost.getTabWidget().getChildAt(2).setBackgroundColor(Color.parseColor("#00548E"));
        tabHost.getTabWidget().getChildAt(3).setBackgroundColor(Color.parseColor("#00548E"));
                

        // Starts with home selected, using its highlighted icon.
        highlightTab(0, R.drawable.tab_home_selected);
        
        // The prompt needs the firstLaunch preference to read "true" and an active network.
        // Without a network the flag is not cleared, so the prompt comes back on a later launch.
        boolean isFirstLaunch = Boolean.valueOf(PreferenceStore.getInstance(getApplication()).getValue("firstLaunch", 2));
        ConnectivityManager cm = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
       if(isFirstLaunch && netInfo != null) {
 		AlertDialog.Builder builder = new AlertDialog.Builder(this);
 		builder.setTitle(getResources().getString(R.string.popup_push_receive_confirmation));
 		PushAcceptListener acceptListener = new PushAcceptListener(this);
 		PushRejectListener rejectListener = new PushRejectListener(this);
 		builder.setPositiveButton(getResources().getString(R.string.popup_accept_button), acceptListener);
 		builder.setNegativeButton(getResources().getString(R.string.popup_reject_button), rejectListener);
 		builder.show();
 		// The flag is cleared as soon as the dialog is shown, whichever button the user later
 		// picks.
 		PreferenceStore.getInstance(getApplication()).putValue("firstLaunch", false); 
 		
 	}	
 		
       // Runs on every onCreate, but the registering flag stops a second task while one is
       // running.
       startRegistration();
       swpServiceCallback = this;
	   }
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("MainActivity: onDestroy");
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		try {
			// Paired with the dispatch and stop calls in onStop.
			Analytics.getInstance(this).start(this);
			
			if(pendingTab != null && pendingTab.equalsIgnoreCase(PushAction.tick.toString())) {
				pendingTab = null;
				// Index 7 is the hidden Queue Ticket tab added in onCreate.
				tabHost.setCurrentTab(7);
			} else if(pendingTab != null && pendingTab.equalsIgnoreCase(PushAction.prom.toString())) {
				pendingTab = null;
				tabHost.setCurrentTab(0);
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("MainActivity: onStop");
		// Pending analytics data is sent before tracking is stopped.
		Analytics.getInstance(this).dispatch();
		Analytics.getInstance(this).stop();
	}

	@Override
	public final void onSwpServiceDestroyed() {
		destroySwpSimService();
	}
	
}
