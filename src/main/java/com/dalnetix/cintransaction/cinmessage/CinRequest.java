/*
 * A request message whose method byte is stored by CinMessage. isMethod checks it against a given
 * byte.
 */
package com.dalnetix.cintransaction.cinmessage;

import java.io.Serializable;

public final class CinRequest extends CinMessage implements Serializable {
    public int id = 0;
    public CinRequest(byte method) {
        super(method);
    }

    @Override
    public boolean isMethod(byte method) {
        return method == getMethod();
    }
}
