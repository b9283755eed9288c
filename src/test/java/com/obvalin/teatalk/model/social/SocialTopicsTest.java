/*
 * Builds SocialTopicInfo objects through SocialTopicInfoFactory. It checks that the location
 * address survives a Parcel round trip, createTopic(topic) copies and the context-based factory,
 * and that a one-picture topic yields one request body.
 */
package com.obvalin.teatalk.model.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.obvalin.teatalk.model.PictureInfo;
import com.obvalin.teatalk.model.chat.ImageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * A social topic keeps its place and pictures when it is sent, passed on in a parcel or copied.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialTopicsTest {

    /**
     * Gives the topic empty at-user and image lists and a filled location, so each test starts
     * from non-null lists.
     */
    private static SocialTopicInfo topicAtTheSquare() {
        SocialTopicInfo topic = SocialTopicInfoFactory.createTopic();
        topic.atUserIds = new ArrayList<Long>();
        topic.imageInfos = new ArrayList<ImageInfo>();
        topic.location.latitude = 22.1934;
        topic.location.longitude = 113.5391;
        topic.location.address = "Largo do Senado";
        return topic;
    }

    @Test
    public void parcelledTopicKeepsItsAddress() {
        Parcel parcel = Parcel.obtain();
        topicAtTheSquare().writeToParcel(parcel, 0);
        // Rewinding to position 0 lets CREATOR read from the start of what writeToParcel wrote.
        parcel.setDataPosition(0);
        SocialTopicInfo read = SocialTopicInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("Largo do Senado", read.location.address);
    }

    @Test
    public void topicWithOnePictureSendsItOnce() {
        SocialTopicInfo topic = topicAtTheSquare();
        // With location set to null and one picture added, getRequestBodys is expected to return
        // exactly one body.
        topic.location = null;
        ImageInfo picture = new ImageInfo();
        picture.fileId = "f1.jpg";
        picture.thumbId = "f1_thumb.jpg";
        topic.imageInfos.add(picture);
        assertEquals(1, topic.getRequestBodys().size());
    }

    @Test
    public void pictureTopicKeepsItsAddressWhenCopied() {
        SocialTopicInfo topic = SocialTopicInfoFactory.createTopic(RuntimeEnvironment.getApplication(),
                "hi", "Largo do Senado", new ArrayList<Long>(), new ArrayList<PictureInfo>());
        assertEquals("Largo do Senado", topic.location.address);
        assertEquals("Largo do Senado", SocialTopicInfoFactory.createTopic(topic).location.address);
    }

    @Test
    public void copiedTopicKeepsItsPlace() {
        SocialTopicInfo topic = topicAtTheSquare();
        assertEquals("Largo do Senado", SocialTopicInfoFactory.createTopic(topic).location.address);
        topic.location = null;
        // A null location must stay null in the copy rather than becoming an empty one.
        assertNull(SocialTopicInfoFactory.createTopic(topic).location);
    }
}
