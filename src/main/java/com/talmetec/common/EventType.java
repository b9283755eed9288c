package com.talmetec.common;

/** What a tracked event records: a screen loaded or a control clicked. */
public enum EventType {
    LOAD, CLICK
}
