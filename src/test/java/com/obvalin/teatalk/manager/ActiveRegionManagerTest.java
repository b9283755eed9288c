/*
 * Writes one enabled region into the common database through ActiveRegionDAO. It then asks
 * ActiveRegionManager for the active regions twice and checks the list from the first call
 * afterwards.
 */
package com.obvalin.teatalk.manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dalnetix.aidl.CinSocketProxy;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.database.dao.ActiveRegionDAO;
import com.obvalin.teatalk.model.ActiveRegion;
import com.obvalin.teatalkavsdk.service.CoreService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The regions open for registration, as the messaging SDK's common database keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveRegionManagerTest {

    @Test
    public void keptRegionsStayAfterAnotherLookUp() {
        Application app = RuntimeEnvironment.getApplication();
        if (com.dalnetix.cinclient.CinClient.service == null) {
            com.dalnetix.cinclient.CinClient.service = new CinSocketProxy();
        }
        Robolectric.buildService(CoreService.class).create();
        // Registers the core's common provider with Robolectric's shadow resolver, so the DAO and
        // manager calls through the application's ContentResolver reach it.
        ShadowContentResolver.registerProviderInternal("com.obvalin.teatalkavsdk.guagua.common",
                CoreContext.getInstance().getProver("com.obvalin.teatalkavsdk.guagua.common"));
        ActiveRegion macau = new ActiveRegion();
        macau.setRegionAbbr("MO");
        macau.setRegionName("Macau");
        macau.setRegionNameEng("Macau");
        macau.setRegionDialPrefix("853");
        // Only one region is written, with enabled set to 1, so exactly one is expected back.
        macau.setRegionEnabled(1);
        ActiveRegionDAO.updateEnabled(app.getContentResolver(), Collections.singletonList(macau));
        ActiveRegionManager manager = new ActiveRegionManager(app.getContentResolver());

        ArrayList<ActiveRegion> shown = manager.getActiveRegions();
        // The second result is ignored, but the asserts read the first list after it, so a repeat
        // lookup must leave an already returned list intact.
        manager.getActiveRegions();

        assertEquals(1, shown.size());
        // The dial prefix confirms the returned entry is the one stored.
        assertEquals("853", shown.get(0).getRegionDialPrefix());
    }
}
