package com.icbc.pay.function.auto.contract;

public interface BindContract {
}
