/*
 * Hosts a card capture screen and hands its outcome back through shared preferences instead of the
 * result Intent. onCreate clears the "PNRResult" key. Then either the capture callback or a back
 * press writes a JSON map there and finishes with result code 2 and an empty Intent. Because both
 * paths use code 2, a caller must read "PNRResult" and check its "success" flag to tell them
 * apart.
 */
package com.talmetec.service.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.taltador.lib.pnr.CardsCaptureFragment;
import com.talmetec.common.databinding.CommonActivityFragmentBinding;
import com.talmetec.common.page.BuddyEmptyActivity;
import com.talmetec.common.utils.SPUtils;
import com.zenmeno.commonlib.utils.FragmentUtils;

import java.util.Map;

public class PNRActivity extends BuddyEmptyActivity {

    @Override
    protected void loadFragment() {
        CardsCaptureFragment captureFragment = new CardsCaptureFragment();
        // The callback keeps this activity so it can set the result and finish once a photo is
        // taken.
        captureFragment.setCaptureSuccessCallbacks(new CaptureCallback(this));
        FragmentUtils.replace(getSupportFragmentManager(), captureFragment, ((CommonActivityFragmentBinding) mViewBinding).flContent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears any result left by an earlier run, so a stale map is not read as this run's
        // outcome.
        SPUtils.put("PNRResult",null);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        Map<String, Object> map = new ArrayMap<>();
        // A cancel is recorded as {"success":false,"errorCode":"-1"}, with no image keys.
        map.put("success", false);
        map.put("errorCode", "-1");
        SPUtils.put("PNRResult",JSON.toJSONString(map));
        setResult(2, intent);
        finish();
    }

    private static class CaptureCallback implements CardsCaptureFragment.CaptureSuccessCallbacks {
        private final PNRActivity activity;
        public CaptureCallback(PNRActivity libActivity) {
            activity = libActivity;
        }

        @Override
        public void onCaptureSuccess(final Bitmap bitmap) {
            Intent intent = new Intent();
            Map<String, Object> map = new ArrayMap<>();
            byte[] byteArray = CardsCaptureFragment.bitmapToByte(bitmap,90);
            map.put("success", true);
            map.put("base64", byteArray);
            // fileSize is the byte count of the converted image, and fileName is the current epoch
            // milliseconds followed by ".png".
            map.put("fileSize", byteArray.length);
            map.put("fileName", System.currentTimeMillis() + ".png");
            JSON.toJSONString(map);
            SPUtils.put("PNRResult",JSON.toJSONString(map));
            activity.setResult(2, intent);
            activity.finish();
        }
    }
}
