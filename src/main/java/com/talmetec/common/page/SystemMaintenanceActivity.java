/*
 * Hosts the Flutter page "FlutterSystemMaintenance" in a cached-engine FlutterBoost fragment and
 * passes the launching intent's "title" extra as a URL parameter.
 */
package com.talmetec.common.page;

import android.os.Bundle;
import android.util.ArrayMap;

import com.talmetec.common.databinding.CommonActivityFragmentBinding;
import com.talmetec.common.flutter.BuddyFlutterFragment;
import com.talmetec.common.flutter.FlutterManage;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;

import java.util.Map;

public class SystemMaintenanceActivity extends BuddyEmptyActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate so FlutterManage's parameters are set before the base
        // activity's creation logic.
        FlutterManage.getInstance().initParameter();

        super.onCreate(savedInstanceState);

        Map<String, Object> params = new ArrayMap<>();
        // A missing extra still adds the key, with a null value.
        params.put("title", getIntent().getStringExtra("title"));

        FlutterBoostFragment flutterBoostFragment = new FlutterBoostFragment.CachedEngineFragmentBuilder(BuddyFlutterFragment.class).url("FlutterSystemMaintenance").urlParams(params).build();
        // The base view binding is cast to CommonActivityFragmentBinding, and its flContent
        // container receives the fragment.
        loadFragment(flutterBoostFragment, ((CommonActivityFragmentBinding) mViewBinding).flContent);
    }

    /**
     * The back key is consumed without calling super, so it does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
