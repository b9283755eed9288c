package com.talmetec.common;

/** The category a tracked event is filed under. */
public enum TrackCategory {
    DEFAULT, INFO
}
