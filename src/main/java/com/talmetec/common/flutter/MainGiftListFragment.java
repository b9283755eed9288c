/*
 * Flutter container for the member gift list built on FlutterBoostFragment. It reports each resume
 * to the app through liveOnResume. Once the engine is configured, it observes the app config with
 * this fragment as lifecycle owner, so that FlutterManage parameters are rebuilt each time the
 * config changes.
 */
package com.talmetec.common.flutter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.db.model.AppConfig;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.zenmeno.commonlib.model.pkg.Event;

import io.flutter.embedding.engine.FlutterEngine;

import javax.annotation.Nullable;

public class MainGiftListFragment extends FlutterBoostFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new Event wrapper is posted on each resume, so observers see every resume as a fresh
        // value.
        BuddyApplication.getInstance().liveOnResume.setValue(new Event<>(true));
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // Bound to this fragment's lifecycle, so updates stop when the fragment is destroyed.
        BuddyApplication.getInstance().getLiveAppConfig().observe(MainGiftListFragment.this, new Observer<AppConfig>() {
            @Override
            public void onChanged(AppConfig appConfig) {
                FlutterManage.getInstance().initParameter();
            }
        });
    }
}
