/*
 * A Parcelable value object that carries a launch intent filter string and a set of int resource
 * ids for social notification texts and the app name and icon, so that they can cross a process
 * boundary. writeToParcel writes the string and then thirteen ints in a fixed order. CREATOR
 * builds an empty object with the no-arg constructor and reads the fields back in exactly that
 * order. The two sequences must stay aligned: reordering, adding or removing a field on one side
 * only shifts every later value into the wrong field.
 */
package com.obvalin.teatalkavsdk;

import android.os.Parcel;
import android.os.Parcelable;

public class SocialNotificationBuilder implements Parcelable {
    /**
     * Its value is the same text as its name.
     */
    public static final String NOTIFICATION_TYPE_SOCIAL_FRIENDS = "NOTIFICATION_TYPE_SOCIAL_FRIENDS";
    /**
     * The value ends in CONTENTS, not MSG, so anything that compares against the string must use
     * this value, not the constant's name.
     */
    public static final String NOTIFICATION_TYPE_SOCIAL_MSG = "NOTIFICATION_TYPE_SOCIAL_CONTENTS";

    /**
     * The flags argument is ignored. Every field is written unconditionally, including a null
     * mLaunchIntentFilter, which writeString accepts.
     */
    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        dest.writeString(this.mLaunchIntentFilter);
        dest.writeInt(this.mResAppName);
        dest.writeInt(this.mResAppIcon);
        dest.writeInt(this.mResSocialFriendsText);
        dest.writeInt(this.mResSocialRequestAddFrientText);
        dest.writeInt(this.mResSocialAcceptRequestText);
        dest.writeInt(this.mResSocialText);
        dest.writeInt(this.mResARepliedToB);
        dest.writeInt(this.mResARepliedToYou);
        dest.writeInt(this.mResACommentedToB);
        dest.writeInt(this.mResACommentedToYou);
        dest.writeInt(this.mResALikedToB);
        dest.writeInt(this.mResALikedToYou);
        dest.writeInt(this.mResMentionedYou);
    }

    /**
     * Android finds this field by the name CREATOR when it unparcels the type. It is not final, so
     * reassigning it changes how every later read is done.
     */
    public static Parcelable.Creator<SocialNotificationBuilder> CREATOR = new Parcelable.Creator<SocialNotificationBuilder>() {
        @Override
        public SocialNotificationBuilder createFromParcel(Parcel parcel) {
            // Uses the empty constructor and fills the public fields directly, in the same order
            // writeToParcel wrote them.
            SocialNotificationBuilder socialNotificationBuilder = new SocialNotificationBuilder();
            socialNotificationBuilder.mLaunchIntentFilter = parcel
                    .readString();
            socialNotificationBuilder.mResAppName = parcel.readInt();
            socialNotificationBuilder.mResAppIcon = parcel.readInt();
            socialNotificationBuilder.mResSocialFriendsText = parcel
                    .readInt();
            socialNotificationBuilder.mResSocialRequestAddFrientText = parcel
                    .readInt();
            socialNotificationBuilder.mResSocialAcceptRequestText = parcel
                    .readInt();
            socialNotificationBuilder.mResSocialText = parcel.readInt();
            socialNotificationBuilder.mResARepliedToB = parcel.readInt();
            socialNotificationBuilder.mResARepliedToYou = parcel.readInt();
            socialNotificationBuilder.mResACommentedToB = parcel.readInt();
            socialNotificationBuilder.mResACommentedToYou = parcel
                    .readInt();
            socialNotificationBuilder.mResALikedToB = parcel.readInt();
            socialNotificationBuilder.mResALikedToYou = parcel.readInt();
            socialNotificationBuilder.mResMentionedYou = parcel.readInt();
            return socialNotificationBuilder;
        }

        @Override
        public SocialNotificationBuilder[] newArray(int size) {
            return new SocialNotificationBuilder[size];
        }
    };
    
    /**
     * Zero means the parcel carries no file descriptors, which holds because only a string and
     * ints are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     *@param activityLaunchIntentFilter
     *@param resAppName
     *@param resAppIcon
     *@param resSocialFriendsText
     *@param resSocialRequestAddFrientText
     *@param resSocialAcceptRequestText
     *@param resSocialText
     *@param resARepliedToB
     *@param resARepliedToYou
     *@param resACommentedToB
     *@param resACommentedToYou
     *@param resALikedToB
     *@param resALikedToYou 
     *@param resMentionedYou
     */
    public SocialNotificationBuilder(
            String activityLaunchIntentFilter,
            int resAppName,
            int resAppIcon, 
            int resSocialFriendsText,
            int resSocialRequestAddFrientText,
            int resSocialAcceptRequestText,
            int resSocialText, 
            int resARepliedToB,
            int resARepliedToYou,
            int resACommentedToB,
            int resACommentedToYou,
            int resALikedToB,
            int resALikedToYou,
            int resMentionedYou
            ) {
        // Values are stored as given, with no check that any id refers to a real resource.
        this.mLaunchIntentFilter = activityLaunchIntentFilter;
        this.mResAppName = resAppName;
        this.mResAppIcon = resAppIcon;
        this.mResSocialFriendsText = resSocialFriendsText;
        this.mResSocialRequestAddFrientText = resSocialRequestAddFrientText;
        this.mResSocialAcceptRequestText = resSocialAcceptRequestText;
        this.mResSocialText = resSocialText;
        this.mResARepliedToB = resARepliedToB;
        this.mResARepliedToYou = resARepliedToYou;
        this.mResACommentedToB = resACommentedToB;
        this.mResACommentedToYou = resACommentedToYou;
        this.mResALikedToB = resALikedToB;
        this.mResALikedToYou = resALikedToYou;
        this.mResMentionedYou = resMentionedYou;
    }

    /**
     * Leaves mLaunchIntentFilter null and every id at 0. CREATOR relies on this constructor before
     * it reads the parcel.
     */
    public SocialNotificationBuilder() {
        
    }
    
    /**
     * Written and read first in the parcel, ahead of all the int ids.
     */
    public String mLaunchIntentFilter;
    
    /**
     * app name
     */
    public int mResAppName;
    
    /**
     * app icon 
     */
    public int mResAppIcon; 
    
    /**
     * social friends text
     */
    public int mResSocialFriendsText;
    
    /***
     * social request add friend
     */
    public int mResSocialRequestAddFrientText;
    
    /**
     * accept request text
     */
    public int mResSocialAcceptRequestText;
    
    /**
     * social text
     */
    public int mResSocialText;
    
    /**
     * A replied to B
     */
    public int mResARepliedToB;
    
    /**
     * replied to you
     */
    public int mResARepliedToYou;
    
    /**
     * A commented to B
     */
    public int mResACommentedToB;
    
    /**
     * comment to you
     */
    public int mResACommentedToYou;
    
    /**
     * A liked B
     */
    public int mResALikedToB ;
    
    /**
     * like to you 
     */
    public int mResALikedToYou;
    
    /**
     * 提及了你
     */
    public int mResMentionedYou;
}
