/*
 * Carries no data; only its class tells receivers what happened.
 */
package com.icbc.pay.function.auto.event;

public class BindEvent {
}
