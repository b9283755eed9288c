package com.talmetec.opengateway;

public final class R {
    private R() {}

}
