/*
 * A bottom popup with a number picker for choosing the notify value, bounded by the max and min
 * strings passed to the constructor. While open it dims the host activity's window to alpha 0.9
 * and restores full opacity when dismissed. Confirm passes the picked value as a string to the
 * registered IPopWindowComfirmInterface and then dismisses the popup. Cancel, or a touch outside
 * the popup, only dismisses it. The callback is optional and is set after construction through
 * setOnComfirmOrCancelClicked.
 */
package com.talmetec.ui.ticket;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talmetec.R;
import com.talmetec.utils.SizeUtils;
import com.shawnlin.numberpicker.NumberPicker;

public class SuccessTicketWindow extends PopupWindow {
    private TextView tv_cancel_btn;
    private TextView tv_comfirm_btn;
    private NumberPicker ticketBefore;
    private Activity mContext;
    private final View mWindow;

    private IPopWindowComfirmInterface iPopWindowComfirmInterface;

    /**
     * Restores full opacity on every dismissal path: confirm, cancel or a touch outside.
     */
    class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Changes the alpha of the whole activity window, so the screen behind the popup looks dimmed;
     * 1f means fully opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    public SuccessTicketWindow(final Activity context, String maxPushUnit, String minPushUnit) {
        super(context);
        this.mContext = context;
        mWindow = View.inflate(mContext, R.layout.layout_success_ticket_window, null);
        setContentView(mWindow);

        tv_cancel_btn = mWindow.findViewById(R.id.tv_select_cancel);
        tv_comfirm_btn = mWindow.findViewById(R.id.tv_select_confirm);

        ticketBefore = mWindow.findViewById(R.id.np_ticket_before);
        // Integer.parseInt throws NumberFormatException for null or non-numeric text. For example,
        // max "10" and min "1" give a range of 1 to 10.
        ticketBefore.setMaxValue(Integer.parseInt(maxPushUnit));
        ticketBefore.setMinValue(Integer.parseInt(minPushUnit));
        // The picker always opens on the minimum value.
        ticketBefore.setValue(Integer.parseInt(minPushUnit));
        ticketBefore.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);  //NumberPicker控件禁止键盘弹出

        // The popup spans the full screen width and is 260dp tall.
        setWidth(SizeUtils.getScreenWidth(mContext));
        setHeight(SizeUtils.dpToPx(mContext, 260f));

        setOutsideTouchable(true);
        setFocusable(true);
        // A non-null background is what lets touches outside the popup dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        // The window is dimmed here, at construction, before the caller shows the popup.
        backgroundAlpha(0.9f);
        setOnDismissListener(new poponDismissListener());

        setAnimationStyle(R.style.AnimationFromButtom);
        tv_comfirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != iPopWindowComfirmInterface) {
                    // The int value is converted to a string for the callback. Without a callback
                    // nothing is reported, but the popup still closes.
                    iPopWindowComfirmInterface.onComfirm(ticketBefore.getValue() + "");
                }
                SuccessTicketWindow.this.dismiss();
            }
        });
        tv_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuccessTicketWindow.this.dismiss();
            }
        });
    }

    public void setOnComfirmOrCancelClicked(IPopWindowComfirmInterface iPopWindowComfirmInterface) {
        this.iPopWindowComfirmInterface = iPopWindowComfirmInterface;
    }

    public interface IPopWindowComfirmInterface {
        void onComfirm(String str);
    }
}
