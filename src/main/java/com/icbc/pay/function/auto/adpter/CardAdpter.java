package com.icbc.pay.function.auto.adpter;

public class CardAdpter {
}
