/*
 * Holds one mutable static string shared process-wide, starting empty.
 */
package com.dalnetix.av;

public class ConstantData {

    public static String INVITE_MESSAGE_ID = "";
}
