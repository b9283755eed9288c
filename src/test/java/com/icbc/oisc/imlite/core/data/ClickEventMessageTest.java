package com.icbc.oisc.imlite.core.data;

import static org.junit.Assert.assertEquals;

import com.icbc.oisc.datastruct.messageBean.Eventdata;
import com.icbc.oisc.datastruct.messageBean.MessageCMClick;
import com.icbc.oisc.datastruct.messageBean.MessageClick;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The message centre's click events (an AI answer's evaluation, a customer manager's answer's
 * evaluation, a custom menu click) as the session writes them for sending.
 */
@RunWith(RobolectricTestRunner.class)
public class ClickEventMessageTest {

    /** A click carrying two event data entries is sent as JSON with both entries in its array. */
    @Test
    public void clickWithTwoEntriesIsSentAsJsonArray() throws Exception {
        SendMessageSessionSingle session = new SendMessageSessionSingle();
        ArrayList<Eventdata> entries = new ArrayList<Eventdata>();
        for (String id : new String[]{"m1", "m2"}) {
            Eventdata entry = new Eventdata();
            entry.setMsgid(id);
            entry.setQuestionid("q" + id);
            entries.add(entry);
        }
        MessageClick click = new MessageClick(session);
        click.setEventcode("1");
        click.setEventdataList(entries);
        MessageCMClick cmClick = new MessageCMClick(session);
        cmClick.setEventcode("1");
        cmClick.setEventdataList(entries);

        for (byte[] body : new byte[][]{session.clickMessageToByteArray(click),
                session.cmClickMessageToByteArray(cmClick), session.clic35MenuMessageToByteArray(click)}) {
            assertEquals("m2", new JSONObject(new String(body, "UTF-8")).getJSONObject("event")
                    .getJSONArray("eventdata").getJSONObject(1).getString("msgid"));
        }
    }
}
