package com.talmetec.model.request;

/** What a roaming data partner request asks: the partner of a network code (MCC), or all partners. */
public enum RdpAction {
    getDrpOperatorByMcc, getDrpOperatorList
}
