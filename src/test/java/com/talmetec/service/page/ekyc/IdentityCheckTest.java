package com.talmetec.service.page.ekyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.talmetec.R;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.service.page.ekyc.cardsubmit.EkycCardFirstFragment;
import com.talmetec.service.page.ekyc.cardsubmit.EkycCardFourFragment;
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

import java.util.HashMap;
import java.util.Map;

/**
 * The identity check (eKYC) opened from the Flutter side by its page code, with the collection
 * the link handed in: the collection is validated and started, the document's area and type are
 * chosen and submitted; each call goes encrypted to the portal.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityCheckTest {
    private static final String OA = "/crm_api/crm-oa-server";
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
        SystemParamRepository.systemParamJsonObject = null;
        StartHarness.set("/crm_api/crm-conf-server/sysParam/byParamNameList/front",
                StartHarness.ok("{\"eKYCIdentityTypeRules\":{\"13\":[{\"code\":\"13\",\"name\":\"Macau resident card\"}],\"100\":[{\"code\":\"100\",\"name\":\"HK identity card\"}]}}"));
        StartHarness.set(OA + "/g/by/ekyc/collection/validate", StartHarness.ok("\"\""));
        StartHarness.set(OA + "/g/by/ekyc/collection/start", StartHarness.ok("\"\""));
        StartHarness.set("/crm_api/pnr-server/n/idTypeMapping/getC1IdTypeList",
                StartHarness.ok("[{\"value\":\"100\",\"label\":\"Hong Kong\"},{\"value\":\"13\",\"label\":\"Macau\"}]"));
        StartHarness.set(OA + "/p/by/ekyc/collection/idInfoSubmit", StartHarness.ok("\"\""));
        StartHarness.set(OA + "/g/by/ekyc/createToken", StartHarness.ok("\"\""));
    }

    @After
    public void tearDown() {
        StartHarness.reset();
    }

    /** The step on top of the card check. */
    private static Fragment step(FragmentActivity screen) {
        Fragment main = screen.getSupportFragmentManager().getFragments().get(0);
        Fragment manager = main.getChildFragmentManager().getFragments().get(0);
        return FragmentUtils.getTop(manager.getChildFragmentManager());
    }

    private static void click(Fragment step, int id) {
        step.requireView().findViewById(id).performClick();
        FlutterHost.run(600);
    }

    @Test
    public void collectionIsStartedAndTheDocumentChosen() throws Exception {
        FlutterHost flutter = new FlutterHost();
        Map<String, Object> link = new HashMap<>();
        link.put("collectionGuid", "guid-1");
        link.put("collectionToken", "token-1");
        FlutterBoost.instance().getPlugin().getDelegate().pushNativeRoute(new FlutterBoostRouteOptions.Builder()
                .pageName("BuddyIdentityVerification").arguments(link).build());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EkycActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity screen = Robolectric.buildActivity(EkycActivity.class, opened).setup().get();
        FlutterHost.run(600);

        Fragment first = step(screen);
        assertTrue(first instanceof EkycCardFirstFragment);
        JSONObject validated = portal.read(StartHarness.body(OA + "/g/by/ekyc/collection/validate"));
        assertEquals("guid-1", validated.getString("collectionGuid"));
        assertEquals("token-1", validated.getString("collectionToken"));

        // the terms are not accepted yet: nothing is started
        click(first, R.id.btn_next);
        assertTrue(step(screen) instanceof EkycCardFirstFragment);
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
        click(three, R.id.btn_next);
        JSONObject document = portal.read(StartHarness.body(OA + "/p/by/ekyc/collection/idInfoSubmit"));
        assertEquals("13", document.getString("identityAreaCode"));
        assertEquals("13", document.getString("identityTypeCode"));
        assertEquals("guid-1", document.getString("collectionGuid"));

        Fragment four = step(screen);
        assertTrue(four instanceof EkycCardFourFragment);
        // a Macau card may bring its details from the one-account app: a token is asked for
        assertTrue(StartHarness.requested().contains(OA + "/g/by/ekyc/createToken"));
        assertEquals(View.VISIBLE, four.requireView().findViewById(R.id.btn_font).getVisibility());
    }
}
