/*
 * Stand-in for com.noknok.android.client.asm.sdk.IMatcher of the Nok Nok ASM SDK: the user
 * verification (matcher) UI of an authenticator.
 */
package com.noknok.android.client.asm.sdk;

public interface IMatcher {
}
