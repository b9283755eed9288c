package com.talmetec.pullview;

/** Which end of a list refreshes it: pulled down at the top, pulled up at the bottom, or both. */
public enum RefreshMode {
    PULL_DOWN_TO_REFRESH, PULL_UP_TO_REFRESH, BOTH;

    boolean canPullDown() {
        return this == PULL_DOWN_TO_REFRESH || this == BOTH;
    }

    boolean canPullUp() {
        return this == PULL_UP_TO_REFRESH || this == BOTH;
    }
}
