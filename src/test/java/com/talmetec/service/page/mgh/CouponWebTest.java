/*
 * Opens the MGH detail route from a FlutterHost page while the StartHarness mock server answers
 * the system-parameter and login paths. It then checks that the fragment host shows MGHFragment,
 * that the login request carried the member's id and service number, and that the web view loaded
 * the parameter's address with the returned token appended. Finally it calls the "android" bridge
 * by reflection. The answers and member config must be set before navigating, because the requests
 * go out while the screen is set up and run.
 */
package com.talmetec.service.page.mgh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.arouter.ARouterGetFragmentActivity;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.splash.StartHarness;
import com.talmetec.testing.FlutterHost;
import com.talmetec.testing.SecuredPortal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/**
 * The coupon web of the merchant partner (MGH), a page of the app's menus: the member is signed in
 * to it (mgh/login, encrypted) and its web page opens with the token; the page talks to the app
 * through the web bridge ("android").
 */
@RunWith(RobolectricTestRunner.class)
public class CouponWebTest {

    @After
    public void tearDown() {
        // The harness keeps its answers and records in static fields, so clearing them here keeps
        // them from reaching the next test.
        StartHarness.reset();
    }

    @Test
    public void memberIsSignedInAndTheCouponWebOpensWithTheToken() throws Exception {
        // Also cleared up front, since an earlier test in this JVM may have left answers or
        // records behind.
        StartHarness.reset();
        String server = StartHarness.startServer();
        // Only the constructor's side effects are needed here: Fresco without native code, the
        // notification permission, and the bound ManagerService.
        new StartHarness();
        SecuredPortal portal = new SecuredPortal();
        // Drops system parameters kept from an earlier test, so the Buddy-MGH value set below is
        // the one the app gets.
        SystemParamRepository.systemParamJsonObject = null;
        StartHarness.set("/crm_api/crm-conf-server/sysParam/byParamNameList/front", StartHarness.ok("{\"Buddy-MGH\":\"" + server + "coupons\"}"));
        StartHarness.set("/crm_api/crm-portal-server/g/by/mgh/login", StartHarness.ok("{\"token\":\"mgh-token\"}"));
        AppConfig member = AppConfig.createDefaultAppConfig();
        member.setServiceNo("66123456");
        member.setMemberId("M001");
        BuddyApplication.getInstance().setAppConfig(member);

        FlutterHost flutter = new FlutterHost();
        ARouterUtils.globalStart("/service/MacauDuckBuddyDetail").navigation(flutter.page);
        Intent opened = shadowOf(flutter.page).getNextStartedActivity();
        assertEquals(ARouterGetFragmentActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity screen = Robolectric.buildActivity(ARouterGetFragmentActivity.class, opened).setup().get();
        // Lets the screen run so both requests are answered before the checks.
        FlutterHost.run(1000);

        Fragment page = screen.getSupportFragmentManager().getFragments().get(0);
        assertTrue(page instanceof MGHFragment);
        JSONObject login = portal.read(StartHarness.body("/crm_api/crm-portal-server/g/by/mgh/login"), "tdrdadq59tbss5Y5");
        // The portal's userId comes from the memberId, and its phone comes from the serviceNo.
        assertEquals("M001", login.getString("userId"));
        assertEquals("66123456", login.getString("phone"));
        WebView web = ((MGHFragment) page).getWebView();
        assertEquals(server + "coupons/token/mgh-token", shadowOf(web).getLastLoadedUrl());

        // the page asks the app through the web bridge
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        Method isLogin = bridge.getClass().getMethod("isLogin");
        // getMethod finds the public method, but invoke still needs setAccessible when the bridge
        // class itself is not public.
        isLogin.setAccessible(true);
        assertEquals(Boolean.TRUE, isLogin.invoke(bridge));
        Method environment = bridge.getClass().getMethod("getEnvironment");
        environment.setAccessible(true);
        assertEquals("PRO", environment.invoke(bridge));
        Method finish = bridge.getClass().getMethod("finish");
        finish.setAccessible(true);
        finish.invoke(bridge);
        // finish ends the hosting activity, and this short run lets that take effect before the
        // check.
        FlutterHost.run(100);
        assertTrue(screen.isFinishing());
    }
}
