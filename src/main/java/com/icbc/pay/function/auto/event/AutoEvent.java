package com.icbc.pay.function.auto.event;

public class AutoEvent {
}
