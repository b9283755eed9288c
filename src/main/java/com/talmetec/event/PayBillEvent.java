package com.talmetec.event;

/**
 * Posted when a bill has been paid; bill screens close on it.
 */
public class PayBillEvent {
}
