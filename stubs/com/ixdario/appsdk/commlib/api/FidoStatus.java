/*
 * Stand-in for com.ixdario.appsdk.commlib.api.FidoStatus of the FIDO client SDK: the outcome of a
 * FIDO operation.
 */
package com.ixdario.appsdk.commlib.api;

public enum FidoStatus {
    SUCCESS,
    FAILED
}
