/*
 * Bottom popup for turning mobile data barring on or off, or cancelling. The constructor builds
 * the whole window: it sizes it to the screen width and 200 dp, dims the host activity, and hides
 * whichever option matches the current status. A tap on either option reports to the listener
 * registered through setOnStatusClickListener, then dismisses. Dismissal by any route restores the
 * host window's opacity through the dismiss listener.
 */
package com.talmetec.ui.data;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.talmetec.R;
import com.talmetec.utils.SizeUtils;

public class MobileDataBarringWindow extends PopupWindow {

    private Activity mContext;
    private IPopWindowMobileBarringStatusListener mobileBarringStatusListener;

    public MobileDataBarringWindow(Activity context,String status) {
        super(context);
        this.mContext = context;

        View view = View.inflate(context, R.layout.layout_mobile_data_barring_window, null);
        setContentView(view);
        setWidth(SizeUtils.getScreenWidth(context));
        setHeight(SizeUtils.dpToPx(context, 200f));

        setOutsideTouchable(true);
        setFocusable(true);

        setBackgroundDrawable(new BitmapDrawable());
        // The dim is applied when the window is built, not when it is shown, and only the dismiss
        // listener sets the alpha back to 1.
        backgroundAlpha(0.9f);
        setOnDismissListener(new poponDismissListener());

        setAnimationStyle(R.style.AnimationFromButtom);

        // Status is compared with the localized on/off strings, and the already-active choice is
        // hidden; a null or unmatched status leaves both options visible.
        if(context.getString(R.string.msg_mobile_data_barring_on).equals(status)){
            view.findViewById(R.id.tv_select_on).setVisibility(View.GONE);
        }

        if(context.getString(R.string.msg_mobile_data_barring_off).equals(status)){
            view.findViewById(R.id.tv_select_off).setVisibility(View.GONE);
        }

        view.findViewById(R.id.tv_select_on).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be unset, and the tap then only closes the window.
                if (null != mobileBarringStatusListener) {
                    mobileBarringStatusListener.onOpen();
                }
                dismiss();
            }
        });

        view.findViewById(R.id.tv_select_off).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mobileBarringStatusListener) {
                    mobileBarringStatusListener.onClose();
                }
                dismiss();
            }
        });

        view.findViewById(R.id.tv_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Changes the opacity of the whole host activity window, not the popup; 0.9 makes the page
     * behind 90% opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }

    public void setOnStatusClickListener(IPopWindowMobileBarringStatusListener mobileBarringStatusListener) {
        this.mobileBarringStatusListener = mobileBarringStatusListener;
    }

    // 弹出窗口移除时调用
    class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    public interface IPopWindowMobileBarringStatusListener {
        void onOpen();
        void onClose();
    }
}
