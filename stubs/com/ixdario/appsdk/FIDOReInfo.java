/*
 * Stand-in for com.ixdario.appsdk.FIDOReInfo of the FIDO client SDK (not in this tree, served by
 * no registry): the result a FIDO operation hands to its callback.
 */
package com.ixdario.appsdk;

import com.ixdario.appsdk.commlib.api.FidoStatus;

public class FIDOReInfo {

    public FidoStatus status;

    public FIDOReInfo(FidoStatus status) {
        this.status = status;
    }
}
