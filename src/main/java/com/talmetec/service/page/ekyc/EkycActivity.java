package com.talmetec.service.page.ekyc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.flutter.FlutterManage;
import com.talmetec.common.page.BuddyEmptyActivity;
import com.zenmeno.commonlib.model.pkg.Event;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class EkycActivity extends BuddyEmptyActivity {
    protected EkycCardManagerShareData shareData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the same instance the fragments get from ActivityDataBus for this activity, so
        // values set here reach them.
        shareData = ActivityDataBus.getData(this, EkycCardManagerShareData.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean isEkycRequestCode = (requestCode == 8522);
        boolean isMyEkycCaptureRequestCode = (requestCode == 6536);
        if (isEkycRequestCode || isMyEkycCaptureRequestCode) {
            // Only a cancel of request 8522 closes the screen; a cancel of 6536 is still forwarded
            // to the fragment.
            if (isEkycRequestCode && resultCode == RESULT_CANCELED) {
                finish();
                return;
            }
            if (fragment instanceof BuddyFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        FlutterManage.getInstance().sendEvent("reloadWebUrl", new HashMap<>());
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        setIntent(intent);
        String data = getIntent().getDataString();
        if (CodeUtils.isNotEmpty(data) && data.contains("ctmbuddyekyc://")) {
            if (!data.contains("?") || (data.contains("&") && data.indexOf("?") > data.indexOf("&"))) {
                data = data.replace("ctmbuddyekyc://", "ctmbuddyekyc://xx?");
            }
            // Uri.getQueryParameter decodes "+" as a space, so each "+" is first turned into "%2B"
            // to keep it literal in the data value.
            if (data.contains("+")) {
                try {
                    String newStr = URLEncoder.encode("+", "UTF-8");
                    data = data.replaceAll("\\+", newStr);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            Uri uri = Uri.parse(data);
            String queryData = uri.getQueryParameter("data");
            shareData.liveMyEKeysResult.setValue(new Event<>(queryData));
        } else {
            // A non-empty "data" extra with a BuddyFragment already shown keeps that fragment and
            // only updates the intent; any other case rebuilds the screen through loadFragment.
            String params = intent.getStringExtra("data");
            if (CodeUtils.isNotEmpty(params) && fragment instanceof BuddyFragment) {
                setIntent(intent);
            } else {
                loadFragment();
            }
        }
    }
}
