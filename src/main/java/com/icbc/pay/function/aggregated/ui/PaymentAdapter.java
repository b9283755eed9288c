package com.icbc.pay.function.aggregated.ui;

public class PaymentAdapter {
}
