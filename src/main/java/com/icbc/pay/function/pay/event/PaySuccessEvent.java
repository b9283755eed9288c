/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.icbc.pay.function.pay.event;

public class PaySuccessEvent {
}
