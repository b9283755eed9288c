/*
 * Connects a HomeFragment to the views of its layout for Butter Knife, then releases them. The
 * constructor finds each required view in the source tree by resource id, casts it to the field's
 * declared type and stores it on the fragment. It also attaches debounced click listeners that
 * call the fragment's handler methods. Each view that gets a listener is also kept in one of this
 * binder's own View fields so that unbind can detach the listener. unbind must run after the
 * constructor and only once; a second call throws because target is already null.
 */
package com.talmetec.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * This is the fragment that receives the bound views. It is non-null from construction until
     * unbind, which uses null to mean the bindings are already cleared.
     */
    private HomeFragment target;

    /**
     * Each View field like this one holds a view that was given a click listener, so unbind can
     * set that listener back to null.
     */
    private View view7f09022d;

    private View view7f090229;

    private View view7f090228;

    private View view7f090222;

    private View view7f09022e;

    private View view7f090638;

    private View view7f090227;

    private View view7f090769;

    /**
     * Must run on the main thread. If an id is missing or a view has the wrong type, the Utils
     * lookups throw, so a layout without one of these views fails here instead of leaving a null
     * field to fail later.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Temporary holder for each clickable view between its lookup, its cast and setting its
        // listener.
        View view;
        target.contentView = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'contentView'", RelativeLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.sv_home, "field 'nestedScrollView'", NestedScrollView.class);
        target.ic_head_image = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ic_head_image'", CircleImageView.class);
        target.welcomeUser = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'welcomeUser'", TextView.class);
        target.marqueeAd = Utils.findRequiredViewAsType(source, R.id.tv_marquee_ad, "field 'marqueeAd'", TextView.class);
        // Uses findRequiredView and then castView instead of a single typed lookup because this
        // view is both stored in a field and given a listener. The description string names both,
        // so an error message shows each use.
        view = Utils.findRequiredView(source, R.id.ib_sound, "field 'soundBtn' and method 'onSoundClicked'");
        target.soundBtn = Utils.castView(view, R.id.ib_sound, "field 'soundBtn'", AppCompatImageView.class);
        view7f09022d = view;
        // Butter Knife's DebouncingOnClickListener ignores clicks that arrive before its re-enable
        // step runs on the main thread, so a fast double tap calls onSoundClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSoundClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_message, "field 'messageBtn' and method 'onMessageClicked'");
        target.messageBtn = Utils.castView(view, R.id.ib_message, "field 'messageBtn'", AppCompatImageView.class);
        view7f090229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessageClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_hot_line, "field 'hotLineBtn' and method 'onHotLineClicked'");
        target.hotLineBtn = Utils.castView(view, R.id.ib_hot_line, "field 'hotLineBtn'", AppCompatImageView.class);
        view7f090228 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHotLineClicked();
            }
        });
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.floatAds = Utils.findRequiredViewAsType(source, R.id.iv_float_ads, "field 'floatAds'", ImageView.class);
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
        target.layout_middlebanner = Utils.findRequiredViewAsType(source, R.id.layout_middlebanner, "field 'layout_middlebanner'", LinearLayout.class);
        target.collapsingDataPanel = Utils.findRequiredViewAsType(source, R.id.rl_collapsing_data, "field 'collapsingDataPanel'", RelativeLayout.class);
        target.dataOne = Utils.findRequiredViewAsType(source, R.id.tv_data_one, "field 'dataOne'", TextView.class);
        target.dataOneNum = Utils.findRequiredViewAsType(source, R.id.tv_all_number, "field 'dataOneNum'", TextView.class);
        target.dataTwoNum = Utils.findRequiredViewAsType(source, R.id.tv_rest_number, "field 'dataTwoNum'", TextView.class);
        target.dataThreeNum = Utils.findRequiredViewAsType(source, R.id.tv_used_number, "field 'dataThreeNum'", TextView.class);
        target.dataOneUnit = Utils.findRequiredViewAsType(source, R.id.tv_all_number_unit, "field 'dataOneUnit'", TextView.class);
        target.myAppsList = Utils.findRequiredViewAsType(source, R.id.rv_my_apps, "field 'myAppsList'", RecyclerView.class);
        target.homeLayout = Utils.findRequiredViewAsType(source, R.id.ll_home_layout, "field 'homeLayout'", LinearLayout.class);
        target.rg_param_style = Utils.findRequiredViewAsType(source, R.id.rg_param_style, "field 'rg_param_style'", RadioGroup.class);
        // From here on, views are looked up only to attach click handlers. They get no fragment
        // field, so only this binder keeps a reference to them.
        view = Utils.findRequiredView(source, R.id.ib_barcode, "method 'onBarcodeClicked'");
        view7f090222 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBarcodeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_text_config, "method 'onTextConfigClicked'");
        view7f09022e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextConfigClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_card_more, "method 'onCardMoreClicked'");
        view7f090638 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCardMoreClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_epay, "method 'ePayScan'");
        view7f090227 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ePayScan();
            }
        });
        // Both ib_epay and tv_pay call ePayScan, so either view starts the same scan.
        view = Utils.findRequiredView(source, R.id.tv_pay, "method 'ePayScan'");
        view7f090769 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ePayScan();
            }
        });
    }

    /**
     * Sets the fragment's view fields to null so the fragment no longer holds the old view
     * hierarchy. Because this.target is set to null first, a second call fails at once with
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentView = null;
        target.nestedScrollView = null;
        target.ic_head_image = null;
        target.welcomeUser = null;
        target.marqueeAd = null;
        target.soundBtn = null;
        target.messageBtn = null;
        target.hotLineBtn = null;
        target.banner = null;
        target.floatAds = null;
        target.tv_unit = null;
        target.layout_middlebanner = null;
        target.collapsingDataPanel = null;
        target.dataOne = null;
        target.dataOneNum = null;
        target.dataTwoNum = null;
        target.dataThreeNum = null;
        target.dataOneUnit = null;
        target.myAppsList = null;
        target.homeLayout = null;
        target.rg_param_style = null;

        // Each anonymous listener captures target, so the listeners are removed as well; otherwise
        // the views would still reference the fragment.
        view7f09022d.setOnClickListener(null);
        view7f09022d = null;
        view7f090229.setOnClickListener(null);
        view7f090229 = null;
        view7f090228.setOnClickListener(null);
        view7f090228 = null;
        view7f090222.setOnClickListener(null);
        view7f090222 = null;
        view7f09022e.setOnClickListener(null);
        view7f09022e = null;
        view7f090638.setOnClickListener(null);
        view7f090638 = null;
        view7f090227.setOnClickListener(null);
        view7f090227 = null;
        view7f090769.setOnClickListener(null);
        view7f090769 = null;
    }
}
