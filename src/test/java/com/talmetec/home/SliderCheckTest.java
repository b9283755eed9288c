package com.talmetec.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.idlefish.flutterboost.FlutterBoost;
import com.talmetec.common.databinding.CommonDialogSliderCheckBinding;
import com.talmetec.splash.StartHarness;
import com.talmetec.testing.FlutterHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * The slider check that a Flutter page (the login page) asks for: its pictures and slider show,
 * the slid distance goes to the back end, a wrong answer brings a new puzzle, a right one hands
 * the token back to Dart.
 */
@RunWith(RobolectricTestRunner.class)
public class SliderCheckTest {
    private static final String VS = "/crm_api/crm-cluster-server/n/vs";

    private static final String WINDOWS_VISIBLE = "robolectric.areWindowsMarkedVisible";

    @After
    public void tearDown() {
        System.clearProperty(WINDOWS_VISIBLE);
        StartHarness.reset();
    }

    private static MockResponse png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(out.toByteArray()));
    }

    /** The puzzle (GET) and the check's answer (POST) share the path: one reply serves both. */
    private static void answer(boolean right, String token) {
        String url = System.getProperty("buddy.portalUrl");
        StartHarness.set(VS, StartHarness.ok("{\"bi\":\"" + url + "img/big.png\",\"si\":\"" + url + "img/small.png\","
                + "\"y\":20,\"u\":\"" + token + "\",\"rst\":" + right + "}"));
    }

    /** Drags the slider's thumb to the middle and lets go; the body of the POST it sends. */
    private static JSONObject slide(StartHarness harness, CommonDialogSliderCheckBinding dialog) throws Exception {
        View bar = dialog.seekBar;
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        // the POST reaches the back end before the main thread takes its answer
        for (int i = 0; i < 250 && "".equals(StartHarness.body(VS)); i++) {
            Thread.sleep(20);
        }
        JSONObject sent = JSON.parseObject(StartHarness.body(VS));
        harness.settle();
        return sent;
    }

    @Test
    public void sliderCheckFromFlutterSendsTheSlidDistance() throws Exception {
        HomeApp app = new HomeApp();
        StartHarness.set("/img/big.png", png(300, 150));
        StartHarness.set("/img/small.png", png(60, 60));
        answer(false, "u-1");
        app.open();
        // the visitor's Me page opens the Flutter login page
        app.harness.click("Me");
        app.harness.click("Log in now");
        List<android.content.Intent> pages = app.harness.flutterPages();
        assertFalse(pages.isEmpty());
        app.harness.open(pages.get(pages.size() - 1));

        // as on a device, the dialog's window is visible (Robolectric marks only activities'
        // windows so unless told): the pictures load only into a visible view
        System.setProperty(WINDOWS_VISIBLE, "true");
        FlutterHost.Answer token = new FlutterHost.Answer();
        FlutterBoost.instance().getEngine().getDartExecutor().invokeMethod("com.talmetec/slider_verify", "showSliderVerifyView", null, token);
        app.harness.settle();

        Dialog shown = app.harness.dialog();
        assertNotNull(shown);
        CommonDialogSliderCheckBinding dialog = androidx.databinding.DataBindingUtil.findBinding(shown.findViewById(com.talmetec.R.id.seek_bar));
        List<String> requested = StartHarness.requested();
        assertTrue(requested.toString(), requested.containsAll(List.of(VS, "/img/big.png", "/img/small.png")));
        // the picture fills the width, the piece shows on it, the slider takes a drag
        assertTrue(dialog.ivBig.getHeight() > 0 && dialog.ivBig.getWidth() == dialog.flIv.getWidth());
        assertEquals(dialog.flIv.getWidth() / 5, dialog.ivSmall.getLayoutParams().width);
        assertEquals(View.GONE, dialog.progressBar.getVisibility());
        assertTrue(dialog.seekBar.isEnabled());

        // a wrong answer: the distance in the picture's pixels goes out, a new puzzle comes
        JSONObject wrong = slide(app.harness, dialog);
        assertEquals("u-1", wrong.getString("u"));
        assertTrue(wrong.toString(), wrong.getIntValue("x") > 100 && wrong.getIntValue("x") < 150);
        assertEquals(3, StartHarness.requested().stream().filter(VS::equals).count());
        assertTrue(shown.isShowing());
        assertFalse(token.answered);

        answer(true, "token-9");
        JSONObject right = slide(app.harness, dialog);
        int leftMargin = ((FrameLayout.LayoutParams) dialog.ivSmall.getLayoutParams()).leftMargin;
        assertEquals((int) (leftMargin * 300.0 / dialog.flIv.getWidth()), right.getIntValue("x"));
        assertEquals("token-9", token.value);
        assertFalse(shown.isShowing());
    }

    /** The login page asks for the check; the binding of the dialog that shows. */
    private static CommonDialogSliderCheckBinding showCheck(HomeApp app) throws Exception {
        app.open();
        app.harness.click("Me");
        app.harness.click("Log in now");
        List<android.content.Intent> pages = app.harness.flutterPages();
        app.harness.open(pages.get(pages.size() - 1));
        System.setProperty(WINDOWS_VISIBLE, "true");
        FlutterBoost.instance().getEngine().getDartExecutor().invokeMethod("com.talmetec/slider_verify", "showSliderVerifyView", null, new FlutterHost.Answer());
        app.harness.settle();
        return androidx.databinding.DataBindingUtil.findBinding(app.harness.dialog().findViewById(com.talmetec.R.id.seek_bar));
    }

    @Test
    public void aDragBeforeThePieceHasLoadedSendsNothing() throws Exception {
        HomeApp app = new HomeApp();
        StartHarness.set("/img/big.png", png(300, 150));
        answer(false, "u-1");
        CommonDialogSliderCheckBinding dialog = showCheck(app);
        assertTrue(dialog.seekBar.isEnabled());
        slide(app.harness, dialog);
        assertEquals("", StartHarness.body(VS));
    }

    @Test
    public void aFailedCheckLetsTheUserSlideAgain() throws Exception {
        HomeApp app = new HomeApp();
        StartHarness.set("/img/big.png", png(300, 150));
        StartHarness.set("/img/small.png", png(60, 60));
        answer(false, "u-1");
        CommonDialogSliderCheckBinding dialog = showCheck(app);
        StartHarness.set(VS, "{\"code\":\"30000000\",\"message\":\"Busy\"}");
        slide(app.harness, dialog);
        assertTrue(dialog.seekBar.isEnabled());
        assertEquals(View.GONE, dialog.progressBar.getVisibility());
    }
}
