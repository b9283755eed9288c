package com.icbc.oisc.datastruct.messageBean;

/**
 * Message content types and session types, as the message beans and tables store them:
 * content type 1 text, 3 voice, 41 note, 55 video; session type 1 a one-to-one session.
 */
public class MessageConst {

    public static final int MESSAGE_CONTENT_TYPE_1 = 1;
    public static final int MESSAGE_CONTENT_TYPE_3 = 3;
    public static final int MESSAGE_CONTENT_TYPE_41 = 41;
    public static final int MESSAGE_CONTENT_TYPE_55 = 55;

    public static final int SESSION_TYPE_1 = 1;
}
