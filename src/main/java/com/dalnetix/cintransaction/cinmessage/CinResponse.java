/*
 * A response message whose status code is stored in CinMessage's method slot, so getStatusCode and
 * isResponseCode both read getMethod.
 */
package com.dalnetix.cintransaction.cinmessage;

import java.io.Serializable;

public final class CinResponse extends CinMessage implements Serializable {

    public CinResponse(byte responseCode) {
        super(responseCode);
    }

    public CinResponse(CinRequest reply) {
        // With no code given, a reply uses -128.
        this(reply, (byte) -128);
    }

    public CinResponse(CinRequest request, byte responseCode) {
        super(responseCode);
        // Copy the request's headers of types 1 to 4 to the response
        for(CinHeader header : request.getHeaders()) {
            if(header != null) {
                switch (header.getType()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        addHeader(header.clone());
                        break;
                }
            }
        }
    }

    public byte getStatusCode() {
        return getMethod();
    }

    public boolean isResponseCode(byte responseCode) {
        return getMethod() == responseCode;
    }


}
