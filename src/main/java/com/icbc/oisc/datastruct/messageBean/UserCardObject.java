package com.icbc.oisc.datastruct.messageBean;

/**
 * What a card download was made for: with type 1, a message from the user whose id (a Long) is
 * the object, so that user's session is shown once the card is in.
 */
public class UserCardObject {

    private final int objType;
    private final Object obj;

    public UserCardObject(int objType, Object obj) {
        this.objType = objType;
        this.obj = obj;
    }

    public int getObjType() {
        return objType;
    }

    public Object getObj() {
        return obj;
    }
}
