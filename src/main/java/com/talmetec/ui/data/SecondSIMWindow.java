/*
 * Popup that lists secondary SIM numbers, labelling the first with the leader format string and
 * the rest with the member format string. The constructor inflates the layout, makes the popup as
 * wide as the screen and dims the host activity's window to half opacity. It also wires list taps
 * and the close text to an optional listener and dismisses the popup after either. Any dismissal
 * restores full opacity through poponDismissListener. Callers set the listener with
 * setOnItemClicked; until then, taps only dismiss.
 */
package com.talmetec.ui.data;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmetec.R;
import com.talmetec.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class SecondSIMWindow extends PopupWindow {
    /**
     * Kept as an Activity because backgroundAlpha needs its window.
     */
    private Activity mContext;

    public SecondSIMWindow(Activity context, List<String> secondSims) {
        super(context);
        mContext = context;
        View myView = View.inflate(context, R.layout.layout_second_sim_window, null);
        setContentView(myView);

        TextView tvCancel = myView.findViewById(R.id.tv_second_sim_close);
        ListView lv = myView.findViewById(R.id.tl_second_sim_window);

        setWidth(SizeUtils.getScreenWidth(context));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Together with focusable and a background drawable, this lets a touch outside the popup
        // or the back key dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // The host window is dimmed here, when the popup is built; the dismiss listener sets it
        // back to 1.
        backgroundAlpha(0.5f); //透明度
        setOnDismissListener(new poponDismissListener());
        setAnimationStyle(R.style.AnimationFromButtom);

        List<String> numbers = new ArrayList<>();

        // Index 0 gets the leader label and every later index gets the member label, so three
        // numbers give one leader line and two member lines; an empty list gives an empty popup
        // list.
        for (int i = 0; i < secondSims.size(); i++) {
            if (i == 0) {
                numbers.add(String.format(context.getString(R.string.msg_leader_number), secondSims.get(i)));
            } else {
                numbers.add(String.format(context.getString(R.string.msg_member_number), secondSims.get(i)));
            }
        }

        // Uses the platform's one-line item layout but forces full width, wrapped height, centred
        // text and a 14sp size on each row.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, numbers) {
            @Override
            @NonNull
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // 获取当前列表项
                TextView textView = (TextView) super.getView(position, convertView, parent);

                // 设置列表项的宽度和高度
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                textView.setLayoutParams(layoutParams);

                // 设置文本大小和对齐方式
                textView.setTextSize(14);
                textView.setGravity(Gravity.CENTER);

                return textView;
            }
        };
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // position matches the index in secondSims, because numbers was built in the same
                // order.
                if (iPopWindowOnClickedInterface != null) {
                    iPopWindowOnClickedInterface.onItemClicked(position);
                }
                SecondSIMWindow.this.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iPopWindowOnClickedInterface != null) {
                    iPopWindowOnClickedInterface.onCancelClicked();
                }
                SecondSIMWindow.this.dismiss();
            }
        });

    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        // The alpha applies to the whole activity window: 0.5 makes it half transparent and 1
        // fully opaque.
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // 恢复背景透明度
            backgroundAlpha(1f);
        }
    }

    /**
     * Stays null until setOnItemClicked is called, which is why both click handlers check it
     * before use.
     */
    private IPopWindowOnClickedInterface iPopWindowOnClickedInterface;

    public interface IPopWindowOnClickedInterface {
        void onItemClicked(int position);

        void onCancelClicked();
    }

    public void setOnItemClicked(IPopWindowOnClickedInterface onItemClicked) {
        iPopWindowOnClickedInterface = onItemClicked;
    }
}
