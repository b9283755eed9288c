/*
 * Inserts a draft topic, then swaps the app context's AIDL manager for one whose receiver reads
 * that draft back by message id. A successful publish is then reported, and the test checks the
 * action, topic id and status the receiver saw. The receiver queries the database at the moment it
 * is told, so the check proves the row was updated before the notification.
 */
package com.obvalin.teatalk.core.worker.social;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import com.dalnetix.aidl.CinSocketProxy;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.dao.social.SocialTopicInfoDAO;
import com.obvalin.teatalk.model.social.SocialTopicInfo;
import com.obvalin.teatalk.model.social.SocialTopicInfoFactory;
import com.obvalin.teatalkavsdk.guagua.database.provider.user.DBUserProvider;
import com.obvalin.teatalkavsdk.service.CoreAidlReceiver;
import com.obvalin.teatalkavsdk.service.CoreService;
import com.obvalin.teatalkavsdk.service.MainAidlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The social topic results the server answers, as the messaging SDK's core stores them and tells
 * the app.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialContentWorkerTest {

    @Test
    public void publishedTopicIsStoredBeforeTheAppHears() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (com.dalnetix.cinclient.CinClient.service == null) {
            com.dalnetix.cinclient.CinClient.service = new CinSocketProxy();
        }
        Robolectric.buildService(CoreService.class).create();
        RCSAppContext.initialize(app);
        ((DBUserProvider) CoreContext.getInstance().getProver("com.obvalin.teatalkavsdk.guagua.user"))
                .initDBUserHelper(app, 10088L);
        SocialTopicInfo draft = SocialTopicInfoFactory.createTopic();
        draft.messageId = "m1";
        // The draft starts with topic id -1 and status 1; the publish must turn these into the
        // server's id 77 and status 2.
        draft.topicId = -1L;
        draft.userId = 501L;
        draft.status = 1;
        SocialTopicInfoDAO.insert(app.getContentResolver(), draft);
        // the app reloads the topic as soon as it hears of it
        final String[] heard = new String[1];
        // aidlManager is private, so reflection replaces it with a MainAidlManager wrapping the
        // test receiver.
        Field manager = RCSAppContext.class.getDeclaredField("aidlManager");
        manager.setAccessible(true);
        manager.set(RCSAppContext.getInstance(), new MainAidlManager(new CoreAidlReceiver() {
            @Override
            public void coreToMain(String action, int type, Bundle bundle) {
                // Reading by message id "m1" ties the receiver to the draft inserted above; null
                // is passed as the resolver argument.
                SocialTopicInfo topic = SocialTopicInfoDAO.getTopicByMessageId(null, "m1", false);
                heard[0] = action + " " + topic.topicId + " " + topic.status;
            }
        }));

        // 77 becomes the topic id and "m1" selects the draft, giving the expected
        // "NOTIFY_SOCIAL_SEND_TOPIC 77 2".
        new SocialContentWorker().onPublishOk(77L, 1000L, 3L, "m1");

        assertEquals("NOTIFY_SOCIAL_SEND_TOPIC 77 2", heard[0]);
    }
}
