package com.talmetec.common.model.home;

public class PopularWord {
}
