/*
 * Shows an alert whose message can carry one tappable keyword: a tap on it asks LcsAlertPresenter
 * for the terms, and the confirm button opens the BuddyLcs route and closes the alert. The
 * activity and the presenter share one ActivityShareData object. Hint messages the presenter posts
 * there become toasts, the presenter calls goLink() to close the page, and its pending work is
 * cancelled in onDestroy.
 */
package com.talmetec.page.lcs;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.talmetec.common.GR;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.databinding.ActivityLcsAlertBinding;
import com.talmetec.presenter.lcs.LcsAlertPresenter;
import com.zenmeno.commonlib.base.BaseBindingActivity;
import com.zenmeno.commonlib.model.app.HintMessage;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.click.ClickProxy;

public class LcsAlertActivity extends BaseBindingActivity<ActivityLcsAlertBinding> implements LcsAlertPresenter.View {

    @Override
    public int getLayoutId() {
        return com.talmetec.R.layout.activity_lcs_alert;
    }


    LcsAlertPresenter presenter;

    ActivityDataBus.ActivityShareData data;

    @Override
    protected void initView() {
        // initObserve reads data.msgText, so this object must exist before the observers are
        // registered. The same instance is passed to the presenter so both sides use one bus.
        data = new ActivityDataBus.ActivityShareData();
        presenter = new LcsAlertPresenter(LcsAlertActivity.this, data);

        // This plain text stays only when no keyword is found; otherwise the spannable content
        // below replaces it.
        mViewBinding.tvMsg.setText(msg);

        String content = GR.string.buddyLcs_alertContent;
        String keyword = GR.string.buddyLcs_alertKeyWord;

        SpannableString spannableString = new SpannableString(content);
        int keywordIndex = -1;
        if (!CodeUtils.isEmpty(keyword)) {
            keywordIndex = content.indexOf(keyword);
        }
        // Example: content "Read the terms here" with keyword "terms" gives index 5, so the span
        // covers 5 to 10; an empty or missing keyword leaves -1 and no span is set.
        if (keywordIndex >= 0) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    presenter.getLcsTC();
                }
            };

            spannableString.setSpan(clickableSpan, keywordIndex, keywordIndex + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan;
            // the transparent highlight hides the tap background.
            mViewBinding.tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
            mViewBinding.tvMsg.setText(spannableString);
            mViewBinding.tvMsg.setHighlightColor(getColor(android.R.color.transparent));
        }

    }

    @Override
    protected void initListener() {
        mViewBinding.tvConfirm.setOnClickListener(new ClickProxy(v -> {
            ARouterUtils.globalStart("/app//BuddyLcs").navigation(LcsAlertActivity.this, new StartCallback());
            finish();

        }));
    }

    @Override
    protected void initObserve() {
        data.msgText.observe(this, event -> {
            if (event == null) return;
            HintMessage msg = event.getValue();
            if (msg != null) {
                // Only messages with state 0 are shown; any other state produces no toast.
                if (msg.getState() == 0) {
                    ToastUtils.showShort(msg.getMessage());
                }
            }

        });
    }

    @Override
    public void goLink() {
        finish();
    }


    protected String msg;


    @Override
    protected int delayedFinishBefore() {
        return 0;
    }


    @Override
    protected void onDestroy() {
        presenter.cancelAll();
        super.onDestroy();
    }
}
