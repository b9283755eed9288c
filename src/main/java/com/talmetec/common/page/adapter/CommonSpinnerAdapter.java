/*
 * Spinner adapter that shows each list item as one line of text and reports row taps to an
 * optional listener. getView and getDropDownView run the same steps: reuse or inflate the row,
 * attach a click handler, find the text view, fill it from the item and apply textSize. On a tap
 * the handler calls the listener and then, if bindSpinner stored a spinner, reflectively invokes
 * that Spinner's onDetachedFromWindow. The handler reads both fields at tap time, so they may be
 * set before or after rows are built.
 */
package com.talmetec.common.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.blankj.utilcode.util.StringUtils;
import com.talmetec.common.R;
import com.talmetec.utils.click.ClickProxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class CommonSpinnerAdapter<T> extends ArrayAdapter<T> {
    /**
     * Property name used to build a getter for items that are neither String nor Integer, e.g.
     * "title" gives getTitle().
     */
    private String key;
    List<T> list;
    Context context;
    int textViewResourceId;

    private OnItemClickListener<T> onClickListener;
    private Spinner spinner;

    public void setOnClickListener(OnItemClickListener<T> onClickListener) {
        this.onClickListener = onClickListener;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * 适配器初始化
     *
     * @param context               上下文
     * @param textViewResourceId    layout
     * @param objects               对象集合
     * @param objectValueName       对象的值属性的名称
     */
    public CommonSpinnerAdapter(Context context, int textViewResourceId, List<T> objects, String objectValueName) {
        super(context, textViewResourceId, objects);
        this.list = objects;

        this.key = objectValueName;
        this.context = context;
        this.textViewResourceId = textViewResourceId;
    }

    /**
     * Passed to TextView.setTextSize(float), so it is in sp and applies to both the closed view
     * and dropdown rows.
     */
    int textSize = 13;

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        // Inflates without attaching, because the list's parent view attaches the returned row
        // itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(textViewResourceId, parent, false);
        }
        TextView textView;

        final T item = list.get(position);

        // The handler is replaced on every bind, so a recycled row reports its current item and
        // position. With no listener set a tap does nothing, not even the spinner step.
        convertView.setOnClickListener(new ClickProxy(v -> {
            if (onClickListener != null) {
                onClickListener.OnItemClick(item, position);

                if (spinner != null) {
                    try {
                        // Looked up with getDeclaredMethod on Spinner.class, so Spinner itself
                        // must declare it; a failed lookup or call is only printed.
                        Method m = Spinner.class.getDeclaredMethod("onDetachedFromWindow");
                        m.setAccessible(true);
                        m.invoke(spinner);
                    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
        }));

        // The layout must hold a TextView with the platform text1 id or this module's text1 id;
        // the platform id is tried first.
        textView = convertView.findViewById(android.R.id.text1);
        if (textView == null) {
            textView = convertView.findViewById(R.id.text1);
        }

        textView.setSingleLine(true);
        // An exact class-name match sends subclasses to the getter branch. An Integer goes to
        // setText(int), which treats the value as a string resource id, not as digits.
        if (item.getClass().getName().equals("java.lang.String")) {
            textView.setText((String) item);
        } else if (item.getClass().getName().equals("java.lang.Integer")) {
            textView.setText((Integer) item);
        } else {
            try {
                // For key "name" this calls item.getName() and shows String.valueOf of the result,
                // so a null return shows "null". If the getter is missing or throws, the error is
                // printed and the recycled TextView keeps its old text.
                Method m = item.getClass().getMethod("get" + StringUtils.upperFirstLetter(key));
                String value = String.valueOf(m.invoke(item));
                textView.setText(value);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        textView.setTextSize(textSize);
        return convertView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(textViewResourceId, parent, false);
        }
        TextView textView;

        final T item = list.get(position);

        convertView.setOnClickListener(new ClickProxy(v -> {
            if (onClickListener != null) {
                onClickListener.OnItemClick(item, position);

                if (spinner != null) {
                    try {
                        Method m = Spinner.class.getDeclaredMethod("onDetachedFromWindow");
                        m.setAccessible(true);
                        m.invoke(spinner);
                    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
        }));
        // setOnClickListener made the view clickable; for the view shown inside the Spinner itself
        // this turns that off, leaving the tap to the Spinner.
        convertView.setClickable(!(parent instanceof Spinner));

        textView = convertView.findViewById(android.R.id.text1);
        if (textView == null) {
            textView = convertView.findViewById(R.id.text1);
        }

        if (item.getClass().getName().equals("java.lang.String")) {
            textView.setText((String) item);
        } else if (item.getClass().getName().equals("java.lang.Integer")) {
            textView.setText((Integer) item);
        } else {
            try {
                Method m = item.getClass().getMethod("get" + StringUtils.upperFirstLetter(key));
                String value = String.valueOf(m.invoke(item));
                textView.setText(value);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        textView.setTextSize(textSize);
        return convertView;
    }

    /**
     * Call this instead of setAdapter so the click handler has a spinner to act on after the
     * listener runs.
     */
    public void bindSpinner(AppCompatSpinner spinner) {
        this.spinner = spinner;
        spinner.setAdapter(this);
    }

    public interface OnItemClickListener<T> {
        void OnItemClick(T item, int po);
    }
}
