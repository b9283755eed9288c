/*
 * Stand-in for com.ixdario.asm.fp.authui.FpMatcher of the fingerprint ASM SDK (not in this tree):
 * the fingerprint matcher UI. The fingerprint sensor is a host.
 */
package com.ixdario.asm.fp.authui;

import com.noknok.android.client.asm.sdk.IMatcher;

public class FpMatcher implements IMatcher {
}
