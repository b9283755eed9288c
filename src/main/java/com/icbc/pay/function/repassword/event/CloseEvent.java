/*
 * Declares no members; an instance carries nothing but its class.
 */
package com.icbc.pay.function.repassword.event;

public class CloseEvent {
}
