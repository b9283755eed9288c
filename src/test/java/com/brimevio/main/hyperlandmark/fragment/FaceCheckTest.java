/*
 * Drives FaceActivity under Robolectric with a fake front camera and canned portal answers that
 * StartHarness serves by request path, then checks the page shown, the paths requested and the
 * activity's result code. setUp resets the harness, grants the camera permission, adds camera "1",
 * and serves a freshly made RSA public key under the secret-key path. Each test then sets its
 * strategy and selfie answers before opening the activity. app.settle() runs after every step that
 * starts work and before the test looks at its effects. tearDown resets the harness again, so
 * answers set in one test do not reach the next.
 */
package com.brimevio.main.hyperlandmark.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brimevio.main.hyperlandmark.FaceActionEnum;
import com.brimevio.main.hyperlandmark.activity.FaceActivity;
import com.brimevio.main.hyperlandmark.bean.FaceActionReadyBean;
import com.talmetec.ekyc.R;
import com.talmetec.splash.StartHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;


/**
 * The eKYC face check as the service flow starts it (FaceActivity with a collectionGuid): the
 * liveness actions fetched from the portal, the check page with the tracker stand-in, and the
 * selfie upload at its end with the result codes the caller reads (9001 done, 9002 failed).
 */
@RunWith(RobolectricTestRunner.class)
public class FaceCheckTest {
    /**
     * These are the request paths the canned answers are keyed by; requested() is compared against
     * the same strings.
     */
    private static final String STRATEGY = "/crm_api/crm-oa-server/g/by/ekyc/collection/livenessCheckStrategy";
    private static final String SECRET_KEY = "/crm_api/crm-portal-server/n/buddy/secretKey";
    private static final String SELFIE = "/crm_api/crm-oa-server/g/by/ekyc/collection/selfieSubmit";

    /**
     * Used only for settle(); the canned answers are set through StartHarness's static methods.
     */
    private StartHarness app;
    private KeyPair keys;

    @Before
    public void setUp() throws Exception {
        StartHarness.reset();
        app = new StartHarness();
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA);
        // the phone's front camera
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadowFront = Shadow.extract(front);
        shadowFront.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        // The stream map offers two 4:3 output sizes, 1440x1080 and 640x480, on a camera whose
        // lens faces front.
        shadowFront.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(new Size(1440, 1080)).addOutputSize(new Size(640, 480)).build());
        shadowOf(context.getSystemService(CameraManager.class)).addCamera("1", front);

        // A 1024-bit RSA pair is made for each test. Only its public half goes into the secret-key
        // answer, X.509-encoded and then Base64 text, together with uniqueId U-7.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        StartHarness.set(SECRET_KEY, StartHarness.ok("{\"rsaKey\":\""
                + Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()) + "\",\"uniqueId\":\"U-7\"}"));
    }

    @After
    public void tearDown() {
        StartHarness.reset();
    }

    /**
     * Builds FaceActivity with collectionGuid G-42 and runs it through create, start and resume
     * with setup(). It then settles, so the strategy request made when the page opens has been
     * answered before the caller looks.
     */
    private FaceActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceActivity.class)
                .putExtra("collectionGuid", "G-42");
        FaceActivity activity = Robolectric.buildActivity(FaceActivity.class, intent).setup().get();
        app.settle();
        return activity;
    }

    /**
     * Treats the last fragment the manager lists as the page on screen. This holds only while each
     * new page is added after the earlier ones.
     */
    private static Fragment page(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    @Test
    public void theServerActionsLeadToTheCheckPageAndTheSelfieUploadEndsWithOk() throws Exception {
        // The answer's data is itself a JSON string that holds the list, so the quotes are escaped
        // twice: once inside that inner JSON and once for Java.
        StartHarness.set(STRATEGY, StartHarness.ok(
                "\"{\\\"checkStrategyList\\\":[\\\"BuddyShapeEyeBlink\\\",\\\"BuddyShapeSmile\\\",\\\"BuddyShapeCheekLeft\\\"]}\""));
        // The selfie answer's data is an empty JSON string.
        StartHarness.set(SELFIE, StartHarness.ok("\"\""));
        FaceActivity activity = open();
        assertTrue(page(activity) instanceof FaceFirstFragment);
        assertTrue(StartHarness.requested().contains(STRATEGY));

        // Tapping next leaves the first page for the check page, which reads the actions fetched
        // when the page opened.
        activity.findViewById(R.id.btn_next).performClick();
        app.settle();
        FaceCheckFragment check = (FaceCheckFragment) page(activity);
        // the actions the server named, in its order; a name the app does not know is left out
        List<FaceActionEnum> actions = new ArrayList<>();
        // faceShareData is the state the check page and its presenter share: the ready actions,
        // the face crops and the collection id.
        for (FaceActionReadyBean bean : check.faceShareData.getFaceActionReadyBeanList()) {
            actions.add(bean.getFaceActionEnum());
        }
        // Three names were sent but only two actions come out, in the server's order:
        // BuddyShapeEyeBlink as twinkle and BuddyShapeCheekLeft as shakeHead2Left. BuddyShapeSmile
        // is therefore the name that was dropped.
        assertEquals(List.of(FaceActionEnum.twinkle, FaceActionEnum.shakeHead2Left), actions);

        // the two face crops of the check, then its last step: the upload
        check.faceShareData.getFaceBitmapList().add(Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888));
        check.faceShareData.getFaceBitmapList().add(Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888));
        // Skips the liveness steps by calling the presenter's submit directly with the two crops
        // and the G-42 id.
        check.presenter.faceCheckCardPhotoSubmit(check.faceShareData.getFaceBitmapList(), check.faceShareData.getCollectionGuid());
        app.settle();

        assertTrue(StartHarness.requested().contains(SELFIE));
        // The result code is read through the shadow because the activity is finishing, not yet
        // destroyed.
        assertEquals(9001, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingCropOrARefusedUploadEndsWithFailed() throws Exception {
        // A single action is enough to reach the check page.
        StartHarness.set(STRATEGY, StartHarness.ok("\"{\\\"checkStrategyList\\\":[\\\"BuddyShapeMouthOpen\\\"]}\""));
        // This body is set raw rather than through ok(): it carries a non-success code and message
        // and null data.
        StartHarness.set(SELFIE, "{\"code\":\"EKYC-0100\",\"message\":\"face not matched\",\"data\":null}");

        // only one crop was taken: nothing is sent
        FaceActivity activity = open();
        activity.findViewById(R.id.btn_next).performClick();
        app.settle();
        FaceCheckFragment check = (FaceCheckFragment) page(activity);
        check.faceShareData.getFaceBitmapList().add(Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888));
        check.presenter.faceCheckCardPhotoSubmit(check.faceShareData.getFaceBitmapList(), check.faceShareData.getCollectionGuid());
        app.settle();
        // With a single crop, no request reaches the selfie path, and the result is still 9002.
        assertFalse(StartHarness.requested().contains(SELFIE));
        assertEquals(9002, shadowOf(activity).getResultCode());

        // both crops, but the portal refuses the selfie
        activity = open();
        activity.findViewById(R.id.btn_next).performClick();
        app.settle();
        check = (FaceCheckFragment) page(activity);
        check.faceShareData.getFaceBitmapList().add(Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888));
        check.faceShareData.getFaceBitmapList().add(Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888));
        check.presenter.faceCheckCardPhotoSubmit(check.faceShareData.getFaceBitmapList(), check.faceShareData.getCollectionGuid());
        app.settle();
        // This time the request does reach the selfie path, and the portal's refusal also ends
        // with 9002.
        assertTrue(StartHarness.requested().contains(SELFIE));
        assertEquals(9002, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nextWithNoActionsFromTheServerAsksOnceMoreAndStays() throws Exception {
        // An empty action list leaves the check page with nothing to run.
        StartHarness.set(STRATEGY, StartHarness.ok("\"{\\\"checkStrategyList\\\":[]}\""));
        FaceActivity activity = open();
        activity.findViewById(R.id.btn_next).performClick();
        app.settle();

        // requested() keeps one entry per request, so repeats of the same path are counted here.
        int asked = 0;
        for (String path : StartHarness.requested()) {
            if (path.equals(STRATEGY)) {
                asked++;
            }
        }
        // once when the page opened, once more for the tap
        assertEquals(2, asked);
        // With no actions, the tap fetches the list again and the first page stays on screen.
        assertTrue(page(activity) instanceof FaceFirstFragment);
    }
}
