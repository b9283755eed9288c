/*
 * Encodes a meeting notification as "creatorId:meetingKey:creatorName" and parses such strings
 * back. The parsing constructor splits the string on ':' into parts, and the getters index into
 * parts. The getters therefore need that constructor, because the no-arg one leaves parts null.
 */
package com.obvalin.enterprise.addin.conference;

import android.content.Context;

import com.talmetec.R;

public class MeetingNotificationPacker {
    
    public MeetingNotificationPacker() {
    }
    
    /**
     * Every colon splits, so a name containing ':' is cut. For "7:42:A:B", the creator name reads
     * back as "A".
     */
    public MeetingNotificationPacker(final String parsingString) {
        this.parts = parsingString.split(":");
    }

    // Joins the three fields with ':' separators.
    public static String encMeetingNotification(long nCreatorId, long lMeetingKey, String strCreatorName) {
        return Long.toString(nCreatorId, 10) + ":" + Long.toString(lMeetingKey, 10) + ":" + strCreatorName ;
    }
    
    public long getMeetingCreatorId() {
        return Long.parseLong(this.parts[0]);
    }
    
    public long getMeetingKey() {
        return Long.parseLong(this.parts[1]);
    }
    
    /**
     * Reads the same third field as getMeetingCreatorName.
     */
    public String getMeetingMobileNum() {
        return this.parts[2];
    }
    
    public String getMeetingCreatorName() {
        
        return this.parts[2];
    }
    
    public String buildNotificationTips(Context context) {
        // Appends the name and then the key directly to the resource text. For example, name "Ann"
        // and key 42 yield the tip text followed by "Ann42".
        String tips = context.getString(R.string.meeting_notification_tips) + getMeetingCreatorName() ;
        tips += getMeetingKey();
        return tips;
    }
    
    String[] parts;
}
