package com.talmetec.event;

/**
 * Posted when the member ads have been loaded.
 */
public class MemberAdsEvent {
}
