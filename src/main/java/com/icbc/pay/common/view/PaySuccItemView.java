/*
 * Key/value row view that inflates icbc_pay_succ_item into itself and keeps the key and value
 * TextViews from it. setItemData and stringToColor each pass their arguments, with this view, to
 * JniLib1717145506, and stringToColor returns that call's int. How the key, value, color and
 * background are applied is therefore decided in that class, not here.
 */
package com.icbc.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fort.andJni.JniLib1717145506;
import com.icbc.library.R;

public class PaySuccItemView extends RelativeLayout {


    private TextView tv_item_key;
    private TextView tv_item_value;

    public PaySuccItemView(Context context) {
        this(context, null);
    }

    public PaySuccItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaySuccItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Inflating with this view as root attaches the layout's children directly, so findViewById on
     * the returned view finds them.
     */
    private void initView(Context context) {
        View view = View.inflate(context, R.layout.icbc_pay_succ_item,
                this);
        tv_item_key = (TextView) view.findViewById(R.id.tv_item_key);
        tv_item_value = (TextView) view.findViewById(R.id.tv_item_value);

    }

    // 将颜色字符串转换为颜色值
    private int stringToColor(String color) {
        return JniLib1717145506.cI(this, color, 409);
    }

    public void setItemData(String itemKey, String itemValue, String color, String itemBackGround) {
        JniLib1717145506.cV(this, itemKey, itemValue, color, itemBackGround, 408);
    }
}
