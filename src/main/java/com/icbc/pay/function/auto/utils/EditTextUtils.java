package com.icbc.pay.function.auto.utils;

public class EditTextUtils {
}
