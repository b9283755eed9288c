package com.talmetec.view;

/** Where the device roams, as to roaming data partners. */
public enum RdpStatus {
    /** On the home network. */
    LocalNetwork,
    /** Abroad; the network is being looked up. */
    RdpChecking,
    /** Abroad on a partner network. */
    RdpPartner,
    /** Abroad on a network that is no partner. */
    RdpNotPartner,
    /** The network could not be told. */
    RdpUnknown
}
