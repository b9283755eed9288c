/*
 * Shows short text messages through one reused, centred Toast, and can be called from any thread.
 * initToast binds a Handler to the main looper and posts creation of the Toast. show stores the
 * duration and text in static fields and posts showRunnable after 100 ms, which applies them to
 * the Toast. getToastTextWidthAndHeight works separately, measuring text in pixels with a Toast's
 * default text view.
 */
package com.icbc.oisc.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.icbc.oisc.application.IMApp;

/**
 * Toast工具类
 * <p/>
 * 把字符串消息转换成Toast显示.
 */
public class ToastUtils
{
    /**
     * Null until the creation posted by initToast has run on the main thread; after that it is
     * reused for every message.
     */
    private static Toast toast;
    
    private static Handler mHandler;
    
    /**
     * Written by show and read by showRunnable, so when calls overlap, the last caller's values
     * are the ones shown.
     */
    public static int mDuration=Toast.LENGTH_LONG;
    
    public static String mMsg=null;
    
    public static Runnable showRunnable=new Runnable()
    {
        
        @Override
        public void run()
        {
         if(toast!=null){
             toast.setDuration(mDuration);
             toast.setText(mMsg);
             toast.setGravity(Gravity.CENTER, 0, 0);
             toast.show(); 
         }
        }
    };
    
    private static void initToast()
    {
        if (toast != null)
        {
            return;
        }
    	// Binding to the main looper lets callers on any thread post here. The creation is queued
    	// before show's delayed post, so the Toast normally exists by the time showRunnable runs.
    	mHandler=new Handler(Looper.getMainLooper());
    	mHandler.post(new Runnable()
        {
            
            @Override
            public void run()
            {
             toast = Toast.makeText(IMApp.getInstance().getApplicationContext(), "", Toast.LENGTH_SHORT); 
            }
        });
      
    }
    
    private static void show(int duration, String msg){
        mDuration=duration;
        mMsg=msg;
        // Removing the pending runnable before reposting merges bursts of calls: three calls
        // within 100 ms show only the last message.
        mHandler.removeCallbacks(showRunnable);
        mHandler.postDelayed(showRunnable, 100);
    }
    
    public static void showShortToast(Context context, int msg_id)
    {
    	initToast();
    	show(Toast.LENGTH_SHORT, IMApp.getInstance().getString(msg_id));
    }
    
    public static void showShortToast(Context context, String msg)
    {
    	initToast();
    	show(Toast.LENGTH_SHORT, msg);
    }
    
    public static void showLongToast(Context context, int msg_id)
    {
    	initToast();
    	show(Toast.LENGTH_LONG, IMApp.getInstance().getString(msg_id));
     
    }
    
    public static void showLongToast(Context context, String msg)
    {
    	initToast();
    	show(Toast.LENGTH_LONG, msg);
    }
    
    //简便方法-------------------------------------------------------------------------------------------------------------------------------
    private static void toastShow(String str) {
    	initToast();
    	show(Toast.LENGTH_LONG, str);
    }

    public static void toast(String str) {
        toastShow(str);
    }

    public static void toast(int msg_id) {
        toastShow(IMApp.getInstance().getString(msg_id));
    }

    public static void showtoast(final Context cxt,final String msg) throws NullPointerException{
    	initToast();
    	// Passes 400 to Toast.setDuration unchanged, rather than one of the LENGTH constants.
    	show(400,msg);
    }
    
    /**
     * 获取指定字符串的宽度(像素), 高度(像素), size为字体的大小, sp为单位
     * @param cxt
     * @param size
     * @param Str
     * @return
     */
   public static int[] getToastTextWidthAndHeight(Context cxt,int size,String Str) {   	   
       final Toast            toast           = Toast.makeText(cxt, "", Toast.LENGTH_SHORT);
       // Assumes the default Toast view is a LinearLayout whose first child is a TextView;
       // otherwise these casts throw. The Toast is never shown and only lends the paint of its
       // styled text.
       final LinearLayout    layout      = (LinearLayout) toast.getView();
       final TextView        tv              = (TextView) layout.getChildAt(0);
       if(size>0)
           tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
       int[] result= new int[2];
       final TextPaint paint = tv.getPaint();
       result[0]=(int) paint.measureText(Str);
       // Height is the font's descent minus its ascent, rounded up, plus 2. For example, an ascent
       // of -20.3 and a descent of 5.1 give 25.4, which rounds up to 26 and becomes 28.
       result[1]= (int) (Math.ceil(paint.getFontMetrics().descent-paint.getFontMetrics().ascent)+2);
       return result;
   }
}
