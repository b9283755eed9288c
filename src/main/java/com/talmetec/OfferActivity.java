/*
 * Drives a map-capable offers screen whose content is a PageFrame of tagged pages with a four-tab
 * bar: merchant search by category, advanced filters or nearby location, an appointment booking
 * and history flow, a birthday offer page and a latest-offers tab. Most navigation goes through
 * static helpers that take the activity. Each adds a page under a fixed tag the first time,
 * refreshes its widgets and then shows that tag. Network work goes through ServiceTask with
 * positional string arguments, the shared progress dialog and one of the activity's TaskCallback
 * fields. Location comes from one LocationListener that paired methods register and remove, and
 * onBackPressed walks the page stack using the same tags.
 */
package com.talmetec;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talmetec.adapter.AppointmentListAdapter;
import com.talmetec.adapter.NearbyMerchantAdapter;
import com.talmetec.common.Analytics;
import com.talmetec.common.EventType;
import com.talmetec.common.ServiceTask;
import com.talmetec.common.TrackCategory;
import com.talmetec.data.BookItem;
import com.talmetec.model.Merchant;
import com.talmetec.model.MerchantAddress;
import com.talmetec.model.MerchantRequest;
import com.talmetec.model.MerchantService;
import com.talmetec.b.ServiceType;
import com.talmetec.model.club.AppointmentRequest;
import com.talmetec.model.club.BirthdayOfferRequest;
import com.talmetec.pullview.PullToRefreshViewForAppointment;
import com.talmetec.view.touchimageview.TouchImageView;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public class OfferActivity extends MapActivity
{

	/**
	 * Shared by every instance and set only in onCreate; hideKeyboard is its only user, so a call
	 * before onCreate fails silently.
	 */
	static InputMethodManager inputMethodManager;
	/**
	 * Filter compared with each history record's "isValid" text: "1" lists valid appointments and
	 * "0" expired ones, which also picks the empty-list message. onBackPressed reads it to
	 * re-click the matching tab.
	 */
	static String validFilter = "1";
	static String pendingQuery;
	/**
	 * Choices for the first column of the nearby search form, each keyed by its own decimal
	 * string.
	 */
	final static int[] lowRangeValues =
	{
		0, 1
	};
	/**
	 * Choices reused for the second to fourth columns of the nearby search form.
	 */
	final static int rangeValues[] =
	{
		0, 1, 2, 3, 4, 5, 6, 7, 8, 9
	};
	final static InputFilter shortLengthFilter = new InputFilter.LengthFilter(8);
	final static InputFilter longLengthFilter = new InputFilter.LengthFilter(13);
	static InputFilter[] inputFilters = new InputFilter[1];

	/**
	 * Server category codes, parallel by index to categoryIcons and to the no1club_cat name array,
	 * so position 0 pairs code 7 with the shopping icon. showMerchantList maps each code back to
	 * that same index for its page title.
	 */
	final static int[] categoryTypes =
	{
		7, 2, 3, 4, 5, 6
	};

	RadioGroup servNumTypeGroup;

	LinearLayout appointmentListLayout;

	LinearLayout validTab;

	LinearLayout expiryTab;

	TextView validTabText;

	TextView expiryTabText;

	/**
	 * Most recent fix kept by getCurrentLocation; once set, that method returns a copy of it
	 * instead of waiting for a new one.
	 */
	Location lastLocation;

	/**
	 * Obtained in onCreate; every location helper dereferences it, so none of them can run before
	 * onCreate.
	 */
	private LocationManager locationManager;

	String appointmentDateText;

	String appointmentShopName;

	int pageIndex;

	com.talmetec.view.FlipperPage historyPage;

	private ScrollView merchantDetailsScroll;

	/**
	 * Created in onCreate and reused for every merchant result list; showMerchantList replaces its
	 * adapter on each search.
	 */
	com.talmetec.common.PagedListView merchantListBar;

	com.talmetec.common.PagedListView categoryListBar;

	int navIconRes;
	ListView appointmentListView;
	TextView titleView;
	Display display;
	DisplayMetrics displayMetrics;
	PullToRefreshViewForAppointment appointmentPullView;
	private com.talmetec.view.FlipperPage offerMainPage;
	com.talmetec.view.FlipperPage categoryMainPage;
	com.talmetec.view.FlipperPage advancedSearchPage;
	com.talmetec.view.FlipperPage nearbySearchPage;
	com.talmetec.view.FlipperPage categoryListPage;
	com.talmetec.view.FlipperPage merchantListPage;
	com.talmetec.view.FlipperPage merchantDetailsPage;
	com.talmetec.view.FlipperPage merchantMapPage;
	com.talmetec.view.FlipperPage birthdayPage;
	com.talmetec.view.FlipperPage appointmentRootPage;
	com.talmetec.view.FlipperPage appointmentSubPage;
	com.talmetec.view.FlipperPage appointmentMainPage;
	com.talmetec.view.FlipperPage appointmentMenuPage;
	com.talmetec.view.FlipperPage appointmentFormPage;
	com.talmetec.view.FlipperPage appointmentHistoryPage;
	com.talmetec.view.FlipperPage nearbyListPage;

	LinearLayout nearbyListContainer;

	View merchantDetailsView;
	MapView mapView;
	List mapOverlays;
	MapController mapController;
	com.talmetec.common.LocationOverlay merchantOverlay;
	Drawable markerDrawable;
	RelativeLayout mapLayout;
	RelativeLayout formContainer;
	TextView appointmentServNumLabel;
	ProgressDialog progressDialog;
	com.talmetec.view.PageFrame pageFrame;
	com.talmetec.view.InlinePopup advancedSearchForm;
	com.talmetec.view.InlinePopup nearbySearchForm;
	/**
	 * Region popup laid over the appointment form; it is non-null while open, which onBackPressed
	 * and closePopupSearchForm check before removing it.
	 */
	com.talmetec.view.InlinePopup popupSearchForm;
	EditText categorySearchBox;
	EditText merchantSearchBox;
	EditText servNumInput;
	EditText appointmentIdInput;
	EditText contactNoInput;
	EditText contactNameInput;
	Button categorySearchButton;
	Button merchantSearchButton;
	Button appointmentTypeButton;
	Button appointmentNatureButton;
	Button appointmentShopButton;
	Button appointmentDateButton;
	Button appointmentSlotButton;
	Button appointmentSubmitButton;
	Button appointmentTierButton;

	CheckBox receiveSmsCheck;

	/**
	 * Icons in the same order as categoryTypes and the category name array; its length sets how
	 * many rows showCategoryList builds.
	 */
	int[] categoryIcons =
	{
		com.talmetec.R.drawable.d5_shopping, com.talmetec.R.drawable.d5_restaurants, com.talmetec.R.drawable.d5_beauty,
		com.talmetec.R.drawable.d5_travel, com.talmetec.R.drawable.d5_leisure, com.talmetec.R.drawable.d5_services
	};
	private String merchantNameQuery = "";
	private String regionQuery = "";
	private String categoryQuery = "";
	private String dateQuery = "";
	String searchKeyword = "";
	String categoryIndex = "";
	String shopId = "";
	String memberId = "";
	/**
	 * Appointment form selections; showAppointmentForm clears all five to empty strings each time
	 * the form opens.
	 */
	String appointmentDate = "";
	String appointmentSlot = "";
	String appointmentNature = "";
	String appointmentType = "";
	String appointmentShopId = "";
	/**
	 * "1" while the SMS box is checked; showAppointmentForm sets this value and checks the box
	 * together so the two start in step.
	 */
	String receiveSmsFlag = "1";
	String navTitle = "";
	String searchCategoryTitle = "";
	/**
	 * Increased once per matching record in showAppointmentList; that method does not reset it.
	 */
	int validAppointmentCount = 0;

	ServiceType serverType = ServiceType.MOB_PSTPD;
	private View.OnClickListener onHottestTabClick = new HottestTabClickListener(this);
	private View.OnClickListener onBirthdayOfferTabClick = new BirthdayOfferTabClickListener(this);
	private View.OnClickListener onLatestOffersTabClick = new LatestOffersTabClickListener(this);
	final View.OnClickListener searchFormClickListener = new SearchFormClickListener(this);
	final View.OnClickListener searchFormSubmitListener = new SearchFormSubmitListener(this);

	private View.OnClickListener onAppointmentTabClick = new AppointmentTabClickListener(this);

	/**
	 * Static cache whose only handling in this class is being dropped to null on each back press.
	 */
	private static Bitmap[] cachedBitmaps;

	View.OnClickListener onTierClick = new TierClickListener(this);

	View.OnClickListener onValidTabClick = new ValidTabClickListener(this);

	View.OnClickListener onExpiryTabClick = new ExpiryTabClickListener(this);

	/**
	 * Callbacks are held as fields so every ServiceTask of a kind reports to the same instance;
	 * each is built with the activity so it can reach its fields and static helpers.
	 */
	com.talmetec.common.TaskCallback merchantDetailsCallback = new MerchantDetailsCallback(this);

	com.talmetec.common.TaskCallback merchantListCallback = new MerchantListCallback(this);

	com.talmetec.common.TaskCallback appointmentHistoryCallback = new AppointmentHistoryCallback(this);

	/* appointment */
	final AdapterView.OnItemClickListener appointmentItemListener = new AppointmentItemClickListener(this);
	com.talmetec.common.TaskCallback cancelAppointmentCallback = new CancelAppointmentCallback(this);
	com.talmetec.common.TaskCallback makeAppointmentCallback = new MakeAppointmentCallback(this);

	com.talmetec.common.TaskCallback regionCallback = new RegionCallback(this);

	com.talmetec.common.TaskCallback appointmentFormCallback = new AppointmentFormCallback(this);

	final com.talmetec.pullview.PullRefreshListener appointmentRefreshListener = new AppointmentRefreshListener(this);
	final AdapterView.OnItemClickListener merchantListItemListener = new MerchantListItemClickListener(this);
	final AdapterView.OnItemClickListener nearbyItemListener = new NearbyItemClickListener(this);

	/**
	 * Marks the pull-to-refresh view as refreshing before the request starts, and the result goes
	 * to appointmentHistoryCallback. The argument array is positional, ending with the member id
	 * and language. appointmentPullView is assigned in showAppointmentHistory; if it is still
	 * null, the resulting exception is caught and only logged.
	 */
	static void loadAppointmentHistory(OfferActivity activity)
	{
		try
		{
			activity.appointmentPullView.showRefreshing();
			AppointmentRequest request = new AppointmentRequest(2);
			ServiceTask task = new ServiceTask(request);
			task.setCallback(activity.appointmentHistoryCallback);
			task.execute(new String[]
			{
				"Sample App", AppConfig.appVersion, "Android", AppConfig.osVersion, AppConfig.deviceModel,
				AppConfig.deviceId, "Get appointment history", activity.memberId, AppConfig.language
			});
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds the two-row appointment menu once and registers it under "Appointment_Sub_Main" with
	 * tab 1's title; later calls only show it. Row 0 is the make-appointment entry and row 1 the
	 * view-history entry, which are the positions appointmentMenuListener receives.
	 */
	static void showAppointmentMenu(OfferActivity activity)
	{
		String title = activity.pageFrame.tabBar.getTab(1).getTitle();
		if (activity.appointmentMenuPage == null)
		{
			com.talmetec.common.BonusTabView menuPage = new com.talmetec.common.BonusTabView(activity, 0);
			ListView listView = menuPage.getListView();
			ArrayList list = new ArrayList();
			Map storeItem = new HashMap();
			storeItem.put("item_icon", com.talmetec.R.drawable.d5_eappointment_store);
			storeItem.put("item_desc",
					"<b>" + activity.getResources().getString(com.talmetec.R.string.no1club_appmt_make) + "</b>");
			storeItem.put("item_indicator", com.talmetec.R.drawable.d5_button);
			list.add(storeItem);
			Map historyItem = new HashMap();
			historyItem.put("item_icon", com.talmetec.R.drawable.d5_eappointment_history);
			historyItem.put("item_desc",
					"<b>" + activity.getResources().getString(com.talmetec.R.string.no1club_appmt_view) + "</b>");
			historyItem.put("item_indicator", com.talmetec.R.drawable.d5_button);
			list.add(historyItem);
			listView.setAdapter(MainActivity.createListAdapter(list, com.talmetec.R.drawable.blue_bar_selector));
			listView.setOnItemClickListener(activity.appointmentMenuListener);
			activity.appointmentMenuPage = activity.pageFrame.pages.addPage(menuPage, "Appointment_Sub_Main");
			activity.appointmentMenuPage.setTitle(title);
			activity.appointmentMenuPage.setIcon(com.talmetec.R.drawable.d5_eappointment_nav);
		}
		activity.pageFrame.pages.showPage("Appointment_Sub_Main");
	}

	/**
	 * Asks for confirmation before cancelling. OK runs CancelAppointmentConfirmListener, and the
	 * neutral button runs CancelAppointmentDismissListener; both are given the activity.
	 */
	static void confirmCancelAppointment(OfferActivity activity)
	{
		new AlertDialog.Builder(activity)
				.setMessage(activity.getResources().getString(com.talmetec.R.string.msg_no1club_cancel_appointment_confirm))
				.setIcon(com.talmetec.R.drawable.icon)
				.setPositiveButton(activity.getResources().getString(com.talmetec.R.string.wifi_popup_ok_button),
						new CancelAppointmentConfirmListener(activity))
				.setNeutralButton(activity.getResources().getString(com.talmetec.R.string.wifi_popup_cancel_button),
						new CancelAppointmentDismissListener(activity)).create().show();
	}

	/**
	 * Creates the category page once from three parallel sources: categoryIcons sets the loop
	 * bound, the no1club_cat array gives names, and categoryTypes gives codes. Each code is stored
	 * under "item_type" for the click listener. The name array needs at least as many entries as
	 * categoryIcons. Later calls skip building and only show "Hottest_CatList".
	 */
	static void showCategoryList(OfferActivity activity)
	{
		String title = activity.getResources().getString(com.talmetec.R.string.no1club_search_by_cat);
		if (activity.categoryListPage == null)
		{
			ArrayList list = new ArrayList();
			String[] categoryNames = activity.getResources().getStringArray(com.talmetec.R.array.no1club_cat);
			int[] types = OfferActivity.categoryTypes;
			for (int i = 0; i < activity.categoryIcons.length; i++)
			{
				HashMap map = new HashMap();
				map.put("item_icon", activity.categoryIcons[i]);
				map.put("item_desc", categoryNames[i]);
				map.put("item_type", types[i]);
				map.put("item_indicator", com.talmetec.R.drawable.d5_button);
				list.add(map);
			}
			ListView listView = activity.categoryListBar.getListView();
			listView.setAdapter(MainActivity.createListAdapter(list, com.talmetec.R.drawable.global_item_bar));
			listView.setOnItemClickListener(activity.categoryItemListener);
			activity.categoryListPage = activity.pageFrame.pages.addPage(activity.categoryListBar, "Hottest_CatList");
			activity.categoryListPage.setTitle(title);
			activity.categoryListPage.setIcon(com.talmetec.R.drawable.nav_merc_offer_cate_search);
		}
		activity.pageFrame.pages.showPage("Hottest_CatList");
	}

	/**
	 * Rebuilds the region and category option maps on every call, but creates the two-column form
	 * and its page only once; later calls reset that form and show it again. LinkedHashMap keeps
	 * resource order in the popup. If creating the form throws, the method returns without adding
	 * or showing a page.
	 */
	static void showAdvancedSearch(OfferActivity activity)
	{
		String[] regionNames = activity.getResources().getStringArray(com.talmetec.R.array.no1club_cat_region);
		String[] regionIds = activity.getResources().getStringArray(com.talmetec.R.array.no1club_cat_region_id);
		String[] categoryNames = activity.getResources().getStringArray(com.talmetec.R.array.no1club_cat);
		int[] types = OfferActivity.categoryTypes;
		String allCategories = activity.getResources().getString(com.talmetec.R.string.no1club_cat_all);
		LinkedHashMap categories;
		if (categoryNames != null)
		{
			categories = new LinkedHashMap();
			// The "all" entry comes first and maps to code 1, then each category name maps to the
			// code at the same index of categoryTypes; for example, the first name maps to 7. More
			// than six names would overrun categoryTypes.
			categories.put(allCategories, 1);
			for (int i = 0; i < categoryNames.length; i++)
			{
				categories.put(categoryNames[i], types[i]);
			}
		} else
		{
			categories = null;
		}
		LinkedHashMap regions;
		if (regionNames != null)
		{
			regions = new LinkedHashMap();
			// Names and ids are paired by index, so the id array must be at least as long as the
			// name array.
			for (int i = 0; i < regionNames.length; i++)
			{
				regions.put(regionNames[i], regionIds[i]);
			}
		} else
		{
			regions = null;
		}
		if (activity.advancedSearchPage == null)
		{
			try
			{
				activity.advancedSearchForm = new com.talmetec.view.InlinePopupFactory().create(activity.getBaseContext(), 2,
						regions, categories);
				activity.advancedSearchForm.setSelectListener(activity.searchFormSubmitListener);
				activity.advancedSearchForm.setCloseListener(activity.searchFormClickListener);
			} catch (Exception e)
			{
				e.printStackTrace();
				return;
			}
			activity.advancedSearchPage = activity.pageFrame.pages.addPage(activity.advancedSearchForm,
					"Hottest_Merchant_AdvancedSch");
			activity.advancedSearchPage.setTitle(activity.getResources().getString(com.talmetec.R.string.no1club_search_by_adv));
			activity.advancedSearchPage.setIcon(com.talmetec.R.drawable.nav_merc_offer_adv_search);
		}
		// Reset on every visit so earlier selections don't carry over, and made visible again in
		// case the popup was hidden when the page was left.
		activity.advancedSearchForm.reset();
		activity.advancedSearchForm.setPopupVisibility(View.VISIBLE);
		activity.pageFrame.pages.showPage("Hottest_Merchant_AdvancedSch");
	}

	static void showNearbySearch(OfferActivity activity)
	{
		// Starts updates from the best enabled provider before the form appears, so a fix can
		// arrive while values are picked.
		activity.requestLocationUpdates(activity.getBestProvider());
		// Both maps use each value's decimal string as key and the same int as value, so "0" to
		// "1" and "0" to "9".
		LinkedHashMap lowRange = new LinkedHashMap();
		LinkedHashMap range = new LinkedHashMap();
		for (int value : lowRangeValues)
		{
			lowRange.put(String.valueOf(value), value);
		}
		for (int value : rangeValues)
		{
			range.put(String.valueOf(value), value);
		}
		if (activity.nearbySearchPage == null)
		{
			try
			{
				// Four columns: the two-choice map first, then the ten-choice map three times; the
				// unit label comes from a string resource.
				activity.nearbySearchForm = new com.talmetec.view.InlinePopupFactory().create(activity.getBaseContext(), 4,
						lowRange, range, range, range);
				activity.nearbySearchForm.setUnit(activity.getResources().getString(com.talmetec.R.string.wifi_default_unit));
				activity.nearbySearchForm.setSelectListener(activity.searchFormSubmitListener);
				activity.nearbySearchForm.setCloseListener(activity.searchFormClickListener);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			activity.nearbySearchPage = activity.pageFrame.pages.addPage(activity.nearbySearchForm,
					"Hottest_Merchant_NearBy");
			activity.nearbySearchPage.setTitle(activity.getResources().getString(com.talmetec.R.string.no1club_search_near_by));
			activity.nearbySearchPage.setIcon(com.talmetec.R.drawable.nav_merc_offer_nearby_search);
		}
		activity.nearbySearchForm.reset();
		// Applied right after reset, so every visit starts from the same preset selection rather
		// than the previous one.
		activity.nearbySearchForm.setSelection(1, 5);
		activity.nearbySearchForm.setPopupVisibility(View.VISIBLE);
		activity.pageFrame.pages.showPage("Hottest_Merchant_NearBy");
	}

	/**
	 * Inflates the layout and registers "Appointment_form" only once, but looks up and resets
	 * every widget on each call. activity.findViewById finds them because the page is inside the
	 * activity's content view. All five selection strings are cleared and each picker button gets
	 * its default label back, so a reopened form starts with nothing chosen.
	 */
	static void showAppointmentForm(OfferActivity activity)
	{
		String title = activity.getResources().getString(com.talmetec.R.string.no1club_appmt_make);
		if (activity.appointmentFormPage == null)
		{
			activity.formContainer = (RelativeLayout) LayoutInflater.from(activity)
					.inflate(com.talmetec.R.layout.no1club_appointment_form_layout, null);
			activity.appointmentFormPage = activity.pageFrame.pages.addPage(activity.formContainer, "Appointment_form");
			activity.appointmentFormPage.setTitle(title);
			activity.appointmentFormPage.setIcon(com.talmetec.R.drawable.d5_eappointment_store_nav);
		}
		activity.contactNoInput = (EditText) activity.findViewById(com.talmetec.R.id.edtContactNo);
		activity.contactNoInput.setText("");
		activity.contactNameInput = (EditText) activity.findViewById(com.talmetec.R.id.edtContactName);
		activity.contactNameInput.setText("");
		activity.contactNameInput.setOnKeyListener(activity.contactNameKey);
		activity.receiveSmsCheck = (CheckBox) activity.findViewById(com.talmetec.R.id.cbRcvSMS);
		// Box and flag are set together so they agree until ReceiveSmsCheckedListener changes
		// them.
		activity.receiveSmsCheck.setChecked(true);
		activity.receiveSmsFlag = "1";
		activity.receiveSmsCheck.setOnCheckedChangeListener(new ReceiveSmsCheckedListener(activity));
		activity.appointmentShopId = "";
		activity.appointmentType = "";
		activity.appointmentNature = "";
		activity.appointmentSlot = "";
		activity.appointmentDate = "";
		activity.appointmentTypeButton = (Button) activity.findViewById(com.talmetec.R.id.btnAppmtType);
		activity.appointmentTypeButton.setText(activity.getResources().getString(com.talmetec.R.string.no1club_appmt_type_btn));
		// Fresh listener instances are attached on each visit; each gets the activity to read and
		// write the selection fields.
		activity.appointmentTypeButton.setOnClickListener(new AppointmentTypeClickListener(activity));
		activity.appointmentNatureButton = (Button) activity.findViewById(com.talmetec.R.id.btnAppmtNature);
		activity.appointmentNatureButton.setText(activity.getResources().getString(com.talmetec.R.string.no1club_appmt_nature_btn));
		activity.appointmentNatureButton.setOnClickListener(new AppointmentNatureClickListener(activity));
		activity.appointmentShopButton = (Button) activity.findViewById(com.talmetec.R.id.btnAppmtShop);
		activity.appointmentShopButton.setText(activity.getResources().getString(com.talmetec.R.string.no1club_appmt_shop_btn));
		activity.appointmentShopButton.setOnClickListener(new AppointmentShopClickListener(activity));
		activity.appointmentDateButton = (Button) activity.findViewById(com.talmetec.R.id.btnAppmtDate);
		activity.appointmentDateButton.setText(activity.getResources().getString(com.talmetec.R.string.no1club_appmt_date_btn));
		activity.appointmentDateButton.setOnClickListener(new AppointmentDateClickListener(activity));
		activity.appointmentSlotButton = (Button) activity.findViewById(com.talmetec.R.id.btnAppmtSlot);
		activity.appointmentSlotButton.setText(activity.getResources().getString(com.talmetec.R.string.no1club_appmt_slot_btn));
		activity.appointmentSlotButton.setOnClickListener(new AppointmentSlotClickListener(activity));
		activity.appointmentSubmitButton = (Button) activity.findViewById(com.talmetec.R.id.btnAppmtSubmit);
		activity.appointmentSubmitButton.setOnClickListener(new AppointmentSubmitClickListener(activity));
		activity.pageFrame.pages.showPage("Appointment_form");
	}

	/**
	 * Shows the history page, which is created once, and wires the valid and expired tabs on every
	 * visit. The valid tab is drawn as selected and the expired tab's text set white. performClick
	 * then runs onValidTabClick exactly as a tap would, so the first list shown comes from that
	 * listener. The visit is logged as an analytics click event.
	 */
	static void showAppointmentHistory(OfferActivity activity)
	{
		String title = activity.getResources().getString(com.talmetec.R.string.no1club_appmt_view);
		if (activity.appointmentHistoryPage == null)
		{
			activity.appointmentListLayout = (LinearLayout) LayoutInflater.from(activity)
					.inflate(com.talmetec.R.layout.no1club_appointment_hist_layout, null);
			activity.appointmentHistoryPage = activity.pageFrame.pages.addPage(activity.appointmentListLayout,
					"Appointment_list");
			activity.appointmentHistoryPage.setTitle(title);
			activity.appointmentHistoryPage.setIcon(com.talmetec.R.drawable.d5_eappointment_history_nav);
		}
		activity.pageFrame.pages.showPage("Appointment_list");
		activity.display = activity.getWindowManager().getDefaultDisplay();
		activity.displayMetrics = new DisplayMetrics();
		activity.display.getMetrics(activity.displayMetrics);
		int widthPixels = activity.displayMetrics.widthPixels;
		activity.validTab = (LinearLayout) activity.findViewById(com.talmetec.R.id.ll_tab_valid_appmt);
		activity.validTab.setOnClickListener(activity.onValidTabClick);
		activity.expiryTab = (LinearLayout) activity.findViewById(com.talmetec.R.id.ll_tab_expiry_appmt);
		activity.expiryTab.setOnClickListener(activity.onExpiryTabClick);
		// View.setBackground exists only from API 16, so older devices set the same drawable
		// through setBackgroundDrawable.
		if (Build.VERSION.SDK_INT < 16)
		{
			activity.validTab.setBackgroundDrawable(activity.getResources()
					.getDrawable(com.talmetec.R.drawable.rect_blue_box_selected));
		} else
		{
			activity.validTab.setBackground(activity.getResources().getDrawable(com.talmetec.R.drawable.rect_blue_box_selected));
		}
		activity.validTabText = (TextView) activity.findViewById(com.talmetec.R.id.tv_tab_valid_appmt);
		activity.validTabText.setTextColor(-12071937);
		activity.expiryTabText = (TextView) activity.findViewById(com.talmetec.R.id.tv_tab_exipry_appmt);
		activity.expiryTabText.setTextColor(Color.WHITE);
		// appointmentPullView and appointmentListView are assigned before performClick below;
		// loadAppointmentHistory and showAppointmentList dereference them.
		activity.appointmentPullView = (PullToRefreshViewForAppointment) activity.findViewById(com.talmetec.R.id.plv_appmt_list);
		activity.appointmentPullView.setOnRefreshListener(activity.appointmentRefreshListener);
		activity.appointmentListView = activity.appointmentPullView.getListView();
		activity.validTab.performClick();
		Analytics.getInstance(activity.getBaseContext())
				.trackEvent("No.1Club Offers", EventType.CLICK, "View Appointment", TrackCategory.DEFAULT);
	}

	/**
	 * Stacks the bitmaps of all items top to bottom into one bitmap and puts it in a zoomable
	 * image view inside a new LinearLayout. The result is as wide as the widest image and as tall
	 * as the sum of heights. For example, 100x50 and 80x30 give a 100x80 bitmap, with the second
	 * image drawn left-aligned at y=50. A null array returns null.
	 */
	final View buildBitmapStrip(BookItem[] response)
	{
		TouchImageView imageView = new TouchImageView(getBaseContext());
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp1.gravity = Gravity.CENTER_HORIZONTAL;

		int height = 0;
		int width = 0;
		LinearLayout layout = null;

		if (response != null)
		{
			layout = new LinearLayout(getBaseContext());

			ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
			try
			{

				// Each drawable is cast to BitmapDrawable, and any other drawable type throws
				// ClassCastException. An empty array leaves both sizes at 0, so createBitmap
				// throws IllegalArgumentException. In both cases the catch only logs and the image
				// view stays blank.
				for (int i = 0, len = response.length; i < len; i++)
				{
					BitmapDrawable drawable = (BitmapDrawable) response[i].getDrawable();

					Bitmap b1 = drawable.getBitmap();
					height += b1.getHeight();

					if (b1.getWidth() > width)
					{
						width = b1.getWidth();
					}

					bitmaps.add(b1);
				}

				// stack all images vertically into one bitmap
				Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				Canvas comboImage = new Canvas(b);

				// height is reused as the running y offset, so each bitmap is drawn at the sum of
				// the heights above it.
				height = 0;

				for (Bitmap bitmap : bitmaps)
				{
					comboImage.drawBitmap(bitmap, 0, height, null);
					height += bitmap.getHeight();
				}

				imageView.setImageBitmap(b);
				imageView.setLayoutParams(lp1);

			} catch (Exception e)
			{
				e.printStackTrace();
			}

			// Added even when building failed, so any non-null input yields a layout with exactly
			// one child.
			layout.addView(imageView);

		}
		return layout;
	}

	/**
	 * merges merchants of the same name into one, collecting all their addresses.
	 */
	static ArrayList mergeMerchants(ArrayList list)
	{
		// Keyed by name: each later merchant replaces the earlier one in the map and then takes
		// the addresses gathered on it, so the last merchant of a name collects them all. For
		// example, A(a1), A(a2), A(a3) leaves the third object holding a3 plus what the second had
		// gathered. Output follows HashMap order, not input order, and an empty input returns null
		// rather than an empty list.
		HashMap map = new HashMap();
		for (Merchant merchant : (ArrayList<Merchant>) list)
		{
			Merchant previous = (Merchant) map.put(merchant.getName(), merchant);
			if (previous != null)
			{
				for (MerchantAddress address : (ArrayList<MerchantAddress>) previous.getAddresses())
				{
					merchant.addAddress(address);
				}
			}
		}
		ArrayList result = null;
		if (!map.isEmpty())
		{
			result = new ArrayList();
			for (Merchant merchant : (Collection<Merchant>) map.values())
			{
				result.add(merchant);
			}
			return result;
		}
		return result;
	}

	/**
	 * Rebuilds the three search rows (category, advanced, nearby) on every call, but registers
	 * "Hottest_Main" with tab 0's title only the first time. mainMenuItemListener receives
	 * positions 0 to 2 in that order.
	 */
	static void showHottestMain(OfferActivity activity)
	{
		com.talmetec.common.BonusTabView menuPage = new com.talmetec.common.BonusTabView(activity, 0);
		ListView listView = menuPage.getListView();
		String title = activity.pageFrame.tabBar.getTab(0).getTitle();
		ArrayList list = new ArrayList();
		Map categoryItem = new HashMap();
		categoryItem.put("item_icon", com.talmetec.R.drawable.merc_offer_cate_search);
		categoryItem.put("item_desc",
				"<b>" + activity.getResources().getString(com.talmetec.R.string.no1club_search_by_cat) + "</b>");
		categoryItem.put("item_indicator", com.talmetec.R.drawable.d5_button);
		list.add(categoryItem);
		Map advancedItem = new HashMap();
		advancedItem.put("item_icon", com.talmetec.R.drawable.merc_offer_adv_search);
		advancedItem.put("item_desc",
				"<b>" + activity.getResources().getString(com.talmetec.R.string.no1club_search_by_adv) + "</b>");
		advancedItem.put("item_indicator", com.talmetec.R.drawable.d5_button);
		list.add(advancedItem);
		Map nearbyItem = new HashMap();
		nearbyItem.put("item_icon", com.talmetec.R.drawable.merc_offer_nearby_search);
		nearbyItem.put("item_desc",
				"<b>" + activity.getResources().getString(com.talmetec.R.string.no1club_search_near_by) + "</b>");
		nearbyItem.put("item_indicator", com.talmetec.R.drawable.d5_button);
		list.add(nearbyItem);
		listView.setAdapter(MainActivity.createListAdapter(list, com.talmetec.R.drawable.blue_bar_selector));
		listView.setOnItemClickListener(activity.mainMenuItemListener);
		if (activity.categoryMainPage == null)
		{
			activity.categoryMainPage = activity.pageFrame.pages.addPage(menuPage, "Hottest_Main");
			activity.categoryMainPage.setTitle(title);
			activity.categoryMainPage.setIcon(com.talmetec.R.drawable.d5_hottest_icon);
		}
		activity.pageFrame.pages.showPage("Hottest_Main");
	}

	/**
	 * Inflates the map layout once at zoom level 19 and registers "Hottest_Merchant_Map". Every
	 * call clears all overlays and adds one new LocationOverlay with a single item, so only the
	 * latest merchant is marked. Any exception is logged, and the page is then not shown.
	 */
	static void showMerchantOnMap(OfferActivity activity, double latitude, double longitude, String title,
			String snippet)
	{
		try
		{
			System.out.println("Navigate Mapview to location Lat:" + latitude + ",Lng:" + longitude);
			if (activity.mapLayout == null)
			{
				activity.mapLayout = (RelativeLayout) LayoutInflater.from(activity.getBaseContext())
						.inflate(com.talmetec.R.layout.wifi_mapview_layout, null);
				activity.mapView = (MapView) activity.mapLayout.findViewById(com.talmetec.R.id.mapview);
				activity.mapView.setBuiltInZoomControls(true);
				activity.mapController = activity.mapView.getController();
				activity.mapController.setZoom(19);
				activity.markerDrawable = activity.getResources().getDrawable(com.talmetec.R.drawable.marker);
				activity.merchantMapPage = activity.pageFrame.pages.addPage(activity.mapLayout, "Hottest_Merchant_Map");
			}
			// GeoPoint takes whole microdegrees, so degrees are multiplied by one million and
			// truncated; for example, 1.5 becomes 1500000.
			int latitudeE6 = (int) (latitude * 1E06);
			int longitudeE6 = (int) (longitude * 1E06);
			activity.mapOverlays = activity.mapView.getOverlays();
			activity.mapOverlays.clear();
			activity.merchantOverlay = new com.talmetec.common.LocationOverlay(activity.markerDrawable, activity);
			GeoPoint point = new GeoPoint(latitudeE6, longitudeE6);
			activity.mapController.animateTo(point);
			OverlayItem item = new OverlayItem(point, title, snippet);
			activity.merchantOverlay.addItem(item);
			activity.mapOverlays.add(activity.merchantOverlay);
			activity.pageFrame.pages.showPage("Hottest_Merchant_Map");
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * A null location shows status toast 777 and sends nothing. Otherwise latitude, longitude,
	 * range and language go as strings to the nearby-merchant service. Results are handed to
	 * merchantResultCallback, with the shared progress dialog shown meanwhile.
	 */
	static void searchNearby(OfferActivity activity, Location location, int range)
	{
		try
		{
			if (location == null)
			{
				MainActivity.showStatusToast(777);
			} else
			{
				String latitude = String.valueOf(location.getLatitude());
				String longitude = String.valueOf(location.getLongitude());
				System.out.println("latitude:" + latitude + ",longitude:" + longitude + ",range:" + range);
				MerchantRequest request = new MerchantRequest(MerchantService.getMerchantNearBy);
				ServiceTask task = new ServiceTask(request);
				task.setCallback(activity.merchantResultCallback);
				task.setProgressDialog(activity.progressDialog);
				task.execute(new String[]
				{
					latitude, longitude, String.valueOf(range), AppConfig.language
				});
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Keeps only records whose "isValid" text equals validFilter; with validFilter "0", only
	 * records with "0" remain. If none match, a single placeholder row carries the no-expired or
	 * no-valid message with an empty date. The item listener is then removed, so tapping that row
	 * does nothing. A record without "isValid" throws here, and this method does not catch it.
	 */
	static void showAppointmentList(OfferActivity activity, AppointmentRequest request)
	{
		ArrayList list = new ArrayList();
		ListIterator iterator = request.getRecords().listIterator();
		boolean found = false;
		while (iterator.hasNext())
		{
			Map map = (Map) iterator.next();
			if (map.get("isValid").toString().equals(validFilter))
			{
				list.add(map);
				activity.validAppointmentCount++;
				found = true;
			}
		}
		if (!found)
		{
			Map map = new HashMap();
			if (validFilter.equals("0"))
			{
				map.put("shopDes",
						activity.getResources().getString(com.talmetec.R.string.msg_no1club_no_expired_appointment));
			} else
			{
				map.put("shopDes", activity.getResources().getString(com.talmetec.R.string.msg_no1club_no_valid_appointment));
			}
			map.put("appointmentDate", "");
			list.add(map);
		}
		// The adapter binds "shopDes" and "appointmentDate" to the shop-name and date views in
		// that order, which is why the placeholder fills both keys.
		AppointmentListAdapter adapter = new AppointmentListAdapter(activity, list, new String[]
		{
			"shopDes", "appointmentDate"
		}, new int[]
		{
			com.talmetec.R.id.tvMyAppmtShopName, com.talmetec.R.id.tvMyAppmtDate
		});
		activity.appointmentListView.setAdapter(adapter);
		if (found)
		{
			activity.appointmentListView.setOnItemClickListener(activity.appointmentItemListener);
		} else
		{
			activity.appointmentListView.setOnItemClickListener(null);
		}
	}

	/**
	 * Inflates a fresh layout on every call and registers "OfferView_Birthday" only the first
	 * time. BirthdayOfferLoader fills the layout on a new background thread, so this method
	 * returns before any content appears.
	 */
	static void showBirthdayOffer(OfferActivity activity, BirthdayOfferRequest request)
	{
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(activity.getBaseContext())
				.inflate(com.talmetec.R.layout.no1club_bday_offer_page, null);
		if (activity.birthdayPage == null)
		{
			activity.birthdayPage = activity.pageFrame.pages.addPage(layout, "OfferView_Birthday");
			activity.birthdayPage.setTitle(activity.getResources().getString(com.talmetec.R.string.no1club_birthday));
			activity.birthdayPage.setIcon(com.talmetec.R.drawable.d5_birthday_icon);
		}
		new Thread(new BirthdayOfferLoader(activity, layout, request)).start();
	}

	/**
	 * Reuses one details view and page. Each call sets the title, hotline, offer details and terms
	 * from the merchant, then rebuilds the address rows before wiring the call button to the
	 * hotline and showing the page.
	 */
	static void showMerchantDetails(OfferActivity activity, Merchant merchant)
	{
		if (activity.merchantDetailsView == null)
		{
			activity.merchantDetailsView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(com.talmetec.R.layout.no1club_merchant_details, null);
			activity.merchantDetailsPage = activity.pageFrame.pages.addPage(activity.merchantDetailsView,
					"Hottest_MerchantDetails");
		}
		activity.merchantDetailsPage.setTitle(merchant.getName());
		TextView hotlineView = (TextView) activity.merchantDetailsView.findViewById(com.talmetec.R.id.tv_merchantHotline);
		TextView offerDetailsView = (TextView) activity.merchantDetailsView.findViewById(com.talmetec.R.id.tv_no1club_offerDetails);
		TextView termsView = (TextView) activity.merchantDetailsView.findViewById(com.talmetec.R.id.tv_no1club_tnc);
		hotlineView.setText(merchant.getHotline());
		offerDetailsView.setText(merchant.getOfferDetails());
		termsView.setText(merchant.getTerms());
		LinearLayout addressLayout = (LinearLayout) activity.merchantDetailsView
				.findViewById(com.talmetec.R.id.ll_no1club_merc_address);
		// Rows from the previously shown merchant are cleared here; without this they would remain
		// above the new ones.
		addressLayout.removeAllViews();
		for (MerchantAddress address : (ArrayList<MerchantAddress>) merchant.getAddresses())
		{
			double latitude = address.getLatitude();
			double longitude = address.getLongitude();
			String merchantName = merchant.getName();
			String addressText = address.getAddress();
			AddressItemView itemView = new AddressItemView(activity, activity.getBaseContext());
			itemView.setAddress(address.getAddress());
			// Each listener captures this address's own coordinates, merchant name and text, so
			// tapping a row passes that address's values on.
			itemView.setOnAddressClickListener(new AddressClickListener(activity, latitude, longitude, merchantName,
					addressText));
			itemView.setPadding(10, 10, 10, 10);
			addressLayout.addView(itemView);
		}
		MainActivity.setupCallButton((ImageButton) activity.merchantDetailsView.findViewById(com.talmetec.R.id.d5_call),
				merchant.getHotline());
		activity.pageFrame.pages.showPage("Hottest_MerchantDetails");
	}

	/**
	 * A null result list only logs and leaves the current page in place. Otherwise a new ListView
	 * with no selector, divider or cache color is built on every call. It replaces the previous
	 * list in a container that is created once with 25 dp side padding.
	 */
	static void showNearbyMerchantList(OfferActivity activity, MerchantRequest request)
	{
		if (request.getResultList() == null)
		{
			System.out.println("Nearby Merchant List: null");
		} else
		{
			ListView listView = new ListView(activity.getBaseContext());
			listView.setSelector(android.R.color.transparent);
			listView.setCacheColorHint(Color.parseColor("#00000000"));
			listView.setDividerHeight(0);
			// FOCUS_AFTER_DESCENDANTS lets focusable views inside rows take focus first; the list
			// itself takes focus only when none of them do.
			listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
			listView.setAdapter(new NearbyMerchantAdapter(activity.getBaseContext(), request.getMerchants()));
			listView.setOnItemClickListener(activity.nearbyItemListener);
			if (activity.nearbyListContainer == null)
			{
				activity.nearbyListContainer = new LinearLayout(activity.getBaseContext());
				activity.nearbyListContainer.setBackgroundResource(com.talmetec.R.drawable.bard5_1);
				activity.nearbyListContainer.setPadding(com.talmetec.common.DisplayUtil.dpToPx(activity.getBaseContext(), 25), 10,
						com.talmetec.common.DisplayUtil.dpToPx(activity.getBaseContext(), 25), 0);
				activity.nearbyListContainer.setFocusable(false);
				activity.nearbyListContainer.setClickable(false);
				activity.nearbyListPage = activity.pageFrame.pages.addPage(activity.nearbyListContainer, "NearbyMerchantList");
				activity.nearbyListPage.setIcon(com.talmetec.R.drawable.nav_merc_offer_nearby_search);
				activity.nearbyListPage.setTitle(activity.getResources().getString(com.talmetec.R.string.no1club_search_near_by));
			}
			activity.nearbyListContainer.removeAllViews();
			activity.nearbyListContainer.addView(listView);
			activity.pageFrame.pages.showPage("NearbyMerchantList");
		}
	}

	/**
	 * Clears both search boxes and hides the keyboard. Each result map then gets "item_icon",
	 * "item_desc" (copied from "merchant_name") and "item_indicator", the keys the shared list
	 * adapter shows. The page is registered once under "Hottest_MerchantList", with its title and
	 * icon chosen from searchMode or the category code.
	 */
	static void showMerchantList(OfferActivity activity, MerchantRequest request, int searchMode)
	{
		if (activity.categorySearchBox != null)
		{
			activity.categorySearchBox.getText().clear();
		}
		if (activity.merchantSearchBox != null)
		{
			activity.merchantSearchBox.getText().clear();
		}
		activity.hideKeyboard();
		ArrayList list = request.getResultList();
		ListIterator iterator = list.listIterator();
		while (iterator.hasNext())
		{
			Map map = (Map) iterator.next();
			map.put("item_icon", com.talmetec.R.drawable.blank_icon);
			map.put("item_desc", map.get("merchant_name"));
			map.put("item_indicator", com.talmetec.R.drawable.d5_button);
		}
		// The nearby form is a popup over its page, so it is hidden before the list opens;
		// onBackPressed shows it again on return.
		if (activity.pageFrame.pages.getCurrentTag().equals("Hottest_Merchant_NearBy"))
		{
			activity.nearbySearchForm.setPopupVisibility(View.INVISIBLE);
		}
		ListView listView = activity.merchantListBar.getListView();
		listView.setAdapter(MainActivity.createListAdapter(list, com.talmetec.R.drawable.global_item_bar));
		listView.setOnItemClickListener(activity.merchantListItemListener);
		if (activity.merchantListPage == null)
		{
			activity.merchantListPage = activity.pageFrame.pages.addPage(activity.merchantListBar, "Hottest_MerchantList");
		}
		// searchMode 1 marks an advanced search; any other mode takes the title from
		// categoryIndex.
		if (searchMode == 1)
		{
			activity.navTitle = activity.getResources().getString(com.talmetec.R.string.no1club_search_by_adv);
			activity.navIconRes = com.talmetec.R.drawable.nav_merc_offer_adv_search;
		} else
		{
			String category = activity.categoryIndex;
			int categoryType;
			try
			{
				// An empty or non-numeric categoryIndex becomes 0. That only sets a title when the
				// category list page is current; otherwise the previous navTitle and navIconRes
				// stay.
				categoryType = Integer.parseInt(category);
			} catch (Exception e)
			{
				e.printStackTrace();
				categoryType = 0;
			}
			String[] categoryNames = activity.getResources().getStringArray(com.talmetec.R.array.no1club_cat);
			// Codes map back to their index in categoryTypes. For example, categoryIndex "3" gives
			// categoryNames[2] with the beauty icon, and "7" gives categoryNames[0] with the
			// shopping icon. Unknown codes keep the previous title and icon.
			switch (categoryType)
			{
				case 0:
					if (activity.pageFrame.pages.getCurrentTag().equals("Hottest_CatList"))
					{
						activity.navTitle = activity.getResources().getString(com.talmetec.R.string.no1club_search_by_cat);
						activity.navIconRes = com.talmetec.R.drawable.nav_merc_offer_cate_search;
					}
					break;
				case 2:
					activity.navTitle = categoryNames[1];
					activity.navIconRes = com.talmetec.R.drawable.d5_restaurant_icon;
					break;
				case 3:
					activity.navTitle = categoryNames[2];
					activity.navIconRes = com.talmetec.R.drawable.d5_beauty_icon;
					break;
				case 4:
					activity.navTitle = categoryNames[3];
					activity.navIconRes = com.talmetec.R.drawable.d5_travel_icon;
					break;
				case 5:
					activity.navTitle = categoryNames[4];
					activity.navIconRes = com.talmetec.R.drawable.d5_leisure_icon;
					break;
				case 6:
					activity.navTitle = categoryNames[5];
					activity.navIconRes = com.talmetec.R.drawable.d5_services_icon;
					break;
				case 7:
					activity.navTitle = categoryNames[0];
					activity.navIconRes = com.talmetec.R.drawable.d5_shopping_icon;
					break;
				default:
					break;
			}
		}
		activity.merchantListPage.setTitle(activity.navTitle);
		activity.merchantListPage.setIcon(activity.navIconRes);
		activity.pageFrame.pages.showPage("Hottest_MerchantList");
	}

	/**
	 * The name is URL-encoded as UTF-8 and sent with an empty region; results go to
	 * merchantResultCallback. UTF-8 support is guaranteed by the platform, so the catch is not
	 * expected to run.
	 */
	static void searchByMerchantName(OfferActivity activity, String merchantName, String category)
	{
		System.out.println("search MerchantName:" + merchantName);
		MerchantRequest request = new MerchantRequest(MerchantService.getMerchantBySearchDetail);
		ServiceTask task = new ServiceTask(request);
		task.setProgressDialog(activity.progressDialog);
		task.setCallback(activity.merchantResultCallback);
		try
		{
			task.execute(new String[]
			{
				category, "", URLEncoder.encode(merchantName, "UTF-8"), AppConfig.language
			});
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Like searchByMerchantName but sends an explicit region; the keyword is URL-encoded, so "a b"
	 * is sent as "a+b". Any exception only logs.
	 */
	static void searchMerchants(OfferActivity activity, String category, String region, String keyword)
	{
		try
		{
			MerchantRequest request = new MerchantRequest(MerchantService.getMerchantBySearch);
			ServiceTask task = new ServiceTask(request);
			task.setProgressDialog(activity.progressDialog);
			task.setCallback(activity.merchantResultCallback);
			task.execute(new String[]
			{
				category, region, URLEncoder.encode(keyword, "UTF-8"), AppConfig.language
			});
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Null items return null. Otherwise the items are copied into a list for a BookItemAdapter,
	 * shown in a full-width, divider-free ListView wrapped in a new LinearLayout, and taps go to
	 * categoryGridListener.
	 */
	static View buildBookItemList(OfferActivity activity, BookItem[] items)
	{
		LinearLayout layout = null;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		if (items != null)
		{
			layout = new LinearLayout(activity.getBaseContext());
			ListView listView = new ListView(activity.getBaseContext());
			listView.setLayoutParams(params);
			listView.setDividerHeight(0);
			ArrayList list = new ArrayList();
			for (int i = 0; i < items.length; i++)
			{
				list.add(items[i]);
			}
			listView.setAdapter(new com.talmetec.view.BookItemAdapter(activity.getBaseContext(), list));
			listView.setOnItemClickListener(activity.categoryGridListener);
			layout.addView(listView);
			return layout;
		}
		return layout;
	}

	/**
	 * Inverts the request's options so the popup is keyed by display text and each choice yields
	 * the original key; {R1=North, R2=South} becomes {North=R1, South=R2}. If two keys share a
	 * display text, the later key wins but keeps the earlier position. An empty map returns
	 * without a popup.
	 */
	static void showRegionPopup(OfferActivity activity, AppointmentRequest request)
	{
		LinkedHashMap options;
		try
		{
			LinkedHashMap result = request.getOptions();
			if (result.size() <= 0)
			{
				return;
			}
			options = new LinkedHashMap();
			for (Map.Entry entry : (Set<Map.Entry>) result.entrySet())
			{
				System.out.print(entry.getKey() + ": ");
				System.out.println(entry.getValue());
			}
			// the popup is keyed by display value
			for (Object key : result.keySet())
			{
				options.put(result.get(key).toString(), key.toString());
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
		try
		{
			// A new one-column popup is made on every call and laid over formContainer, so
			// showAppointmentForm must already have run. closePopupSearchForm and onBackPressed
			// remove it.
			activity.popupSearchForm = new com.talmetec.view.InlinePopupFactory().create(activity.getBaseContext(), 1, options);
			activity.popupSearchForm.setSelectListener(activity.searchFormSubmitListener);
			activity.popupSearchForm.setCloseListener(activity.searchFormClickListener);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			// Kept in its own try, so a failed creation or add only logs and the form stays
			// usable.
			activity.popupSearchForm.reset();
			activity.popupSearchForm.setSelection(0, 0);
			activity.popupSearchForm.setPopupVisibility(View.VISIBLE);
			activity.formContainer.addView(activity.popupSearchForm);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Instance initializers run at construction, before onCreate, even though these fields are
	 * declared after the static helpers.
	 */
	com.talmetec.common.TaskCallback merchantResultCallback = new MerchantResultCallback(this);
	com.talmetec.common.TaskCallback advancedResultCallback = new AdvancedResultCallback(this);
	private final LocationListener locationListener = new OfferLocationListener(this);

	/**
	 * @param provider
	 *            location provider
	 */
	final void requestLocationUpdates(String provider)
	{
		try
		{

			// A null or empty provider, which getBestProvider can return, falls back to the
			// network provider.
			if (provider == null || provider.equals(""))
			{
				provider = LocationManager.NETWORK_PROVIDER;
			}

			// Zero minimum time and distance ask for every update the provider delivers; failures
			// such as a missing permission or unknown provider are logged, not thrown.
			locationManager.requestLocationUpdates(provider, 0, 0, locationListener);
			System.out.println("request location update from provider:" + provider);

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	final void hideKeyboard()
	{
		try
		{
			// Throws if nothing has focus or inputMethodManager is unset; both cases are swallowed
			// so callers carry on.
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e)
		{
			// DO NOTHING
		}
	}

	/**
	 * @return the current known location. if unavailable, return the latest known location. uses NETWORK_PROVIDER by default.
	 */
	final Location getCurrentLocation()
	{
		// Null means no fix. A non-null result is always a copy, so callers cannot alter the
		// cached lastLocation.
		Location result = null;
		getBestProvider();

		if (lastLocation == null)
		{
			requestLocationUpdates(LocationManager.NETWORK_PROVIDER);

			// Checks lastLocation up to 100000 times on the calling thread, stopping as soon as it
			// is non-null.
			for (int i = 0; lastLocation == null && i < 100000; i++)
			{
			}

			// Updates are removed before the network provider's last known fix is read. A null fix
			// shows status toast 777 and returns null; otherwise the fix is cached for later
			// calls.
			stopLocationUpdates();
			Location location = this.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

			if (location == null)
			{
				MainActivity.showStatusToast(777);
			} else
			{
				lastLocation = location;
				result = new Location(location);
			}

		} else
		{
			// With a cached fix, pending updates are stopped and a copy is returned at once.
			stopLocationUpdates();
			result = new Location(lastLocation);
		}

		return result;
	}

	/**
	 * Reads region from column 0 and category from column 1, matching the order showAdvancedSearch
	 * used to create the form. The keyword is empty, and results go to advancedResultCallback
	 * rather than merchantResultCallback.
	 */
	static void submitAdvancedSearch(OfferActivity activity)
	{
		String category = activity.advancedSearchForm.getSelectedValue(1).toString();
		String region = activity.advancedSearchForm.getSelectedValue(0).toString();
		MerchantRequest request = new MerchantRequest(MerchantService.getMerchantBySearch);
		ServiceTask task = new ServiceTask(request);
		task.setProgressDialog(activity.progressDialog);
		task.setCallback(activity.advancedResultCallback);
		task.execute(new String[]
		{
			category, region, "", AppConfig.language
		});
	}

	/**
	 * @return the best provider
	 */
	final String getBestProvider()
	{
		// Asks for a fine, low-power provider that may cost money and reports bearing, among
		// enabled providers only. The result can be null, which requestLocationUpdates maps to the
		// network provider.
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);

		try
		{
			criteria.setBearingRequired(true);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		String provider = locationManager.getBestProvider(criteria, true);
		System.out.println("Best Provider:" + provider);
		return provider;
	}

	/**
	 * remove the updates.
	 */
	final void stopLocationUpdates()
	{
		try
		{
			// Removes the one shared listener, stopping updates from whichever provider was
			// requested; both onStop and getCurrentLocation call this.
			locationManager.removeUpdates(locationListener);
			System.out.println("location update request removed.");

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * A numeric category is also set on the request; a non-numeric one is logged and still sent as
	 * text. The region is "All" and the keyword empty.
	 */
	static void searchByCategory(OfferActivity activity, String category)
	{
		MerchantRequest request = new MerchantRequest(MerchantService.getMerchantBySearch);
		try
		{
			request.setCategory(Integer.parseInt(category));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		ServiceTask task = new ServiceTask(request);
		task.setProgressDialog(activity.progressDialog);
		task.setCallback(activity.merchantResultCallback);
		task.execute(new String[]
		{
			category, "All", "", AppConfig.language
		});
	}

	static void loadAppointmentForm(OfferActivity activity)
	{
		// Sends the member id, chosen shop name and nature with the language; results go to
		// appointmentFormCallback.
		AppointmentRequest request = new AppointmentRequest(9);
		ServiceTask task = new ServiceTask(request);
		task.setProgressDialog(activity.progressDialog);
		task.setCallback(activity.appointmentFormCallback);
		task.execute(new String[]
		{
			activity.memberId, activity.appointmentShopName, activity.appointmentNature, AppConfig.language
		});
	}

	static void closePopupSearchForm(OfferActivity activity)
	{
		// Same cleanup as the popup branch of onBackPressed; nulling the field marks that no popup
		// is open, so the next back press navigates pages.
		if (activity.popupSearchForm != null)
		{
			activity.popupSearchForm.setPopupVisibility(View.GONE);
			activity.formContainer.removeView(activity.popupSearchForm);
			activity.popupSearchForm = null;
		}
	}

	static void showAppointmentMain(OfferActivity activity)
	{
		// Registers "Appointment_Main" once with tab 1's title, then shows it and looks up its
		// inputs again, clearing the service number and appointment id on every visit. The radio
		// group and tier button get their listeners only here, so they have none until this page
		// has been shown.
		String title = activity.pageFrame.tabBar.getTab(1).getTitle();
		if (activity.appointmentMainPage == null)
		{
			RelativeLayout layout = (RelativeLayout) LayoutInflater.from(activity)
					.inflate(com.talmetec.R.layout.no1club_appointment_main_layout, null);
			activity.appointmentMainPage = activity.pageFrame.pages.addPage(layout, "Appointment_Main");
			activity.appointmentMainPage.setTitle(title);
			activity.appointmentMainPage.setIcon(com.talmetec.R.drawable.d5_eappointment_nav);
		}
		activity.pageFrame.pages.showPage("Appointment_Main");
		activity.servNumInput = (EditText) activity.findViewById(com.talmetec.R.id.edtAppmtServNum);
		activity.appointmentIdInput = (EditText) activity.findViewById(com.talmetec.R.id.edtAppmtId);
		activity.servNumInput.getText().clear();
		activity.appointmentIdInput.getText().clear();
		activity.appointmentServNumLabel = (TextView) activity.findViewById(com.talmetec.R.id.tvAppmtServNum);
		activity.servNumTypeGroup = (RadioGroup) activity.findViewById(com.talmetec.R.id.rdgp_appmt_serv_num_type);
		activity.servNumTypeGroup.setOnCheckedChangeListener(new ServNumTypeCheckedListener(activity));
		activity.appointmentTierButton = (Button) activity.findViewById(com.talmetec.R.id.btnAppmtTier);
		activity.appointmentTierButton.setOnClickListener(activity.onTierClick);
	}

	final com.talmetec.common.TaskCallback offerCallback = new OfferCallback(this);
	final com.talmetec.common.TaskCallback latestOffersCallback = new LatestOffersCallback(this);
	private final View.OnClickListener merchantSearchClick = new MerchantSearchClickListener(this);
	private final View.OnKeyListener merchantSearchKey = new MerchantSearchKeyListener(this);
	private final View.OnClickListener nearbySearchClick = new NearbySearchClickListener(this);
	private final View.OnKeyListener nearbySearchKey = new NearbySearchKeyListener(this);

	final AdapterView.OnItemClickListener categoryGridListener = new CategoryGridItemClickListener(this);

	AdapterView.OnItemClickListener categoryItemListener = new CategoryItemClickListener(this);

	AdapterView.OnItemClickListener mainMenuItemListener = new MainMenuItemClickListener(this);
	AdapterView.OnItemClickListener appointmentMenuListener = new AppointmentMenuItemClickListener(this);
	final View.OnKeyListener contactNameKey = new ContactNameKeyListener(this);

	/**
	 * MapActivity requires this override; false reports that no route is being displayed on the
	 * map.
	 */
	@Override
	protected boolean isRouteDisplayed()
	{
		return false;
	}

	// on key back pressed
	@Override
	public void onBackPressed()
	{
		// The static bitmap cache is dropped on every back press, whatever page is showing.
		if (cachedBitmaps != null)
		{
			cachedBitmaps = null;
		}

		// close the popup if it is visible
		if (popupSearchForm != null)
		{
			// An open region popup takes priority: back closes it and leaves the page stack
			// unchanged.
			popupSearchForm.setPopupVisibility(View.GONE);
			formContainer.removeView(popupSearchForm);
			popupSearchForm = null;

		} else
		{

			// go back again while the appointment main page is current
			while (true)
			{
				// back() returns -1 when no earlier page exists; the host then switches to tab 0,
				// the frame is cleared and the activity finishes.
				if (pageFrame.pages.back() == -1)
				{
					MainActivity.getTabHost().setCurrentTab(0);
					pageFrame.clear();
					finish();
				}

				// categoryIndex survives only when back lands on merchant details; landing
				// anywhere else forgets the selected category.
				if (!pageFrame.pages.getCurrentTag().equals("Hottest_MerchantDetails"))
				{
					// clear the selected category unless the merchant details page is shown
					categoryIndex = "";
				}

				// Landing on either search form makes its popup visible again, since it may have
				// been hidden when results were shown.
				if (pageFrame.pages.getCurrentTag().equals("Hottest_Merchant_AdvancedSch"))
				{
					advancedSearchForm.setPopupVisibility(View.VISIBLE);
					return;

				} else if (pageFrame.pages.getCurrentTag().equals("Hottest_Merchant_NearBy"))
				{
					nearbySearchForm.setPopupVisibility(View.VISIBLE);
					return;

				} else if (!pageFrame.pages.getCurrentTag().equals("Appointment_Main"))
				{

					// Landing on the history page re-clicks the tab matching validFilter, so its
					// list reloads with the same filter.
					if (pageFrame.pages.getCurrentTag().equals("Appointment_list"))
					{
						if (validFilter.equals("1"))
						{
							validTab.performClick();
						} else
						{
							expiryTab.performClick();
						}
					}

					return;
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The frame must be the content view before anything else, because every helper goes
		// through pageFrame.pages and "OfferView_Main" is looked up from it below.
		pageFrame = new com.talmetec.view.PageFrame(getBaseContext());
		this.setContentView(pageFrame);

		// One dialog is shared by every ServiceTask started from this screen; touching outside it
		// does not dismiss it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(this.getResources().getString(R.string.msg_data_checking));
		progressDialog.setCanceledOnTouchOutside(false);

		// Both services are fetched before any keyboard or location helper can run.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// category search bar
		categoryListBar = new com.talmetec.common.PagedListView(this, com.talmetec.R.drawable.bard5_1);
		// merchant search bar
		merchantListBar = new com.talmetec.common.PagedListView(this, com.talmetec.R.drawable.bard5_1);

		// The category list's search box and button use the merchant-search listeners, while the
		// merchant list's use the nearby-search listeners.
		categorySearchButton = categoryListBar.getSearchButton();
		categorySearchBox = categoryListBar.getSearchBox();
		categorySearchBox.setOnKeyListener(this.merchantSearchKey);
		categorySearchBox.setHint(getResources().getString(R.string.no1club_hottest_merch_search_bar_hint));
		categorySearchButton.setOnClickListener(this.merchantSearchClick);

		merchantSearchButton = merchantListBar.getSearchButton();
		merchantSearchBox = merchantListBar.getSearchBox();
		merchantSearchBox.setOnKeyListener(this.nearbySearchKey);
		merchantSearchBox.setHint(getResources().getString(R.string.no1club_hottest_merch_search_bar_hint));
		merchantSearchButton.setOnClickListener(this.nearbySearchClick);

		merchantDetailsScroll = (ScrollView) LayoutInflater.from(this).inflate(com.talmetec.R.layout.no1club_merchant_details, null);

		offerMainPage = pageFrame.pages.getPage("OfferView_Main");
		offerMainPage.setTitle(this.getResources().getString(com.talmetec.R.string.no1club_navigation_title));
		offerMainPage.setIcon(R.drawable.nav_no1club);

		// Tabs 0 to 3 open hottest offers, appointments, birthday offer and latest offers;
		// showHottestMain, showAppointmentMenu and showAppointmentMain reuse the titles of tabs 0
		// and 1.
		pageFrame.tabBar.getTab(0).setOnClickListener(onHottestTabClick);
		pageFrame.tabBar.getTab(1).setOnClickListener(onAppointmentTabClick);
		pageFrame.tabBar.getTab(2).setOnClickListener(onBirthdayOfferTabClick);
		pageFrame.tabBar.getTab(3).setOnClickListener(onLatestOffersTabClick);
		pageFrame.pages.showPage("OfferView_Main");
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		Analytics.getInstance(this).activityStart(this);
		Analytics.getInstance(this).trackEvent("No.1Club Offers", EventType.LOAD, "No.1Club Offers", TrackCategory.DEFAULT);
		MainActivity.currentTab = 8;
		// Location updates resume only when the nearby search page is current, pairing with
		// onStop, which always removes them.
		if ("Hottest_Merchant_NearBy".equals(pageFrame.pages.getCurrentTag()))
		{
			requestLocationUpdates(getBestProvider());
		}

	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Updates are removed every time the activity leaves the screen, so no listener stays
		// registered while it is stopped.
		stopLocationUpdates();
		Analytics.getInstance(this).activityStop();
	}

}
