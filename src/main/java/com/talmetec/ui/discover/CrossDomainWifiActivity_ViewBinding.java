/*
 * Finds the four carrier views under a root view and gives each a click listener that calls the
 * matching handler on the activity. The views are kept in fields so that unbind can remove the
 * listeners and drop the references before the base class unbinds its own views.
 */
package com.talmetec.ui.discover;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class CrossDomainWifiActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private CrossDomainWifiActivity target;

    /**
     * Each view is kept here only so unbind can remove its listener.
     */
    private View chineseTelecommunicationsView;

    private View hongkongTelecommunicationsView;

    private View taiwanTelecommunicationsView;

    private View taiwanDirectTelecomView;

    @UiThread
    public CrossDomainWifiActivity_ViewBinding(CrossDomainWifiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CrossDomainWifiActivity_ViewBinding(CrossDomainWifiActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredView throws if the id is missing, and the quoted handler name appears in the
        // error.
        chineseTelecommunicationsView = Utils.findRequiredView(source, R.id.chinese_telecommunications, "method 'onChinese'");
        // DebouncingOnClickListener drops further clicks until the current one has been handled on
        // the main loop, so a quick double tap starts the next activity only once.
        chineseTelecommunicationsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target here is the constructor parameter, not the field, so setting the field to
                // null in unbind does not stop the listener. Removing the listener is what stops
                // it.
                target.onChinese();
            }
        });
        hongkongTelecommunicationsView = Utils.findRequiredView(source, R.id.hongkong_telecommunications, "method 'onHongkong'");
        hongkongTelecommunicationsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHongkong();
            }
        });
        taiwanTelecommunicationsView = Utils.findRequiredView(source, R.id.taiwan_telecommunications, "method 'onTaiwan'");
        taiwanTelecommunicationsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTaiwan();
            }
        });
        taiwanDirectTelecomView = Utils.findRequiredView(source, R.id.taiwan_direct_telecom, "method 'onTaiwanDirect'");
        taiwanDirectTelecomView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTaiwanDirect();
            }
        });
    }

    @Override
    public void unbind() {
        // Once target is null, a second call throws instead of detaching the listeners again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener before dropping the view stops the views from keeping the
        // activity reachable through the listeners.
        chineseTelecommunicationsView.setOnClickListener(null);
        chineseTelecommunicationsView = null;
        hongkongTelecommunicationsView.setOnClickListener(null);
        hongkongTelecommunicationsView = null;
        taiwanTelecommunicationsView.setOnClickListener(null);
        taiwanTelecommunicationsView = null;
        taiwanDirectTelecomView.setOnClickListener(null);
        taiwanDirectTelecomView = null;
        super.unbind();
    }
}
