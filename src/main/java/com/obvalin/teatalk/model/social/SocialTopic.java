/*
 * Carries a topic's id, version, author id and creation time between Android components as a
 * Parcelable. writeToParcel writes the four longs in a fixed order, readTopic in CREATOR reads
 * them back in that order, and toString prints the same four values.
 */
package com.obvalin.teatalk.model.social;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 动态 实体内容.<br/>
 *
 */
public class SocialTopic implements Parcelable
{
    /**
     * 动态 ID
     */
    public long topicId;
    /**
     * 动态 版本号
     */
    public long version;
    /**
     * 创建动态 用户 ID
     */
    public long userId;
    /**
     * 创建动态 创建时间
     */
    public long dateTime;

    /** {@inheritDoc} */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order topicId, version, userId, dateTime is the parcel layout and must match
        // readTopic.
        dest.writeLong(topicId);
        dest.writeLong(version);
        dest.writeLong(userId);
        dest.writeLong(dateTime);
    }

    public static final Parcelable.Creator<SocialTopic> CREATOR = new Parcelable.Creator<SocialTopic>()
    {
        @Override
        public SocialTopic createFromParcel(Parcel in)
        {
            return readTopic(in);
        }

        @Override
        public SocialTopic[] newArray(int size)
        {
            return createTopicArray(size);
        }

        /**
         * read Topic
         */
        public SocialTopic readTopic(Parcel in)
        {
            SocialTopic topic = new SocialTopic();

            topic.topicId = in.readLong();
            topic.version = in.readLong();
            topic.userId = in.readLong();
            topic.dateTime = in.readLong();

            return topic;
        }

        // Called by newArray, which Parcel uses when it rebuilds an array of topics.
        public SocialTopic[] createTopicArray(int size)
        {
            return new SocialTopic[size];
        }
    };

    /** {@inheritDoc} */
    @Override
    public String toString()
    {
        // Builds one line of text with all four fields, for example SocialTopic{topicId=7,
        // version=1, userId=42, dateTime=0}.
        return "SocialTopic{topicId=" + topicId + ", version=" + version + ", userId=" + userId + ", dateTime=" + dateTime + "}";
    }
}
