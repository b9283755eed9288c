/*
 * Stores a call result as a time-length string and an int state. getMultimedia packs them into a
 * type-31 CinMessage and returns its bytes, and setMultimedia reads them back.
 */
package com.dalnetix.av;

import com.dalnetix.cinclientsocial.entity.MessageBase;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;

public class MessageAV extends MessageBase{
    private String timeLength;
    private int state;

    public static final int STATE_OK = 0;
    public static final int STATE_FAILED = 1;
    public static final int STATE_CANCEL = 2;

    // Header 1 carries the time length, header 2 the state
    @Override
    public byte[] getMultimedia() {
        CinMessage cinMessage = new CinMessage((byte) 31);
        cinMessage.addHeader(new CinHeader((byte) 1,timeLength));
        cinMessage.addHeader(new CinHeader((byte) 2,state));
        return cinMessage.toBytes();
    }

    @Override
    public void setMultimedia(byte[] data) {
       // Headers other than 1 and 2 are ignored, and a missing header leaves that field at its
       // previous value.
       CinMessage cinMessage = CinMessageReader.parse(data);
        Iterable<CinHeader> headerIterable = cinMessage.getHeaders();
        for(CinHeader header:headerIterable){
            switch (header.getType()){
                case 1:
                    timeLength = header.getString();
                    break;
                case 2:
                    // The state arrives as a 64-bit value and the cast narrows it to int.
                    state = (int) header.getInt64();
                    break;
            }
        }
    }

    public String getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String getFromID() {
        // Always reports no sender id for this message type.
        return null;
    }
}
