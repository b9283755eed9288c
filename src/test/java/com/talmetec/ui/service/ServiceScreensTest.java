package com.talmetec.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.R;
import com.talmetec.splash.StartHarness;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The service screens against the local back end (the hosts' setting points the CRM/portal client
 * at the harness's mockwebserver): what each screen asks for and what it shows of the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest {
    private static final String API = "/BuddyWebAPI/json/CTMBuddy/APIRequest";
    private static final String SOA_API = "/BuddyWebAPI/json/CTMBuddy/SOAAPIRequest";
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        StartHarness.startServer();
        StartHarness.reset();
        Field field = StartHarness.class.getDeclaredField("server");
        field.setAccessible(true);
        server = (MockWebServer) field.get(null);
        while (server.takeRequest(0, TimeUnit.MILLISECONDS) != null) {
            // drop the requests of earlier tests
        }
    }

    static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper while the back-end calls finish on their threads. */
    static void until(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of a list's rows, as laid out. */
    static List<String> rowTexts(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private JSONObject sentBody() throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        return JSON.parseObject(request.getBody().readUtf8());
    }

    @Test
    public void repairOrderFromAScannedCodeShowsItsStatus() throws Exception {
        StartHarness.set(SOA_API, "{\"status\":\"001\",\"invoiceNum\":\"R2024001\",\"repairStatus\":\"Ready\\r\\nfor pick-up\","
                + "\"amount\":\"350\",\"confirmTime\":\"2024-05-02\",\"pickupLocation\":\"Shop A\"}");

        MaintainServiceActivity screen = open(MaintainServiceActivity.class, "orderNumber", "R2024001");
        RecyclerView list = screen.findViewById(R.id.rv_info_list);
        until(() -> list.getAdapter().getItemCount() > 0);

        JSONObject body = sentBody();
        assertEquals("GetRepairOrderStatusReq", body.getString("apiName"));
        assertEquals("R2024001", body.getString("invoiceNum"));
        List<String> row = rowTexts(list);
        assertTrue(row.toString(), row.contains(screen.getString(R.string.maintain_status) + "Readyfor pick-up"));
        assertTrue(row.toString(), row.contains(screen.getString(R.string.retrieve_address) + "Shop A"));
        // a missing price status shows N/A
        assertTrue(row.toString(), row.contains(screen.getString(R.string.maintain_price_status) + "N/A"));
    }
}
