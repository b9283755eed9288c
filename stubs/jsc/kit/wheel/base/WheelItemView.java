// Stand-in for WheelView (jsc.kit.wheel, JustinRoom's wheel picker; not served by the registry):
// a wheel with a mask line around its selected row.
package jsc.kit.wheel.base;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Wraps one WheelView that fills its width and passes every setter straight to it;
 * setMaskLineColor sets the colour of the two lines around the selected row.
 */
public class WheelItemView extends FrameLayout {
    private final WheelView wheelView;

    public WheelItemView(Context context) {
        super(context);
        wheelView = new WheelView(context);
        addView(wheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setItems(IWheel[] items) {
        wheelView.setItems(items);
    }

    public void setSelectedIndex(int index) {
        setSelectedIndex(index, true);
    }

    public void setSelectedIndex(int index, boolean animate) {
        wheelView.setSelectedIndex(index, animate);
    }

    public void setItemVerticalSpace(int itemVerticalSpace) {
        wheelView.setItemVerticalSpace(itemVerticalSpace);
    }

    public void setShowCount(int showCount) {
        wheelView.setShowCount(showCount);
    }

    public void setTextSize(float textSize) {
        wheelView.setTextSize(textSize);
    }

    public void setVelocityUnits(int velocityUnits) {
        wheelView.setVelocityUnits(velocityUnits);
    }

    public void setMaskLineColor(int color) {
        wheelView.setLineColor(color);
    }

    public void setTotalOffsetX(int totalOffsetX) {
        wheelView.setTotalOffsetX(totalOffsetX);
    }

    public void setOnSelectedListener(WheelView.OnSelectedListener onSelectedListener) {
        wheelView.setOnSelectedListener(onSelectedListener);
    }
}
