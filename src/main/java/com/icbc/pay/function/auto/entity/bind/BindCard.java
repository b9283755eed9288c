package com.icbc.pay.function.auto.entity.bind;

public class BindCard {
}
