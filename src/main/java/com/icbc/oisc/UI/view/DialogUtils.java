/*
 * Builds and immediately shows two kinds of confirmation dialog in the MyDialog style, and returns
 * the dialog so callers can keep or dismiss it. Both set the message width to 80% of the display
 * width, close on a touch outside, and call OKDialogListener.OKDialog before dismissing when the
 * confirm button's handler runs. createNumberDialog changes its button row, title and confirm
 * handling according to which strings are null or empty.
 */
package com.icbc.oisc.UI.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.icbc.oisc.R;

public class DialogUtils {

    /**
     * Sets both button labels and the title directly and gives the confirm button the ok
     * background. The cancel button only dismisses.
     */
    public static Dialog createRemoveMsgDialog(Context context, String title, String content,
                                               String rightString, String leftString,
                                               OKDialogListener listener){
        // 创建自定义样式dialog
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        // 设置布局
        dialog.setContentView(R.layout.dialog_remove_msg);
        // 设置背景
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        // A BitmapDrawable with no bitmap draws nothing, so only the layout's own background is
        // visible around the content.
        dialog.setCanceledOnTouchOutside(true);

        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView tv_content = dialog.findViewById(R.id.tv_content);

        TextView ll_sure_cancel = dialog.findViewById(R.id.ll_sure_cancel);
        TextView ll_sure_ok = dialog.findViewById(R.id.ll_sure_ok);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Example: a 1080-pixel-wide display gives an 864-pixel content width, and the cast drops
        // any fraction.
        tv_content.setWidth((int) (width * 0.8));
        tv_content.setText(content);

        ll_sure_ok.setText(rightString);
        ll_sure_ok.setBackgroundResource(R.drawable.suggess_alert_button_ok_bg);
        ll_sure_cancel.setText(leftString);

        // 点击确定按钮事件
        if(null != listener) {
            // This handler is only attached when the listener is non-null. With a null listener,
            // tapping confirm neither calls back nor closes the dialog, leaving cancel or an
            // outside touch as the ways to close it.
            ll_sure_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OKDialog();
                    }
                    dialog.dismiss();
                }
            });
        }

        // 点击取消按钮事件
        ll_sure_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_title.setText(title);
        // show() runs before returning, so callers receive a dialog that is already on screen.
        dialog.show();

        return dialog;
    }

    /**
     * The tv_title parameter is the title string, and tv_title_temp is its TextView. Unlike
     * createRemoveMsgDialog, the confirm handler here depends only on okStr being non-null and
     * dismisses even when the listener is null.
     */
    public static Dialog createNumberDialog(Context context, String tv_title, String content,
                                            String okStr, String cancelStr, OKDialogListener listener) {
        // 创建自定义样式dialog
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        // 设置布局
        dialog.setContentView(R.layout.dialog_suggess_common_type);
        // 设置背景
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.setCanceledOnTouchOutside(true);

        TextView tv_title_temp = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);

        TextView ll_sure_cancel = (TextView) dialog.findViewById(R.id.ll_sure_cancel);
        TextView ll_sure_line = (TextView) dialog.findViewById(R.id.ll_sure_line);
        TextView ll_sure_ok = (TextView) dialog.findViewById(R.id.ll_sure_ok);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        tv_content.setWidth((int) (width * 0.8));
        tv_content.setGravity(Gravity.CENTER);
        tv_content.setText(content);

        // 点击确定按钮事件
        ll_sure_ok.setText(okStr);
        // A null okStr leaves the confirm button with empty text and no click handler.
        if (okStr != null) {
            // A label longer than four characters replaces the button's layout params with
            // wrap-content and weight 0.3. For example, a five-character label gets these params,
            // while a four-character one keeps those from the layout.
            if (okStr.length() > 4) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.3f);
                ll_sure_ok.setLayoutParams(params);
            }
            ll_sure_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OKDialog();
                    }
                    dialog.dismiss();
                }
            });
        }

        // A cancel label hides the separator view, shows the cancel button and restyles the
        // confirm button. With a null label, these views keep whatever the layout gives them.
        if (cancelStr != null) {
            ll_sure_line.setVisibility(View.GONE);
            ll_sure_cancel.setVisibility(View.VISIBLE);
            ll_sure_ok.setBackgroundResource(R.drawable.suggess_alert_button_ok_bg);
            // 点击取消按钮事件
            ll_sure_cancel.setText(cancelStr);
            ll_sure_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        // TextUtils.isEmpty covers both null and an empty string, and either one hides the title
        // view.
        if(TextUtils.isEmpty(tv_title)){
            tv_title_temp.setVisibility(View.GONE);
        }else{
            tv_title_temp.setVisibility(View.VISIBLE);
            tv_title_temp.setText(tv_title);
        }

        dialog.show();

        return dialog;
    }

    /**
     * Callback for the confirm button. Both factories call it from a click handler, which runs on
     * the main thread, just before dismissing.
     */
    public interface OKDialogListener {
        void OKDialog();
    }
}
