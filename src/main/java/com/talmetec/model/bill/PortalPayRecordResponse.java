package com.talmetec.model.bill;

public class PortalPayRecordResponse {
}
