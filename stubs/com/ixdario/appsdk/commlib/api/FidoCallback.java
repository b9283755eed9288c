/*
 * Stand-in for com.ixdario.appsdk.commlib.api.FidoCallback of the FIDO client SDK: receives the
 * result of a FIDO operation.
 */
package com.ixdario.appsdk.commlib.api;

public interface FidoCallback<T> {

    void onFidoProcess(T result);
}
