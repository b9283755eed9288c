/*
 * Birthday pop-up ad built on BasePopupAdvDialog. It loads the image from a BirthdayAdvContent and
 * opens a fixed route when the image is tapped. A "not remind" checkbox is shown depending on the
 * member's tier. Click and exposure events go to the simple-home or the regular-home Firebase
 * tracker, chosen by SPUtils.getHomeSimpleVersion at the moment each event is sent. Every dismiss
 * sends the exposure event and reports the checkbox state to the listener.
 */
package com.talmetec.home.dialog.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.model.member.BirthdayAdvContent;
import com.talmetec.common.model.member.MemberInfoContent;
import com.talmetec.common.repository.MemberRepository;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.home.databinding.HomeDialogBirthdayAdvBinding;
import com.talmetec.utils.click.ClickProxy;

/**
 * <p><b>名称：</b> 彈框廣告 </p>
 * <br>
 */
public class BirthdayAdvDialog extends BasePopupAdvDialog {
    private final OnCheckBoxResultListener listener;
    private final BirthdayAdvContent birthdayAdvContent;
    /**
     * Built once in the constructor with the ad title as creative_name and reused by both the
     * click and the exposure events.
     */
    private final Bundle firebaseBundle = new Bundle();

    public BirthdayAdvDialog(FragmentActivity context, BirthdayAdvContent birthdayAdvContent, OnCheckBoxResultListener listener) {
        super(context);
        this.listener = listener;
        this.birthdayAdvContent = birthdayAdvContent;
        // The title is read here, so birthdayAdvContent must be non-null when the dialog is
        // constructed.
        firebaseBundle.putString("creative_name", birthdayAdvContent.getTitle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the member info held by the repository's live data at creation time; later changes
        // do not affect this dialog.
        MemberInfoContent memberInfoContent = (MemberInfoContent) MemberRepository.getInstance().getLiveMemberInfo().getValue();
        // Either condition alone shows the checkbox; when neither matches, its visibility stays as
        // the layout sets it.
        if ("No.1".equals(memberInfoContent.getTier())) {
            mViewBinding.cbNotRemind.setVisibility(View.VISIBLE);
        }
        if ("2".equals(memberInfoContent.getTierSeqNum())) {
            mViewBinding.cbNotRemind.setVisibility(View.VISIBLE);
        }

        loadAdvImage(mViewBinding.idvBirthdayAdv, birthdayAdvContent.getFullImgPath(), new ClickProxy(v -> {
            // Navigation happens first and the click event is sent afterwards, both inside the
            // same tap handler.
            ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterBirthdayCommonWeb").navigation(getContext(), new StartCallback());
            if (SPUtils.getHomeSimpleVersion()) {
                FirebaseC.HomeIndexSimple.instance().sendClickEvent("{彈框Banner}", "廣告", firebaseBundle);
            } else {
                FirebaseC.HomeIndex.instance().sendClickEvent("{彈框Banner}", "廣告", firebaseBundle);
            }
        }));
    }

    @Override
    public void dismiss() {
        // The exposure event is sent before super.dismiss() runs, so getBrowseTime() is read while
        // the dialog is still showing.
        trackExposureEvent();
        if (listener != null) {
            // Reports whether the checkbox is ticked; when no listener was given, nothing is
            // reported.
            listener.onDismiss(mViewBinding.cbNotRemind.isChecked());
        }
        super.dismiss();
    }


    private void trackExposureEvent() {
        String browseTime = getBrowseTime();
        if (SPUtils.getHomeSimpleVersion()) {
            FirebaseC.HomeIndexSimple.instance().sendExposureEvent("{彈框Banner}", "廣告", browseTime, firebaseBundle);
        } else {
            FirebaseC.HomeIndex.instance().sendExposureEvent("{彈框Banner}", "廣告", browseTime, firebaseBundle);
        }
    }


    /**
     * Callback invoked on every dismiss with the checkbox's checked state.
     */
    public interface OnCheckBoxResultListener {
        void onDismiss(boolean isCheckBox);
    }
}
