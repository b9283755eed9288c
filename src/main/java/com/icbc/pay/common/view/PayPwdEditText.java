/*
 * Password entry control that shows each entered character in its own box. initShowInput builds a
 * horizontal row of equal-width TextViews with thin divider views between them, and initDatas
 * copies an Editable's characters into those boxes. The box array exists only after initShowInput
 * runs, so setShowPwd, setInputType, clearText and initDatas need that call first. The style,
 * focus, keyboard-listener and text-reading methods each hand their arguments to JniLib1717145506
 * and return its result.
 */
package com.icbc.pay.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fort.andJni.JniLib1717145506;
import com.icbc.pay.common.utils.SafeEditTextUtils;
import com.safeview.safeEditText;

/**
 * 使用安全输入框的密码输入控件
 */

public class PayPwdEditText extends RelativeLayout {

    /**
     * No Java method here changes this value, so clearText and initDatas always walk 6 boxes,
     * whatever count initShowInput was given.
     */
    private int pwdlength = 6;// 输入的密码长度

    private Context context;
    private LinearLayout linearLayout;
    private safeEditText editText;
    private OnTextFinishListener onTextFinishListener;
    /**
     * One TextView per character, created by initShowInput; box i shows the i-th character of the
     * input.
     */
    private TextView[] textViews;// 密码输入显示框数组
    private OnConmitDownListener onConmitDownListener;
    private String strLoginPasswordChangeRule;
    private String strLoginPassword;
    private String strLoginPasswordRule;
    // 输入规则
    private String digists = "1234567890";
    SafeEditTextUtils.TextChangeListener mlistener;
    private int length;// 长度
    private AddOnClickLinstener addOnClickLinstener;
    private AddFoucsListener addFoucsListener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPwdEditText(final Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void initShowInput(int shapeId, int count, float width, int lineColor, int colorId, int txtSize) {
        // Each call adds a new row and replaces the array, so calling this twice leaves two rows
        // on screen and keeps only the second set of boxes.
        linearLayout = new LinearLayout(context);
        linearLayout.setBackgroundResource(shapeId);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(linearLayout);
        textViews = new TextView[count];
        // 每个字符框平分宽度
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Width 0 with weight 1 gives each box an equal share of the width left after the
        // dividers; with count 6 and width 1, six boxes split what remains after five 1 dip lines.
        textParams.weight = 1.0f;
        textParams.gravity = Gravity.CENTER;
        // 字符框之间的分隔线
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(dip2px(context, width),
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Boxes and dividers are added in order, so the row alternates box, line, box, ending on a
        // box.
        for (int i = 0; i < textViews.length; i++) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textViews[i] = textView;
            textView.setTextSize(txtSize);
            textViews[i].setTextColor(context.getResources().getColor(colorId));
            // Boxes start as number-password input, which setInputType can later replace for all
            // of them at once.
            textViews[i].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            linearLayout.addView(textView, textParams);
            // Dividers go only between boxes, so count boxes get count - 1 lines, and a count of 1
            // gets none.
            if (i < textViews.length - 1) {
                View line = new View(context);
                line.setBackgroundColor(context.getResources().getColor(lineColor));
                linearLayout.addView(line, lineParams);
            }
        }
    }

    public void setShowPwd(boolean ispwd) {
        int length = textViews.length;
        for (int i = 0; i < length; i++) {
            // Password mode masks each box's character; the other mode shows it as typed.
            if (ispwd) {// 设置成密码模式
                textViews[i].setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {// 设置成普通模式
                textViews[i].setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        }
    }

    /**
     * 调整输入法类型
     *
     * @param type int 输入类型
     */
    public void setInputType(int type) {
        int length = textViews.length;
        for (int i = 0; i < length; i++) {
            int arg = type;
            textViews[i].setInputType(arg);
        }
    }

    public void clearText() {
        editText.setText("");
        // This loop is bounded by pwdlength, not by textViews.length, so the row needs at least
        // that many boxes.
        for (int i = 0; i < pwdlength; i++)
            textViews[i].setText("");
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    public void setOnConmitDownListener(OnConmitDownListener onConmitDownListener) {
        this.onConmitDownListener = onConmitDownListener;

    }

    /**
     * 初始化数据
     */
    public void initDatas(Editable editable) {
        if (editable.length() > 0) {
            int etLength = editable.length();// 变化的长度
            // For each box j below the input length, the inner loop rewrites boxes 0 to length-1
            // with the matching characters, and boxes from the input length up are blanked. With
            // input "123" and pwdlength 6, boxes 0 to 2 end as 1, 2, 3 and boxes 3 to 5 end empty.
            for (int j = 0; j < pwdlength; j++) {
                if (j < etLength) {
                    for (int i = 0; i < etLength; i++) {// 修改字符框的值
                        char number = editable.charAt(i);
                        textViews[i].setText(String.valueOf(number));
                    }
                } else {
                    textViews[j].setText("");
                }
            }
        } else {
            // Empty input blanks all pwdlength boxes.
            for (int i = 0; i < pwdlength; i++) {
                textViews[i].setText("");
            }
        }
    }

    public void setAddOnClickLinstener(AddOnClickLinstener addOnClickLinstener) {
        this.addOnClickLinstener = addOnClickLinstener;
    }

    public void setAddFoucsListener(AddFoucsListener addFoucsListener) {
        this.addFoucsListener = addFoucsListener;
    }

    /**
     * Opens the keyboard through the safeEditText held in editText, so editText must already be
     * set.
     */
    public void showKeyBord() {
        editText.openKeyBoard();
    }

    public interface AddOnClickLinstener {
        void addOnClickListener();
    }

    public interface AddFoucsListener {
        /**
         * Receives whether focus was gained (true) or lost (false).
         */
        void onAddFoucsListener(boolean hasfoucs);
    }

    /**
     * 用来监控是当密码输完后的时候
     */
    public interface OnTextFinishListener {
        void onFinish(String str);
    }

    /**
     * 用来监控是否是软件盘是否点击提交的
     */
    public interface OnConmitDownListener {
        void onSureClick();
    }

    /**
     * initShowInput uses the returned int as the divider width in pixels.
     */
    public static int dip2px(Context context, float dipValue) {
        return JniLib1717145506.cI(context, dipValue, 406);
    }

    private void initEdit(int type) {
        JniLib1717145506.cV(this, type, 407);
    }

    @Override
    public void clearFocus() {
        JniLib1717145506.cV(this, 400);
    }

    public String[] getPwdText() {
       // The returned object is cast to String[], so any other type from this call throws
       // ClassCastException.
       return (String[]) JniLib1717145506.cL(this,401);
    }

    public safeEditText getEditText() {
        return editText;
    }

    public void initStyle(int shapeId, int count, float width, int lineColor, int colorId, int txtSize) {
        JniLib1717145506.cV(this, shapeId, count, width, lineColor, colorId, txtSize, 402);
    }

    public void setFocus() {
        JniLib1717145506.cV(this, 403);
    }

    public int setFocusAndHeight() {
       return JniLib1717145506.cI(this,404);
    }

    public void setSafeEditKeyBoardListener(SafeEditTextUtils.TextChangeListener safelistenner) {
        JniLib1717145506.cV(this, safelistenner, 405);
    }
}
