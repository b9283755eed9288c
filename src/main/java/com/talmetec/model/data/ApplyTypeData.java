package com.talmetec.model.data;

public class ApplyTypeData {
}
