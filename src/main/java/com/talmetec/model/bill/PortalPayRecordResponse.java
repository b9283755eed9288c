package com.talmetec.model.bill;

/**
 * Reply of getPendingRecord (JsonCtmService).
 */
public class PortalPayRecordResponse {
}
