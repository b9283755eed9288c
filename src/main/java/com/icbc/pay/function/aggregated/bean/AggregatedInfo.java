package com.icbc.pay.function.aggregated.bean;

public class AggregatedInfo {
}
