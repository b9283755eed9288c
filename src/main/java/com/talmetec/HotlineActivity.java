/*
 * Shows the hotline page inside a HotlineLayout page flipper, with two buttons at the bottom
 * handled by the call and SMS click listeners. hotlineDataCallback is exposed for tasks that load
 * hotline data, and the static progress dialog is torn down only by the instance that owns it.
 */
package com.talmetec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import com.talmetec.common.TaskCallback;
import com.talmetec.view.FlipperPage;
import com.talmetec.view.HotlineLayout;

public class HotlineActivity extends Activity
{
    /**
     * This field is static and reassigned in every onCreate, so it holds the latest
     * instance's dialog until that instance is destroyed.
     */
    static ProgressDialog progressDialog;

    private View.OnClickListener callHotlineListener = new CallHotlineClickListener(this);

    private View.OnClickListener smsHotlineListener = new SmsHotlineClickListener(this);

    private HotlineLayout hotlineLayout;
    private FlipperPage hotlineHeader;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private static InputMethodManager inputMethodManager;
    private Context context;

    TaskCallback hotlineDataCallback  = new HotlineDataCallback(this);

    /**
     * Acts only when the flipper has no previous page (index -1). It then clicks the first tab,
     * resets the layout and finishes; on deeper pages this method does nothing.
     */
    @Override
    public void onBackPressed() {
        if(hotlineLayout.pageFlipper.getPreviousPageIndex()==-1) {
            MainActivity.getTabHost().getTabWidget().getChildAt(0).performClick();
            hotlineLayout.reset();
            this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(this.getResources().getString(R.string.msg_data_checking));
        progressDialog.setCanceledOnTouchOutside(false);
        // The owner set here is what onDestroy checks, so an older instance being destroyed never
        // dismisses a newer instance's dialog.
        progressDialog.setOwnerActivity(this);
        hotlineLayout = new HotlineLayout(this.context);
        setContentView(hotlineLayout);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.push_up_out);
        // The page name must match the one registered in HotlineLayout's flipper; showPage at the
        // end of onCreate opens that same page.
        hotlineHeader = hotlineLayout.pageFlipper.getPage("Hotline_main");
        hotlineHeader.setTitle(this.getResources().getString(R.string.b4_hotline_title));
        hotlineHeader.setIcon(R.drawable.b4_hotline_icon);
        hotlineLayout.buttonBar.getButton(0).setOnClickListener(this.callHotlineListener);
        hotlineLayout.buttonBar.getButton(1).setOnClickListener(this.smsHotlineListener);
        hotlineLayout.pageFlipper.showPage("Hotline_main");
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.getOwnerActivity() == this) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }
}
