/*
 * Stubs every portal endpoint the identity check touches in setUp, then walks one collection end
 * to end in a single test. The test opens EkycActivity through FlutterBoost's native-route
 * delegate and drives each step fragment by its buttons. step() digs the current step out of the
 * nested fragment managers, and click() runs the host for 600 ms after each press, so each check
 * sees the next step or the recorded request. Request bodies are read back through
 * SecuredPortal.read, and photograph() handles one card side's capture and upload.
 */
package com.talmetec.service.page.ekyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.brimevio.main.hyperlandmark.activity.FaceActivity;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.talmetec.R;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.service.page.ekyc.cardsubmit.EkycCardFirstFragment;
import com.talmetec.service.page.ekyc.cardsubmit.EkycCardFourFragment;
import com.talmetec.service.page.ekyc.cardsubmit.EkycCardInfoSubmitFragment;
import com.talmetec.service.page.ekyc.cardsubmit.EkycCardThreeFragment;
import com.talmetec.service.page.ekyc.cardsubmit.EkycCardTwoFragment;
import com.talmetec.splash.StartHarness;
import com.talmetec.testing.FlutterHost;
import com.talmetec.testing.SecuredPortal;
import com.zenmeno.commonlib.utils.FragmentUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import java.util.HashMap;
import java.util.Map;

/**
 * The identity check (eKYC) opened from the Flutter side by its page code, with the collection
 * the link handed in: the collection is validated and started, the document's area and type are
 * chosen and submitted, both sides photographed and uploaded, the details read from them checked
 * and sent, then the face check runs; each call goes encrypted to the portal.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityCheckTest {
    /**
     * Prefix shared by the collection endpoints stubbed and read below.
     */
    private static final String OA = "/crm_api/crm-oa-server";
    /**
     * Built per test; read() turns a recorded encrypted body back into JSON.
     */
    private SecuredPortal portal;

    @Before
    public void setUp() throws Exception {
        StartHarness.reset();
        new StartHarness();
        portal = new SecuredPortal();
        // the language pack that the start fetched
        BuddyApplication.getInstance().setLanguage("{\"language\":{\"BuddyClientVerifyMain\":{\"labReadAndterms\":"
                + "{\"term\":\"I accept the terms\",\"link\":\"\",\"keyword\":\"terms\"},\"labTermsTip\":\"Accept the terms first\"}},"
                + "\"dictionary\":{\"PositionGenderEnum\":[{\"code\":\"0\",\"name\":\"Male\"},{\"code\":\"1\",\"name\":\"Female\"}]}}");
        // Clearing the cached parameters makes the app fetch them from the stubbed front endpoint,
        // whose eKYCIdentityTypeRules give area 13 its resident-card type.
        SystemParamRepository.systemParamJsonObject = null;
        StartHarness.set("/crm_api/crm-conf-server/sysParam/byParamNameList/front",
                StartHarness.ok("{\"eKYCIdentityTypeRules\":{\"13\":[{\"code\":\"13\",\"name\":\"Macau resident card\"}],\"100\":[{\"code\":\"100\",\"name\":\"HK identity card\"}]}}"));
        // An empty-string data answer is enough where the test only checks what was sent.
        StartHarness.set(OA + "/g/by/ekyc/collection/validate", StartHarness.ok("\"\""));
        StartHarness.set(OA + "/g/by/ekyc/collection/start", StartHarness.ok("\"\""));
        // Hong Kong is listed first, yet the third step shows Macau, so the initial choice is not
        // simply the first entry.
        StartHarness.set("/crm_api/pnr-server/n/idTypeMapping/getC1IdTypeList",
                StartHarness.ok("[{\"value\":\"100\",\"label\":\"Hong Kong\"},{\"value\":\"13\",\"label\":\"Macau\"}]"));
        StartHarness.set(OA + "/p/by/ekyc/collection/idInfoSubmit", StartHarness.ok("\"\""));
        StartHarness.set(OA + "/g/by/ekyc/createToken", StartHarness.ok("\"\""));
        StartHarness.set(OA + "/p/by/ekyc/collection/idPhotoSubmit", StartHarness.ok("\"\""));
        // OCR result whose number and gender 0 later fill the details form; the language
        // dictionary maps gender code 0 to Male.
        StartHarness.set(OA + "/p/by/ekyc/collection/getOcrResult", StartHarness.ok("{\"identityNumber\":\"12345678\",\"firstName\":\"TAI MAN\","
                + "\"lastName\":\"CHAN\",\"chineseName\":\"CHAN TAI MAN\",\"gender\":0,\"birthday\":641520000000,\"birthdayStr\":\"01/05/1990\"}"));
        StartHarness.set(OA + "/p/by/ekyc/collection/userInfoSubmit", StartHarness.ok("\"MOGOV-1\""));
    }

    @After
    public void tearDown() {
        StartHarness.reset();
    }

    /** The step on top of the card check. */
    private static Fragment step(FragmentActivity screen) {
        // Assumes the activity's first fragment holds a manager fragment as its own first child,
        // whose child manager stacks the steps; getTop picks the one in front.
        Fragment main = screen.getSupportFragmentManager().getFragments().get(0);
        Fragment manager = main.getChildFragmentManager().getFragments().get(0);
        return FragmentUtils.getTop(manager.getChildFragmentManager());
    }

    private static void click(Fragment step, int id) {
        step.requireView().findViewById(id).performClick();
        // Host work runs for 600 ms after each press so the next step and any request are in place
        // before the caller inspects them.
        FlutterHost.run(600);
    }

    @Test
    public void identityIsCheckedFromTheLinkToTheFaceCheck() throws Exception {
        FlutterHost flutter = new FlutterHost();
        Map<String, Object> link = new HashMap<>();
        link.put("collectionGuid", "guid-1");
        link.put("collectionToken", "token-1");
        // The Flutter side opens the check by page name; the link's guid and token travel as route
        // arguments.
        FlutterBoost.instance().getPlugin().getDelegate().pushNativeRoute(new FlutterBoostRouteOptions.Builder()
                .pageName("BuddyIdentityVerification").arguments(link).build());
        // The route only records a started activity, so EkycActivity is built from that intent.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EkycActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity screen = Robolectric.buildActivity(EkycActivity.class, opened).setup().get();
        FlutterHost.run(600);

        Fragment first = step(screen);
        assertTrue(first instanceof EkycCardFirstFragment);
        // The validate call is made on start-up with both values from the link.
        JSONObject validated = portal.read(StartHarness.body(OA + "/g/by/ekyc/collection/validate"));
        assertEquals("guid-1", validated.getString("collectionGuid"));
        assertEquals("token-1", validated.getString("collectionToken"));

        // the terms are not accepted yet: nothing is started
        click(first, R.id.btn_next);
        assertTrue(step(screen) instanceof EkycCardFirstFragment);
        // A null body means the start endpoint was never called.
        assertEquals(null, StartHarness.body(OA + "/g/by/ekyc/collection/start"));
        ((CheckBox) first.requireView().findViewById(R.id.cb_terms)).setChecked(true);
        click(first, R.id.btn_next);
        assertEquals("guid-1", portal.read(StartHarness.body(OA + "/g/by/ekyc/collection/start")).getString("collectionGuid"));

        Fragment two = step(screen);
        assertTrue(two instanceof EkycCardTwoFragment);
        click(two, R.id.btn_next);

        // the areas come from the portal, Macau is chosen at first, its document types from the system parameters
        Fragment three = step(screen);
        assertTrue(three instanceof EkycCardThreeFragment);
        assertEquals("Macau", ((TextView) three.requireView().findViewById(R.id.et_country)).getText().toString());
        assertEquals("Macau resident card", ((TextView) three.requireView().findViewById(R.id.et_card_type)).getText().toString());
        // the document type is picked from the list at the bottom of the screen
        click(three, R.id.fl_card_type);
        // The chooser is a dialog whose list holds TextView rows; picking the only type closes it.
        Dialog types = ShadowDialog.getLatestDialog();
        TextView type = (TextView) ((ListView) types.findViewById(R.id.rv_list)).getChildAt(0);
        assertEquals("Macau resident card", type.getText().toString());
        type.performClick();
        FlutterHost.run(300);
        assertFalse(types.isShowing());
        click(three, R.id.btn_next);
        JSONObject document = portal.read(StartHarness.body(OA + "/p/by/ekyc/collection/idInfoSubmit"));
        // Both codes are 13 because Macau's area value and its rule's code are both "13" in the
        // stubs.
        assertEquals("13", document.getString("identityAreaCode"));
        assertEquals("13", document.getString("identityTypeCode"));
        assertEquals("guid-1", document.getString("collectionGuid"));

        Fragment four = step(screen);
        assertTrue(four instanceof EkycCardFourFragment);
        // a Macau card may bring its details from the one-account app: a token is asked for
        assertTrue(StartHarness.requested().contains(OA + "/g/by/ekyc/createToken"));

        // both sides of the card are photographed and uploaded
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        photograph(screen, four, R.id.btn_font);
        assertTrue(StartHarness.requested().contains(OA + "/p/by/ekyc/collection/idPhotoSubmit"));
        // The upload is multipart; the front side goes out as ID_FRONT.jpg in the field named
        // file.
        assertTrue(StartHarness.body(OA + "/p/by/ekyc/collection/idPhotoSubmit").contains("name=\"file\"; filename=\"ID_FRONT.jpg\""));
        // Next stays disabled while only the front side has been uploaded.
        assertFalse(four.requireView().findViewById(R.id.btn_next).isEnabled());
        photograph(screen, four, R.id.btn_back);
        assertTrue(StartHarness.body(OA + "/p/by/ekyc/collection/idPhotoSubmit").contains("ID_BACK.jpg"));
        click(four, R.id.btn_next);

        // the details read from the photos fill the form; they are checked before they are sent
        Fragment details = step(screen);
        assertTrue(details instanceof EkycCardInfoSubmitFragment);
        assertTrue(StartHarness.requested().contains(OA + "/p/by/ekyc/collection/getOcrResult"));
        EditText number = details.requireView().findViewById(R.id.et_card_id);
        assertEquals("12345678", number.getText().toString());
        assertEquals("Male", ((TextView) details.requireView().findViewById(R.id.tv_sex)).getText().toString());
        // A four-digit number is refused before sending: no userInfoSubmit body is recorded.
        number.setText("1234");
        click(details, R.id.btn_next);
        assertNull(StartHarness.body(OA + "/p/by/ekyc/collection/userInfoSubmit"));
        number.setText("12345678");
        // The full number passes and is sent together with the OCR surname and gender code "0".
        click(details, R.id.btn_next);
        JSONObject holder = portal.read(StartHarness.body(OA + "/p/by/ekyc/collection/userInfoSubmit"));
        assertEquals("12345678", holder.getString("identityNumber"));
        assertEquals("CHAN", holder.getString("lastName"));
        assertEquals("0", holder.getString("gender"));

        // then the face check of the collection, whose success closes the check
        ShadowActivity.IntentForResult face = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(FaceActivity.class.getName(), face.intent.getComponent().getClassName());
        assertEquals("guid-1", face.intent.getStringExtra("collectionGuid"));
        // Result code 9001 with no data moves the check to its result step.
        shadowOf(screen).receiveResult(face.intent, 9001, null);
        FlutterHost.run(300);
        assertTrue(step(screen) instanceof EkycCheckResultFragment);
        // Four seconds of looper time let the result step close the activity on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(screen.isFinishing());
    }

    /** One side of the card: the capture page, its photo button once shown, the upload. */
    private static void photograph(FragmentActivity screen, Fragment four, int side) {
        click(four, side);
        // The capture page is the second child of the top-level fragment, above the card step.
        Fragment capture = screen.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(1);
        assertTrue(capture instanceof EkycCardCaptureNewFragment);
        // the photo button waits for the automatic capture's time (60 s without a system parameter)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        View button = capture.requireView().findViewById(R.id.btn_capture);
        // After the wait it is the button's parent that has become visible.
        assertEquals(View.VISIBLE, ((View) button.getParent()).getVisibility());
        button.performClick();
        // Host work runs for 800 ms so the photo and its upload finish before the caller checks
        // the request.
        FlutterHost.run(800);
    }
}
