/*
 * Base activity for data-bound screens. In onCreate it applies the status and navigation bar theme
 * and makes sure the GR strings and the live app config are loaded. getResources rescales density
 * and caps font scale on every resource lookup. The class provides a reused, non-cancelable
 * loading dialog, a single replaceable toast, and AlertDialog or BuddyTipsDialog helpers that
 * subclasses and BuddyFragment call. Static helpers take a drawing-cache shot of the window, blur
 * it with RenderScript and lay it over a view group.
 */
package com.talmetec.common.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.Utils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.R;
import com.talmetec.common.Theme_C;
import com.talmetec.common.page.dialog.BuddyTipsDialog;
import com.zenmeno.commonlib.base.BaseBindingActivity;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.bar.NavBarUtils;
import com.zenmeno.commonlib.utils.bar.StatusBarUtil;

public abstract class BuddyActivity<B extends ViewDataBinding> extends BaseBindingActivity<B> {

	/**
	 * Created on the first showLoadingDialog and reused after that; onDestroy dismisses it.
	 */
	private BuddyTipsDialog loadingDialog = null;

	/**
	 * The decor view and the blurred cover laid on it when the recent-apps key is pressed
	 * (RecentAppsListener).
	 */
	ViewGroup mGroup;
	ImageView mBackImageView;

	public void setStatusBarTheme() {
		if (Theme_C.getLight()) {
			StatusBarUtil.setStatusBarDarkTheme(this, true);
		} else {
			StatusBarUtil.setStatusBarDarkTheme(this, false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarTheme();
		NavBarUtils.setupNavigationBarForDarkMode(this, true);
		BuddyApplication.getInstance().copyLocalLanguageFile();
		// GR is checked by one key here and by another inside initGR before GR.initString runs, so
		// strings that are already present are not reloaded for each new activity.
		if (CodeUtils.isEmpty(GR.string.buddyCommon_confirm)) {
			initGR();
		}
		// The app config is requested only while the live value still holds nothing.
		if (BuddyApplication.getInstance().getLiveAppConfig().getValue() == null) {
			BuddyApplication.getInstance().initAppConfig();
		}
	}

	protected void initGR() {
		if (CodeUtils.isEmpty(GR.string.buddyCommon_tipCommonError)) {
			GR.initString();
		}
	}

	protected void loadFragment(Fragment fragment, FrameLayout flContainer) {
		FragmentUtils.replace(getSupportFragmentManager(), fragment, flContainer.getId());
	}

	public BuddyApplication getApp() {
		return (BuddyApplication) super.getApplication();
	}

	/**
	 * The last toast shown, kept so the next showMessage can cancel it and messages replace each
	 * other instead of queueing.
	 */
	private Toast toast;

	public void showMessage(String message) {
		// Posted to the UI thread so callers on worker threads can use it.
		runOnUiThread(() -> {
			if (toast != null) {
				toast.cancel();
			}
			toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
			// From Android R on, text toasts ignore setGravity, so centering is applied only on
			// older versions.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
				toast.setGravity(Gravity.CENTER, 0, 0);
			}
			toast.show();
		});
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
	}

	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
	}

	public void showLoadingDialog() {
		runOnUiThread(() -> {
			if (loadingDialog == null) {
				loadingDialog = new BuddyTipsDialog.Builder(BuddyActivity.this).create();
				loadingDialog.setOwnerActivity(BuddyActivity.this);
			}
			// Set on every show so the back key and outside taps cannot close the dialog; only
			// dismissLoadingDialog does.
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		});
	}

	public void dismissLoadingDialog() {
		runOnUiThread(() -> {
			// Does nothing if the dialog was never created or is already hidden.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		});
	}

	public void showMessageDialog(String title, DialogInterface.OnClickListener confirmListener) {
		showMessageDialog(title, confirmListener, false);
	}

	/**
	 * The confirm action sits on the negative button, and isCancelable decides whether the back
	 * key can close the dialog.
	 */
	public void showMessageDialog(String title, DialogInterface.OnClickListener confirmListener, boolean isCancelable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RoundCornerDialog);
		builder.setTitle(GR.string.buddyCommon_titleReminder);
		builder.setMessage(title);
		builder.setNegativeButton(GR.string.buddyCommon_confirm, confirmListener);
		builder.setCancelable(isCancelable);
		builder.create().show();
	}

	public void showMessageDialog(String title, String message, DialogInterface.OnClickListener confirmListener, boolean isCancelable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RoundCornerDialog);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton(GR.string.buddyCommon_confirm, confirmListener);
		if (isCancelable) {
			builder.setNegativeButton(GR.string.buddyCommon_cancel, null);
		}
		builder.create().show();
	}

	public void showMessageDialog(String title, String message, String positiveText, DialogInterface.OnClickListener confirmListener, String negativeText, DialogInterface.OnClickListener cancelListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RoundCornerDialog);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton(positiveText, confirmListener);
		builder.setNegativeButton(negativeText, cancelListener);
		builder.create().show();
	}

	public void showConfirmMessage(String message) {
		// Only this variant hops to the UI thread; the other dialog helpers build dialogs directly
		// and must be called from the main thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(BuddyActivity.this, R.style.RoundCornerDialog);
				builder.setTitle(GR.string.buddyCommon_titleReminder);
				builder.setMessage(message);
				builder.setNegativeButton(GR.string.buddyCommon_confirm, null);
				builder.create().show();
			}
		});
	}

	public void showConfirmMessage(String message, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RoundCornerDialog);
		builder.setTitle(GR.string.buddyCommon_titleReminder);
		builder.setMessage(message);
		builder.setNegativeButton(title, null);
		builder.create().show();
	}

	public void showConfirmMessage(String message, DialogInterface.OnDismissListener onDismissListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RoundCornerDialog);
		builder.setTitle(GR.string.buddyCommon_titleReminder);
		builder.setMessage(message);
		builder.setNegativeButton(GR.string.buddyCommon_confirm, null);
		builder.setOnDismissListener(onDismissListener);
		builder.create().show();
	}

	public void showMessageDialog(String message, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RoundCornerDialog);
		builder.setTitle(GR.string.buddyCommon_titleReminder);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton(GR.string.buddyCommon_confirm, confirmListener);
		builder.setNegativeButton(GR.string.buddyCommon_cancel, cancelListener);
		builder.create().show();
	}

	/**
	 * Unlike the AlertDialog helpers, this one uses BuddyTipsDialog, whose buttons take dismiss
	 * listeners.
	 */
	public void showMessageDialog(String title, String content, String confirmText, DialogInterface.OnDismissListener confirmClick, String cancelText, DialogInterface.OnDismissListener cancelClick) {
		new BuddyTipsDialog.Builder(this)
				.setTitle(title)
				.setMessage(content)
				.setNegativeButton(cancelText, cancelClick)
				.setPositiveButton(confirmText, confirmClick)
				.create().show();
	}

//	======================================== 字体大小兼容 ===============================================
	@Override
	public Resources getResources() {
		// adaptWidth rescales density for a 375-wide design. The code below then sets xdpi from
		// the screen width and caps fontScale at the app's setting.
		Resources res = super.getResources();
		res = AdaptScreenUtils.adaptWidth(res, 375);
		Configuration configuration = res.getConfiguration();
		float targetDensity = getWantXdpi(res);
		DisplayMetrics displayMetrics = res.getDisplayMetrics();
		//如果已经是需要的大小，则没有必要设置
		if (displayMetrics.xdpi == targetDensity && !(configuration.fontScale > BuddyApplication.getInstance().getFontScale())) {
			return res;
		}
		//应用需求大小
		if (displayMetrics.xdpi != targetDensity) {
			displayMetrics.xdpi = targetDensity;
		}
		//应用字体变化后，把额外放大的字体大小改回来
		if (configuration.fontScale > BuddyApplication.getInstance().getFontScale()) {
			if (BuddyApplication.getInstance().getFontScale() >= 1.0F) {
				configuration.fontScale = BuddyApplication.getInstance().getFontScale();
			}
		}
		res.updateConfiguration(configuration, displayMetrics);
		return res;
	}

	/**
	 * 根据设备的宽度来计算设备的dp
	 */
	private float getWantXdpi(Resources resources) {
		// For example, a screen 1080 pixels wide gives 1080 * 72 / 375 = 207.36.
		return resources.getDisplayMetrics().widthPixels * 72.0F / 375f;
	}

	@Override
	protected void onDestroy() {
		// On the UI thread runOnUiThread runs at once, so the dialog is dismissed before the
		// activity's window is torn down.
		dismissLoadingDialog();
		super.onDestroy();
	}

	/**
	 * Blurs source in place: the result is copied back into the given bitmap, which is also
	 * returned. A null source returns null. A RenderScript context is created and destroyed on
	 * each call.
	 */
	public static Bitmap rsBlur(Context context, Bitmap source, int radius) {
		if (source == null) return null;
		RenderScript rs = RenderScript.create(context);
		Allocation input = Allocation.createFromBitmap(rs, source);
		Allocation output = Allocation.createTyped(rs, input.getType());
		ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
		blurScript.setInput(input);
		// ScriptIntrinsicBlur accepts radii above 0 and up to 25.
		blurScript.setRadius(radius);
		blurScript.forEach(output);
		output.copyTo(source);
		rs.destroy();
		return source;
	}

	public static Bitmap activityShot(Activity activity) {
		try {
			/* 获取windows中最顶层的view */
			View view = activity.getWindow().getDecorView();
			// The decor view's drawing cache holds the whole window as a bitmap and is released
			// again after the crop.
			view.setDrawingCacheEnabled(true);
			view.buildDrawingCache();

			/* 获取屏幕宽和高 */
			view.getWindowVisibleDisplayFrame(new Rect());
			WindowManager mWindowManager = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
			Point outSize = new Point();
			mWindowManager.getDefaultDisplay().getSize(outSize);
			int width = outSize.x;
			// The display size leaves out the status bar, so its height is added. If the cache is
			// smaller than width x height, createBitmap throws and the catch returns null.
			int height = outSize.y + BuddyApplication.getInstance().getStatusBarHeight();
			Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache(), 0,
					0, width, height);
			view.destroyDrawingCache();
			view.setDrawingCacheEnabled(false);
			return bmp;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Lays a blurred shot of the activity over the group (its decor view) in imageView, so the
	 * recent-apps screen shows no account data; nothing is laid when the shot cannot be taken.
	 */
	public static void setBackstageRsBlur(Activity activity, ViewGroup group, ImageView imageView) {
		Bitmap shot = activityShot(activity);
		if (shot == null || group == null || imageView == null) {
			return;
		}
		// 25 is the largest radius the blur accepts.
		imageView.setImageBitmap(rsBlur(activity, shot, 25));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// MATCH_PARENT makes the cover span the whole group.
		group.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
