package com.icbc.pay.function.auto.entity;

public class AutoPhoneAgreement {
}
