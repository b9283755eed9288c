package com.icbc.pay.function.auto;

public class FunctionHelper {
}
