package com.talmetec.event;

/**
 * Posted when an order has been paid; order screens close on it.
 */
public class PayOrderEvent {
}
