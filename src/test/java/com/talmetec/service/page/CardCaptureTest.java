/*
 * Calls the Flutter scan plugin's startRectScan through the test host and follows it into the
 * capture activity and back. openCapture invokes the plugin with the page's texts and checks that
 * PNRActivity was started for result with request code 801. It then builds that activity from the
 * started intent and returns it, while the plugin's pending answer lands in answer[0]. The test
 * takes a photo and, on a second capture, presses back. Each time it hands the result to the
 * Flutter page by hand and reads the JSON string the plugin answered.
 */
package com.talmetec.service.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.R;
import com.talmetec.testing.FlutterHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Card capture for the Flutter side: the scan plugin opens the capture screen (/service/pnr) with
 * the page's texts, the photo taken there goes back to Flutter as base64 JPEG; leaving the screen
 * answers a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class CardCaptureTest {

    /**
     * answer is a one-slot array so the caller receives the pending Flutter answer; each call
     * overwrites the slot.
     */
    private ActivityController<PNRActivity> openCapture(FlutterHost flutter, FlutterHost.Answer[] answer) {
        Map<String, Object> args = new HashMap<>();
        args.put("title", "Identity card");
        args.put("tipTitle", "Fit the card in the frame");
        args.put("takePhotoTitle", "Take photo");
        args.put("isPassport", false);
        answer[0] = flutter.call("com.talmetec/qr_scan", "startRectScan", args);
        // Robolectric only records the start, so the capture activity is built from the recorded
        // intent itself.
        ShadowActivity.IntentForResult started = shadowOf(flutter.page).getNextStartedActivityForResult();
        assertEquals(PNRActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(801, started.requestCode);
        ActivityController<PNRActivity> capture = Robolectric.buildActivity(PNRActivity.class, started.intent).setup().visible();
        // Lets queued work run so the button text and capture frame are in place before the caller
        // checks them.
        FlutterHost.idle();
        return capture;
    }


    @Test
    public void photoTakenGoesBackToFlutterAndBackAnswersFailure() throws Exception {
        FlutterHost flutter = new FlutterHost();
        FlutterHost.Answer[] answer = new FlutterHost.Answer[1];
        ActivityController<PNRActivity> capture = openCapture(flutter, answer);
        PNRActivity screen = capture.get();
        View root = screen.getWindow().getDecorView();
        TextView button = root.findViewById(R.id.btn_capture);
        assertEquals("Take photo", button.getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.cl_capture).getVisibility());

        button.performClick();
        FlutterHost.idle();
        // The click finishes the screen with result code 2.
        assertTrue(screen.isFinishing());
        assertEquals(2, shadowOf(screen).getResultCode());
        // Robolectric does not deliver the result by itself, so receiveResult hands the screen's
        // result intent back to the Flutter page with the same code.
        shadowOf(flutter.page).receiveResult(new Intent(flutter.page, PNRActivity.class), 2, shadowOf(screen).getResultIntent());
        FlutterHost.idle();
        JSONObject photo = JSON.parseObject((String) answer[0].value);
        assertEquals(Boolean.TRUE, photo.getBoolean("success"));
        byte[] jpeg = java.util.Base64.getDecoder().decode(photo.getString("base64"));
        // The declared fileSize must equal the decoded length, and the bytes must start with FF
        // D8, the JPEG start-of-image marker.
        assertEquals(photo.getIntValue("fileSize"), jpeg.length);
        assertTrue(jpeg.length > 2 && (jpeg[0] & 0xff) == 0xFF && (jpeg[1] & 0xff) == 0xD8);

        // the person leaves the capture screen instead
        ActivityController<PNRActivity> again = openCapture(flutter, answer);
        again.get().onBackPressed();
        // For the back case an empty Intent is delivered with code 2; the plugin must still answer
        // success false with errorCode "-1".
        shadowOf(flutter.page).receiveResult(new Intent(flutter.page, PNRActivity.class), 2, new Intent());
        FlutterHost.idle();
        JSONObject left = JSON.parseObject((String) answer[0].value);
        assertEquals(Boolean.FALSE, left.getBoolean("success"));
        assertEquals("-1", left.getString("errorCode"));
    }
}
