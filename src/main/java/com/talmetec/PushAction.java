package com.talmetec;

/** What a push message opens: tick the queue ticket tab, prom the home promotions, undef none. */
public enum PushAction {
    tick, prom, undef
}
