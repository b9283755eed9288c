/*
 * Stand-in for com.ixdario.asm.fp.akselector.FpAttestationAkSelector of the fingerprint ASM SDK
 * (not in this tree): the kernel selector of the keystore-attestation authenticator.
 */
package com.ixdario.asm.fp.akselector;

import com.noknok.android.client.asm.sdk.IAKSelector;

public class FpAttestationAkSelector implements IAKSelector {
}
