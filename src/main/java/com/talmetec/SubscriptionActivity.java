/*
 * Runs the subscription screen: a tabbed page view whose three tabs (FBB at index 0, direct sale
 * at 1, VAS at 2, which starts hidden) open pages that are built lazily, added to rootView.pages
 * under a fixed name and then shown by that name. The static helpers take the activity as their
 * first argument and read and write its package-private fields; the same fields are handed to
 * listener and callback objects that are each built once with this activity. Server calls go
 * through ServiceTask, using a request object, the shared static progress dialog, a callback field
 * and a positional string array. The static progressDialog and inputMethodManager are assigned in
 * onCreate, so every helper that uses them needs onCreate to have run first.
 */
package com.talmetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.talmetec.common.ServiceTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * A class to show Subscription Activity.
 * It provides different subscription plans such as Direct Sale, FBB Plan, etc.
 *
 */
public class SubscriptionActivity extends Activity {

	private static String pageName;

	/**
	 * Static so the static helpers can reach it; it is assigned in onCreate and used by
	 * hideKeyboard and initAddressSearch.
	 */
	static InputMethodManager inputMethodManager;

	/**
	 * Static, so it is shared by every instance of this activity; setProfile replaces it.
	 */
	private static com.talmetec.b.ServiceListener profile;
	/**
	 * Progress Dialog
	 */
	static ProgressDialog progressDialog;

	com.talmetec.common.PagedListView addressPage;
	/**
	 * The list inside the FBB_Address page's PagedListView; initAddressSearch looks it up and
	 * showAddressList fills it.
	 */
	ListView addressListView;
	/**
	 * Taken from vasListPage when showVasList first builds the page.
	 */
	ListView vasListView;
	RelativeLayout directSaleLayout;

	/* FBB */
	RelativeLayout fbbPlanLayout;
	/**
	 * The load-more view of the address list; showAddressList shows it only while more pages
	 * remain, and onBackPressed hides it and clears this reference when leaving FBB_Address.
	 */
	View addressFooter;
	TextView titleView;
	TextView applyTabText;
	TextView historyTabText;
	LinearLayout planContainer;
	LinearLayout planDetailsContainer, vasDetailLayout, detailInfoLayout;
	LinearLayout historyLayout, applyTab, historyTab;
	RadioGroup infoTypeGroup;
	ListView historyListView;

	/**
	 * initDirectSaleForm resets the first two to "" and receiveSms to "true", so that an unpicked
	 * contact time or operator fails validateDirectSaleForm.
	 */
	String selectedOperator, selectedContactTime, receiveSms;

	/* Common */
	String selectedOffer, selectedPlan, offerCode;
	int scrollPosition;
	WebView specWebView;
	/**
	 * Array list to store the tags of check box
	 */
	ArrayList checkBoxTags;
	/**
	 * Array list to store the tags edit text
	 */
	ArrayList editTextTags;
	/**
	 * Null means the next showAddressList starts a new search; otherwise that method appends the
	 * new results to this list.
	 */
	ArrayList addressList;
	ArrayList vasList;
	/**
	 * Rows read by showVasHistory through the keys returnDescription and submitTime.
	 */
	ArrayList vasHistoryList;

	/* Terms & Condition */
	boolean termsAccepted;
	boolean dataLoaded;
	/**
	 * Must be set before showVasDetail runs, because that method reads its name, terms and spec
	 * HTML without a null check.
	 */
	com.talmetec.data.VasItem vasItem;

	/**
	 * Holds both the tab bar and the named page stack that every show method adds pages to and
	 * switches between.
	 */
	com.talmetec.view.TabbedPageView rootView;

	private Animation slideInAnimation, slideOutAnimation;
	/**
	 * Header of the Subscription_Main page, given its title and icon in onCreate.
	 */
	private com.talmetec.view.FlipperPage mainHeader;
	/**
	 * Variable to store header
	 */
	com.talmetec.view.FlipperPage directSaleHeader, addressHeader, fbbPlanHeader, vasListHeader,
				vasDetailHeader;
	Button contactTimeButton, operatorButton, submitButton, searchButton;
	EditText offerInput, customerNameInput, contactNoInput, emailInput, remarkInput, searchInput;
	CheckBox offerCheckBox, receiveSmsCheckBox;
	LinearLayout offersLayout;
	/**
	 * variable to store automatic popup view
	 */
	com.talmetec.view.InlinePopup popupView;
	/**
	 * Built once by showVasList; its list view becomes vasListView.
	 */
	com.talmetec.common.BonusTabView vasListPage;
	/**
	 * Variable to store selected position
	 */
	int selectedPosition = 0;
	/**
	 * Number of the next address page to request. It is reset to 1 on a new search and incremented
	 * after each batch, so it is 2 after the first batch.
	 */
	int pageNumber = 1;

	/* Direct Sale */
	final View.OnKeyListener searchKeyListener = new SearchKeyListener(this);

	/**
	 * Like searchKeyListener, it is attached to the address search controls in initAddressSearch.
	 */
	final View.OnClickListener searchClickListener = new SearchClickListener(this);

	/* Tab handling */
	private View.OnClickListener directSaleTabListener = new DirectSaleTabListener(this);
	/**
	 * The three tab listeners are attached in onCreate to tabs 0, 1 and 2 of rootView.tabBar.
	 */
	private View.OnClickListener fbbTabListener = new FbbTabListener(this);
	private View.OnClickListener vasTabListener = new VasTabListener(this);

	/* Direct Sale - Business logic flow */
	View.OnClickListener submitClickListener = new SubmitClickListener(this);

	/* Service Task callbacks */
	com.talmetec.common.TaskCallback planCallback = new PlanCallback(this);

	/**
	 * Each callback object is created once per activity and reused by every ServiceTask that
	 * reports to it, so all requests of one kind share the same handler.
	 */
	com.talmetec.common.TaskCallback offersCallback = new OffersCallback(this);

	com.talmetec.common.TaskCallback dataCallback = new DataCallback(this);

	com.talmetec.common.TaskCallback directSaleSubmitCallback = new DirectSaleSubmitCallback(this);

	com.talmetec.common.TaskCallback fbbCallback = new FbbCallback(this);

	com.talmetec.common.TaskCallback fbbPlanCallback = new FbbPlanCallback(this);

	com.talmetec.common.TaskCallback otherChargeCallback = new OtherChargeCallback(this);

	com.talmetec.common.TaskCallback termsCallback = new TermsCallback(this);

	/* Service Task callback - VAS list */
	private com.talmetec.common.TaskCallback vasListCallback = new VasListCallback(this);

	/* Service Task callback - address list */
	com.talmetec.common.TaskCallback addressCallback = new AddressCallback(this);

	com.talmetec.common.TaskCallback vasHistoryCallback = new VasHistoryCallback(this);

	com.talmetec.common.TaskCallback vasSubmitCallback = new VasSubmitCallback(this);

	/**
	 * Item click listener to navigate to VAS detail page
	 */
	final AdapterView.OnItemClickListener vasItemClickListener = new VasItemClickListener(
			this);

	/**
	 * Address list item click listener
	 */
	final AdapterView.OnItemClickListener addressItemClickListener = new AddressItemClickListener(
			this);

	/**
	 * Checked change listener for plan type radio button
	 */
	final RadioGroup.OnCheckedChangeListener planTypeListener = new PlanTypeListener(this);

	/**
	 * Attached to the address list each time showAddressList rebuilds its adapter.
	 */
	final AbsListView.OnScrollListener addressScrollListener = new AddressScrollListener(this);

	/* Popup */
	final View.OnClickListener popupDismissListener = new PopupDismissListener(this);

	/**
	 * Set as the select listener of every popup built by showOptionPopup; popupDismissListener is
	 * its close listener.
	 */
	final View.OnClickListener popupShowListener = new PopupShowListener(this);

	/**
	 * A null list makes the next showAddressList reset selectedPosition to 0 and pageNumber to 1
	 * and start the list from the new results.
	 */
	static void clearAddressList(SubscriptionActivity activity) {
		activity.addressList = null;
	}

	/**
	 * Creates the VAS list page on first use and fills it with the VAS offers
	 */
	static void showVasList(SubscriptionActivity activity) {
		// vasListHeader doubles as the "page already built" flag, so the page is added to
		// rootView.pages only once and later calls only refresh the list; its title is copied from
		// tab 2.
		if (activity.vasListHeader == null) {
			activity.vasListPage = new com.talmetec.common.BonusTabView(activity, R.drawable.bard9_1);
			activity.vasListView = activity.vasListPage.getListView();
			activity.vasListHeader = activity.rootView.pages.addPage(activity.vasListPage,
					"VAS_Subscription_List");
			activity.vasListHeader.setTitle(activity.rootView.tabBar.getTab(2).getTitle());
		}
		try {
			// A new adapter is built from vasList on every call, showing each row's offerName
			// value in R.id.tv_cat_desc.
			SimpleAdapter adapter = new SimpleAdapter(activity.getBaseContext(), activity.vasList,
					R.layout.bonus_cat_item_layout, new String[] { "offerName" },
					new int[] { R.id.tv_cat_desc });
			activity.vasListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			activity.vasListView.setOnItemClickListener(activity.vasItemClickListener);
			activity.vasListView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			// Any failure while binding is printed and swallowed, leaving the list as it was.
			e.printStackTrace();
		}
	}

	/**
	 * Shows the detail page of the selected VAS item
	 */
	static void showVasDetail(SubscriptionActivity activity) {
		// The detail layout is inflated and added as a page only once; later calls refill the same
		// views for the current vasItem.
		if (activity.vasDetailHeader == null) {
			activity.vasDetailLayout = (LinearLayout) LayoutInflater.from(activity.getBaseContext())
					.inflate(R.layout.subspn_vas_detail_layout, null);
			activity.vasDetailHeader = activity.rootView.pages.addPage(activity.vasDetailLayout,
					"VAS_Subscription_Detail");
		}
		activity.vasDetailHeader.setTitle(activity.vasItem.getName());
		((ScrollView) activity.vasDetailLayout.findViewById(R.id.sv_vas_content)).smoothScrollTo(0, 0);
		((TextView) activity.vasDetailLayout.findViewById(R.id.tv_name)).setText(activity.vasItem.getName());
		((TextView) activity.vasDetailLayout.findViewById(R.id.tv_tc)).setText(activity.vasItem.getTerms());
		activity.specWebView = (WebView) activity.vasDetailLayout.findViewById(R.id.wv_spec);
		// JavaScript is turned on for the spec HTML, and the JsInterface object is reachable from
		// that page's scripts under the name MyJS.
		activity.specWebView.getSettings().setJavaScriptEnabled(true);
		activity.specWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		activity.specWebView.addJavascriptInterface(new JsInterface(activity), "MyJS");
		activity.specWebView.setWebViewClient(new SpecWebViewClient(activity));
		// With a null base URL, the HTML comes straight from vasItem.getSpecHtml() as UTF-8
		// text/html.
		activity.specWebView.loadDataWithBaseURL(null, activity.vasItem.getSpecHtml(), "text/html", "utf-8",
				null);
		CheckBox acceptBox = (CheckBox) activity.vasDetailLayout.findViewById(R.id.cb_accept);
		// Unchecked on every visit, so the accept box must be ticked again for each item; the
		// submit listener is given this box to read.
		acceptBox.setChecked(false);
		((Button) activity.vasDetailLayout.findViewById(R.id.btn_submit))
				.setOnClickListener(new VasSubmitClickListener(activity, acceptBox));
		// These views come from the single inflated layout, so each lookup returns the same view
		// objects as earlier calls.
		activity.detailInfoLayout = (LinearLayout) activity.vasDetailLayout.findViewById(R.id.ll_detail_info);
		activity.historyLayout = (LinearLayout) activity.vasDetailLayout.findViewById(R.id.ll_history);
		activity.historyListView = (ListView) activity.vasDetailLayout.findViewById(R.id.lv_history);
		activity.applyTab = (LinearLayout) activity.vasDetailLayout.findViewById(R.id.ll_tab_apply);
		activity.applyTabText = (TextView) activity.applyTab.findViewById(R.id.tv_tab_apply);
		activity.historyTab = (LinearLayout) activity.vasDetailLayout.findViewById(R.id.ll_tab_hist);
		activity.historyTabText = (TextView) activity.historyTab.findViewById(R.id.tv_tab_hist);
		activity.applyTab.setOnClickListener(new ApplyTabClickListener(activity));
		activity.historyTab.setOnClickListener(new HistoryTabClickListener(activity));
		// Runs the apply tab's click listener so the page opens in that tab's state before it is
		// shown.
		activity.applyTab.performClick();
		activity.rootView.pages.showPage("VAS_Subscription_Detail");
	}

	/**
	 * Binds vasHistoryList to the history list, turning off item clicks; any exception is
	 * swallowed without a trace.
	 */
	static void showVasHistory(SubscriptionActivity activity) {
		try {
			String[] keys = { "returnDescription", "submitTime" };
			SimpleAdapter adapter = new SimpleAdapter(activity, activity.vasHistoryList,
					R.layout.subspn_vas_hist_item_layout, keys,
					new int[] { R.id.tv_desc, R.id.tv_create_date });
			activity.historyListView.setAdapter(adapter);
			activity.historyListView.setOnItemClickListener(null);
			activity.historyListView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
	}

	/**
	 * The positive button goes to CopyAddressConfirmListener and the neutral button to
	 * CopyAddressCancelListener.
	 */
	static void showCopyAddressDialog(SubscriptionActivity activity) {
		new AlertDialog.Builder(activity)
				.setMessage(activity.getResources().getString(R.string.msg_subspn_fbb_addr_copy_confirm))
				.setIcon(R.drawable.icon)
				.setPositiveButton(activity.getResources().getString(R.string.wifi_popup_ok_button),
						new CopyAddressConfirmListener(activity))
				.setNeutralButton(activity.getResources().getString(R.string.wifi_popup_cancel_button),
						new CopyAddressCancelListener(activity)).create().show();
	}

	/**
	 * Fetches the FBB plan info asynchronously and passes the request to fbbPlanCallback; the
	 * arguments are positional, so their order must not change.
	 */
	static void loadFbbPlan(SubscriptionActivity activity) {
		com.talmetec.data.request.InfoRequest request = new com.talmetec.data.request.InfoRequest(5);
		ServiceTask serviceTask = new ServiceTask(request);
		serviceTask.setCallback(activity.fbbPlanCallback);
		serviceTask.setProgressDialog(progressDialog);
		serviceTask.execute(new String[] { "CTM Buddy", AppConfig.userId, "Android", AppConfig.osVersion,
				AppConfig.deviceModel, AppConfig.deviceId, "Fiber Boardband Plan", AppConfig.language,
				AppConfig.sessionId });
	}

	/**
	 * Same shape as loadFbbPlan but with request type 6, a different description string and
	 * otherChargeCallback.
	 */
	static void loadFbbOtherCharge(SubscriptionActivity activity) {
		com.talmetec.data.request.InfoRequest request = new com.talmetec.data.request.InfoRequest(6);
		ServiceTask serviceTask = new ServiceTask(request);
		serviceTask.setCallback(activity.otherChargeCallback);
		serviceTask.setProgressDialog(progressDialog);
		serviceTask.execute(new String[] { "CTM Buddy", AppConfig.userId, "Android", AppConfig.osVersion,
				AppConfig.deviceModel, AppConfig.deviceId, "Fiber Boardband Other Charge", AppConfig.language,
				AppConfig.sessionId });
	}

	/**
	 * A TermsRequest takes its arguments in a different order from the InfoRequest loaders:
	 * language comes first, userId is passed twice and "2" comes last.
	 */
	static void loadFbbTerms(SubscriptionActivity activity) {
		com.talmetec.data.request.TermsRequest request = new com.talmetec.data.request.TermsRequest();
		ServiceTask serviceTask = new ServiceTask(request);
		serviceTask.setCallback(activity.termsCallback);
		serviceTask.setProgressDialog(progressDialog);
		serviceTask.execute(new String[] { AppConfig.language, AppConfig.userId, AppConfig.userId, "Android",
				AppConfig.osVersion, AppConfig.deviceModel, AppConfig.deviceId,
				"Fiber Boardband Terms and Conditions", "2" });
	}

	/**
	 * Both listeners get the same check box, so either button can update it.
	 */
	static void showReadTermsDialog(SubscriptionActivity activity, CheckBox checkBox) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(activity.getResources().getString(R.string.msg_read_term));
		TermsAcceptListener acceptListener = new TermsAcceptListener(activity, checkBox);
		TermsDeclineListener declineListener = new TermsDeclineListener(activity, checkBox);
		builder.setPositiveButton(activity.getResources().getString(R.string.popup_ok_button), acceptListener);
		builder.setNegativeButton(activity.getResources().getString(R.string.popup_cancel_button),
				declineListener);
		builder.show();
	}

	/**
	 * Shows the option popup; the options map is inverted so that labels become keys
	 */
	static void showOptionPopup(SubscriptionActivity activity, com.talmetec.data.request.InfoRequest request) {
		// Builds and shows a selection popup from the request's options; an empty options map
		// returns without any popup.
		try {
			LinkedHashMap options = request.getOptions();
			if (options.size() <= 0) {
				return;
			}
			LinkedHashMap map = new LinkedHashMap<>();
			for (Object key : options.keySet()) {
				// Inverts the map so that labels become keys. For example, {"A" -> "Morning"}
				// becomes {"Morning" -> "A"}; if two keys share one label, the later key replaces
				// the value, but the entry stays where the label first appeared.
				map.put(options.get(key).toString(), key.toString());
			}
			// Creation and display sit in separate try blocks, so a failure in one is printed and
			// the other still runs.
			try {
				activity.popupView = new com.talmetec.view.InlinePopupFactory().create(activity.getBaseContext(), 1,
						map);
				activity.popupView.setSelectListener(activity.popupShowListener);
				activity.popupView.setCloseListener(activity.popupDismissListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				activity.popupView.build();
				activity.popupView.setSelection(0, 0);
				activity.popupView.setPopupVisibility(View.VISIBLE);
				// The popup is attached only while Direct_Sale is the current page; dismissPopup
				// checks the same page before removing it.
				if (activity.rootView.pages.getCurrentPageName().equals("Direct_Sale")) {
					activity.directSaleLayout.addView(activity.popupView);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends the terms text and an acceptance check box below whatever is already in
	 * planDetailsContainer.
	 */
	static void showFbbTerms(SubscriptionActivity activity, com.talmetec.data.request.TermsRequest request) {
		try {
			TextView termsView = new TextView(activity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(5, 15, 5, 0);
			termsView.setLayoutParams(params);
			termsView.setGravity(Gravity.LEFT);
			termsView.setTextSize(11.0F);
			termsView.setPadding(15, 3, 0, 3);
			termsView.setTextColor(Color.BLACK);
			// Only the language code "E" picks the English text; every other value shows the
			// Chinese text.
			if ("E".equals(AppConfig.language)) {
				termsView.setText(request.getEnglishTerms());
			} else {
				termsView.setText(request.getChineseTerms());
			}
			CheckBox termsBox = new CheckBox(activity);
			termsBox.setPadding(5, 20, 5, 25);
			termsBox.setText(activity.getResources().getString(R.string.msg_read_term));
			// The box starts from termsAccepted, so a rebuilt terms section keeps the user's
			// earlier choice.
			termsBox.setChecked(activity.termsAccepted);
			termsBox.setOnCheckedChangeListener(new TermsCheckedChangeListener(activity, termsBox));
			activity.planDetailsContainer.addView(termsView);
			activity.planDetailsContainer.addView(termsBox);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds a title and a list for every FBB plan group
	 */
	static void showFbbPlans(SubscriptionActivity activity, HashMap plans) {
		// For each plan group, adds a bold title and then a list sized to show every row.
		for (Map.Entry entry : (Set<Map.Entry>) plans.entrySet()) {
			com.talmetec.data.PlanGroup group = (com.talmetec.data.PlanGroup) entry.getValue();
			TextView titleView = new TextView(activity);
			titleView.setText(group.getTitle());
			titleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			titleView.setPadding(15, 3, 0, 3);
			titleView.setTextColor(Color.BLACK);
			titleView.setTextSize(16.0F);
			titleView.setTypeface(null, Typeface.BOLD);
			titleView.setBackgroundColor(-3089675);
			activity.planDetailsContainer.addView(titleView);
			try {
				ListView listView = new ListView(activity);
				String[] keys = { "name", "value" };
				SimpleAdapter adapter = new SimpleAdapter(activity, group.getItems(), R.layout.subspn_fbb_plan_detail,
						keys, new int[] { R.id.myserv_daily_date, R.id.myserv_daily_usg });
				listView.setAdapter(adapter);
				listView.setDividerHeight(1);
				float density = activity.getBaseContext().getResources().getDisplayMetrics().density;
				int count = adapter.getCount();
				// Height that shows all rows without scrolling
				int height = (int) ((count - 1) * listView.getDividerHeight() + count * 40 * density + 0.5F)
						+ (int) (density * 5.0F);
				listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
				activity.planDetailsContainer.addView(listView);
			} catch (Exception e) {
				e.printStackTrace();
				// The failing group's title has already been added, and the loop stops, so any
				// later groups are not shown.
				break;
			}
		}
	}

	/**
	 * Adds a title and a list for every FBB other charge group
	 */
	static void showFbbOtherCharges(SubscriptionActivity activity, LinkedHashMap charges) {
		// Same layout as showFbbPlans, but the groups come from a LinkedHashMap, so they appear in
		// insertion order.
		for (Map.Entry entry : (Set<Map.Entry>) charges.entrySet()) {
			com.talmetec.data.ChargeGroup group = (com.talmetec.data.ChargeGroup) entry.getValue();
			TextView titleView = new TextView(activity);
			titleView.setText(group.getTitle());
			titleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			titleView.setPadding(15, 3, 0, 3);
			titleView.setTextColor(Color.BLACK);
			titleView.setTextSize(16.0F);
			titleView.setTypeface(null, Typeface.BOLD);
			titleView.setBackgroundColor(-3089675);
			activity.planDetailsContainer.addView(titleView);
			try {
				ListView listView = new ListView(activity);
				String[] keys = { "name", "value" };
				SimpleAdapter adapter = new SimpleAdapter(activity, group.getItems(), R.layout.subspn_fbb_plan_detail,
						keys, new int[] { R.id.myserv_daily_date, R.id.myserv_daily_usg });
				listView.setAdapter(adapter);
				listView.setDividerHeight(1);
				float density = activity.getBaseContext().getResources().getDisplayMetrics().density;
				int count = adapter.getCount();
				// Height that shows all rows without scrolling
				int height = (int) ((count - 1) * listView.getDividerHeight() + count * 40 * density + 0.5F)
						+ (int) (density * 5.0F);
				listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
				activity.planDetailsContainer.addView(listView);
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
	}

	/**
	 * Method to set the profile
	 * @param profile : Service listener
	 */
	public static void setProfile(com.talmetec.b.ServiceListener profile) {
		// Stored statically, so it outlives this instance and is replaced by the next call.
		SubscriptionActivity.profile = profile;
	}

	/**
	 * @param pageName the pageName to set
	 */
	public static void setPageName(String pageName) {
		// Stored statically and shared by all instances.
		SubscriptionActivity.pageName = pageName;
	}

	/**
	 * Checks the direct sale form and shows a message for the first invalid field
	 */
	static boolean validateDirectSaleForm(SubscriptionActivity activity, String customerName, String contactNo,
			String email, String contactTime, String operator, String offer) {
		// Checks fields in a fixed order and toasts only the first failure; every argument must be
		// non-null, because each is tested with equals.
		ScrollView scrollView = (ScrollView) activity.findViewById(R.id.svSubspnDS);
		boolean valid;
		if (customerName.equals("")) {
			MainActivity.showToast(activity.getResources()
					.getString(R.string.msg_subspn_directsale_empty_cust_name));
			scrollView.smoothScrollTo(0, 0);
			valid = false;
		} else if (!contactNo.equals("") && contactNo.length() == 8
				&& (contactNo.startsWith("6") || contactNo.startsWith("28"))) {
			if (!email.equals("")
					&& !Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
					.matcher(email).matches()) {
				MainActivity.showToast(activity.getResources()
						.getString(R.string.msg_subspn_directsale_incorrect_email));
				scrollView.smoothScrollTo(0, 0);
				valid = false;
			} else if (contactTime.equals("")) {
				MainActivity.showToast(activity.getResources()
						.getString(R.string.msg_subspn_directsale_empty_contact_time));
				scrollView.smoothScrollTo(0, 0);
				valid = false;
			} else if (operator.equals("")) {
				MainActivity.showToast(activity.getResources()
						.getString(R.string.msg_subspn_directsale_empty_operator));
				scrollView.smoothScrollTo(0, 0);
				valid = false;
			} else if (offer.equals("")) {
				MainActivity.showToast(activity.getResources()
						.getString(R.string.msg_subspn_directsale_empty_offer));
				// Unlike the other failures, a missing offer does not scroll the form back to the
				// top.
				valid = false;
			} else {
				valid = true;
			}
		} else {
			MainActivity.showToast(activity.getResources()
					.getString(R.string.msg_subspn_directsale_incorrect_contact_no));
			scrollView.smoothScrollTo(0, 0);
			valid = false;
		}
		return valid;
	}

	/**
	 * Builds the FBB_Plan page on first use, registers the header button that goes to direct sale,
	 * and then shows the page.
	 */
	static void showFbbPlanPage(SubscriptionActivity activity) {
		String title = activity.getResources().getString(R.string.subspn_fbb_plan_title);
		if (activity.fbbPlanHeader == null) {
			activity.fbbPlanLayout = (RelativeLayout) LayoutInflater.from(activity.getBaseContext())
					.inflate(R.layout.subspn_fbb_plan_layout, null);
			activity.planDetailsContainer = (LinearLayout) activity.fbbPlanLayout
					.findViewById(R.id.llFbbPlansInfo);
			activity.infoTypeGroup = (RadioGroup) activity.fbbPlanLayout.findViewById(R.id.rdgpFbbInfoType);
			activity.infoTypeGroup.setOnCheckedChangeListener(activity.planTypeListener);
			activity.fbbPlanHeader = activity.rootView.pages.addPage(activity.fbbPlanLayout, "FBB_Plan");
			activity.fbbPlanHeader.setTitle(title);
			activity.fbbPlanHeader.setIcon(R.drawable.subspn_fbb_nav);
			activity.fbbPlanHeader.setButtonText(R.string.subspn_fbb_goto_ds_header_btn);
			// Registered only when the page is first built, since MainActivity keeps the listener.
			MainActivity.setHeaderClickListener(new GotoDirectSaleListener(activity));
		}
		activity.rootView.pages.showPage("FBB_Plan");
	}

	/**
	 * Hides and removes the popup view
	 */
	final void dismissPopup() {
		// Clearing popupView is what lets onBackPressed move on to page navigation the next time
		// back is pressed.
		if (popupView != null) {
			popupView.setPopupVisibility(View.GONE);
			if (rootView.pages.getCurrentPageName().equals("Direct_Sale")) {
				directSaleLayout.removeView(popupView);
			}
			popupView = null;
		}
	}

	/**
	 * Adds a check box for every direct sale offer and an input field where the offer needs one
	 */
	static void showDirectSaleOffers(SubscriptionActivity activity, com.talmetec.data.request.InfoRequest request) {
		// Rebuilds the tag lists and appends one check box for each offer, plus a text field for
		// each offer with a non-empty input id.
		ArrayList offers = request.getOffers();
		activity.checkBoxTags = new ArrayList<>();
		activity.editTextTags = new ArrayList<>();
		for (com.talmetec.data.DirectSaleOffer offer : (ArrayList<com.talmetec.data.DirectSaleOffer>) offers) {
			activity.offerCheckBox = new CheckBox(activity);
			// Tags are "CBTAG" + offer id and "EDTAG" + input id; checkBoxTags and editTextTags
			// keep them so the views can be found again in offersLayout.
			activity.offerCheckBox.setTag("CBTAG" + offer.getId());
			activity.offerCheckBox.setText(offer.getName());
			activity.offerCheckBox.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			activity.offerCheckBox.setTextColor(Color.BLACK);
			activity.offerCheckBox.setTextSize(11.0F);
			activity.offersLayout.addView(activity.offerCheckBox);
			activity.checkBoxTags.add(activity.offerCheckBox.getTag().toString());
			if (!offer.getInputId().equals("")) {
				activity.offerInput = new EditText(activity);
				activity.offerInput.setTag("EDTAG" + offer.getInputId());
				String tag = activity.offerInput.getTag().toString();
				System.out.println(tag);
				activity.offerInput.setHint(offer.getInputHint());
				activity.offerInput.setTextColor(Color.BLACK);
				// setBackground exists only from API 16, so older versions use
				// setBackgroundDrawable.
				if (Build.VERSION.SDK_INT < 16) {
					activity.offerInput.setBackgroundDrawable(activity.getResources()
							.getDrawable(R.drawable.gradient_box_selector2));
				} else {
					activity.offerInput.setBackground(activity.getResources()
							.getDrawable(R.drawable.gradient_box_selector2));
				}
				activity.offerInput.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				activity.offerInput.setInputType(1);
				activity.offersLayout.addView(activity.offerInput);
				// The watcher is given this field's tag, because offerInput is overwritten by the
				// next offer that needs input.
				activity.offerInput.addTextChangedListener(new OfferTextWatcher(activity, tag));
				activity.editTextTags.add(activity.offerInput.getTag().toString());
			}
		}
	}

	static void hideKeyboard(SubscriptionActivity activity) {
		try {
			// If nothing has focus, getCurrentFocus returns null and the exception is swallowed,
			// so the keyboard is left as it is.
			inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {
		}
	}

	/**
	 * Shows the address search result and appends further pages to it
	 */
	static void showAddressList(SubscriptionActivity activity, com.talmetec.data.request.InfoRequest request) {
		// Starts a new result list or appends to the current one, decorates every row, sets the
		// load-more footer and rebinds the list.
		try {
			if (activity.addressList == null) {
				activity.selectedPosition = 0;
				activity.pageNumber = 1;
				activity.addressListView.setAdapter(null);
				activity.addressList = request.getResults();
			} else {
				activity.addressList.addAll(request.getResults());
			}
			// Every row is decorated again on each call, including rows from earlier pages; the
			// puts overwrite the same keys with the same kind of values.
			ListIterator iterator = activity.addressList.listIterator();
			while (iterator.hasNext()) {
				Map item = (Map) iterator.next();
				item.put("item_icon", R.drawable.blank_icon);
				item.put("item_desc", "<b>" + item.get("networkCoverage") + "</b>");
				item.put("item_indicator", R.drawable.d9_button);
			}
			activity.pageNumber++;
			activity.addressFooter = ((com.talmetec.common.PagedListView) activity.rootView.pages.getPage("FBB_Address")
					.getContentView()).getLoadMoreView();
			// Example with pageCount 3: after the first batch pageNumber is 2, so the footer
			// shows; after the third batch it is 4, so the footer hides.
			if (request.getPageCount().intValue() >= activity.pageNumber) {
				activity.addressFooter.setVisibility(View.VISIBLE);
			} else {
				activity.addressFooter.setVisibility(View.GONE);
			}
			SimpleAdapter adapter = MainActivity.createListAdapter(activity.addressList, R.drawable.global_item_bar);
			activity.addressListView.setAdapter(adapter);
			// Restores the row index kept in selectedPosition, which a new search sets to 0, so
			// appended pages do not jump the list back to the top.
			activity.addressListView.setSelection(activity.selectedPosition);
			activity.addressListView.setOnScrollListener(activity.addressScrollListener);
			activity.addressListView.setOnItemClickListener(activity.addressItemClickListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resets the direct sale form and loads its offers
	 */
	static void initDirectSaleForm(SubscriptionActivity activity) {
		// Clears the form and requests its offers asynchronously. The button and check box wiring
		// that follows runs at once, without waiting for the offers.
		activity.selectedContactTime = "";
		activity.selectedOperator = "";
		activity.customerNameInput = (EditText) activity.findViewById(R.id.edtDSCustomerName);
		activity.customerNameInput.setText("");
		activity.contactNoInput = (EditText) activity.findViewById(R.id.edtDSContactNo);
		activity.contactNoInput.setText("");
		activity.emailInput = (EditText) activity.findViewById(R.id.edtDSEmail);
		activity.emailInput.setText("");
		activity.remarkInput = (EditText) activity.findViewById(R.id.edtDSRemark);
		activity.remarkInput.setText("");
		activity.offersLayout = (LinearLayout) activity.findViewById(R.id.llDSOffers);
		com.talmetec.data.request.InfoRequest request = new com.talmetec.data.request.InfoRequest(1);
		ServiceTask serviceTask = new ServiceTask(request);
		serviceTask.setProgressDialog(progressDialog);
		serviceTask.setCallback(activity.offersCallback);
		serviceTask.execute(new String[] { AppConfig.language, "CTM Buddy", AppConfig.userId, "Android", "1.8.0",
				AppConfig.osVersion, AppConfig.deviceModel, AppConfig.deviceId, "Get Direct Sale Form Offers" });
		activity.contactTimeButton = (Button) activity.findViewById(R.id.btnDSContactTime);
		activity.contactTimeButton.setText(activity.getResources()
				.getString(R.string.subspn_directsale_contact_time_label));
		activity.contactTimeButton.setOnClickListener(new ContactTimeClickListener(activity));
		activity.operatorButton = (Button) activity.findViewById(R.id.btnDSOperator);
		activity.operatorButton.setText(activity.getResources()
				.getString(R.string.subspn_directsale_operator_label));
		activity.operatorButton.setOnClickListener(new OperatorClickListener(activity));
		activity.receiveSmsCheckBox = (CheckBox) activity.findViewById(R.id.cbDSRcvSMS);
		activity.receiveSms = "true";
		// The flag and the check box both start as true, so they agree until the listener changes
		// them.
		activity.receiveSmsCheckBox.setChecked(true);
		activity.receiveSmsCheckBox.setOnCheckedChangeListener(new SmsCheckedChangeListener(activity));
		activity.submitButton = (Button) activity.findViewById(R.id.btnDSFormSubmit);
		activity.submitButton.setOnClickListener(activity.submitClickListener);
	}

	/**
	 * Needs the FBB_Address page to already exist in rootView.pages; it forces the soft keyboard
	 * open and focuses an empty search field.
	 */
	static void initAddressSearch(SubscriptionActivity activity) {
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		activity.addressListView = ((com.talmetec.common.PagedListView) activity.rootView.pages.getPage("FBB_Address")
				.getContentView()).getListView();
		activity.searchInput = (EditText) activity.rootView.pages.getPage("FBB_Address").getContentView()
				.findViewById(R.id.edt_search);
		activity.searchInput.requestFocus();
		activity.searchInput.setText("");
		activity.searchInput.setHintTextColor(-7829368);
		activity.searchInput.setHint(activity.getResources().getString(R.string.subspn_fbb_search_hint));
		activity.searchInput.setOnKeyListener(activity.searchKeyListener);
		activity.searchButton = (Button) activity.rootView.pages.getPage("FBB_Address").getContentView()
				.findViewById(R.id.btn_search);
		activity.searchButton.setOnClickListener(activity.searchClickListener);
		// Clears any earlier results; addressList itself is not changed here.
		activity.addressListView.setAdapter(null);
	}

	/**
	 * Used together with clearAddressList so that a later search does not reuse an earlier footer.
	 */
	static void clearAddressFooter(SubscriptionActivity activity) {
		activity.addressFooter = null;
	}

	@Override
	public void onBackPressed() {
		// An open popup takes the back press on its own, and no page navigation happens.
		if (popupView != null) {
			dismissPopup();
		} else {
			// Leaving FBB_Plan first checks the first radio button, so the page opens on that
			// choice next time.
			if (fbbPlanHeader != null
					&& rootView.pages.getCurrentPageName().equals("FBB_Plan")) {
				((RadioButton) infoTypeGroup.getChildAt(0)).setChecked(true);
			}
			if (rootView.pages.getCurrentPageName().equals("FBB_Address") && addressFooter != null) {
				addressFooter.setVisibility(View.GONE);
				addressFooter = null;
			}
			// A result of -1 is treated as having no earlier page: the main tab host switches to
			// tab 0, the page view is released and the activity finishes.
			if (rootView.pages.goBack() == -1) {
				MainActivity.getTabHost().setCurrentTab(0);
				rootView.release();
				finish();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The page view is created before anything else, because the headers, tabs and all later
		// helpers reach their pages through it.
		rootView = new com.talmetec.view.TabbedPageView(getBaseContext());
		setContentView(rootView);

		/* Create new progress bar */
		progressDialog = new ProgressDialog(this);
		// Static and shared, so the last instance created owns it; onDestroy checks that
		// ownership.
		progressDialog.setMessage(getResources().getString(
				R.string.msg_data_checking));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOwnerActivity(this);

		/* Get keyboard handler */
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		/* Load animations */
		slideInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.push_up_in);
		slideOutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.push_up_out);

		// Update header text
		mainHeader = rootView.pages.getPage("Subscription_Main");
		mainHeader.setTitle(getResources().getString(R.string.subspn_title));
		mainHeader.setIcon(R.drawable.subspn_direct_sale_nav);

		/* Direct sale */
		this.rootView.tabBar.getTab(1).setOnClickListener(
				directSaleTabListener);

		/* FBB */
		this.rootView.tabBar.getTab(0).setOnClickListener(fbbTabListener);

		/* VAS */
		this.rootView.tabBar.getTab(2).setOnClickListener(vasTabListener);
		// The VAS tab starts hidden, and nothing in this method shows it.
		this.rootView.tabBar.getTab(2).setVisibility(View.GONE);
		this.rootView.pages.showPage("Subscription_Main");

		// Retrieve the VAS list
		if (MainActivity.loadGuid()) {
			com.talmetec.data.request.VasListRequest request = new com.talmetec.data.request.VasListRequest(0);
			final ServiceTask serviceTask = new ServiceTask(request);
			serviceTask.setProgressDialog(progressDialog);
			serviceTask.setCallback(vasListCallback);
			serviceTask.execute(new String[] { "CTM Buddy", AppConfig.userId,
					"Android", AppConfig.osVersion, AppConfig.deviceModel, AppConfig.deviceId,
					"Get Vas List", AppConfig.language, AppConfig.sessionId });
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, including a return from the background, so MainActivity's shared
		// currentTab is set again.
		MainActivity.currentTab = 16;
	}

	@Override
	protected void onDestroy() {
		// Dismisses the shared dialog only if this instance owns it, so destroying an older
		// instance does not close or clear a newer instance's dialog.
		if (progressDialog != null && progressDialog.getOwnerActivity() == this) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onDestroy();
	}
}
