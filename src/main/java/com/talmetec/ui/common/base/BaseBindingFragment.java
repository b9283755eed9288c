/*
 * Base fragment that inflates a data-binding layout named by getLayoutId and applies the app's
 * language setting. It then runs the subclass hooks initView, initListener, initObserve and
 * doAction, in that order. Loading spinners, toasts, confirm dialogs, the isZH flag and analytics
 * events go to the host activity when it is a CommonTitleActivity, and fall back to local versions
 * otherwise. Presenters registered with addPresenter get cancelAll in onDestroy. mContext is
 * captured in onCreate, so the helpers that use it assume onCreate has already run.
 */
package com.talmetec.ui.common.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.ArraySet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.Utils;
import com.talmetec.R;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;

import java.util.Locale;
import java.util.Set;

public abstract class BaseBindingFragment<B extends ViewDataBinding> extends BaseFragment {
    private final Set<CommonPresenter> presenterSet = new ArraySet<>();
    /**
     * Null until onCreateView runs; subclasses can read views through it from initView onwards.
     */
    public B mViewBinding;
    private ProgressDialog loadingDialog;
    protected FragmentActivity mContext;
    private long lastshowMessageTime = 0;
    private String lastMessage = "";
    /**
     * Window of 2250 milliseconds in which showMessage drops a repeat of the last text it showed.
     */
    private long time = 1500 + 750;

    protected CTMApplication getApplication() {
        return (CTMApplication) Utils.getApp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here and used by the helpers below for dialogs and for delegating to the
        // host.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Runs after the layout is inflated and before the view is returned, each time the view is
        // created.
        initLang();
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are set up before listeners and observers are attached, and doAction runs last so
        // it can rely on all three.
        initView();
        initListener();
        initObserve();
        doAction();
    }

    /**
     * Empty by default; override it to start work once the view is fully wired.
     */
    protected void doAction() {

    }

    protected abstract void initListener();

    protected abstract void initObserve();

    protected abstract void initView();

    public abstract int getLayoutId();

    protected void showLoadingDialog(String message) {
        if (mContext instanceof CommonTitleActivity) {
            ((CommonTitleActivity) mContext).showLoadingDialog(message);
            return;
        }

        // Created on the first call and reused for every later call.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(mContext);
            loadingDialog.setOwnerActivity(mContext);
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//設置旋轉進度
        }
        // A dialog that is already showing keeps its current text, and the new message is ignored.
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(message);
        loadingDialog.show();

    }

    protected void dismissLoadingDialog() {
        if (mContext instanceof CommonTitleActivity) {
            ((CommonTitleActivity) mContext).dismissLoadingDialog();
            return;
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showMessage(String message) {
        if (mContext instanceof CommonTitleActivity) {
            ((CommonTitleActivity) mContext).showMessage(message);
            return;
        }

        // Example: "Saved" shown at t=0 ms is skipped at 2000 ms but shown again at 2300 ms, while
        // a different text shows at once. Skipped calls do not refresh the timestamp, so the
        // window counts from the last toast actually shown.
        if (System.currentTimeMillis() - lastshowMessageTime < time && lastMessage.equals(message)) {
            return;
        }
        Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // Recorded only after a toast is shown, which is what the duplicate check above compares
        // against.
        lastshowMessageTime = System.currentTimeMillis();
        lastMessage = message;
    }

    public void showConfirmMessage(String message) {
        if (mContext instanceof CommonTitleActivity) {
            ((CommonTitleActivity) mContext).showConfirmMessage(message);
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.msg_hint);
        builder.setMessage(message);
        // The single confirm button only closes the dialog.
        builder.setNegativeButton(R.string.msg_confirm, null);
        builder.create().show();
    }

    public void showConfirmMessage(String message, DialogInterface.OnDismissListener l) {
        if (mContext instanceof CommonTitleActivity) {
            ((CommonTitleActivity) mContext).showConfirmMessage(message, l);
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.msg_hint);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.msg_confirm, null);
        // Lets the caller act once the dialog closes, whichever way it was closed.
        builder.setOnDismissListener(l);
        builder.create().show();
    }

    protected boolean isZH() {
        if (mContext instanceof CommonTitleActivity) {
            return ((CommonTitleActivity) mContext).isZh;
        }

        // Without a CommonTitleActivity host this reports false.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each registered presenter gets cancelAll before the set is cleared, so a later destroy
        // would not cancel them again.
        for (CommonPresenter presenter : presenterSet) {
            presenter.cancelAll();
        }
        presenterSet.clear();
    }

    public void addPresenter(CommonPresenter presenter) {
        // ArraySet ignores a presenter that is already present, so registering it twice still
        // leads to one cancelAll call.
        presenterSet.add(presenter);
    }

    /**
     * Unlike the helpers above, the showMessageDialog overloads always build their own dialog and
     * never delegate to the host activity.
     */
    public void showMessageDialog(String message, DialogInterface.OnClickListener listener) {
        // Defaults to not cancelable, so the user has to press confirm.
        showMessageDialog(message, listener, false);
    }

    public void showMessageDialog(String message, DialogInterface.OnClickListener listener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.msg_hint);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.msg_confirm, listener);
        builder.setCancelable(cancelable);
        builder.create().show();
    }

    /**
     * Not cancelable: listener runs on confirm, cancelListener on cancel.
     */
    public void showMessageDialog(String message,
                                  DialogInterface.OnClickListener listener,
                                  DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(getString(R.string.msg_hint));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.msg_confirm, listener);
        builder.setNegativeButton(R.string.msg_cancel, cancelListener);
        builder.create().show();
    }

    /**
     * When checkNegative is true, a cancel button is added that only closes the dialog; listener
     * runs on confirm.
     */
    public void showMessageDialog(String title, String message, DialogInterface.OnClickListener listener, boolean checkNegative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.msg_confirm, listener);
        if (checkNegative) {
            builder.setNegativeButton(R.string.msg_cancel, null);
        }
        builder.create().show();
    }

    public void sendGAEvent(String action, String label) {
        // Does nothing when the host is not a CommonTitleActivity.
        if (mContext instanceof CommonTitleActivity)
            ((CommonTitleActivity) mContext).sendGAEvent(action, label);
    }

    public void initLang() {
        // Example: a stored lang of "C" selects Locale("zh"), and any other value, including null,
        // selects Locale("en").
        String lang = "C".equals(getApplication().getCommonElements().getLang()) ? "zh" : "en";
        Locale locale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(locale); // API 17+ only.
        conf.setLocales(new LocaleList(locale));
        mContext.createConfigurationContext(conf);
        // Updates the shared Resources in place, so strings loaded through them afterwards use the
        // chosen locale.
        res.updateConfiguration(conf, dm);
    }
}
