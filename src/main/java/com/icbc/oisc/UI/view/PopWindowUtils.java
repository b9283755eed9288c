/*
 * Builds and shows two popup menus over an activity's content view: a list of buttons placed
 * beside an anchor view, and a fixed settings menu near the top-right corner. Both dim the
 * activity window by setting its alpha to 0.8 before showing. The dismiss listener restores alpha
 * 1, and the settings menu's click handlers also restore it. The button menu inflates one row per
 * bean, measures the result, then asks calculatePopWindowPos for screen coordinates and for the
 * arrow background that fits above or below the anchor. Clicks go to caller-supplied listener
 * interfaces, and then the popup dismisses itself.
 */
package com.icbc.oisc.UI.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.icbc.oisc.R;
import com.icbc.oisc.UI.mainPage.bean.MessageContentBean;
import com.icbc.oisc.constant.Constants;
import com.icbc.oisc.utils.ContextHelper;
import com.icbc.oisc.utils.ScreenUtils;

import java.util.List;

/**
 * 显示对应的pop window
 */
public class PopWindowUtils {
    /**
     * The rows must all be added before the content is measured, because both the popup height and
     * the position come from that measured size.
     */
    public static void showButtonPopWindow(Activity activity, final View anchor,
                                           List<MessageContentBean.ButtonBean> buttonBeans,
                                           final ButtonPopWindowListener listener) {
        darkenBackground(activity, 0.8f);
        View v = LayoutInflater.from(activity).inflate(R.layout.message_more_layout, null);//获取view
        // The popup is created before the rows so that each row's click handler can capture it and
        // dismiss it.
        final PopupWindow popupWindow = new PopupWindow(v); //创建pop
        final LinearLayout rootView = v.findViewById(R.id.ll_root);
        for (int i = 0; i < buttonBeans.size(); i++) {
            View item = LayoutInflater.from(activity).inflate(R.layout.message_more_item_layout, null);
            // 编写按钮
            final TextView name = (TextView) item.findViewById(R.id.name);
            name.setText(buttonBeans.get(i).title);
            // Only the last row hides its divider line, so with three beans only rows 0 and 1 show
            // one; an empty list adds no rows at all.
            if (i == buttonBeans.size() - 1) {
                item.findViewById(R.id.line).setVisibility(View.GONE);
            }
            // Read into a final local so the anonymous click handler keeps this row's value
            // instead of depending on the loop index.
            final String functionNumber = buttonBeans.get(i).functionNumber;
            // With a null listener the rows are plain labels, and the popup closes only through an
            // outside touch.
            if (listener != null) {
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onButtonClicked(functionNumber);
                        popupWindow.dismiss();
                    }
                });
            }
            rootView.addView(item);
        }
        // Measuring with unspecified specs makes the content report its natural size; the window
        // height is that measured height plus 65 pixels.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.UNSPECIFIED);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(v.getMeasuredHeight()+65);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The helper also sets rootView's background, so it runs after the rows are added and
        // before showing.
        int[] position = calculatePopWindowPos(anchor, v,rootView);
        ViewGroup parent = activity.findViewById(android.R.id.content);
        View decorView = parent.getChildAt(0);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        Rect visibleFrame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        // With TOP|LEFT gravity, position[0] and position[1] are absolute left and top offsets;
        // decorView only supplies the window to attach to.
        popupWindow.showAtLocation(decorView, Gravity.TOP | Gravity.LEFT, position[0], position[1]);
        // Registered after showing; this restores full window opacity however the popup closes,
        // whether through a row click or an outside touch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(activity, 1f);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * When Constants.isBalanceChangedOpen is false, the first two layout children are removed, the
     * height drops from 96dp to 60dp, and no account-setting handler is attached.
     */
    public static void showSettingPopWindow(Activity activity, final SettingPopWindowListener listener) {
        darkenBackground(activity, 0.8f);
        View v = LayoutInflater.from(activity).inflate(R.layout.message_setting_layout, null);//获取view
        LinearLayout rootView = v.findViewById(R.id.ll_root);
        // Removing index 0 twice drops the first two children in layout order, so the layout needs
        // at least two children.
        if (!Constants.isBalanceChangedOpen) {
            rootView.removeViewAt(0);
            rootView.removeViewAt(0);
        }
        rootView.setBackgroundResource(R.drawable.letter_pop_right_back);
        final PopupWindow popupWindow = new PopupWindow(v);
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.UNSPECIFIED);
        // A fixed dp size is used here rather than the measured size, so the content has to fit
        // within 153dp by 96dp, or 153dp by 60dp.
        popupWindow.setWidth(ScreenUtils.dip2px(activity, 153));
        if (Constants.isBalanceChangedOpen) {
            popupWindow.setHeight(ScreenUtils.dip2px(activity, 96));
        } else {
            popupWindow.setHeight(ScreenUtils.dip2px(activity, 60));
        }
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        TextView messageSetting = v.findViewById(R.id.tv_msg_setting);
        // Dismissing also fires the dismiss listener below, which sets alpha 1 a second time.
        messageSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMessageSettingClicked();
                }
                darkenBackground(activity, 1f);
                popupWindow.dismiss();
            }
        });
        // The account entry gets a handler only when the flag is on, which matches the views kept
        // above.
        if (Constants.isBalanceChangedOpen) {
            TextView accountSetting = v.findViewById(R.id.tv_notify);
            accountSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAccountSettingClicked();
                    }
                    darkenBackground(activity, 1f);
                    popupWindow.dismiss();
                }
            });
        }
        Rect visibleFrame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        // With RIGHT|TOP gravity, the 13dp x offset counts from the right edge and the 68dp y
        // offset counts from the top.
        popupWindow.showAtLocation(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0),
                Gravity.RIGHT|Gravity.TOP, ScreenUtils.dip2px(ContextHelper.getContext(),13),
                ScreenUtils.dip2px(ContextHelper.getContext(),68));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(activity, 1f);
                popupWindow.dismiss();
            }
        });
    }


    /**
     * 设置窗口背景的透明度
     *
     * @param bgAlpha
     */
    private static void darkenBackground(Activity activity, Float bgAlpha) {
        // lp.alpha sets the opacity of the whole activity window: values below 1 make it look
        // dimmed behind the popup, and 1 restores it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Returns absolute screen coordinates for the popup's top-left corner and picks rootView's
     * arrow background. Horizontally the popup is right-aligned with a 20dp margin in both cases.
     * Vertically it goes above the anchor when the space below the anchor is smaller than the
     * popup height; otherwise it goes below the anchor's middle.
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView, final LinearLayout linearLayout) {
        /** 边距  **/
        int marginLine = 20;
        final int windowPos[] = new int[2];
        int margin = ScreenUtils.dip2px(anchorView.getContext(), marginLine);
        //拿到我们选择的那个控件的坐标值
        final int anchorLoc[] = new int[2];
        //获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        //测量并获取pop窗口内容的布局高宽
        contentView.measure(0, 0);
        int popHeight = contentView.getMeasuredHeight();
        int popWidth = contentView.getMeasuredWidth();
        // Example: screen height 2000, anchor top 1700, height 100 and popup height 400 leave 200
        // < 400 below, so y = 1700 - 400 - margin.
        if (screenHeight - anchorLoc[1] - anchorHeight < popHeight) {
            linearLayout.setBackgroundResource(R.drawable.letter_pop_back_down);
            windowPos[0] = screenWidth - popWidth - margin;
            windowPos[1] = anchorLoc[1] - popHeight - margin;
        } else {
            linearLayout.setBackgroundResource(R.drawable.letter_pop_back);
            windowPos[0] = screenWidth - popWidth - margin;
            // Example: anchor top 300, height 100 and margin 60 px give y = 300 + 50 + 60 = 410.
            windowPos[1] = anchorLoc[1] + anchorHeight / 2 + margin;
        }
        return windowPos;
    }

    /**
     * Receives the functionNumber of the tapped button bean.
     */
    public interface ButtonPopWindowListener {
        void onButtonClicked(String functionNumber);
    }

    public interface SettingPopWindowListener {
        void onMessageSettingClicked();
        void onAccountSettingClicked();
    }
}
