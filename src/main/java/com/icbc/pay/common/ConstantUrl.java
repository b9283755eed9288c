package com.icbc.pay.common;

public class ConstantUrl {
}
