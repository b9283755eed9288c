/*
 * Screen that collects a card type, a number and a name, and enables the next button only when
 * setBtnback(true) is called. onCreate registers the screen on the EventBus, binds the views,
 * disables next and then loads data. Card-type choices arrive as Authassets.CardType lists: their
 * text-to-value pairs go into map and are shown in a bottom popup with a scroll picker. The nested
 * AutoActivity$N listeners read and write this screen's private state through the static access$
 * methods. Most other lifecycle, input and callback methods pass this and a fixed integer to
 * JniLib1717145506.cV or cZ.
 */
package com.icbc.pay.function.auto.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fort.andJni.JniLib1717145506;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.function.auto.contract.AutoContract;
import com.icbc.pay.function.auto.entity.Authassets;
import com.icbc.pay.function.auto.event.AutoEvent;
import com.icbc.pay.function.auto.event.BindEvent;
import com.icbc.pay.function.auto.presenter.AutoPrenster;
import com.icbc.pay.function.auto.utils.EditTextUtils;
import com.icbc.pay.function.auto.utils.scroolview.ScrollPickerAdapter;
import com.icbc.pay.function.auto.utils.scroolview.ScrollPickerView;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutoActivity extends BaseActivity implements AutoContract.View {

    /**
     * textView shows the selected card type and starts with the same translated label that idCard
     * holds.
     */
    private TextView textView, cardName, cardType, cardNumber, tvTitle;
    private Button next;
    private EditText etName, etNumber;
    private String name, idCard, number;
    private ImageView ivBack;
    private ImageView typeSelect;
    private PopupWindow popupWindow;
    private View popupView;
    //卡别切换
    private ScrollPickerView wheelview;
    /**
     * Maps each card type's display text to its value; setTypeList fills it, and access$500
     * exposes it.
     */
    private HashMap<String, String> map;
    private String value;
    /**
     * flag and flag2 start at 0 and change only through access$1202 and access$1402.
     */
    private int flag = 0;
    private int flag2 = 0;
    /**
     * Starts empty; read and written through access$1500 and access$1502.
     */
    private String cardTypeString = "";
    private LinearLayout ll_phone_type;
    private AutoPrenster prenster;
    /**
     * Starts null; read through access$100.
     */
    private Authassets authassets = null;
    /**
     * Holds the "tag" intent extra, which is null when the launching intent has no such extra.
     */
    private String tag;

    // Static accessors used by the AutoActivity$N listener classes
    static void access$000(AutoActivity activity) {
        activity.closeActivity();
    }

    static Authassets access$100(AutoActivity activity) {
        return activity.authassets;
    }

    static String access$1000(AutoActivity activity) {
        return activity.number;
    }

    /**
     * Each accessor whose name ends in 02 writes the field and returns the value it wrote, so a
     * caller can assign and use the value in one expression.
     */
    static String access$1002(AutoActivity activity, String number) {
        activity.number = number;
        return number;
    }

    static EditText access$1100(AutoActivity activity) {
        return activity.etNumber;
    }

    static int access$1202(AutoActivity activity, int flag) {
        activity.flag = flag;
        return flag;
    }

    /**
     * Lets listeners rerun the enable check after input changes.
     */
    static void access$1300(AutoActivity activity) {
        activity.isEnble();
    }

    static int access$1402(AutoActivity activity, int flag2) {
        activity.flag2 = flag2;
        return flag2;
    }

    static String access$1500(AutoActivity activity) {
        return activity.cardTypeString;
    }

    static String access$1502(AutoActivity activity, String cardTypeString) {
        activity.cardTypeString = cardTypeString;
        return cardTypeString;
    }

    static PopupWindow access$1600(AutoActivity activity) {
        return activity.popupWindow;
    }

    /**
     * Lets a listener pass a fetched card-type list on to the popup builder.
     */
    static void access$200(AutoActivity activity, List list) {
        activity.setTypeList(list);
    }

    static AutoPrenster access$300(AutoActivity activity) {
        return activity.prenster;
    }

    static String access$400(AutoActivity activity) {
        return activity.idCard;
    }

    static HashMap access$500(AutoActivity activity) {
        return activity.map;
    }

    static TextView access$600(AutoActivity activity) {
        return activity.textView;
    }

    static String access$700(AutoActivity activity) {
        return activity.value;
    }

    static String access$702(AutoActivity activity, String value) {
        activity.value = value;
        return value;
    }

    static String access$800(AutoActivity activity) {
        return activity.name;
    }

    static String access$802(AutoActivity activity, String name) {
        activity.name = name;
        return name;
    }

    static EditText access$900(AutoActivity activity) {
        return activity.etName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_attestation);
        tag = getIntent().getStringExtra("tag");
        EventBus.get().register(this);
        initView();
        setBtnback(false);
        initData();
    }

    private void initView() {
        // The map is created here so that setTypeList, which only ever adds entries, never sees a
        // null map.
        map = new HashMap<String, String>();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ll_phone_type = (LinearLayout) findViewById(R.id.ll_phone_type);
        cardType = (TextView) findViewById(R.id.card_type);
        textView = (TextView) findViewById(R.id.textView);
        typeSelect = (ImageView) findViewById(R.id.type_select);
        cardNumber = (TextView) findViewById(R.id.card_number);
        etNumber = (EditText) findViewById(R.id.et_number);
        cardName = (TextView) findViewById(R.id.card_name);
        etName = (EditText) findViewById(R.id.et_name);
        next = (Button) findViewById(R.id.next);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // Applies the utility's input rule to the number field before any listener is attached.
        EditTextUtils.getInstance().setDigists(etNumber);
        tvTitle.setText(LanguageUtils.getTrans("77305P", ""));
        cardType.setText(LanguageUtils.getTrans("77306P", ""));
        // The translated default label is kept in idCard as well as displayed, and listeners read
        // it back through access$400.
        idCard = LanguageUtils.getTrans("77534P", "");
        textView.setText(idCard);
        cardNumber.setText(LanguageUtils.getTrans("77307P", ""));
        cardName.setText(LanguageUtils.getTrans("77310P", ""));
        next.setText(LanguageUtils.getTrans("77277P", ""));
        // Input listeners are attached last, after every view they use has been bound.
        inputLisenter();
    }

    /**
     * Enabled, clickable and focusable always change together with the background, so the button's
     * look always matches whether it can be pressed.
     */
    final void setBtnback(boolean type) {
        if (type) {
            next.setEnabled(true);
            next.setClickable(true);
            next.setFocusable(true);
            next.setBackground(getResources().getDrawable(R.drawable.btn_nextshape));
        } else {
            next.setEnabled(false);
            next.setClickable(false);
            next.setFocusable(false);
            next.setBackground(getResources().getDrawable(R.drawable.btn_next_shape_disabled));
        }

    }

    /**
     * Builds the card-type popup on the first call only and shows it at the bottom of the screen
     * on every call.
     */
    private void setTypeList(final List<Authassets.CardType> list) {
        List<String> cards = new ArrayList<>();
        // A repeated text overwrites its earlier map entry but still adds a second picker row:
        // texts A, A with values 1, 2 leave map as {A=2} and cards as [A, A].
        for (Authassets.CardType cardType : list) {
            map.put(cardType.text, cardType.value);
            cards.add(cardType.text);
        }
        // Later calls skip this block, so the picker keeps the list built on the first call and
        // only map receives the new entries.
        if (popupWindow == null) {
            popupView = View.inflate(this, R.layout.pop_typeselect, null);

            wheelview = (ScrollPickerView) popupView.findViewById(R.id.wheelview);
            //设置布局管理器
            wheelview.setLayoutManager(new LinearLayoutManager(this));

            ScrollPickerAdapter adapter = new ScrollPickerAdapter.ScrollPickerAdapterBuilder<String>(this)
                    .setDataList(cards)
                    .selectedItemOffset(0) //默认状态下，选中Item居中位置的偏移量
                    .visibleItemNumber(3) //可见的Item条目数
                    .setDivideLineColor("#E5E5E5") //顶部、底部分割线颜色
                    .setItemViewProvider(null)  //显示Item的布局viewType
                    .setOnScrolledListener(new AutoActivity$6(this)).build();
            wheelview.setAdapter(adapter);

            // Full width, height wrapped to the picker's content.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置可以获取焦点
            popupWindow.setFocusable(true);
            // 设置可以触摸弹出框以外的区域
            popupWindow.setOutsideTouchable(true);

            TextView esc = (TextView) popupView.findViewById(R.id.esc);
            TextView sure = (TextView) popupView.findViewById(R.id.sure);
            TextView tv_type = (TextView) popupView.findViewById(R.id.tv_type);
            // The sure, title and esc labels are translated here, once, when the popup is built.
            sure.setText(LanguageUtils.getTrans("77268P", ""));
            tv_type.setText(LanguageUtils.getTrans("77306P", ""));
            esc.setText(LanguageUtils.getTrans("77269P", ""));
            popupView.findViewById(R.id.esc).setOnClickListener(new AutoActivity$7(this));
            popupView.findViewById(R.id.sure).setOnClickListener(new AutoActivity$8(this));
        }
        // The iv_back view only supplies the window token; the popup is placed at the bottom
        // centre with no offset.
        popupWindow.showAtLocation((View) findViewById(R.id.iv_back), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The private helpers below hand this and a fixed integer to cV, and the listeners reach them
     * through the access$ methods.
     */
    private void closeActivity() {
        JniLib1717145506.cV(this, 510);
    }

    private void initData() {
        JniLib1717145506.cV(this, 511);
    }


    private void inputLisenter() {
        JniLib1717145506.cV(this, 512);
    }

    private void isEnble() {
        JniLib1717145506.cV(this, 513);
    }

    private void setInternation() {
        JniLib1717145506.cV(this, 514);
    }

    /**
     * Both presenter results are passed on to cV together with the received Authassets object.
     */
    @Override
    public void onGetType(Authassets authassets) {
        JniLib1717145506.cV(this, authassets, 508);
    }

    @Override
    public void onGetData(Authassets data) {
        JniLib1717145506.cV(this, data, 507);
    }

    /**
     * Two overloads share this name, and the EventBus routes each posted AutoEvent or BindEvent to
     * one of them by its parameter type.
     */
    @Subscribe
    public void getBindSuccess(AutoEvent event) {
        JniLib1717145506.cV(this, event, 503);
    }

    @Subscribe
    public void getBindSuccess(BindEvent event) {
        JniLib1717145506.cV(this, event, 504);
    }

    /**
     * Failure messages are dropped: the body is empty.
     */
    @Override
    public void onFailure(String error) {
    }

    /**
     * The activity itself serves as the Context the contract asks for.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Toast requests are dropped: the body is empty.
     */
    @Override
    public void showToast(String msg) {
    }

    /**
     * All teardown work happens in cV.
     */
    @Override
    protected void onDestroy() {
        JniLib1717145506.cV(this, 506);
    }

    /**
     * Whatever boolean cZ returns is reported to Android as whether this key event was consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return JniLib1717145506.cZ(this, keyCode, event, 509);
    }

    /**
     * Keyboard hiding is handed to cV; subclasses may override it.
     */
    protected void hideInput() {
        JniLib1717145506.cV(this, 505);
    }

}
