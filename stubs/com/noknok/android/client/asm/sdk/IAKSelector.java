/*
 * Stand-in for com.noknok.android.client.asm.sdk.IAKSelector of the Nok Nok ASM SDK: picks the
 * authenticator kernel for a descriptor.
 */
package com.noknok.android.client.asm.sdk;

public interface IAKSelector {
}
