/*
 * Builds a tabbed promotion screen on a PromoTabView, which holds a flipper of named pages and a
 * tab bar. onCreate adds the main page and binds tab 0 to back navigation and tabs 1 to 6 to pages
 * named LTE_Promo_1 to LTE_Promo_6. The progress dialog and the input method manager are static,
 * so every instance and callback shares them. The TaskCallback objects wrap background work:
 * dataCallback adds a detail page keyed by promoKey when a result arrives, and the tab callbacks
 * show and hide the dialog. Builder methods turn PromoItem arrays into either one tall zoomable
 * bitmap or a clickable list. Back walks the flipper's history and leaves to the host's first tab
 * when goBack returns -1.
 */
package com.talmetec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talmetec.common.TaskCallback;
import com.talmetec.data.PromoItem;
import com.talmetec.view.PromoListAdapter;
import com.talmetec.view.touchimageview.TouchImageView;

import java.util.ArrayList;

public class LtePromoActivity extends Activity {

    /**
     * Set in onCreate. dataCallback uses it to hide the soft keyboard before a load.
     */
    private static InputMethodManager inputMethodManager;

    private Animation slideInAnimation;
    private Animation slideOutAnimation;

    /**
     * The root page, named LTE_Promo_Main. Several listeners and callbacks return to it.
     */
    private com.talmetec.view.FlipperPage promoPanel;

    com.talmetec.view.FlipperPage topBar;
    com.talmetec.view.FlipperPage bottomBar;
    com.talmetec.view.FlipperPage leftPanel;
    com.talmetec.view.FlipperPage rightPanel;
    com.talmetec.view.FlipperPage footerPanel;
    com.talmetec.view.FlipperPage infoPanel;

    com.talmetec.view.PromoTabView menuView;

    String promoName;
    String promoUrl;
    /**
     * The name of the detail page. dataCallback adds a page under this key, and the list listeners
     * show that page only while the key is non-null.
     */
    static String promoKey;

    private Context appContext;

    /**
     * Static, so it is shared across instances. Every user null-checks it because onDestroy may
     * clear it.
     */
    static ProgressDialog progressDialog;

    /**
     * Tab 0 acts as a back button and goes through the same history logic as the hardware key.
     */
    private View.OnClickListener tab0Listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            onBackPressed();
        }

    };

    /**
     * Tab i shows the flipper page named LTE_Promo_i. Tabs 2 to 6 below follow the same pattern.
     */
    private View.OnClickListener tab1Listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            menuView.flipper.showPage("LTE_Promo_1");
        }

    };

    private View.OnClickListener tab2Listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            menuView.flipper.showPage("LTE_Promo_2");
        }

    };

    private View.OnClickListener tab3Listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            menuView.flipper.showPage("LTE_Promo_3");
        }

    };

    private View.OnClickListener tab4Listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            menuView.flipper.showPage("LTE_Promo_4");
        }

    };

    private View.OnClickListener tab5Listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            menuView.flipper.showPage("LTE_Promo_5");
        }

    };

    private View.OnClickListener tab6Listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            menuView.flipper.showPage("LTE_Promo_6");
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The whole screen is this one view. Pages are added to its flipper instead of being
        // inflated from a layout.
        menuView = new com.talmetec.view.PromoTabView(getBaseContext());

        setContentView(menuView);

        // Built with the activity as its context and recorded as owned by it, so onDestroy can
        // tell whether this instance created the current shared dialog.
        progressDialog = new ProgressDialog(LtePromoActivity.this);
        progressDialog.setMessage(getResources().getString(R.string.msg_data_checking));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOwnerActivity(this);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        appContext = getApplicationContext();

        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.push_up_out);

        // The main page is added first, so the showPage call at the end of onCreate has a page
        // with that name.
        promoPanel = menuView.flipper.addPage("LTE_Promo_Main");
        promoPanel.setTitle(getResources().getString(R.string.lte_promo_title));

        // Tab index i gets listener i. The tab bar must provide at least seven tabs, 0 to 6.
        menuView.tabBar.getTab(0).setOnClickListener(tab0Listener);
        menuView.tabBar.getTab(1).setOnClickListener(tab1Listener);
        menuView.tabBar.getTab(2).setOnClickListener(tab2Listener);
        menuView.tabBar.getTab(3).setOnClickListener(tab3Listener);
        menuView.tabBar.getTab(4).setOnClickListener(tab4Listener);
        menuView.tabBar.getTab(5).setOnClickListener(tab5Listener);
        menuView.tabBar.getTab(6).setOnClickListener(tab6Listener);

        menuView.flipper.showPage("LTE_Promo_Main");

    }

    /**
     * Before a load, it returns to the main page (only while a progress dialog exists) and hides
     * the keyboard. Any exception in these UI steps is ignored.
     */
    final TaskCallback dataCallback = new TaskCallback(){

        public void OnPreExecute(){

            try {

                if (progressDialog != null)
                    menuView.flipper.showPage("LTE_Promo_Main");

                if (inputMethodManager != null)
                    inputMethodManager.hideSoftInputFromWindow(menuView.getWindowToken(), 0);

            }
            catch (Exception ex) {
                //do nothing
            }

        }

        // The default message is the generic load failure. It is replaced by the exception text if
        // adding the page throws.
        public void OnPostExecute(String result) {

            String msg = getResources().getString(R.string.msg_data_fail_loading);

            try {

                // A non-null result adds a detail page under promoKey, titled promoName, and
                // returns without a toast. A null result falls through to the failure toast.
                if (result != null) {

                    infoPanel = menuView.flipper.addPage(promoKey);
                    infoPanel.setTitle(promoName);

                    return;
                }

            }
            catch (Exception ex) {
                msg = ex.getMessage();
            }

            // A failure to show the toast is ignored, so the callback never throws back into its
            // caller.
            try {
                MainActivity.showToast(msg);
            }
            catch (Exception ex) {
                //do nothing
            }

        }

    };

    /**
     * Shows the dialog before the task and dismisses it afterwards. The null checks cover a dialog
     * already cleared by onDestroy.
     */
    final TaskCallback tab1Callback = new TaskCallback() {

        public void OnPreExecute() {
            if (progressDialog != null)
                progressDialog.show();
        }

        public void OnPostExecute(String result) {
            if (progressDialog != null)
                progressDialog.dismiss();
        }

    };

    final TaskCallback tab2Callback = new TaskCallback() {

        public void OnPreExecute() {
            if (progressDialog != null)
                progressDialog.show();
        }

        public void OnPostExecute(String result) {
            if (progressDialog != null)
                progressDialog.dismiss();
        }

    };

    final TaskCallback tab3Callback = new TaskCallback() {

        public void OnPreExecute() {
            if (progressDialog != null)
                progressDialog.show();
        }

        public void OnPostExecute(String result) {
            if (progressDialog != null)
                progressDialog.dismiss();
        }

    };

    final TaskCallback tab4Callback = new TaskCallback() {

        public void OnPreExecute() {
            if (progressDialog != null)
                progressDialog.show();
        }

        public void OnPostExecute(String result) {
            if (progressDialog != null)
                progressDialog.dismiss();
        }

    };

    final TaskCallback tab5Callback = new TaskCallback() {

        public void OnPreExecute() {
            if (progressDialog != null)
                progressDialog.show();
        }

        public void OnPostExecute(String result) {
            if (progressDialog != null)
                progressDialog.dismiss();
        }

    };

    final TaskCallback tab6Callback = new TaskCallback() {

        public void OnPreExecute() {
            if (progressDialog != null)
                progressDialog.show();
        }

        public void OnPostExecute(String result) {
            if (progressDialog != null)
                progressDialog.dismiss();
        }

    };

    /**
     * Any item, whatever its position, returns to the main page.
     */
    private final AdapterView.OnItemClickListener promoItemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            menuView.flipper.showPage("LTE_Promo_Main");
        }

    };

    /**
     * The clicked position is ignored. Every item opens the same page, the one under promoKey.
     */
    final AdapterView.OnItemClickListener listItemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (promoKey != null)
                menuView.flipper.showPage(promoKey);
        }

    };

    final AdapterView.OnItemClickListener detailItemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (promoKey != null)
                menuView.flipper.showPage(promoKey);
        }

    };

    // Stacks the images of all items vertically into one zoomable image.
    final View buildImageView(PromoItem[] items) {
        LinearLayout layout = null;
        int top = 0;
        // The view and the layout params are created even when items is null, but then only null
        // is returned.
        TouchImageView view = new TouchImageView(getBaseContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        if (items != null) {
            layout = new LinearLayout(getBaseContext());
            new ArrayList<Bitmap>();
            try {
                ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
                int width = 0;
                int height = 0;
                // Width is the widest image and height is the sum of all heights. For example,
                // 100x50 and 80x30 give a 100x80 canvas.
                for (PromoItem item : items) {
                    // Each item's image must be a BitmapDrawable. Any other drawable throws
                    // ClassCastException, which the catch below absorbs.
                    Bitmap bitmap = ((BitmapDrawable) item.getImage()).getBitmap();
                    height += bitmap.getHeight();
                    if (bitmap.getWidth() > width) {
                        width = bitmap.getWidth();
                    }
                    bitmaps.add(bitmap);
                }
                // An empty array gives a width and height of 0, which createBitmap rejects with an
                // exception. The view is then added with no image.
                Bitmap combined = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(combined);
                for (Bitmap bitmap : bitmaps) {
                    // Each image is drawn at the left edge at the running offset. In the 100x50
                    // and 80x30 case the second image starts at y 50, and the 20-pixel strip to
                    // its right stays transparent.
                    canvas.drawBitmap(bitmap, 0.0F, top, null);
                    top = bitmap.getHeight() + top;
                }
                view.setImageBitmap(combined);
                view.setLayoutParams(params);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The view is added even when building the bitmap failed, so the caller gets a layout
            // with an empty image instead of null.
            layout.addView(view);
        }
        // Null is returned only when items is null.
        return layout;
    }

    private View buildListView(PromoItem[] items) {
        LinearLayout layout = null;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        if (items != null) {
            layout = new LinearLayout(getBaseContext());
            ListView view = new ListView(getBaseContext());
            view.setLayoutParams(params);
            // The array is copied into an ArrayList because PromoListAdapter is constructed from a
            // list.
            ArrayList<PromoItem> list = new ArrayList<PromoItem>();
            for (PromoItem item : items) {
                list.add(item);
            }
            view.setAdapter(new PromoListAdapter(getBaseContext(), list));
            // Clicks go to listItemListener, which opens the promoKey page.
            view.setOnItemClickListener(listItemListener);
            layout.addView(view);
            return layout;
        }
        return layout;
    }

    // Stacks the images of all items vertically into one zoomable image.
    final View buildDetailImageView(PromoItem[] items) {
        LinearLayout layout = null;
        int top = 0;
        TouchImageView view = new TouchImageView(getBaseContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // Same stacking as buildImageView: the width is the widest image, the height is the sum of
        // all heights, and images are drawn top to bottom at the left edge.
        if (items != null) {
            layout = new LinearLayout(getBaseContext());
            new ArrayList<Bitmap>();
            try {
                ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
                int width = 0;
                int height = 0;
                for (PromoItem item : items) {
                    Bitmap bitmap = ((BitmapDrawable) item.getImage()).getBitmap();
                    height += bitmap.getHeight();
                    if (bitmap.getWidth() > width) {
                        width = bitmap.getWidth();
                    }
                    bitmaps.add(bitmap);
                }
                // Fails the same way on an empty array or a non-bitmap image. The catch still lets
                // the empty view be added.
                Bitmap combined = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(combined);
                for (Bitmap bitmap : bitmaps) {
                    canvas.drawBitmap(bitmap, 0.0F, top, null);
                    top = bitmap.getHeight() + top;
                }
                view.setImageBitmap(combined);
                view.setLayoutParams(params);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            layout.addView(view);
        }
        return layout;
    }

    private View buildDetailListView(PromoItem[] items) {
        LinearLayout layout = null;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        if (items != null) {
            layout = new LinearLayout(getBaseContext());
            ListView view = new ListView(getBaseContext());
            view.setLayoutParams(params);
            ArrayList<PromoItem> list = new ArrayList<PromoItem>();
            for (PromoItem item : items) {
                list.add(item);
            }
            view.setAdapter(new PromoListAdapter(getBaseContext(), list));
            // Differs from buildListView only in using detailItemListener for item clicks.
            view.setOnItemClickListener(detailItemListener);
            layout.addView(view);
            return layout;
        }
        return layout;
    }

    @Override
    public void onBackPressed(){

        // When goBack returns -1, the host switches to its first tab, the view is reset and the
        // activity finishes. Any other value means the flipper handled the step itself.
        if (menuView.flipper.goBack() == -1) {
            MainActivity.getTabHost().setCurrentTab(0);
            menuView.reset();
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Only the owning instance dismisses and clears the shared dialog, so destroying an older
        // instance leaves a newer instance's dialog alone.
        if (progressDialog != null && progressDialog.getOwnerActivity() == this) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

}
