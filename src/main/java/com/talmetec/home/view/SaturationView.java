/*
 * Shared helper that draws a view through a hardware layer with a saturation colour filter,
 * turning it grey when the stored app-grey flag is on and keeping full colour otherwise.
 */
package com.talmetec.home.view;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import com.talmetec.common.utils.SPUtils;

/**
 * 结构体的绘制饱和度
 */

public class SaturationView {

    private final Paint paint = new Paint();
    private final ColorMatrix cm = new ColorMatrix();
private static SaturationView instance;
    private SaturationView() {
    }
    /**
     * Created lazily under a class-level lock, so every caller shares one instance and its single
     * Paint and ColorMatrix.
     */
    public static SaturationView getInstance() {
        synchronized (SaturationView.class){
            if (instance==null){
                instance=new SaturationView();
            }

        }

        return instance;
    }
    public void saturationView(View view){
        boolean appGreyEnable = SPUtils.getAppGreyEnable();
        if(appGreyEnable){
            saturationView(view,0F);
        }
        else{
            saturationView(view,1F);
        }
    }

    public void saturationView(View view, float power) {

        // 0 removes all colour and 1 leaves colours unchanged; the shared matrix and paint are
        // overwritten on every call.
        cm.setSaturation(power);
        paint.setColorFilter( new ColorMatrixColorFilter(cm));

        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);


    }
}
