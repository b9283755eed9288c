package com.icbc.pay.function.ekyc.view;

public class ScrollViewLayout {
}
