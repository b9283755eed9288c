package com.taltador.flutter_buddy;

public final class R {
    private R() {
    }
}
