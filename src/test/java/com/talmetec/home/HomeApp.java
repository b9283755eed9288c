package com.talmetec.home;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.idlefish.flutterboost.FlutterBoost;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.home.page.MainActivity;
import com.talmetec.splash.StartHarness;

import org.robolectric.RuntimeEnvironment;

import io.flutter.plugin.common.MethodChannel;

/**
 * The app started as a person starts it, up to the home screen: the launcher, the first-launch
 * terms accepted, the init step against the local back end. The back end's answers for the start
 * are set here; a test adds the ones its screen needs before calling open().
 */
class HomeApp {
    static final String PARAMS = "/crm_api/crm-conf-server/sysParam/byParamNameList/front";
    static final String LANGUAGE = "/crm_api/crm-base-server/index/by/dl";

    final StartHarness harness;

    HomeApp() throws Exception {
        StartHarness.reset();
        com.blankj.utilcode.util.SPUtils.getInstance().clear(true);
        // a fresh install: no system parameters kept from an earlier test in this JVM
        SystemParamRepository.systemParamJsonObject = null;
        StartHarness.set("/crm_api/crm-conf-server/by/versionManagement/getVersionGuideInfo",
                StartHarness.ok("{\"currentVersionStatus\":\"0\",\"versionNotifyFlag\":false}"));
        StartHarness.set(LANGUAGE, StartHarness.ok("{\"language\":{"
                + "\"buddyHomeTab\":{\"home\":\"Home\",\"me\":\"Me\",\"giftRedemption\":\"Gifts\",\"cart\":\"Shop\",\"mgh\":\"MGH\",\"homeEmedia\":\"Fun\"},"
                + "\"buddyMainMe\":{\"loginNow\":\"Log in now\",\"uauallyFunction\":\"Frequent functions\"},"
                + "\"buddyAppDiscover\":{\"title\":\"Discover\"},"
                + "\"buddyMyBioDiaLog\":{\"btnNotOpen\":\"Not now\"}"
                + "},\"dictionary\":{}}"));
        StartHarness.set("/crm_api/crm-cms-server/p/advertise/by/openingAdv", StartHarness.ok("[]"));
        StartHarness.set(PARAMS, StartHarness.ok("{}"));
        harness = new StartHarness();
    }

    /** Starts the app and goes through the terms and the init step to the home screen. */
    MainActivity open() {
        harness.launch();
        harness.click(RuntimeEnvironment.getApplication().getString(com.talmetec.R.string.splash_read_term));
        harness.click("Agree");
        assertTrue(String.valueOf(harness.current()), harness.current() instanceof MainActivity);
        return (MainActivity) harness.current();
    }

    /**
     * Logs in as the Flutter login page does: its loginSuccess call on the login channel, with
     * the portal's login answer.
     */
    void logIn(String serviceNumber, int serviceCategoryCode) {
        JSONObject userInfo = new JSONObject();
        userInfo.put("serviceNumber", serviceNumber);
        userInfo.put("serviceCategoryCode", serviceCategoryCode);
        userInfo.put("guid", "guid-1");
        userInfo.put("token", "token-1");
        userInfo.put("isSubsOfCTM", true);
        JSONObject args = new JSONObject();
        args.put("userInfo", userInfo.toJSONString());
        FlutterBoost.instance().getEngine().getDartExecutor()
                .invokeMethod("com.talmetec/login", "loginSuccess", args.toJSONString(), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                        throw new AssertionError(code + " " + message);
                    }

                    @Override
                    public void notImplemented() {
                        throw new AssertionError("loginSuccess");
                    }
                });
        harness.settle();
    }

    /** The first view of this type under root, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
