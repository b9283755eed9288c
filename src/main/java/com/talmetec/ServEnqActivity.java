/*
 * Runs a service enquiry screen built from one page flipper, whose pages are addressed by fixed
 * child indexes, and a tab bar that picks the enquiry area. onCreate builds every page in index
 * order and wires tabs 0 to 5. Listener and callback objects are created with a reference to this
 * activity, and the static show helpers work only through its package-level fields. Remote lookups
 * run through ServiceTask with one shared progress dialog and a TaskCallback field. The helpers
 * decorate EnquiryRequest results with the keys item_icon, item_desc and item_indicator, and page
 * through them with pageNumber. Fixed menus are built in code; service, voice mail and barring
 * items come from EnquiryDataSource.
 */
package com.talmetec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.talmetec.common.ServiceTask;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;

/**
 * Service Enquiry Requirements
 * 1. Fixed Line Enquiry Module
 * 2. Mobile Phone Handset Repair Enquiry Module
 * 3. Call Forwarding Instruction Module
 * 4. Roaming Geographic Plan Module
 * 5. IDD Rate Module
 */
public class ServEnqActivity extends Activity {

    /**
     * Holds the flipper that every helper addresses by child index and the tab bar whose tabs are
     * wired in onCreate; it is set once, before any page is added.
     */
    com.talmetec.view.MainLayout mainLayout;
    com.talmetec.common.BonusTabView iddTabView;
    com.talmetec.common.BonusTabView callForwardTabView;
    com.talmetec.common.BonusTabView featureTabView;
    com.talmetec.common.BonusTabView roamDataTabView;
    com.talmetec.common.BonusTabView dataBarringTabView;
    com.talmetec.common.BonusTabView barringTabView;
    com.talmetec.common.BonusTabView bridgeTabView;
    com.talmetec.common.BonusTabView voiceMailTabView;
    com.talmetec.common.BonusTabView relocTabView;
    com.talmetec.common.TabPanelView tabPanelView;
    TransparentPanel detailPanel;
    TransparentPanel secondaryPanel;
    ListView cityListView;
    ListView countryListView;
    /**
     * Points at the list the latest helper filled. Each menu helper reassigns it before setting an
     * adapter, so it follows the last page built, which is not always the page on screen.
     */
    ListView currentListView;
    
    /**
     * Footer of the paged list filled last: child 2 for cities, child 5 for countries. Its
     * visibility is reset after each page, and onBackPressed clears it when the activity finishes.
     */
    View loadMoreView;
    
    /**
     * Rebound by bindSearchView to the field of whichever page was bound last, so every read of
     * its text depends on that binding.
     */
    EditText searchEdit;
    /**
     * Starts empty; searchCity sends nothing while it stays empty.
     */
    String searchQuery = "";
    /**
     * Sent URL-encoded by loadCountryDetails, so it must be set before that call.
     */
    String searchCode;
    String spareText;

    private com.talmetec.common.PagedListView iddPagedList;
    private com.talmetec.common.PagedListView regionPagedList;
    private com.talmetec.common.PagedListView countryPagedList;

    private com.talmetec.common.BonusTabView detailTabView1;
    private com.talmetec.common.BonusTabView detailTabView2;
    
    private com.talmetec.common.BonusTabView extraTabView;
    private com.talmetec.common.BonusTabView spareTabView;

    /**
     * Accumulated city rows. Null means the next result starts a new list; non-null means results
     * are appended. countryList and operatorList follow the same rule, while regionList is
     * replaced whole each time.
     */
    ArrayList cityList;
    ArrayList regionList;
    ArrayList countryList;
    ArrayList roamingDetailList;
    ArrayList operatorList;
    
    /**
     * List position reapplied with setSelection after each page is appended. pageNumber is the
     * next page to request; resetPaging puts the two back to 0 and 1.
     */
    int selectedIndex = 0;
    int pageNumber = 1;
    /**
     * Set by loadCountryDetails and used as the title of the country page, child 5.
     */
    String selectedRegion;
    /**
     * Sent URL-encoded by searchOperators and used as the title of page 6.
     */
    String selectedOperator;
    
    /**
     * One dialog shared by every ServiceTask that shows progress. onCreate builds it so that a
     * touch outside does not dismiss it.
     */
    ProgressDialog progressDialog;
    boolean pendingFlag;
    /**
     * Used to hide the soft keyboard before each search or enquiry is sent.
     */
    InputMethodManager inputMethodManager;
    TelephonyManager telephonyManager;

    /**
     * Supplies the rows for the service item, voice mail, data barring and barring pages.
     */
    com.talmetec.model.EnquiryDataSource enquiryDataSource;
    
    Button searchButton;

    /**
     * Listener objects like this one are built during construction, before onCreate, and each
     * holds this activity. This one is attached to tab 2 in onCreate.
     */
    private final View.OnClickListener iddTabClick = new ServEnqIddTabClick(this);

    /**
     * Attached to tab 3 in onCreate.
     */
    private final View.OnClickListener roamingTabClick = new ServEnqRoamingTabClick(this);

    /**
     * Attached to tab 4 in onCreate.
     */
    private final View.OnClickListener callFeaturesTabClick = new ServEnqCallFeaturesTabClick(this);

    /**
     * Attached to tab 5 in onCreate.
     */
    private final View.OnClickListener roamDataTabClick = new ServEnqRoamDataTabClick(this);

    private final View.OnClickListener operatorLookupClick = new ServEnqOperatorLookupClick(this);

    /**
     * Attached to tab 1 in onCreate.
     */
    private final View.OnClickListener relocationTabClick = new ServEnqRelocationTabClick(this);
    /**
     * Attached to tab 0 in onCreate.
     */
    private final View.OnClickListener repairTabClick = new ServEnqRepairTabClick(this);
    /**
     * Attached by bindSearchView to the search button of the page being bound.
     */
    private final View.OnClickListener searchButtonClick = new ServEnqSearchButtonClick(this);
    
    final AdapterView.OnItemClickListener featureMenuClick = new ServEnqFeatureMenuClick(this);
    final AdapterView.OnItemClickListener roamDataMenuClick = new ServEnqRoamDataMenuClick(this);
    final View.OnClickListener detailCloseClick = new ServEnqDetailCloseClick(this);
    final View.OnClickListener callForwardCloseClick = new ServEnqCallForwardCloseClick(this);
    
    /**
     * Attached by bindSearchView to the search field of the page being bound.
     */
    private final View.OnKeyListener searchKeyListener = new ServEnqSearchKeyListener(this);
    final View.OnKeyListener searchKeyHandler = new ServEnqSearchKeyHandler(this);
    /**
     * Passed to the ServiceTask started by searchCity. The callbacks below pair with loadRegions,
     * loadCountryDetails, searchOperators, loadTimezone, submitEnquiry, submitRepairEnquiry and
     * lookupOperator, in that order.
     */
    private com.talmetec.common.TaskCallback searchCityCallback = new ServEnqSearchCityCallback(this);
    private com.talmetec.common.TaskCallback regionListCallback = new ServEnqRegionListCallback(this);
    private com.talmetec.common.TaskCallback regionCountriesCallback = new ServEnqRegionCountriesCallback(this);
    private com.talmetec.common.TaskCallback operatorListCallback = new ServEnqOperatorListCallback(this);
    private com.talmetec.common.TaskCallback timezoneCallback = new ServEnqTimezoneCallback(this);
    private com.talmetec.common.TaskCallback relocationCallback = new ServEnqRelocationCallback(this);
    private com.talmetec.common.TaskCallback repairCallback = new ServEnqRepairCallback(this);
    private com.talmetec.common.TaskCallback rdpCallback = new ServEnqRdpCallback(this);
    com.talmetec.common.TaskCallback rdpOperatorCallback = new ServEnqRdpOperatorCallback(this);

    /**
     * With cityList null, the next showCities call starts a fresh list: it resets paging and drops
     * the old adapter instead of appending.
     */
    static void clearCityList(ServEnqActivity activity) {
        activity.cityList = null;
    }

    /**
     * With countryList null, the next showCountries call replaces the list and switches to page 5
     * again.
     */
    static void clearCountryList(ServEnqActivity activity) {
        activity.countryList = null;
    }

    /**
     * With operatorList null, the next showOperators call replaces the list and switches to page
     * 6.
     */
    static void clearOperatorList(ServEnqActivity activity) {
        activity.operatorList = null;
    }

    /**
     * The next showCities or showCountries call fetches the footer again from child 2 or child 5.
     */
    static void clearLoadMoreView(ServEnqActivity activity) {
        activity.loadMoreView = null;
    }

    /**
     * Gives package code access to the private bindSearchView. index is a flipper child index, not
     * a resource id.
     */
    static void rebindSearchView(ServEnqActivity activity, int index) {
        activity.bindSearchView(index);
    }

    /**
     * Shows the roaming charge details of the selected operator
     */
    static void showRoamingDetails(ServEnqActivity activity) {
        // The twelve keys and the twelve view ids pair by position, so an entry added to one array
        // needs its partner at the same place in the other. The adapter goes onto the list of the
        // page on screen, which must be a BonusTabView; any other page makes the cast fail, and
        // the exception is only printed.
        try {
            SimpleAdapter adapter = new SimpleAdapter(activity, activity.roamingDetailList,
                    com.talmetec.R.layout.b3_roaming_country_detail_layout,
                    new String[]{"regionName", "countryName", "operatorName", "operatorType", "accessCode",
                    "voiceIncomingCall", "voiceNationalCall", "voiceMacau", "voice100Roam", "chargePerSMSSent",
                    "gprsCharge", "minChargeUnit"},
                    new int[]{com.talmetec.R.id.b3_roaming_detail_area, com.talmetec.R.id.b3_roaming_detail_country,
                    com.talmetec.R.id.b3_roaming_detail_network_operator, com.talmetec.R.id.b3_roaming_detail_type,
                    com.talmetec.R.id.b3_roaming_detail_access_code, com.talmetec.R.id.b3_roaming_detail_incoming_call,
                    com.talmetec.R.id.b3_roaming_detail_national_call, com.talmetec.R.id.b3_roaming_detail_to_macau,
                    com.talmetec.R.id.b3_roaming_detail_100_roam, com.talmetec.R.id.b3_roaming_detail_charge_per_sms,
                    com.talmetec.R.id.b3_roaming_detail_gprs_charge_per_kb, com.talmetec.R.id.b3_roaming_detail_min_charge_unit});
            ((com.talmetec.common.BonusTabView) activity.mainLayout.flipper.getCurrentView()).getListView().setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the details of a roaming data partner operator
     */
    static void showRdpOperatorDetails(ServEnqActivity activity, com.talmetec.model.RdpOperator operator) {
        // The views are looked up inside the page 19 layout rather than the activity window, and
        // the lookups repeat on every call. Nothing here is caught, so a missing view or a failing
        // operator getter propagates to the caller.
        activity.rdpRegionLabel = (TextView) activity.rdpOperatorDetails.findViewById(com.talmetec.R.id.tv_servenq_rdp_region_lb);
        activity.rdpOperatorLabel = (TextView) activity.rdpOperatorDetails.findViewById(com.talmetec.R.id.tv_servenq_rdp_operator_lb);
        activity.rdpOperatorDescLabel = (TextView) activity.rdpOperatorDetails.findViewById(com.talmetec.R.id.tv_servenq_rdp_operator_desc_lb);
        activity.rdpRegionText = (TextView) activity.rdpOperatorDetails.findViewById(com.talmetec.R.id.tv_servenq_rdp_region_txt);
        activity.rdpOperatorText = (TextView) activity.rdpOperatorDetails.findViewById(com.talmetec.R.id.tv_servenq_rdp_operator_txt);
        activity.rdpOperatorDescText = (TextView) activity.rdpOperatorDetails.findViewById(com.talmetec.R.id.tv_servenq_rdp_operator_desc_txt);
        activity.rdpRegionLabel.setText(activity.getResources().getString(com.talmetec.R.string.servenq_roamdata_bridge_region));
        activity.rdpOperatorLabel.setText(activity.getResources().getString(com.talmetec.R.string.servenq_roamdata_bridge_ope_name));
        activity.rdpOperatorDescLabel.setText(activity.getResources().getString(com.talmetec.R.string.servenq_roamdata_bridge_ope_code));
        activity.rdpRegionText.setText(operator.getRegion());
        activity.rdpOperatorText.setText(operator.getOperatorName());
        activity.rdpOperatorDescText.setText(operator.getOperatorCode());
        // Page 19 is shown only after all six texts are set, so it never appears showing the
        // values of the previous operator.
        activity.mainLayout.flipper.showPage(19, activity.getResources().getString(com.talmetec.R.string.servenq_roamdata_bridge_operator),
                com.talmetec.R.drawable.nav_vas_rdp_co_operator, 8);
    }

    /**
     * Shows a page of the city search result
     */
    static void showCities(ServEnqActivity activity, com.talmetec.model.EnquiryRequest request) {
        try {
            // A null list marks a new search: paging restarts at 1 and the old adapter is removed
            // before the first page becomes the list. Otherwise the page is appended to the rows
            // already shown.
            if (activity.cityList == null) {
                activity.resetPaging();
                activity.cityListView.setAdapter(null);
                activity.cityList = request.getResults();
            } else {
                activity.cityList.addAll(request.getResults());
            }
            // Every row, old and new, gets its display keys. Rows from earlier pages are
            // overwritten with the same values. item_desc puts the cityName in bold on the first
            // HTML line and cityNameBig5 on the second.
            ListIterator iterator = activity.cityList.listIterator();
            while (iterator.hasNext()) {
                Map map = (Map) iterator.next();
                map.put("item_icon", com.talmetec.R.drawable.blank_icon);
                map.put("item_desc", "<b>" + map.get("cityName") + "</b><br/>" + map.get("cityNameBig5"));
                map.put("item_indicator", com.talmetec.R.drawable.d2_button);
            }
            activity.pageNumber++;
            // The footer belongs to the IDD paged list at child 2. With 3 total pages: after page
            // 1, pageNumber is 2 and 3 >= 2 shows the footer; after page 3, pageNumber is 4 and
            // the footer is hidden.
            activity.loadMoreView = ((com.talmetec.common.PagedListView) activity.mainLayout.flipper.getChildAt(2)).getLoadMoreView();
            // show "load more" only while further pages exist
            if (request.getTotalPages().intValue() >= activity.pageNumber) {
                activity.loadMoreView.setVisibility(View.VISIBLE);
            } else {
                activity.loadMoreView.setVisibility(View.GONE);
            }
            // A new adapter is built over the whole accumulated list on each page, so the saved
            // selectedIndex is reapplied right after it is set.
            SimpleAdapter adapter = MainActivity.createListAdapter(activity.cityList, com.talmetec.R.drawable.global_item_bar);
            activity.cityListView.setAdapter(adapter);
            activity.cityListView.setSelection(activity.selectedIndex);
            activity.cityListView.setOnScrollListener(activity.cityScrollListener);
            activity.cityListView.setOnItemClickListener(activity.cityItemClick);
            // currentListView points at the IDD tab's list, not at cityListView.
            activity.currentListView = activity.iddTabView.getListView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one button per operator
     */
    static void showOperatorButtons(ServEnqActivity activity, ArrayList list) {
        // Null or empty input returns at once, leaving the layout, the buttons and the displayed
        // page unchanged.
        if (list == null || list.size() == 0) {
            return;
        }
        // The button layout is created once and appended after the fixed pages, so its index
        // depends on the child count at that moment; it is recorded rather than hard-coded.
        // The gravity is written into the shared operatorLayoutParams field.
        if (activity.operatorButtonsLayout == null) {
            activity.operatorButtonsLayout = new LinearLayout(activity.getBaseContext());
            activity.operatorButtonsLayout.setOrientation(LinearLayout.VERTICAL);
            activity.operatorLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            activity.operatorButtonsLayout.setLayoutParams(activity.operatorLayoutParams);
            activity.mainLayout.flipper.addView(activity.operatorButtonsLayout);
            activity.operatorButtonsIndex = activity.mainLayout.flipper.getChildCount() - 1;
        }
        // Buttons from an earlier call are removed before the new set is built.
        activity.operatorButtonsLayout.removeAllViews();
        activity.operatorButtonMap = new HashMap<>();
        activity.operatorButtonMap.clear();
        // One button per operator: full width and wrapped height, centred black text.
        // operatorButtonMap is keyed by the name shown on the button, so operators with the same
        // name collapse to the last one.
        for (com.talmetec.model.RdpOperator operator : (ArrayList<com.talmetec.model.RdpOperator>) list) {
            TextView view = new TextView(activity.getBaseContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = 10;
            params.bottomMargin = 10;
            params.leftMargin = 20;
            params.rightMargin = 20;
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.BLACK);
            view.setTextSize(18.0F);
            view.setText(operator.getOperatorName());
            view.setLayoutParams(params);
            view.setBackgroundResource(com.talmetec.R.drawable.gradient_box_selector);
            view.setOnClickListener(activity.operatorButtonClick);
            activity.operatorButtonsLayout.addView(view);
            activity.operatorButtonMap.put(operator.getOperatorName(), operator);
        }
        // operatorButtonsIndex keeps its default 0 until the layout is appended. The switch uses
        // setDisplayedChild, not showPage as the other helpers do.
        if (activity.operatorButtonsIndex != 0) {
            activity.mainLayout.flipper.setDisplayedChild(activity.operatorButtonsIndex);
        }
    }

    /**
     * Shows the service items of the selected feature
     */
    static void showServiceItems(ServEnqActivity activity, Map map) {
        // map is a menu row. item_desc gives the page title, and item_nav_icon holds a drawable id
        // stored as a string, which is parsed back here. A row without either key throws before
        // anything else runs, and the exception is only printed.
        try {
            activity.mainLayout.flipper.showPage(10, map.get("item_desc").toString(),
                    Integer.valueOf(map.get("item_nav_icon").toString()).intValue(), 8);
            // Each call builds a new TabPanelView, adds it to page 10 and makes its panel the
            // detailPanel that onBackPressed hides first.
            activity.tabPanelView = new com.talmetec.common.TabPanelView(activity);
            activity.detailPanel = activity.tabPanelView.getPanel();
            activity.relocTabView.addView(activity.tabPanelView);
            activity.currentListView = activity.relocTabView.getListView();
            // The rows come from enquiryDataSource for the chosen menu row, and serviceItemClick
            // handles taps on them.
            SimpleAdapter adapter = MainActivity.createListAdapter(activity.enquiryDataSource.getServiceItems(map), com.talmetec.R.drawable.global_item_bar);
            adapter.setViewBinder(activity.viewBinder);
            activity.currentListView.setAdapter(adapter);
            activity.currentListView.setOnItemClickListener(activity.serviceItemClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the operator popup, creating it on first use
     */
    static void showOperatorPopup(ServEnqActivity activity, com.talmetec.model.OperatorItem[] items) {
        // The popup is built once from the first items passed; later calls reuse it and ignore
        // their items. Keys come from each item's toString, so items with equal text keep only the
        // last value.
        if (activity.operatorPopup == null) {
            HashMap map = new HashMap<>();
            for (com.talmetec.model.OperatorItem item : items) {
                map.put(item.toString(), item.getValue());
            }
            activity.operatorViewFactory = new com.talmetec.view.InlinePopupFactory();
            try {
                activity.operatorPopup = activity.operatorViewFactory.create(activity, 1, map);
                activity.operatorPopup.setSelectListener(activity.popupItemClick);
                activity.operatorPopup.setCloseListener(activity.popupBackClick);
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.mainLayout.flipper.addView(activity.operatorPopup);
            // The popup is appended after the fixed pages, so its child index is read back from
            // the child count.
            activity.operatorViewIndex = activity.mainLayout.flipper.getChildCount() - 1;
        }
        // The selection goes back to the first entry each time the popup is shown.
        activity.operatorPopup.setSelection(0, 0);
        activity.mainLayout.flipper.showPage(activity.operatorViewIndex,
                activity.getResources().getString(com.talmetec.R.string.servenq_roamdata_bridge_operator),
                com.talmetec.R.drawable.nav_vas_rdp_co_operator, 8);
    }

    /**
     * Shows the roaming data partner status page and checks the current network
     */
    static void showRdpStatus(ServEnqActivity activity) {
        // Page 16 is shown first. The popup listener is set only when the status view returns a
        // popup.
        activity.mainLayout.flipper.showPage(16, activity.getResources().getString(com.talmetec.R.string.d4_bridge_title),
                com.talmetec.R.drawable.d4_bridge_icon, 8);
        activity.rdpStatusPopup = activity.rdpStatusView.getPopup();
        if (activity.rdpStatusPopup != null) {
            activity.rdpStatusPopup.setSelectListener(activity.rdpPopupClick);
        }
        try {
            activity.telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            activity.telephonyManager.getNetworkOperator();
            activity.telephonyManager.getNetworkOperatorName();
            // lookupNetworkOperator sets the status view to LocalNetwork, RdpChecking or
            // RdpUnknown from the current network.
            activity.lookupNetworkOperator();
            // Each call adds another TabPanelView to the status view and makes its panel the
            // detailPanel.
            activity.tabPanelView = new com.talmetec.common.TabPanelView(activity);
            activity.detailPanel = activity.tabPanelView.getPanel();
            activity.rdpStatusView.addView(activity.tabPanelView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the region list
     */
    static void showRegions(ServEnqActivity activity, com.talmetec.model.EnquiryRequest request) {
        try {
            // The region list is replaced, not appended, and there is no paging here. The adapter
            // goes onto the page on screen, which must be a PagedListView for the cast to succeed.
            activity.regionList = request.getResults();
            ListIterator iterator = activity.regionList.listIterator();
            while (iterator.hasNext()) {
                Map map = (Map) iterator.next();
                map.put("item_icon", com.talmetec.R.drawable.blank_icon);
                map.put("item_desc", map.get("regionName"));
                map.put("item_indicator", com.talmetec.R.drawable.d2_button);
            }
            SimpleAdapter adapter = MainActivity.createListAdapter(activity.regionList, com.talmetec.R.drawable.global_item_bar);
            ListView view = ((com.talmetec.common.PagedListView) activity.mainLayout.flipper.getCurrentView()).getListView();
            view.setAdapter(adapter);
            view.setOnItemClickListener(activity.regionItemClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a page of the country list of the selected region
     */
    static void showCountries(ServEnqActivity activity, com.talmetec.model.EnquiryRequest request) {
        try {
            // Only the first page switches to child 5 with selectedRegion as the title; later
            // pages are appended to the rows already there.
            if (activity.countryList == null) {
                activity.countryList = request.getResults();
                activity.countryListView.setAdapter(null);
                activity.mainLayout.flipper.showPage(5, activity.selectedRegion, com.talmetec.R.drawable.servenq_nav_rom_icon, 8);
            } else {
                activity.countryList.addAll(request.getResults());
            }
            ListIterator iterator = activity.countryList.listIterator();
            while (iterator.hasNext()) {
                Map map = (Map) iterator.next();
                map.put("item_icon", com.talmetec.R.drawable.blank_icon);
                map.put("item_desc", map.get("countryName"));
                map.put("item_indicator", com.talmetec.R.drawable.d2_button);
            }
            // bindSearchView(5) runs on every page, so each result clears the search text and
            // gives the field focus again.
            activity.bindSearchView(5);
            activity.pageNumber++;
            // Same footer rule as showCities, using the footer of child 5. With 2 total pages the
            // footer shows after page 1 (pageNumber 2) and hides after page 2 (pageNumber 3).
            activity.loadMoreView = ((com.talmetec.common.PagedListView) activity.mainLayout.flipper.getChildAt(5)).getLoadMoreView();
            // show "load more" only while further pages exist
            if (request.getTotalPages().intValue() >= activity.pageNumber) {
                activity.loadMoreView.setVisibility(View.VISIBLE);
            } else {
                activity.loadMoreView.setVisibility(View.GONE);
            }
            SimpleAdapter adapter = MainActivity.createListAdapter(activity.countryList, com.talmetec.R.drawable.global_item_bar);
            activity.countryListView.setAdapter(adapter);
            activity.countryListView.setSelection(activity.selectedIndex);
            activity.countryListView.setOnScrollListener(activity.countryScrollListener);
            activity.countryListView.setOnItemClickListener(activity.countryItemClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the operator list of the selected country
     */
    static void showOperators(ServEnqActivity activity, com.talmetec.model.EnquiryRequest request) {
        try {
            // The first result replaces the list and switches to page 6 with selectedOperator as
            // the title; later results are appended. The adapter goes onto the page on screen,
            // which must be a BonusTabView.
            if (activity.operatorList == null) {
                activity.operatorList = request.getResults();
                activity.mainLayout.flipper.showPage(6, activity.selectedOperator, com.talmetec.R.drawable.servenq_nav_rom_icon, 8);
            } else {
                activity.operatorList.addAll(request.getResults());
            }
            ListIterator iterator = activity.operatorList.listIterator();
            while (iterator.hasNext()) {
                Map map = (Map) iterator.next();
                map.put("item_icon", com.talmetec.R.drawable.blank_icon);
                map.put("item_desc", map.get("operatorName"));
                map.put("item_indicator", com.talmetec.R.drawable.d2_button);
            }
            ListView view = ((com.talmetec.common.BonusTabView) activity.mainLayout.flipper.getCurrentView()).getListView();
            view.setAdapter(MainActivity.createListAdapter(activity.operatorList, com.talmetec.R.drawable.global_item_bar));
            view.setOnItemClickListener(activity.operatorItemClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the fixed line relocation enquiry result
     */
    static void showFixRelocResult(ServEnqActivity activity, com.talmetec.model.EnquiryRequest request) {
        try {
            // The service number shown is read from the search field when the result is displayed,
            // so it is whatever the field holds at that moment.
            activity.fixRelocServNo.setText(activity.searchEdit.getText().toString());
            activity.fixRelocStartDate.setText(request.getMigrationStartDate());
            activity.fixRelocTime.setText(request.getMigrationTime());
            activity.fixRelocReminder.setText(activity.getResources().getString(com.talmetec.R.string.servenq_fix_reloc_query_result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the feature menu
     */
    static void showFeatureMenu(ServEnqActivity activity) {
        try {
            // Fills the feature tab list at child 8 without calling showPage.
            activity.currentListView = activity.featureTabView.getListView();
            ArrayList list = new ArrayList<>();
            Map map = new HashMap<>();
            map.put("item_icon", com.talmetec.R.drawable.servenq_call_forwarding);
            map.put("item_desc",
                    "<b>" + activity.getResources().getString(com.talmetec.R.string.d2_call_forwarding_title) + "</b>");
            map.put("item_indicator", com.talmetec.R.drawable.d2_button);
            // item_nav_icon is stored as a string because showServiceItems parses it back with
            // Integer.valueOf; the same pattern is used in the other menu builders.
            map.put("item_nav_icon", String.valueOf(com.talmetec.R.drawable.d2_call_forwarding_icon));
            list.add(map);
            Map map1 = new HashMap<>();
            map1.put("item_icon", com.talmetec.R.drawable.servenq_voice_mail);
            map1.put("item_desc",
                    "<b>" + activity.getResources().getString(com.talmetec.R.string.d2_voice_mail_title) + "</b>");
            map1.put("item_indicator", com.talmetec.R.drawable.d2_button);
            map1.put("item_nav_icon", String.valueOf(com.talmetec.R.drawable.d2_voice_mail_icon));
            list.add(map1);
            Map map2 = new HashMap<>();
            map2.put("item_icon", com.talmetec.R.drawable.servenq_personal);
            map2.put("item_desc",
                    "<b>" + activity.getResources().getString(com.talmetec.R.string.d2_personal_title) + "</b>");
            map2.put("item_indicator", com.talmetec.R.drawable.d2_button);
            map2.put("item_nav_icon", String.valueOf(com.talmetec.R.drawable.d2_personal_icon));
            list.add(map2);
            // These menu rows use the orange bar selector, and viewBinder renders their special
            // fields.
            SimpleAdapter adapter = MainActivity.createListAdapter(list, com.talmetec.R.drawable.orange_bar_selector);
            adapter.setViewBinder(activity.viewBinder);
            activity.currentListView.setAdapter(adapter);
            activity.currentListView.setOnItemClickListener(activity.featureMenuClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the mobile handset repair enquiry result
     */
    static void showRepairResult(ServEnqActivity activity, com.talmetec.model.EnquiryRequest request) {
        try {
            // The invoice number is copied from the search field before the field is cleared at
            // the end; in the other order it would show an empty number.
            activity.mobRepInvoiceNo.setText(activity.searchEdit.getText().toString());
            activity.mobRepStatus.setText(request.getRepairStatus());
            activity.mobRepQuot.setText(request.getQuotation());
            activity.mobRepQuotConfirm.setText(request.getQuotationConfirm());
            activity.mobRepQuotCfDate.setText(request.getQuotationConfirmDate());
            activity.mobRepPickupLoc.setText(request.getPickupLocation());
            activity.searchEdit.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the call forwarding options with their USSD codes
     */
    static void showCallForwarding(ServEnqActivity activity) {
        // Page 9 gets five rows: four forwarding conditions and call waiting. Besides the display
        // keys, each row carries three item_ussd_head strings and item_ussd_desc2 and
        // item_ussd_type for callForwardItemClick.
        activity.mainLayout.flipper.showPage(9, activity.getResources().getString(com.talmetec.R.string.d2_call_forwarding_title),
                com.talmetec.R.drawable.d2_call_forwarding_icon, 8);
        try {
            activity.currentListView = activity.callForwardTabView.getListView();
            ArrayList list = new ArrayList<>();
            Map map = new HashMap<>();
            map.put("item_icon", com.talmetec.R.drawable.servenq_all_calls);
            map.put("item_desc",
                    "<b>" + activity.getResources().getString(com.talmetec.R.string.d2_call_forwarding_desc1)
                    + "</b><br/><small>"
                    + activity.getResources().getString(com.talmetec.R.string.d2_call_forwarding_all_calls_desc2)
                    + "</small>");
            map.put("item_indicator", com.talmetec.R.drawable.d2_button);
            map.put("item_nav_icon", String.valueOf(com.talmetec.R.drawable.d2_all_calls_icon));
            map.put("item_ussd_head_s", "**21*");
            map.put("item_ussd_head_d", "##21");
            map.put("item_ussd_head_sd", "*#21");
            map.put("item_ussd_desc2",
                    activity.getResources().getString(com.talmetec.R.string.d2_call_forwarding_all_calls_desc2));
            map.put("item_ussd_type", activity.getResources().getString(com.talmetec.R.string.d2_contact_fw_all_calls_desc));
            list.add(map);
            Map map1 = new HashMap<>();
            map1.put("item_icon", com.talmetec.R.drawable.servenq_busy);
            map1.put("item_desc",
                    "<b>" + activity.getResources().getString(com.talmetec.R.string.d2_call_forwarding_desc1)
                    + "</b><br/><small>"
                    + activity.getResources().getString(com.talmetec.R.string.d2_call_forwarding_busy_desc2) + "</small>");
            map1.put("item_indicator", com.talmetec.R.drawable.d2_button);
            map1.put("item_nav_icon", String.valueOf(com.talmetec.R.drawable.d2_busy_icon));
            map1.put("item_ussd_head_s", "**67*");
            map1.put("item_ussd_head_d", "##67");
            map1.put("item_ussd_head_sd", "*#67");
            map1.put("item_ussd_desc2",
                    activity.getResources().getString(com.talmetec.R.string.d2_call_forwarding_busy_desc2));
            map1.put("item_ussd_type", activity.getResources().getString(com.talmetec.R.string.d2_contact_fw_busy_desc));
            list.add(map1);
            Map map2 = new HashMap<>();
            map2.put("item_icon", com.talmetec.R.drawable.servenq_no_reply);
            map2.put("item_desc",
                    "<b>" + activity.getResources().getString(com.talmetec.R.string.d2_call_forwarding_desc1)
                    + "</b><br/><small>"
                    + activity.getResources().getString(com.talmetec.R.string.d2_call_forwarding_no_reply_desc2) + "</small>");
            map2.put("item_indicator", com.talmetec.R.drawable.d2_button);
            map2.put("item_nav_icon", String.valueOf(com.talmetec.R.drawable.d2_no_reply_icon));
            map2.put("item_ussd_head_s", "**61*");
            map2.put("item_ussd_head_d", "##61");
            map2.put("item_ussd_head_sd", "*#61");
            map2.put("item_ussd_desc2",
                    activity.getResources().getString(com.talmetec.R.string.d2_call_forwarding_no_reply_desc2));
            map2.put("item_ussd_type", activity.getResources().getString(com.talmetec.R.string.d2_contact_fw_no_reply_desc));
            list.add(map2);
            Map map3 = new HashMap<>();
            map3.put("item_icon", com.talmetec.R.drawable.servenq_not_reachable);
            map3.put("item_desc",
                    "<b>" + activity.getResources().getString(com.talmetec.R.string.d2_call_forwarding_desc1)
                    + "</b><br/><small>"
                    + activity.getResources().getString(com.talmetec.R.string.d2_call_forwarding_not_reachable_desc2)
                    + "</small>");
            map3.put("item_indicator", com.talmetec.R.drawable.d2_button);
            map3.put("item_nav_icon", String.valueOf(com.talmetec.R.drawable.d2_not_reachable_icon));
            map3.put("item_ussd_head_s", "**62*");
            map3.put("item_ussd_head_d", "##62");
            map3.put("item_ussd_head_sd", "*#62");
            map3.put("item_ussd_desc2",
                    activity.getResources().getString(com.talmetec.R.string.d2_call_forwarding_not_reachable_desc2));
            map3.put("item_ussd_type",
                    activity.getResources().getString(com.talmetec.R.string.d2_contact_fw_not_reachable_desc));
            list.add(map3);
            Map map4 = new HashMap<>();
            map4.put("item_icon", com.talmetec.R.drawable.servenq_call_waiting);
            map4.put("item_desc",
                    "<b>" + activity.getResources().getString(com.talmetec.R.string.d2_call_forwarding_call_waiting_desc2)
                    + "</b>");
            map4.put("item_indicator", com.talmetec.R.drawable.d2_button);
            map4.put("item_nav_icon", String.valueOf(com.talmetec.R.drawable.d2_call_waiting_icon));
            map4.put("item_ussd_head_s", "*43*");
            map4.put("item_ussd_head_d", "#43");
            map4.put("item_ussd_head_sd", "*#43");
            map4.put("item_ussd_desc2",
                    activity.getResources().getString(com.talmetec.R.string.d2_call_forwarding_call_waiting_desc2));
            map4.put("item_ussd_type",
                    activity.getResources().getString(com.talmetec.R.string.d2_contact_fw_call_waiting_desc));
            list.add(map4);
            // viewBinder renders these rows, and callForwardItemClick handles taps on them.
            SimpleAdapter adapter = MainActivity.createListAdapter(list, com.talmetec.R.drawable.global_item_bar);
            adapter.setViewBinder(activity.viewBinder);
            activity.currentListView.setAdapter(adapter);
            activity.currentListView.setOnItemClickListener(activity.callForwardItemClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the voice mail items
     */
    static void showVoiceMail(ServEnqActivity activity) {
        activity.mainLayout.flipper.showPage(12, activity.getResources().getString(com.talmetec.R.string.d2_voice_mail_title),
                com.talmetec.R.drawable.d2_voice_mail_icon, 8);
        try {
            activity.tabPanelView = new com.talmetec.common.TabPanelView(activity);
            activity.detailPanel = activity.tabPanelView.getPanel();
            activity.voiceMailTabView.addView(activity.tabPanelView);
            activity.currentListView = activity.voiceMailTabView.getListView();
            SimpleAdapter adapter = MainActivity.createListAdapter(activity.enquiryDataSource.getVoiceMailItems(), com.talmetec.R.drawable.global_item_bar);
            adapter.setViewBinder(activity.viewBinder);
            activity.currentListView.setAdapter(adapter);
            activity.currentListView.setOnItemClickListener(activity.serviceItemClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the personal service forwarding options with their USSD codes
     */
    static void showPersonalService(ServEnqActivity activity) {
        // Reuses page 9 and callForwardTabView with the same row keys and the same
        // callForwardItemClick. That listener therefore receives rows from either list. This list
        // has four rows and no call waiting row.
        activity.mainLayout.flipper.showPage(9, activity.getResources().getString(com.talmetec.R.string.d2_personal_title),
                com.talmetec.R.drawable.d2_personal_icon, 8);
        try {
            activity.currentListView = activity.callForwardTabView.getListView();
            ArrayList list = new ArrayList<>();
            Map map = new HashMap<>();
            map.put("item_icon", com.talmetec.R.drawable.servenq_all_calls);
            map.put("item_desc",
                    "<b>" + activity.getResources().getString(com.talmetec.R.string.d2_personal_desc1) + "</b><br/><small>"
                    + activity.getResources().getString(com.talmetec.R.string.d2_personal_all_calls_desc2) + "</small>");
            map.put("item_indicator", com.talmetec.R.drawable.d2_button);
            map.put("item_nav_icon", String.valueOf(com.talmetec.R.drawable.d2_all_calls_icon));
            map.put("item_ussd_head_s", "**21*8897");
            map.put("item_ussd_head_d", "##21");
            map.put("item_ussd_head_sd", "");
            map.put("item_ussd_desc2", activity.getResources().getString(com.talmetec.R.string.d2_personal_all_calls_desc2));
            map.put("item_ussd_type", activity.getResources().getString(com.talmetec.R.string.d2_contact_pas_all_calls_desc));
            list.add(map);
            Map map1 = new HashMap<>();
            map1.put("item_icon", com.talmetec.R.drawable.servenq_busy);
            map1.put("item_desc",
                    "<b>" + activity.getResources().getString(com.talmetec.R.string.d2_personal_desc1) + "</b><br/><small>"
                    + activity.getResources().getString(com.talmetec.R.string.d2_personal_busy_desc2) + "</small>");
            map1.put("item_indicator", com.talmetec.R.drawable.d2_button);
            map1.put("item_nav_icon", String.valueOf(com.talmetec.R.drawable.d2_busy_icon));
            map1.put("item_ussd_head_s", "**67*8897");
            map1.put("item_ussd_head_d", "##67");
            map1.put("item_ussd_head_sd", "");
            map1.put("item_ussd_desc2", activity.getResources().getString(com.talmetec.R.string.d2_personal_busy_desc2));
            map1.put("item_ussd_type", activity.getResources().getString(com.talmetec.R.string.d2_contact_pas_busy_desc));
            list.add(map1);
            Map map2 = new HashMap<>();
            map2.put("item_icon", com.talmetec.R.drawable.servenq_no_reply);
            map2.put("item_desc",
                    "<b>" + activity.getResources().getString(com.talmetec.R.string.d2_personal_desc1) + "</b><br/><small>"
                    + activity.getResources().getString(com.talmetec.R.string.d2_personal_no_reply_desc2) + "</small>");
            map2.put("item_indicator", com.talmetec.R.drawable.d2_button);
            map2.put("item_nav_icon", String.valueOf(com.talmetec.R.drawable.d2_no_reply_icon));
            map2.put("item_ussd_head_s", "**61*8897");
            map2.put("item_ussd_head_d", "##61");
            map2.put("item_ussd_head_sd", "");
            map2.put("item_ussd_desc2", activity.getResources().getString(com.talmetec.R.string.d2_personal_no_reply_desc2));
            map2.put("item_ussd_type", activity.getResources().getString(com.talmetec.R.string.d2_contact_pas_no_reply_desc));
            list.add(map2);
            Map map3 = new HashMap<>();
            map3.put("item_icon", com.talmetec.R.drawable.servenq_not_reachable);
            map3.put("item_desc",
                    "<b>" + activity.getResources().getString(com.talmetec.R.string.d2_personal_desc1) + "</b><br/><small>"
                    + activity.getResources().getString(com.talmetec.R.string.d2_personal_not_reachable_desc2) + "</small>");
            map3.put("item_indicator", com.talmetec.R.drawable.d2_button);
            map3.put("item_nav_icon", String.valueOf(com.talmetec.R.drawable.d2_not_reachable_icon));
            map3.put("item_ussd_head_s", "**62*8897");
            map3.put("item_ussd_head_d", "##62");
            map3.put("item_ussd_head_sd", "");
            map3.put("item_ussd_desc2",
                    activity.getResources().getString(com.talmetec.R.string.d2_personal_not_reachable_desc2));
            map3.put("item_ussd_type",
                    activity.getResources().getString(com.talmetec.R.string.d2_contact_pas_not_reachable_desc));
            list.add(map3);
            // The adapter replaces the call forwarding rows on the shared list, because both
            // helpers write to callForwardTabView.
            SimpleAdapter adapter = MainActivity.createListAdapter(list, com.talmetec.R.drawable.global_item_bar);
            adapter.setViewBinder(activity.viewBinder);
            activity.currentListView.setAdapter(adapter);
            activity.currentListView.setOnItemClickListener(activity.callForwardItemClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the data barring items
     */
    static void showDataBarring(ServEnqActivity activity) {
        // Page 14 gets its rows from enquiryDataSource, plus a new TabPanelView whose panel
        // becomes detailPanel.
        activity.mainLayout.flipper.showPage(14, activity.getResources().getString(com.talmetec.R.string.d2_data_barring_title),
                com.talmetec.R.drawable.servenq_vas_mobile_icon, 8);
        try {
            activity.tabPanelView = new com.talmetec.common.TabPanelView(activity);
            activity.detailPanel = activity.tabPanelView.getPanel();
            activity.dataBarringTabView.addView(activity.tabPanelView);
            activity.currentListView = activity.dataBarringTabView.getListView();
            SimpleAdapter adapter = MainActivity.createListAdapter(activity.enquiryDataSource.getDataBarringItems(), com.talmetec.R.drawable.global_item_bar);
            adapter.setViewBinder(activity.viewBinder);
            activity.currentListView.setAdapter(adapter);
            activity.currentListView.setOnItemClickListener(activity.serviceItemClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the bridge menu
     */
    static void showBridgeMenu(ServEnqActivity activity) {
        // Page 15 is bridgeTabView.
        activity.mainLayout.flipper.showPage(15, activity.getResources().getString(com.talmetec.R.string.d4_bridge_title),
                com.talmetec.R.drawable.d4_bridge_icon, 8);
        try {
            // Two rows, activation and co-operators. rdpItemClick receives the tapped position,
            // and no viewBinder is set on this adapter.
            activity.currentListView = activity.bridgeTabView.getListView();
            ArrayList list = new ArrayList<>();
            Map map = new HashMap<>();
            map.put("item_icon", com.talmetec.R.drawable.vas_rdp_service_activate);
            map.put("item_desc",
                    "<b>" + activity.getResources().getString(com.talmetec.R.string.d4_roaming_activate) + "</b>");
            map.put("item_indicator", com.talmetec.R.drawable.d2_button);
            map.put("item_nav_icon", String.valueOf(com.talmetec.R.drawable.vas_rdp_service_activate));
            list.add(map);
            Map map1 = new HashMap<>();
            map1.put("item_icon", com.talmetec.R.drawable.vas_rdp_co_operator);
            map1.put("item_desc",
                    "<b>" + activity.getResources().getString(com.talmetec.R.string.servenq_roamdata_bridge_operator)
                    + "</b>");
            map1.put("item_indicator", com.talmetec.R.drawable.d2_button);
            map1.put("item_nav_icon", String.valueOf(com.talmetec.R.drawable.vas_rdp_co_operator));
            list.add(map1);
            SimpleAdapter adapter = MainActivity.createListAdapter(list, com.talmetec.R.drawable.orange_bar_selector);
            activity.currentListView.setAdapter(adapter);
            activity.currentListView.setOnItemClickListener(activity.rdpItemClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the barring items
     */
    static void showBarring(ServEnqActivity activity) {
        // Page 17, built the same way as the data barring page but with the barring rows.
        activity.mainLayout.flipper.showPage(17, activity.getResources().getString(com.talmetec.R.string.d4_barring_title),
                com.talmetec.R.drawable.d4_barring_icon, 8);
        try {
            activity.tabPanelView = new com.talmetec.common.TabPanelView(activity);
            activity.detailPanel = activity.tabPanelView.getPanel();
            activity.barringTabView.addView(activity.tabPanelView);
            activity.currentListView = activity.barringTabView.getListView();
            SimpleAdapter adapter = MainActivity.createListAdapter(activity.enquiryDataSource.getBarringItems(), com.talmetec.R.drawable.global_item_bar);
            adapter.setViewBinder(activity.viewBinder);
            activity.currentListView.setAdapter(adapter);
            activity.currentListView.setOnItemClickListener(activity.serviceItemClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the roaming data tips page
     */
    static void showTips(ServEnqActivity activity) {
        // Only switches to page 18; its content is the tips layout inflated in onCreate.
        activity.mainLayout.flipper.showPage(18, activity.getResources().getString(com.talmetec.R.string.d4_tips_title),
                com.talmetec.R.drawable.d4_tips_icon, 8);
    }

    /**
     * Shows the roaming data menu
     */
    static void showRoamDataMenu(ServEnqActivity activity) {
        // Page 13 gets four rows in this order: data barring, bridge, barring, tips.
        // roamDataMenuClick receives the tapped position, so reordering the rows changes what each
        // tap does.
        activity.mainLayout.flipper.showPage(13, activity.getResources().getString(com.talmetec.R.string.servenq_roamdata_title),
                com.talmetec.R.drawable.servenq_nav_romdata_icon, 8);
        try {
            activity.currentListView = activity.roamDataTabView.getListView();
            ArrayList list = new ArrayList<>();
            Map map = new HashMap<>();
            map.put("item_icon", com.talmetec.R.drawable.servenq_data);
            map.put("item_desc",
                    "<b>" + activity.getResources().getString(com.talmetec.R.string.d2_data_barring_title) + "</b>");
            map.put("item_indicator", com.talmetec.R.drawable.d2_button);
            map.put("item_nav_icon", String.valueOf(com.talmetec.R.drawable.servenq_vas_mobile_icon));
            list.add(map);
            Map map1 = new HashMap<>();
            map1.put("item_icon", com.talmetec.R.drawable.servenq_bridge);
            map1.put("item_desc", "<b>" + activity.getResources().getString(com.talmetec.R.string.d4_bridge_title) + "</b>");
            map1.put("item_indicator", com.talmetec.R.drawable.d2_button);
            map1.put("item_nav_icon", String.valueOf(com.talmetec.R.drawable.d4_bridge_icon));
            list.add(map1);
            Map map2 = new HashMap<>();
            map2.put("item_icon", com.talmetec.R.drawable.servenq_barring);
            map2.put("item_desc", "<b>" + activity.getResources().getString(com.talmetec.R.string.d4_barring_title) + "</b>");
            map2.put("item_indicator", com.talmetec.R.drawable.d2_button);
            map2.put("item_nav_icon", String.valueOf(com.talmetec.R.drawable.d4_barring_icon));
            list.add(map2);
            Map map3 = new HashMap<>();
            map3.put("item_icon", com.talmetec.R.drawable.servenq_tips);
            map3.put("item_desc", "<b>" + activity.getResources().getString(com.talmetec.R.string.d4_tips_title) + "</b>");
            map3.put("item_indicator", com.talmetec.R.drawable.d2_button);
            map3.put("item_nav_icon", String.valueOf(com.talmetec.R.drawable.d4_tips_icon));
            list.add(map3);
            SimpleAdapter adapter = MainActivity.createListAdapter(list, com.talmetec.R.drawable.orange_bar_selector);
            activity.currentListView.setAdapter(adapter);
            activity.currentListView.setOnItemClickListener(activity.roamDataMenuClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The request is built before the try, so its constructor is not covered by the catch. The
     * network operator string is sent with it as the operator code, along with the operator name.
     */
    final void lookupOperator(String operatorCode, String operatorName){
    	com.talmetec.model.request.RdpRequest request = new com.talmetec.model.request.RdpRequest(com.talmetec.model.request.RdpAction.getDrpOperatorByMcc);
    	request.setOperatorName(operatorName);
    	request.setOperatorCode(operatorCode);
    	try{
    		// The first three characters are taken as the MCC. A code shorter than three
    		// characters makes substring throw; the exception is printed and the status is left
    		// unchanged.
    		String mccCode = operatorCode.substring(0, 3);
    		
    		System.out.println("OperatorCode:"+operatorCode+",mcc:"+mccCode);
    		
    		// For "45500" the MCC is "455": the status becomes LocalNetwork with the operator
    		// name, and no request is sent. For "12345" it is "123": the status shows RdpChecking
    		// and a task starts.
    		if(mccCode.equals("455")){
    			rdpStatusView.setStatus(com.talmetec.view.RdpStatus.LocalNetwork, operatorName, null, null);
    		}else{
    			rdpStatusView.setStatus(com.talmetec.view.RdpStatus.RdpChecking, null, null, null);
	    		// No progress dialog is set on this task; the checking state in the status view
	    		// stands in for it. rdpCallback receives the result.
	    		ServiceTask serviceTask = new ServiceTask(request);
	    		serviceTask.setCallback(rdpCallback);
	    		serviceTask.execute(mccCode, AppConfig.subscriberId, AppConfig.token);
    		}
    	}catch(Exception e){e.printStackTrace();}
    }

    final void lookupNetworkOperator(){
    	try{
    		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    		String networkOperator = tm.getNetworkOperator();
        	String networkOperatorName=  tm.getNetworkOperatorName();
    		
        	// A null or empty operator string sets RdpUnknown without a request; any exception
        	// below sets RdpUnknown as well.
        	if(networkOperator!=null&&!networkOperator.equals("")){
        		lookupOperator(networkOperator, networkOperatorName);
        	}else{
        		rdpStatusView.setStatus(com.talmetec.view.RdpStatus.RdpUnknown, null, null, null);
        	}
        	
    	}catch(Exception e){
    		e.printStackTrace();
    		rdpStatusView.setStatus(com.talmetec.view.RdpStatus.RdpUnknown, null, null, null);
    	}
    	
    }
    /**
     * Set on the status popup by showRdpStatus, and called directly from onResume.
     */
    final View.OnClickListener rdpPopupClick = new ServEnqRdpPopupClick(this);
    
    /**
     * Reset list selection and paging
     */
    final void resetPaging(){
        selectedIndex = 0;
        pageNumber = 1;
    }
    
    /**
     * Bind the search field and button of the given page
     */
    private void bindSearchView(int resId){
        // resId is a flipper child index, not a resource id. That child must contain edt_search
        // and btn_search views, or the next lines throw.
        View view = mainLayout.flipper.getChildAt(resId);

        searchEdit = (EditText)view.findViewById(com.talmetec.R.id.edt_search);
        searchEdit.requestFocus();
        // Binding clears the field and takes focus, so any text typed on the page is lost.
        searchEdit.setText("");
        searchEdit.setHint(getResources().getString(com.talmetec.R.string.b3_idd_info_hint));
        searchEdit.setOnKeyListener(searchKeyListener);
        
        searchButton = (Button) view.findViewById(com.talmetec.R.id.btn_search);
        searchButton.setOnClickListener(searchButtonClick);
    }
    
    /**
     * Submit Repair Enquiry
     */
    protected final void submitRepairEnquiry() {
        
        try{
            // The keyboard is hidden first. The request is sent only when the field has text, so
            // an empty field does nothing.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            
            if(!searchEdit.getText().toString().equals("")){
                
                com.talmetec.model.EnquiryRequest catalogRequest = new com.talmetec.model.EnquiryRequest(9);
                
                ServiceTask serviceTask = new ServiceTask(catalogRequest);
                
                serviceTask.setCallback(repairCallback);
                serviceTask.setProgressDialog(progressDialog);
     
                // The field text goes eighth of nine values, between the fixed labels and the
                // token.
                serviceTask.execute("Sample Companion",
                                    AppConfig.deviceId,
                                    "Android",
                                    AppConfig.language,
                                    AppConfig.osVersion,
                                    AppConfig.appVersion,
                                    "Mobile Handset Repair Enquiry",
                                    searchEdit.getText().toString(),
                                    AppConfig.token);
            }
           
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Load Country Details
     */
    protected final void loadCountryDetails(String parCountryCode) {
        
        try{
            // Stored first so showCountries can use it as the title of page 5.
            selectedRegion = parCountryCode;
            
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0); 
            
            com.talmetec.model.EnquiryRequest catalogRequest = new com.talmetec.model.EnquiryRequest(4);
            
            ServiceTask serviceTask = new ServiceTask(catalogRequest);
            
            serviceTask.setCallback(regionCountriesCallback);
            serviceTask.setProgressDialog(progressDialog);
 
            // pageNumber is whatever the last showCountries call left. A first call needs
            // resetPaging and clearCountryList to start from page 1; later calls fetch the next
            // page.
            serviceTask.execute(AppConfig.language,
                                URLEncoder.encode(searchCode, "UTF-8"),
                                URLEncoder.encode(searchQuery, "UTF-8"),
                                String.valueOf(pageNumber),
                                AppConfig.token);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
   
    /**
     * Search City
     */
    protected final void searchCity() {
        
        try{
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            
            //Submit Search City
            if(!searchQuery.equals("")){
                //Reset Paging
                resetPaging();
                
                // resetPaging runs here, but cityList is not cleared. showCities starts a fresh
                // list only if clearCityList ran before; otherwise page 1 is appended to the old
                // rows.
                com.talmetec.model.EnquiryRequest catalogRequest = new com.talmetec.model.EnquiryRequest(0);
                
                ServiceTask serviceTask = new ServiceTask(catalogRequest);
                
                serviceTask.setCallback(searchCityCallback);
                serviceTask.setProgressDialog(progressDialog);
 
                serviceTask.execute(AppConfig.language,
                                    URLEncoder.encode(searchQuery, "UTF-8"),
                                    String.valueOf(pageNumber),
                                    String.valueOf(0));
                
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
        
    }

    /**
     * Load Region List
     */
    protected final void loadRegions() {
        
        try{
            // Only the language and the token are sent; there is no paging for regions.
            com.talmetec.model.EnquiryRequest catalogRequest = new com.talmetec.model.EnquiryRequest(3);
            
            ServiceTask serviceTask = new ServiceTask(catalogRequest);
            
            serviceTask.setCallback(regionListCallback);
            serviceTask.setProgressDialog(progressDialog); 

            serviceTask.execute(AppConfig.language,
                                AppConfig.token);
        }
        catch(Exception e){
            e.printStackTrace();
        }
        
    }

    /**
     * Load Operator Details
     */
    protected final void searchOperators() {
        try{
            // selectedOperator must be set before this call. URLEncoder.encode fails on null, and
            // the exception is only printed.
            com.talmetec.model.EnquiryRequest catalogRequest = new com.talmetec.model.EnquiryRequest(5);
            
            ServiceTask serviceTask = new ServiceTask(catalogRequest);
            
            serviceTask.setCallback(operatorListCallback);
            serviceTask.setProgressDialog(progressDialog);
 
            serviceTask.execute(AppConfig.language,
                                URLEncoder.encode(selectedOperator, "UTF-8"),
                                AppConfig.token);
        
        }
        catch(Exception e){
            e.printStackTrace();
        }
        
    }

    /**
     * Load the Asia/Oceania country list
     */
    protected final void loadTimezone() {
        try{
            // Same request kind and argument layout as loadCountryDetails. A fixed region string
            // replaces searchCode, an empty query replaces searchQuery, and the current pageNumber
            // is sent.
            com.talmetec.model.EnquiryRequest catalogRequest = new com.talmetec.model.EnquiryRequest(4);
            
            ServiceTask serviceTask = new ServiceTask(catalogRequest);
            
            serviceTask.setCallback(timezoneCallback);
            serviceTask.setProgressDialog(progressDialog);
 
            serviceTask.execute(AppConfig.language,
                                    URLEncoder.encode("Asia/Oceania", "UTF-8"),
                                    URLEncoder.encode("", "UTF-8"),
                                    String.valueOf(pageNumber),
                                    AppConfig.token);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Submit Enquiry
     */
    protected final void submitEnquiry() {
        try{
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            
            
            // Unlike submitRepairEnquiry, this sends the field text without checking that it is
            // empty.
            com.talmetec.model.EnquiryRequest catalogRequest = new com.talmetec.model.EnquiryRequest(6);
            
            ServiceTask serviceTask = new ServiceTask(catalogRequest);
            
            serviceTask.setCallback(relocationCallback);
            serviceTask.setProgressDialog(progressDialog);
 
            // Six values: two fixed strings around the device id and the language, then the field
            // text and the token.
            serviceTask.execute("Sample Companion",
                                    AppConfig.deviceId,
                                    AppConfig.language,
                                    "1.8.0",
                                    searchEdit.getText().toString(),
                                    AppConfig.token);
            
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Load Service Catalog
     */
    protected final void loadCatalog() {
    	// Sends the subscriber id and the token. catalogCallback is declared further down, but
    	// like the other fields it is initialized during construction.
    	com.talmetec.model.request.CatalogRequest request = new com.talmetec.model.request.CatalogRequest();
    	ServiceTask serviceTask = new ServiceTask(request);
        serviceTask.setProgressDialog(progressDialog);
        serviceTask.setCallback(catalogCallback);
        serviceTask.execute(AppConfig.subscriberId, AppConfig.token);
    }

    /**
     * Set on every operator button that showOperatorButtons builds.
     */
    View.OnClickListener operatorButtonClick = new ServEnqOperatorButtonClick(this);
    final View.OnClickListener popupBackClick = new ServEnqPopupBackClick(this);
    final View.OnClickListener popupItemClick = new ServEnqPopupItemClick(this);
    
    /**
     * Child index of operatorPopup, recorded when the popup is appended.
     */
    int operatorViewIndex;
    com.talmetec.view.InlinePopup operatorPopup;
    com.talmetec.view.InlinePopupFactory operatorViewFactory;
    LinearLayout operatorButtonsLayout;
    
    /**
     * Child index of operatorButtonsLayout; it stays 0 until the layout is appended.
     */
    int operatorButtonsIndex;
    /**
     * Maps operator name to RdpOperator for the buttons now shown; a new map is built on each
     * showOperatorButtons call.
     */
    Map operatorButtonMap;
    
    /**
     * Catalog Callback 
     */
    private final com.talmetec.common.TaskCallback catalogCallback = new ServEnqCatalogCallback(this);

    /**
     * Shared params for operatorButtonsLayout, filling the parent in both directions.
     */
    LinearLayout.LayoutParams operatorLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

    /**
     * Service Catalog View Binder for binding special components
     */
    SimpleAdapter.ViewBinder viewBinder = new ServEnqViewBinder(this);
    
    /**
     * Shared by the service item, voice mail, data barring and barring lists.
     */
    final AdapterView.OnItemClickListener serviceItemClick = new ServEnqServiceItemClick(this);

    /**
     * List view Scroll for page list city 
     */
    final AbsListView.OnScrollListener cityScrollListener = new ServEnqCityScrollListener(this);

    /**
     * Set on the country list by showCountries, just as cityScrollListener is set on the city list
     * by showCities.
     */
    final AbsListView.OnScrollListener countryScrollListener = new ServEnqCountryScrollListener(this);

    /**
     * ListView Item Click Listener
     */
    final AdapterView.OnItemClickListener cityItemClick = new ServEnqCityItemClick(this);
    /**
     * regionItemClick is set by showRegions, countryItemClick by showCountries and
     * operatorItemClick by showOperators.
     */
    final AdapterView.OnItemClickListener regionItemClick = new ServEnqRegionItemClick(this);
    final AdapterView.OnItemClickListener countryItemClick = new ServEnqCountryItemClick(this);
    final AdapterView.OnItemClickListener operatorItemClick = new ServEnqOperatorItemClick(this);
    /**
     * Serves the rows of both showCallForwarding and showPersonalService.
     */
    final AdapterView.OnItemClickListener callForwardItemClick = new ServEnqCallForwardItemClick(this);
    /**
     * Set on the bridge menu by showBridgeMenu.
     */
    final AdapterView.OnItemClickListener rdpItemClick = new ServEnqRdpItemClick(this);
    
    TextView rdpRegionLabel;
    TextView rdpOperatorLabel;
    TextView rdpOperatorDescLabel;
    TextView rdpRegionText;
    TextView rdpOperatorText;
    TextView rdpOperatorDescText;
    /**
     * Inflated in onCreate and placed at child 19; showRdpOperatorDetails finds its text views.
     */
    LinearLayout rdpOperatorDetails;
    /**
     * Child 16. lookupOperator and lookupNetworkOperator write its status, and showRdpStatus reads
     * its popup.
     */
    com.talmetec.view.RdpStatusView rdpStatusView;
    com.talmetec.view.InlinePopup rdpStatusPopup;
    
    com.talmetec.common.TaskCallback cityRatesCallback = new ServEnqCityRatesCallback(this);
    com.talmetec.common.TaskCallback countryRatesCallback = new ServEnqCountryRatesCallback(this);
 
    private final View.OnClickListener roamTipsClick = new ServEnqRoamTipsClick(this);
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The flipper must be the content view before pages are added, because the findViewById
        // calls below search the window.
        mainLayout = new com.talmetec.view.MainLayout(getBaseContext());
        setContentView(mainLayout);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(com.talmetec.R.string.msg_data_checking));
        progressDialog.setCanceledOnTouchOutside(false);

        //構建First Tab
        mainLayout.flipper.showPage(0, getResources().getString(com.talmetec.R.string.servenq_nav_title),
                com.talmetec.R.drawable.d1_myservice_icon, 8);

        //FixLine relocation
        LinearLayout fixLineLayout = (LinearLayout) LayoutInflater.from(this).inflate(com.talmetec.R.layout.servenq_fixline_reloc_main_layout, null);
        // Flipper pages are addressed by fixed child index throughout this class, as in
        // showPage(19, ...), getChildAt(5) and getDisplayedChild() == 16. Each addView here passes
        // an index equal to the current child count, so each page lands exactly there. The layout
        // is: 0 first page, 1 fixed line relocation, 2 IDD paged list, 3 IDD tab, 4 region list, 5
        // country list, 6 and 7 detail tabs, 8 to 12 feature pages, 13 to 19 roaming data pages,
        // 20 mobile repair. Inserting, removing or reordering any of these shifts every later
        // literal.
        mainLayout.flipper.addView(fixLineLayout, 1);
        
        // These lookups succeed only because the relocation layout was just added to the flipper
        // inside the content view. Moved above that addView, they would leave the fields null.
        fixRelocServNo = (TextView) findViewById(R.id.tvServEnqFixRelocServNo);
        fixRelocStartDate = (TextView) findViewById(R.id.tvFixRelocMigStartDate);
        fixRelocTime = (TextView) findViewById(R.id.tvFixRelocMigTime);
        fixRelocReminder = (TextView) findViewById(R.id.lbFixRelocReminder);

        // Tab 1 opens fixed line relocation.
        mainLayout.tabBar.getTab(1).setOnClickListener(relocationTabClick);
        
        // The IDD paged list becomes child 2, whose footer showCities reads, and the IDD tab
        // becomes child 3.
        iddPagedList = new com.talmetec.common.PagedListView(this, com.talmetec.R.drawable.bar2_1);
        
        //Second Tab
        iddTabView = new com.talmetec.common.BonusTabView(this, 0);
        mainLayout.flipper.addView(iddPagedList, 2);
        mainLayout.flipper.addView(iddTabView, 3);

        mainLayout.tabBar.getTab(2).setOnClickListener(iddTabClick);
        
        regionPagedList = new com.talmetec.common.PagedListView(this, com.talmetec.R.drawable.bar2_1);
        countryPagedList = new com.talmetec.common.PagedListView(this, com.talmetec.R.drawable.bar2_1);
        detailTabView1 = new com.talmetec.common.BonusTabView(this, com.talmetec.R.drawable.bar2_1);
        detailTabView2 = new com.talmetec.common.BonusTabView(this, 0);

        // Child 4 is the region list and child 5 the country list; onBackPressed rebinds the
        // search field for both.
        mainLayout.flipper.addView(regionPagedList, 4);
        mainLayout.flipper.addView(countryPagedList, 5);
        mainLayout.flipper.addView(detailTabView1, 6);
        mainLayout.flipper.addView(detailTabView2, 7);

        mainLayout.tabBar.getTab(3).setOnClickListener(roamingTabClick);
        
        //Load Enquiry Data
        enquiryDataSource = new com.talmetec.model.EnquiryDataSource(this);
   
        featureTabView = new com.talmetec.common.BonusTabView(this, 0);
        callForwardTabView = new com.talmetec.common.BonusTabView(this, com.talmetec.R.drawable.bar2_1);
        relocTabView = new com.talmetec.common.BonusTabView(this, 0);
        // The extra tab fills index 11, so the voice mail tab lands at 12 as showVoiceMail
        // expects.
        extraTabView = new com.talmetec.common.BonusTabView(this, 0);
        voiceMailTabView = new com.talmetec.common.BonusTabView(this, 0);
        
        mainLayout.flipper.addView(featureTabView, 8);
        mainLayout.flipper.addView(callForwardTabView, 9);
        mainLayout.flipper.addView(relocTabView, 10);
        mainLayout.flipper.addView(extraTabView, 11);
        mainLayout.flipper.addView(voiceMailTabView, 12);

        mainLayout.tabBar.getTab(4).setOnClickListener(callFeaturesTabClick);

        roamDataTabView = new com.talmetec.common.BonusTabView(this, 0);
        bridgeTabView = new com.talmetec.common.BonusTabView(this, 0);
        
        rdpStatusView = new com.talmetec.view.RdpStatusView(this);
        
        barringTabView = new com.talmetec.common.BonusTabView(this, 0);
        //RoamingDataTips
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // The tips layout becomes child 18, which showTips displays.
        ScrollView scrollView = (ScrollView) layoutInflater.inflate(R.layout.servenq_romdata_tips_layout, null);
        
        dataBarringTabView = new com.talmetec.common.BonusTabView(this, 0);
        spareTabView = new com.talmetec.common.BonusTabView(this, 0);
        mainLayout.flipper.addView(roamDataTabView, 13);
        mainLayout.flipper.addView(dataBarringTabView, 14);
        mainLayout.flipper.addView(bridgeTabView, 15);
        mainLayout.flipper.addView(rdpStatusView, 16);
        mainLayout.flipper.addView(barringTabView, 17);
        mainLayout.flipper.addView(scrollView, 18);
        
        // The operator details layout is inflated only if the field is unset, then placed at child
        // 19.
        if(rdpOperatorDetails==null){
	        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        rdpOperatorDetails = (LinearLayout)inflater.inflate(R.layout.servenq_rdp_operator_details, null);
        }
        mainLayout.flipper.addView(rdpOperatorDetails, 19);
        
        mainLayout.tabBar.getTab(5).setOnClickListener(roamDataTabClick);
        
        //Mobile Repair

        LinearLayout mobRepair = (LinearLayout)LayoutInflater.from(this)
                .inflate(R.layout.servenq_mob_repair_main_layout, null);
        // The repair layout becomes child 20, the last fixed page; pages appended later take
        // indexes from 21 on.
        mainLayout.flipper.addView(mobRepair, 20);
        
        // As with the relocation views, these lookups work only after the repair layout was added
        // just above.
        mobRepInvoiceNo =  (TextView) findViewById(R.id.tvMobRepInvoiceNo);
        mobRepStatus = (TextView) findViewById(R.id.tvMobRepStatus);
        mobRepQuot = (TextView) findViewById(R.id.tvMobRepQuot);
        mobRepQuotConfirm = (TextView) findViewById(R.id.tvMobRepQuotConfirm);
        mobRepQuotCfDate =  (TextView) findViewById(R.id.tvMobRepQuotCfDate);
        mobRepPickupLoc = (TextView) findViewById(R.id.tvMobRepPickupLoc);
        
        // Tab 0 opens the handset repair enquiry.
        mainLayout.tabBar.getTab(0).setOnClickListener(repairTabClick);
    }

    @Override
    protected void onDestroy() {
        // Logs the class name when the activity is destroyed.
        System.out.println(getClass().getName() + ":onDestroy");
        super.onDestroy();
    }
    
    @Override
    public void onBackPressed() {
        	// Back first closes an open detail panel, then an open secondary panel, each with the
        	// push-up-out animation. Only when neither is visible does the flipper step back.
        	if(detailPanel!=null&&detailPanel.getVisibility() == View.VISIBLE){
                detailPanel.setVisibility(View.INVISIBLE);
                detailPanel.startAnimation(MainActivity.push_up_out);
            }
            else if(secondaryPanel!=null&& secondaryPanel.getVisibility() == View.VISIBLE){
                secondaryPanel.setVisibility(View.INVISIBLE);
                secondaryPanel.startAnimation(MainActivity.push_up_out);
            }else if(mainLayout.flipper.goBack() == -1){
        	
                // goBack returning -1 means there is no earlier page: the host switches to its
                // first tab, the layout is reset and the activity finishes.
                MainActivity.getTabHost().setCurrentTab(0);
                mainLayout.reset();
                
                loadMoreView = null;
                finish();
            }
            else{
                // After stepping back onto the region list or the country list (child 4 or 5),
                // searchEdit and the search button are rebound to that page, which also clears the
                // field.
                if(mainLayout.flipper.getDisplayedChild() == 4){
                    bindSearchView(4);
                }
                else if(mainLayout.flipper.getDisplayedChild() == 5){
                    bindSearchView(5);
                }
                  
                // Paging restarts after any back step, so a later request begins from page 1.
                this.resetPaging();
            }
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    }

    @Override
    protected void onResume() {
    	 // Page 16 is the status page. When resuming on it, the status popup click is replayed
    	 // with the stored rdpStatusPopup and the current network is checked again, so the status
    	 // reflects the network at resume time.
    	 if(mainLayout.flipper.getDisplayedChild() == 16){
    		rdpPopupClick.onClick(rdpStatusPopup);
    	 	this.lookupNetworkOperator();
    	 }
    	super.onResume();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // Sets the host's static currentTab before the check for a pending tab.
        MainActivity.currentTab = 5; 
        
        // statusMessage is a static value. When it equals the IDD label, tab 2 is clicked and the
        // message is cleared, so the switch happens on this start only.
        if (MainActivity.statusMessage.equals("IDD Enquiry")) {
            // force select the IDD Enquiry tab
            // this will trigger iddTabClick action
            mainLayout.tabBar.getTab(2).performClick();
            MainActivity.statusMessage = "";
        }
        
        // Tracking starts on every start and stops in onStop; the load event is logged on each
        // start too.
        com.talmetec.common.Analytics.getInstance(this).startTracking(this);
        com.talmetec.common.Analytics.getInstance(getBaseContext()).trackEvent("Services Enquiry", com.talmetec.common.EventType.LOAD, "Services Enquiry", com.talmetec.common.TrackCategory.DEFAULT);
    }

    @Override
    protected void onStop() {
        super.onStop();
        com.talmetec.common.Analytics.getInstance(this).stopTracking();
    }
    
    /**
     * Result views of the relocation page, found in onCreate and filled by showFixRelocResult.
     */
    TextView fixRelocServNo;
    TextView fixRelocStartDate;
    TextView fixRelocTime;
    TextView fixRelocReminder;
    
    /**
     * Result views of the repair page at child 20, found in onCreate and filled by
     * showRepairResult.
     */
    TextView mobRepInvoiceNo;
    TextView mobRepStatus;
    TextView mobRepQuot;
    TextView mobRepQuotConfirm;
    TextView mobRepQuotCfDate;
    TextView mobRepPickupLoc;
    
    LinearLayout spareLayout;
    TextView spareLabel;
    LinearLayout spareLayout2;
}
