package com.talmetec.pay;

public final class R {
    private R() {
    }
}
