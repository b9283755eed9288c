/*
 * Bottom-anchored panel that presents one USSD message. init builds a hidden TransparentPanel
 * holding a bold title, a row with the command text, an input field and a suffix, and four buttons
 * whose clicks go to listener objects built with this panel. bind fills the texts from a
 * UssdMessage and keeps it in the message field. show and hide slide the panel in and out with the
 * loaded animations, and isShowing reports its visibility. getInputText gives package code and
 * subclasses the typed parameter.
 */
package com.talmetec.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmetec.R;
import com.talmetec.TransparentPanel;
import com.talmetec.data.UssdLoader;
import com.talmetec.data.UssdMessage;
import com.talmetec.common.DimenUtil;

public class UssdControlPanel extends RelativeLayout {

    /**
     * Null until bind is called.
     */
    UssdMessage message;
    UssdLoader loader;

    private ControlButton callButton;
    private ControlButton favoritesButton;
    private ControlButton phonebookButton;
    private ControlButton cancelButton;

    private TextView titleView;
    private TextView detailView;
    private TextView footerView;
    private EditText inputField;

    private TransparentPanel panel;
    private LinearLayout buttonRow;

    private Animation showAnimation;
    private Animation hideAnimation;

    /**
     * Field initialisers run before the constructor body, so these listeners exist when init
     * attaches them.
     */
    private final View.OnClickListener callClickListener = new CallClickListener(this);
    private final View.OnClickListener favoritesClickListener = new FavoritesClickListener(this);
    private final View.OnClickListener phonebookClickListener = new PhonebookClickListener(this);
    private final View.OnClickListener cancelClickListener = new CancelClickListener(this);

    public UssdControlPanel(Context context) {
        super(context);
        init(context);
    }

    public UssdControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UssdControlPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The host sizes to its content and sits at the bottom of its parent when that parent is a
        // RelativeLayout.
        RelativeLayout.LayoutParams hostParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        hostParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(hostParams);

        this.loader = new UssdLoader(context);

        this.panel = new TransparentPanel(context);
        this.panel.setOrientation(LinearLayout.VERTICAL);
        this.panel.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        panelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        panelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        panelParams.bottomMargin = DimenUtil.dipToPx(context, 20);
        panel.setLayoutParams(panelParams);
        // Starts INVISIBLE rather than GONE, so it keeps its space in layout and isShowing is
        // false until show.
        panel.setVisibility(View.INVISIBLE);

        // Both animations are loaded once and reused by every show and hide.
        this.showAnimation = AnimationUtils.loadAnimation(context, R.anim.push_up_in);
        this.hideAnimation = AnimationUtils.loadAnimation(context, R.anim.push_up_out);

        this.buttonRow = new LinearLayout(context);
        this.buttonRow.setGravity(Gravity.CENTER);
        this.buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonRowParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        this.buttonRow.setLayoutParams(buttonRowParams);

        this.titleView = new TextView(context);
        this.titleView.setTextSize(16.0f);
        this.titleView.setTextColor(Color.WHITE);
        this.titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // A raw pixel margin, unlike the dipToPx values used elsewhere.
        titleParams.topMargin = 10;
        this.titleView.setLayoutParams(titleParams);

        this.detailView = new TextView(context);
        this.footerView = new TextView(context);
        this.inputField = new EditText(context);
        // The input sits between the command text and the suffix, so the row reads prefix and
        // command, parameter, then suffix.
        this.inputField.setHint("parameter");
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(DimenUtil.dipToPx(context, 120),
                LayoutParams.WRAP_CONTENT);
        this.inputField.setLayoutParams(inputParams);
        this.buttonRow.addView(this.detailView);
        this.buttonRow.addView(this.inputField);
        this.buttonRow.addView(this.footerView);

        this.callButton = new ControlButton(this, context, R.string.call_button);
        this.favoritesButton = new ControlButton(this, context, R.string.favorites_button);
        this.phonebookButton = new ControlButton(this, context, R.string.phonebook_button);
        this.cancelButton = new ControlButton(this, context, R.string.cancel_button);

        this.callButton.setLayoutParams(buildButtonParams());
        this.favoritesButton.setLayoutParams(buildButtonParams());
        // Favorites is built and wired but GONE, so it takes no space until made visible.
        this.favoritesButton.setVisibility(View.GONE);
        this.phonebookButton.setLayoutParams(buildButtonParams());
        this.cancelButton.setLayoutParams(buildButtonParams());

        // The width fills the parent less 10 dip on each side, and the fixed-width buttons are
        // centred inside it.
        RelativeLayout.LayoutParams panelFillParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        panelFillParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        panelFillParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        panelFillParams.bottomMargin = DimenUtil.dipToPx(context, 20);
        panelFillParams.leftMargin = DimenUtil.dipToPx(context, 10);
        panelFillParams.rightMargin = DimenUtil.dipToPx(context, 10);
        // These params replace the ones set on the panel above and keep its bottom, centred placement.
        this.panel.setGravity(Gravity.CENTER);
        this.panel.setLayoutParams(panelFillParams);

        this.callButton.setOnClickListener(this.callClickListener);
        this.favoritesButton.setOnClickListener(this.favoritesClickListener);
        this.phonebookButton.setOnClickListener(this.phonebookClickListener);
        this.cancelButton.setOnClickListener(this.cancelClickListener);

        // The order of adding sets the vertical order: title, parameter row, then the buttons.
        this.panel.addView(this.titleView);
        this.panel.addView(this.buttonRow);
        this.panel.addView(this.callButton);
        this.panel.addView(this.favoritesButton);
        this.panel.addView(this.phonebookButton);
        this.panel.addView(this.cancelButton);

        addView(this.panel);
    }

    private LinearLayout.LayoutParams buildButtonParams() {
        // Each call builds a fresh instance, so each button has its own params and changing one
        // leaves the others as they are.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Every button gets the same fixed width with 20 dip side margins; the top and bottom
        // margins are raw pixels.
        params.width = DimenUtil.dipToPx(getContext(), 220);
        params.height = LayoutParams.WRAP_CONTENT;
        params.leftMargin = DimenUtil.dipToPx(getContext(), 20);
        params.rightMargin = DimenUtil.dipToPx(getContext(), 20);
        params.topMargin = 10;
        params.bottomMargin = 10;

        return params;
    }

    protected final String getInputText() {
        return this.inputField.getText().toString();
    }

    public final void setButtonRowVisibility(int visibility) {
        this.buttonRow.setVisibility(visibility);
    }

    /**
     * message must not be null, since it is dereferenced at once. The row starts visible and bind
     * only ever turns it on, so for a message with no parameters it keeps its previous visibility;
     * hiding it is left to setButtonRowVisibility.
     */
    public final void bind(UssdMessage message) {
        this.message = message;
        this.titleView.setText(message.getName());
        // Prefix and command are joined with no separator.
        this.detailView.setText(message.getPrefix() + message.getCommand());
        this.footerView.setText(message.getSuffix());
        if (message.getParamCount() > 0) {
            setButtonRowVisibility(View.VISIBLE);
        }
    }

    public final void show() {
        // Restarts the slide-in each time, even when the panel is already visible.
        this.panel.startAnimation(this.showAnimation);
        this.panel.setVisibility(View.VISIBLE);
    }

    public final void hide() {
        // The check keeps the slide-out from playing on a panel that is already hidden.
        if (this.panel.getVisibility() == View.VISIBLE) {
            this.panel.startAnimation(this.hideAnimation);
            this.panel.setVisibility(View.INVISIBLE);
        }
    }

    public final boolean isShowing() {
        return this.panel.getVisibility() == View.VISIBLE;
    }
}
