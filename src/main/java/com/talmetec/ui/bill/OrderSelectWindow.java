/*
 * Pops up a screen-wide, bottom-animated list of strings over an activity and reports the tapped
 * row by its index. The host activity's window is dimmed to half opacity when this window is
 * constructed, not when it is shown. The dismiss listener restores full opacity whether the popup
 * is closed by the close control or by a touch outside it. Row taps go to the one callback given
 * through setOnItemClicked.
 */
package com.talmetec.ui.bill;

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

import java.util.List;

public class OrderSelectWindow extends PopupWindow {
    private Activity mContext;
    private IPopWindowOnItemClickedInterface iPopWindowOnItemClickedInterface;
    /**
     * Each row's position in clses is the index later passed to the item callback.
     */
    public OrderSelectWindow(final Activity mContext, List<String> clses){
        super(mContext);
        this.mContext=mContext;
        View view=View.inflate(mContext, R.layout.layout_order_window,null);
        setContentView(view);
        TextView closeBtn=view.findViewById(R.id.tv_order_close);
        ListView listView=view.findViewById(R.id.tl_order_window);
        setWidth(SizeUtils.getScreenWidth(mContext));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // A background drawable is needed for the outside-touch setting to close the popup. A
        // BitmapDrawable with no bitmap draws nothing, so no frame shows.
        setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.5f);
        setOnDismissListener(new poponDismissListener());
        setAnimationStyle(R.style.AnimationFromButtom);
        listView.setAdapter(new ArrayAdapter<String>(mContext,android.R.layout.simple_list_item_1,clses){
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // The cast relies on simple_list_item_1 being a single TextView. Fresh layout
                // params are set on every call so each row fills the width, wraps its text height,
                // and stays centred even when a view is recycled.
                TextView itemView = (TextView) super.getView(position, convertView, parent);
                ViewGroup.LayoutParams param=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                param.height= ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(param);
                itemView.setGravity(Gravity.CENTER);
                return itemView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps made before a callback is set are ignored rather than failing.
                if (iPopWindowOnItemClickedInterface != null) {
                    iPopWindowOnItemClickedInterface.onItemClicked(position);
                }
            }
        });
        closeBtn.setOnClickListener((v -> dismiss()));
    }

    /**
     * Sets the alpha of the whole activity window: 0.5 dims it behind the popup, and 1.0 restores
     * it.
     */
    public void backgroundAlpha(float v){
        WindowManager.LayoutParams params=mContext.getWindow().getAttributes();
        params.alpha=v;
        mContext.getWindow().setAttributes(params);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener{

        @Override
        public void onDismiss() {
            backgroundAlpha(1.0f);
        }
    }

    /**
     * Only one callback is kept, so a later call replaces the earlier one.
     */
    public void setOnItemClicked(IPopWindowOnItemClickedInterface interfac) {
        this.iPopWindowOnItemClickedInterface = interfac;
    }

    public interface IPopWindowOnItemClickedInterface{
        void onItemClicked(int pos);
    }
}
