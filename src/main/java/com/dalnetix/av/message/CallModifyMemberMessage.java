package com.dalnetix.av.message;

import android.os.Parcel;

import com.dalnetix.av.BaseAVMessage;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

/**
 * Member change signal of a multi-party call, with header 1 set to 5. It carries the two session
 * headers.
 */
public class CallModifyMemberMessage extends BaseAVMessage {

    public CallModifyMemberMessage() {
        super();
    }

    public CallModifyMemberMessage(Parcel in) {
        super(in);
    }

    @Override
    public CinMessage getBody() {
        CinMessage message = new CinMessage((byte) 2);
        message.addHeader(new CinHeader((byte) 1, 5L));
        message.addHeader(new CinHeader((byte) 6, getSessionValue()));
        message.addHeader(new CinHeader((byte) 7, getSessionId()));
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
