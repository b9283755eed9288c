/*
 * Runs a two-page local enquiry screen in a SwitcherLayout. Page 0 lists categories fetched once
 * in onStart with CatalogRequest type 7. Choosing a category or searching sends a type 8 request
 * for one result page, and showResults appends each returned page to page 1 and shows a load-more
 * view while more pages exist. pageNumber, resultOffset and resultItems hold the paging state that
 * the listener and callback helpers change through the static methods.
 */
package com.talmetec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.talmetec.adapter.ResultListAdapter;
import com.talmetec.data.CatalogRequest;
import com.talmetec.common.Analytics;
import com.talmetec.common.EventType;
import com.talmetec.common.PagedListView;
import com.talmetec.common.ServiceTask;
import com.talmetec.common.TaskCallback;
import com.talmetec.common.TrackCategory;
import com.talmetec.view.SwitcherLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LocalEnqActivity extends Activity
{
    boolean loading;
    /**
     * pageNumber is the next page to request and starts at 1; resultOffset is the list position
     * restored after the adapter is rebuilt.
     */
    int resultOffset = 0, pageNumber=1;
    /**
     * Index-aligned with categoryIconsSmall and with the catalog items; showCategories reads one
     * catalog item per icon, so the catalog needs at least six items.
     */
    int[] categoryIcons = new int[] {R.drawable.locenq_gov, R.drawable.locenq_tour,
                                     R.drawable.locenq_bank, R.drawable.locenq_medi,
                                     R.drawable.locenq_asso, R.drawable.locenq_bus};
    int[] categoryIconsSmall = new int[] {R.drawable.locenq_gov_icon, R.drawable.locenq_tour_icon,
                                          R.drawable.locenq_bank_icon, R.drawable.locenq_medi_icon,
                                          R.drawable.locenq_asso_icon, R.drawable.locenq_bus_icon};
    String searchKeyword = "";
    LayoutInflater layoutInflater;
    ArrayList categoryItems, resultItems;
    ProgressDialog progressDialog;
    InputMethodManager inputMethodManager;
    SwitcherLayout contentView;
    LinearLayout categoryContainer, resultContainer;
    ListView categoryList, resultList;
    EditText searchInput;
    Button searchButton;
    View loadMoreView;
    String navTitle, navIconId, currentCategoryId;
    TextView titleText;
    private PagedListView pageLayout;

    final void resetPaging(){
        resultOffset = 0;
        pageNumber = 1;
    }

    /**
     * Both switcher pages must contain edt_search and btn_search. Calling this clears the query
     * and rebinds the listeners on the given page.
     */
    final void setupSearchBar(int position){
        searchInput = (EditText) contentView.switcher.getChildAt(position).findViewById(R.id.edt_search);
        searchInput.requestFocus();
        searchInput.setText("");
        searchInput.setHint(this.getResources().getString(R.string.locenq_merch_search_bar_hint));
        searchInput.setOnKeyListener(this.searchKeyListener);
        searchButton = (Button) contentView.switcher.getChildAt(position).findViewById(R.id.btn_search);
        searchButton.setOnClickListener(this.searchClickListener);
    }

    // Builds the category list from the loaded catalog
    static void showCategories(LocalEnqActivity activity, CatalogRequest request) {
        try {
            // A missing catalog item or name throws inside the loop; the handler prints it, and
            // the category list gets no adapter.
            activity.categoryItems = new ArrayList();
            for (int i = 0; i < activity.categoryIcons.length; i++) {
                HashMap map = new HashMap();
                map.put("item_icon", activity.categoryIcons[i]);
                map.put("catIcon", activity.categoryIconsSmall[i]);
                map.put("item_desc", "<b>" + ((Map) request.getItems().get(i)).get("catalogName").toString() + "</b>");
                map.put("item_indicator", R.drawable.purple_arrow);
                if (i == 6) {
                    map.put("catId", i + 2);
                } else {
                    // catId is one-based: the first category (index 0) gets 1 and the third (index
                    // 2) gets 3.
                    map.put("catId", i + 1);
                }
                map.put("status", ((Map) request.getItems().get(i)).get("status"));
                activity.categoryItems.add(map);
            }
            SimpleAdapter adapter = MainActivity.createListAdapter(activity.categoryItems, R.drawable.purple_bar_selector);
            activity.categoryList.setAdapter(adapter);
            activity.categoryList.setOnItemClickListener(activity.categoryItemListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always requests the first page because paging is reset first. If no view has focus,
     * getCurrentFocus returns null, the exception is caught, and no request is sent.
     */
    static void searchMerchants(LocalEnqActivity activity, String categoryId, String keyword) {
        try {
            activity.resetPaging();
            activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            CatalogRequest searchReq = new CatalogRequest(8);
            ServiceTask task = new ServiceTask(searchReq);
            task.setCallback(activity.resultLoadCallback);
            task.setProgressDialog(activity.progressDialog);
            // The keyword is URL-encoded as UTF-8 and the page number is sent as a decimal string.
            task.execute(new String[]{AppConfig.TB_OS_VER, categoryId, URLEncoder.encode(keyword, "UTF-8"),
                    new StringBuilder(String.valueOf(activity.pageNumber)).toString(), AppConfig.curtTempLang});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Appends a loaded page of results and shows the load-more view while pages remain
    static void showResults(LocalEnqActivity activity, CatalogRequest request) {
        try {
            activity.setupSearchBar(1);
            // Results for "ALL" use the generic enquiry title and icon instead of those of a
            // chosen category.
            if (activity.currentCategoryId.equals("ALL")) {
                activity.navIconId = String.valueOf(R.drawable.servenq_nav_loc_icon);
                activity.navTitle = activity.getResources().getString(R.string.locenq_nav_title);
            }
            // A null list marks the first page: it adopts the returned list and opens page 1.
            // Later pages are appended to that same list.
            if (activity.resultItems == null) {
                activity.resultItems = request.getItems();
                activity.contentView.switcher.showPage(1, activity.navTitle, Integer.valueOf(activity.navIconId).intValue(), View.GONE);
            } else {
                activity.resultItems.addAll(request.getItems());
            }
            // Now names the next page. With 3 total pages, loading page 1 gives 2, and 3 ≥ 2 shows
            // load-more; after page 3 it becomes 4 and hides it.
            activity.pageNumber++;
            activity.loadMoreView = ((PagedListView) activity.contentView.switcher.getChildAt(1)).getLoadMoreView();
            if (request.getTotalPages().intValue() >= activity.pageNumber) {
                activity.loadMoreView.setVisibility(View.VISIBLE);
            } else {
                activity.loadMoreView.setVisibility(View.GONE);
            }
            // The adapter is rebuilt for every page, and setSelection moves the list back to
            // resultOffset.
            ResultListAdapter adapter = new ResultListAdapter(activity.getBaseContext(), activity.resultItems);
            activity.resultList.setAdapter(adapter);
            activity.resultList.setSelection(activity.resultOffset);
            activity.resultList.setOnScrollListener(activity.resultScrollListener);
            activity.resultList.setOnItemClickListener(activity.resultItemListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The next showResults then treats its data as a first page.
     */
    static void clearResults(LocalEnqActivity activity) {
        activity.resultItems = null;
    }

    static void resetPageNumber(LocalEnqActivity activity) {
        activity.pageNumber = 1;
    }

    private final View.OnClickListener searchClickListener = new SearchClickListener(this);

    private final View.OnKeyListener searchKeyListener = new SearchKeyListener(this);

    /**
     * From the root page it switches to tab 0 and finishes. Otherwise it only resets the search
     * bar on the displayed page.
     */
    public void onBackPressed() {
        if(contentView.switcher.getPreviousIndex()==-1) {
            MainActivity.getTabHost().setCurrentTab(0);
            this.finish();
        }else if(contentView.switcher.getDisplayedChild()==0){
            setupSearchBar(0);
        }else if(contentView.switcher.getDisplayedChild()==1){
            setupSearchBar(1);
        }        
    }

    private TaskCallback categoryLoadCallback  =  new CategoryDataCallback(this);

    TaskCallback resultLoadCallback = new ResultDataCallback(this);

    final AbsListView.OnScrollListener resultScrollListener = new ResultScrollListener(this);

    final AdapterView.OnItemClickListener categoryItemListener = new CategoryItemListener(this);

    final AdapterView.OnItemClickListener resultItemListener = new ResultItemListener(this);

    TaskCallback detailLoadCallback = new DetailDataCallback(this);

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = new SwitcherLayout(this.getBaseContext());
        setContentView(contentView);
        layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(this.getResources().getString(R.string.msg_data_checking));
        progressDialog.setCanceledOnTouchOutside(false);
        pageLayout = new PagedListView(this, 0);
        // The paged result list goes in at index 1; SwitcherLayout provides child 0, the category
        // page.
        contentView.switcher.addView(pageLayout, 1);
        categoryList = ((PagedListView)contentView.switcher.getChildAt(0)).getListView();
        resultList = ((PagedListView)contentView.switcher.getChildAt(1)).getListView();
        setupSearchBar(0);
        contentView.switcher.showPage(0, this.getResources().getString(R.string.locenq_nav_title), R.drawable.servenq_nav_loc_icon, View.GONE);
    }

    @Override
    protected void onDestroy() {
        System.out.println(new StringBuilder(getClass().getName()).append(":onDestroy").toString());
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Categories load only while none are held, so returning to this screen reuses them;
        // analytics start is also limited to that first load.
        if(categoryItems==null){
            try{
                resetPaging();
                CatalogRequest catReq = new CatalogRequest(7);
                ServiceTask task = new ServiceTask(catReq);
                task.setCallback(categoryLoadCallback);
                task.setProgressDialog(progressDialog);
                task.execute(new String[]{AppConfig.TB_OS_VER, AppConfig.curtTempLang});
            }catch(Exception e){
                e.printStackTrace();
            }
            Analytics.getInstance(this).activityStart(this);
            Analytics.getInstance(getBaseContext()).trackEvent("Local Phone No. Enquiry", EventType.LOAD,"Local Phone Enquiry", TrackCategory.DEFAULT);
        }
        MainActivity.currentTab =  14;
    }

    @Override
    protected void onStop() {
        super.onStop();
        Analytics.getInstance(this).activityStop();
    }
}
