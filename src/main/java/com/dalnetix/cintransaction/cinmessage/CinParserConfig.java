/*
 * Holds static parser settings: a fixed maximum message size of 65536 and a body-printing flag
 * that only has a setter.
 */
package com.dalnetix.cintransaction.cinmessage;

class CinParserConfig {

    private static boolean printBody = true;
    private static int maxMessageSize = 65536;

    public static int getMaxMessageSize() {
        return maxMessageSize;
    }

    public static void initialize() {
    }


    public static void setPrintBody(boolean printBody) {
        CinParserConfig.printBody = printBody;
    }
}
