package com.icbc.pay.function.auto.utils.scroolview;

public class ScrollPickerView {
}
