/*
 * Home-page pop-up ad built on BasePopupAdvDialog from a BuddyContentVoBean. Tapping the image
 * opens the bean's link address as a web page and sends a click event. Every dismiss sends an
 * exposure event with the browse time. Both events carry the bean's main title as creative_name
 * and go to the simple-home or the regular-home tracker, depending on
 * SPUtils.getHomeSimpleVersion.
 */
package com.talmetec.home.dialog.home;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.db.model.QueryAdvTypeContent;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.home.databinding.HomeDialogBirthdayAdvBinding;
import com.talmetec.utils.click.ClickProxy;

/**
 * <p><b>名称：</b> 彈框廣告 </p>
 * <br>
 */
public class HomePopupAdvDialog extends BasePopupAdvDialog {
    private final QueryAdvTypeContent.BuddyContentVoBean bean;
    private final Bundle firebaseBundle = new Bundle();

    public HomePopupAdvDialog(FragmentActivity context, QueryAdvTypeContent.BuddyContentVoBean bean) {
        super(context);
        this.bean =bean;
        // The main title is read at construction, so bean must be non-null here; the bundle is
        // then shared by both events.
        firebaseBundle.putString("creative_name", bean.getMainTitle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadAdvImage(mViewBinding.idvBirthdayAdv, bean.getFullImgPath(), new ClickProxy(v -> {
            // The link is read from the bean at tap time and opened through the web route; the
            // click event follows the navigation.
            ARouterUtils.globalStartWeb("", bean.getLinkAddress()).navigation(getContext(), new StartCallback());
            if (SPUtils.getHomeSimpleVersion()) {
                FirebaseC.HomeIndexSimple.instance().sendClickEvent("{彈框Banner}", "廣告", firebaseBundle);
            }else {
                FirebaseC.HomeIndex.instance().sendClickEvent("{彈框Banner}", "廣告", firebaseBundle);
            }
        }));
    }

    @Override
    public void dismiss() {
        // The close button also reaches this override, so each way of closing sends the exposure
        // event before the dialog is dismissed.
        trackExposureEvent();
        super.dismiss();
    }


    private void trackExposureEvent() {
        String browseTime = getBrowseTime();
        if (SPUtils.getHomeSimpleVersion()) {
            FirebaseC.HomeIndexSimple.instance().sendExposureEvent("{彈框Banner}", "廣告", browseTime, firebaseBundle);
        }else {
            FirebaseC.HomeIndex.instance().sendExposureEvent("{彈框Banner}", "廣告", browseTime, firebaseBundle);
        }

    }

}
