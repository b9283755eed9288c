/*
 * Shows a full-width bottom popup with two wheel pickers: one for region, and one for category
 * with an extra "all" entry first. Confirm turns the picked indexes into ids from a resource array
 * and a category id table, passes them to the registered listener and dismisses; cancel only
 * notifies the listener. Each show method dims the host activity window, and the dismiss listener
 * undoes it. The listener must be set through setOnComfirmOrCancelClicked before either button can
 * reach the activity.
 */
package com.talmetec.ui.member;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talmetec.R;
import com.talmetec.model.wsdl.GetMerchantBySearch;
import com.talmetec.utils.SizeUtils;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsAdvanceWindow extends PopupWindow {

    private final View mWindow;
    private Activity mContext;
    private IPopWindowComfirmOrCancelInterface iPopWindowComfirmOrCancelInterface;
    private NumberPicker area, favorable;
    private TextView tv_cancel_btn, tv_comfirm_btn;

    public GoodsAdvanceWindow(Activity context) {
        super(context);
        mContext = context;
        mWindow = View.inflate(context, R.layout.layout_goods_advance_window, null);
        this.setContentView(mWindow);


        tv_cancel_btn = mWindow.findViewById(R.id.tv_select_cancel);
        tv_comfirm_btn = mWindow.findViewById(R.id.tv_select_confirm);

        area = mWindow.findViewById(R.id.np_area);
        final String[] SelectRegion = context.getResources().getStringArray(R.array.msg_member_year_offer_region);
        // Indexes run from 0 to the last region, matching the displayed names one to one.
        area.setMaxValue(SelectRegion.length - 1);
        area.setDisplayedValues(SelectRegion);
        area.setMinValue(0);
        area.setValue(0);
        // Blocks focus on the picker's inner views, so its text field cannot be focused for
        // typing.
        area.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);


        favorable = mWindow.findViewById(R.id.np_favorable);
        String[] SelectFavorable = context.getResources().getStringArray(R.array.msg_member_year_offer_cat);
        List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.msg_member_year_offer_cat_all));
        // An "all" entry is put in front, so the picker has one more entry than the category array
        // and index i+1 means category i.
        list.addAll(Arrays.asList(SelectFavorable));
        String[] countries = new String[list.size()];
        // The max is the category count, not count minus one, because of the extra first entry;
        // with 3 categories the picker spans 0 to 3.
        favorable.setMaxValue(SelectFavorable.length);
        favorable.setDisplayedValues(list.toArray(countries));
        favorable.setMinValue(0);
        favorable.setValue(0);
        favorable.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);


        setWidth(SizeUtils.getScreenWidth(context));
        setHeight(SizeUtils.dpToPx(mContext, 260));
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup on older Android versions.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // The show methods dim the whole activity window while the popup is shown. The dismiss
        // listener restores full opacity.
        setOnDismissListener(new poponDismissListener());
        setAnimationStyle(R.style.AnimationFromButtom);

        tv_comfirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The region id array must run parallel to the region name array, since the picked
                // index is used in it directly.
                String regionId = context.getResources().getStringArray(R.array.msg_member_year_offer_region_id)[area.getValue()];
                // Index 0 of the id table goes with the "all" entry, so picking index 2 sends the
                // id stored at position 2, which belongs to the second category.
                String catId = "" + GetMerchantBySearch.YEAR_OFFER_CAT_ID[favorable.getValue()];
                if (iPopWindowComfirmOrCancelInterface != null) {
                    iPopWindowComfirmOrCancelInterface.onComfirm(regionId, catId);
                }
                // Dismisses only after the listener call, so the search has already been started
                // while the popup is still on screen.
                dismiss();
            }
        });

        tv_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iPopWindowComfirmOrCancelInterface != null) {
                    iPopWindowComfirmOrCancelInterface.onCancel();
                }
            }
        });

    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The window is dimmed to 90% opacity before the popup appears; the two showAsDropDown
        // overloads do the same.
        backgroundAlpha(0.9f);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        backgroundAlpha(0.9f);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        backgroundAlpha(0.9f);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the activity window itself, so the whole screen behind the popup
        // fades.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    public void setOnComfirmOrCancelClicked(IPopWindowComfirmOrCancelInterface iPopWindowComfirmOrCancelInterface) {
        this.iPopWindowComfirmOrCancelInterface = iPopWindowComfirmOrCancelInterface;
    }

    public interface IPopWindowComfirmOrCancelInterface {
        void onComfirm(String regId, String merchantTypeId);

        void onCancel();
    }

}
