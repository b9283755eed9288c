/*
 * Shows a QR code bitmap in a popup the size of the display, with a close control, and dims the
 * owning activity's window while the popup is up. The constructor inflates the layout, sizes the
 * popup to the display and the image to a share of it, then renders the code. The show overrides
 * lower the activity window's alpha to 0.5; dismiss and the dismiss listener both set it back to
 * 1.
 */
package com.talmetec.ui.bill;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.talmetec.R;
import com.talmetec.common.utils.QRcodeCreateBitmap;

public class QRcodePopWindow extends PopupWindow {
    private Activity context;

    public QRcodePopWindow(final Activity context, String QRcodeBitmap){
        super(context);
        this.context = context;
        LayoutInflater mLayoutInflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 根据布局文件生成View
        View contentView = mLayoutInflater.inflate(R.layout.item_qrcode_layout, null, false);
        setContentView(contentView);

        WindowManager wm = context.getWindowManager();
        // The popup covers the full display size read here.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        setWidth(width);
        setHeight(height);

        // Focusable so the popup receives key input such as back; touches outside it are not
        // treated as outside touches.
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(false);
        setOnDismissListener(new PoponDismissListener());

        ImageView imageView = contentView.findViewById(R.id.iv_bitmap);
        FrameLayout flPopclose = (FrameLayout) contentView.findViewById(R.id.fl_pop_close);

        ViewGroup.LayoutParams params =  imageView.getLayoutParams();
        // The image takes 80% of the width and 50% of the height: on a 1080 by 1920 display that
        // is 864 by 960 pixels.
        params.width = (int) (0.8*width);
        params.height = (int) (0.5*height);
        imageView.setLayoutParams(params);

        Bitmap bitmap = QRcodeCreateBitmap.createBitmap(QRcodeBitmap);
        imageView.setImageBitmap(bitmap);

        //关闭Poppwindow
        flPopclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void showAsDropDown(View parent) {
        super.showAsDropDown(parent);
        backgroundAlpha(0.5F);
    }

    @Override
    public void showAsDropDown(View parent, int xoff, int yoff, int gravity) {
        super.showAsDropDown(parent, xoff, yoff, gravity);
        backgroundAlpha(0.5F);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        backgroundAlpha(1F);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Here the dim is applied before the popup shows, whereas the showAsDropDown overrides
        // apply it after.
        backgroundAlpha(0.5F);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * 设置背景是否透明
     */
    public void backgroundAlpha(float f) {
        // The alpha applies to the whole activity window, so 0.5 dims everything behind the popup
        // and 1 restores full opacity.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = f;
        context.getWindow().setAttributes(lp);
    }

    /**
     * Also restores full opacity on dismissal, repeating what the dismiss override does.
     */
    class PoponDismissListener implements PopupWindow.OnDismissListener{
        @Override
        public void onDismiss() {
            backgroundAlpha(1F);

        }
    }
}
