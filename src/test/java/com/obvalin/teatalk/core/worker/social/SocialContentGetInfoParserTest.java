/*
 * Feeds a parsed topic with a video attachment to SocialContentGetInfoParser. It then checks that
 * SocialTopicDAO finds the topic in user 10089's database.
 */
package com.obvalin.teatalk.core.worker.social;

import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.dalnetix.cinclientsocial.entity.ClientImageInfo;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.database.dao.social.SocialTopicDAO;
import com.obvalin.teatalkavsdk.guagua.database.provider.user.DBUserProvider;
import com.obvalin.teatalkavsdk.service.CoreService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * A social topic fetched from the server is parsed and stored in the user database.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialContentGetInfoParserTest {

    @Test
    public void topicWithVideoNameWithoutExtensionIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(CoreService.class).create();
        ((DBUserProvider) CoreContext.getInstance().getProver("com.obvalin.teatalkavsdk.guagua.user"))
                .initDBUserHelper(app, 10089L);
        // The video's name has no file extension, so storing the topic must not depend on one.
        ClientImageInfo video = new ClientImageInfo("video-1", 2048, "clip", "thumb-1", 64);

        // Topic id 77 is both the parser's constructor argument and the first argument of
        // topicParsed; the lookup below uses the same id.
        new SocialContentGetInfoParser(77L).topicParsed(77L, 501L, new ArrayList<Long>(), 1000L, "hello",
                null, 0, 0, null, null, 1L, video, null, null, 0, "");

        assertNotNull(SocialTopicDAO.getTopic(app.getContentResolver(), 77L));
    }
}
