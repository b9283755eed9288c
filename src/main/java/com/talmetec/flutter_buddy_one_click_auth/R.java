package com.talmetec.flutter_buddy_one_click_auth;

public final class R {
    private R() {
    }
}
