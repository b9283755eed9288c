package com.talmetec.model.data;

/**
 * Reply of getTermAndCondition (JsonCtmService).
 */
public class ApplyTypeData {
}
