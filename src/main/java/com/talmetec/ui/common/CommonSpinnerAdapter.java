/*
 * ArrayAdapter for spinners whose items may be Strings, Integers or objects whose label comes from
 * a getter named by key. getDropDownView and getView follow the same steps. Each inflates the
 * given layout when no view is recycled and attaches a click handler. That handler reports the
 * item and position to OnItemClickListener and, if bindSpinner has been called, closes the spinner
 * by reflection. Each then fills the text view. The spinner must be attached through bindSpinner
 * rather than setAdapter for that closing to happen.
 */
package com.talmetec.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;

import com.blankj.utilcode.util.StringUtils;
import com.talmetec.R;
import com.talmetec.utils.click.ClickProxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 自定义适配器
 */
public class CommonSpinnerAdapter<T> extends ArrayAdapter<T> {
    List<T> list;
    Context context;
    int textViewResourceId;
    private String key;
    /**
     * Text size in sp, applied to every row through setTextSize.
     */
    int textSize=13;
    private Spinner spinner;


    /**
     * resource is the row layout inflated for both the dropdown rows and the selected view; it
     * must contain a TextView with android.R.id.text1 or R.id.text1. key names the property read
     * from items that are neither String nor Integer.
     */
    public CommonSpinnerAdapter(@NonNull Context context, int resource,@NonNull List<T> objects,String key ) {
        super(context, resource,objects);
        this.list=objects;
        this.key=key;
        this.context=context;
        textViewResourceId=resource;
    }

    private OnItemClickListener<T> onClickListener;

    public void setOnClickListener(OnItemClickListener<T>clislener){
         onClickListener=clislener;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(textViewResourceId,parent,false);
        }
        T item = list.get(position);
        // ClickProxy wraps the lambda; item and position are captured on each call, so a recycled
        // view gets a new listener bound to its current item.
        convertView.setOnClickListener(new ClickProxy(v -> {
            if(onClickListener!=null){
                onClickListener.OnItemClick(item,position);
                if(spinner!=null){
                    // 使用反射 关闭spinner
                    try {
                        // Looked up on Spinner itself because getDeclaredMethod only finds methods
                        // declared in that exact class; any failure is only printed, after the
                        // listener has already been told.
                        Method method = Spinner.class.getDeclaredMethod("onDetachedFromWindow");
                        method.setAccessible(true);
                        method.invoke(spinner);
                    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
        }));
        TextView rev = (TextView) convertView.findViewById(android.R.id.text1);
        //防止未找到id报空指针
        if (rev == null){
            rev = convertView.findViewById(R.id.text1);
        }

        // Keeps each long label in the dropdown to a single line.
        rev.setSingleLine();
        if( item.getClass().getName().equals("java.lang.String")){
            rev.setText((String) item);
        }else if (item.getClass().getName().equals("java.lang.Integer")){
            // The Integer is unboxed and passed to setText(int), so it is read as a string
            // resource id, not shown as its number.
            rev.setText((Integer) item);
        }else{
            try {
                // Builds the getter name from key, for example key "name" gives getName();
                // String.valueOf turns a null result into the text "null". Any exception is only
                // printed, and the view keeps whatever text it already had.
                rev.setText(String.valueOf(item.getClass().getMethod("get"+ StringUtils.upperFirstLetter(key)).invoke(item)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        rev.setTextSize(textSize);
        return convertView;
    }

    public interface OnItemClickListener<T>{

       void  OnItemClick(T item , int position);
    }

    /**
     * Same as getDropDownView, except single-line is not forced here and, in a spinner, the view
     * is not clickable, so a tap reaches the spinner and opens it.
     */
    @Override
    public View getView( int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(textViewResourceId,parent,false);
        }
        T item = list.get(position);
        convertView.setOnClickListener(new ClickProxy(v -> {
            if(onClickListener!=null){
                onClickListener.OnItemClick(item,position);
                if(spinner!=null){
                    // 使用反射 关闭spinner
                    try {
                        Method method = Spinner.class.getDeclaredMethod("onDetachedFromWindow");
                        method.setAccessible(true);
                        method.invoke(spinner);
                    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
        }));
        // Must come after setOnClickListener, which makes the view clickable again.
        convertView.setClickable(!(parent instanceof Spinner));
        TextView rev = (TextView) convertView.findViewById(android.R.id.text1);
        //防止未找到id报空指针
        if (rev == null){
            rev = convertView.findViewById(R.id.text1);
        }

        if( item.getClass().getName().equals("java.lang.String")){
            rev.setText((String) item);
        }else if (item.getClass().getName().equals("java.lang.Integer")){
            rev.setText((Integer) item);
        }else{
            try {
                // Same getter lookup as in the dropdown row, so both views show the same label for
                // an item.
                rev.setText(String.valueOf(item.getClass().getMethod("get"+ StringUtils.upperFirstLetter(key)).invoke(item)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Unlike the dropdown row, no single-line limit is set here, so the selected view can
        // wrap.
        rev.setTextSize(textSize);
        return convertView;
    }

    /**
     * Stores the spinner so row clicks can close it, then attaches this adapter to it.
     */
    public void bindSpinner(AppCompatSpinner appCompatSpinner) {
        this.spinner=appCompatSpinner;
        appCompatSpinner.setAdapter(this);
    }
}
