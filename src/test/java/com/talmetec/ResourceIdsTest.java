package com.talmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The ids that public.xml pins (those of the first commit's R classes) reach R and the linked
 * resource table unchanged, attr and anim included (aapt links those two with swapped type ids).
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void everyPinnedIdResolvesToItsNameInRAndInTheResourceTable() throws Exception {
        String publicXml = new String(Files.readAllBytes(Paths.get("src/main/res/values/public.xml")), "UTF-8");
        Matcher m = Pattern.compile("<public type=\"(\\w+)\" name=\"([\\w.]+)\" id=\"0x([0-9a-f]{8})\"").matcher(publicXml);
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        int count = 0;
        while (m.find()) {
            String type = m.group(1);
            String name = m.group(2);
            int id = (int) Long.parseLong(m.group(3), 16);
            Class<?> rType = Class.forName("com.talmetec.R$" + type);
            assertEquals(type + "/" + name, id, rType.getField(name.replace('.', '_')).getInt(null));
            assertEquals("com.talmetec:" + type + "/" + name, resources.getResourceName(id));
            count++;
        }
        assertTrue(count > 3000);
    }
}
