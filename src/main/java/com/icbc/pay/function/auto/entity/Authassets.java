package com.icbc.pay.function.auto.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An answer of the e-Pay registration requests: the result (scresult "1" accepted, "2" refused,
 * with the reason), the card types the user may register with and the phone area codes.
 */
public class Authassets implements Serializable {

    public String scresult;

    public String reason;

    /** The card types, in the order the type picker shows them. */
    public List<CardType> cardtype;

    /** One card type: the text shown and the value sent. */
    public static class CardType implements Serializable {
        public String text;
        public String value;
    }

    /** One phone area code, shown by its text ("853", "852", "86", ...). */
    public static class QU implements Serializable {
        public String text;
    }
}
