package com.icbc.pay.function.pay;

public class PayHelper {
}
