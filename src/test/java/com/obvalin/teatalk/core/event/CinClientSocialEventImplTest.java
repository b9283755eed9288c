/*
 * Stores a topic and a contact in user 10088's database through the DAOs. Then passes a
 * delete-topic push to CinClientSocialEventImpl and checks which rows remain.
 */
package com.obvalin.teatalk.core.event;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentResolver;

import com.dalnetix.aidl.CinSocketProxy;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.dao.social.SocialContactDAO;
import com.obvalin.teatalk.database.dao.social.SocialTopicDAO;
import com.obvalin.teatalk.model.social.SocialContact;
import com.obvalin.teatalk.model.social.SocialTopic;
import com.obvalin.teatalkavsdk.guagua.database.provider.user.DBUserProvider;
import com.obvalin.teatalkavsdk.service.CoreService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The social pushes the server sends, as the messaging SDK's core stores them.
 */
@RunWith(RobolectricTestRunner.class)
public class CinClientSocialEventImplTest {

    @Test
    public void deletedTopicLeavesTheFriendList() {
        Application app = RuntimeEnvironment.getApplication();
        // The static service field keeps one proxy for all tests run in this process.
        if (com.dalnetix.cinclient.CinClient.service == null) {
            com.dalnetix.cinclient.CinClient.service = new CinSocketProxy();
        }
        Robolectric.buildService(CoreService.class).create();
        RCSAppContext.initialize(app);
        ((DBUserProvider) CoreContext.getInstance().getProver("com.obvalin.teatalkavsdk.guagua.user"))
                .initDBUserHelper(app, 10088L);
        ContentResolver cr = app.getContentResolver();
        SocialTopic topic = new SocialTopic();
        // The topic id and the contact's user id are both 77. The delete, given 77, must therefore
        // pick rows by topic id and leave the matching contact.
        topic.topicId = 77L;
        topic.userId = 501L;
        SocialTopicDAO.insert(cr, topic);
        SocialContact friend = new SocialContact();
        friend.userId = 77L;
        SocialContactDAO.insert(cr, friend);

        new CinClientSocialEventImpl().onDeleteTopicReceived(77L);

        // The topic row is gone while the contact with user id 77 is still found by
        // SocialContactDAO.get.
        assertNull(SocialTopicDAO.getTopic(cr, 77L));
        assertNotNull(SocialContactDAO.get(cr, 77L));
    }
}
