package com.icbc.oisc.imlite.center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.icbc.oisc.manager.OISCManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The message centre's data listeners: those registered are told of data changes until they are
 * unregistered or the monitor is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class DataMonitorTest {

    @Test
    public void clearReleasesAndDropsRegisteredListeners() {
        final List<String> told = new ArrayList<>();
        DataMonitor monitor = DataMonitor.getInstance();
        monitor.registerDataListener(new DataListener() {
            @Override
            public void onUpdateData(int dataType, int operationType, Object data) {
                told.add("update");
            }

            @Override
            public void onReleaseListener() {
                told.add("release");
            }
        });
        try {
            monitor.clear();
            monitor._notifyDataListener(DataMonitor.DATA_TYPE_NETWORK, DataMonitor.ACT_TYPE_OPERATION_UPDATE, null);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Collections.singletonList("release"), told);
        } finally {
            // the message centre's own listener, registered at the app's start
            monitor.registerDataListener(OISCManager.getInstance());
        }
    }
}
