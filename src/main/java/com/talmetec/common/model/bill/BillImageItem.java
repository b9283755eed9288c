package com.talmetec.common.model.bill;

public class BillImageItem {
}
