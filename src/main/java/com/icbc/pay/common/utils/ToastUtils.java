/*
 * Shows toasts centred on screen, using one application context read when the class loads. The
 * custom variants inflate a given layout and put the message into its tv_toast text view; the
 * plain variant uses a standard text toast.
 */
package com.icbc.pay.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.icbc.library.R;

public class ToastUtils {
    /**
     * Read once during class initialisation and shared by every method.
     */
    private static Context mContext = ContextProvider.getContext();

    /**
     * @param message 消息内容
     * @param resId 自定义layout
     */
    public static void showCustomToastCenter(String message, int resId) {
        // 取得自定义View
        View toastRoot = LayoutInflater.from(mContext).inflate(resId, null);
        // The inflated layout must contain a view with id tv_toast, otherwise findViewById returns
        // null and setText throws.
        TextView textView = (TextView) toastRoot.findViewById(R.id.tv_toast);
        textView.setText(message);

        Toast toast = new Toast(mContext);
        toast.setDuration(Toast.LENGTH_LONG);// 设置显时间
        toast.setView(toastRoot);// 把布局添加到Toast中
        toast.setGravity(Gravity.CENTER, 0, 0);// 设置组件的显示位置
        toast.show();
    }

    /**
     * Same as the layout-based showCustomToastCenter except that the toast is shown for the short
     * duration.
     */
    public static void showCustomToastTwo(String message, int resId) {
        // 取得自定义View
        View toastRoot = LayoutInflater.from(mContext).inflate(resId, null);
        TextView textView = (TextView) toastRoot.findViewById(R.id.tv_toast);
        textView.setText(message);

        Toast toast = new Toast(mContext);
        toast.setDuration(Toast.LENGTH_SHORT);// 设置显时间
        toast.setView(toastRoot);// 把布局添加到Toast中
        toast.setGravity(Gravity.CENTER, 0, 0);// 设置组件的显示位置
        toast.show();
    }

    /**
     * Uses the default custom toast layout with the long duration.
     */
    public static void showCustomToastCenter(String message) {
        showCustomToastCenter(message, R.layout.view_custom_toast_layout);
    }

    public static void showToast(String message) {
        Toast toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);// 设置组件的显示位置
        toast.show();
    }
}
