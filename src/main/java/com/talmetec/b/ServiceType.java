package com.talmetec.b;

/** The kind of a service number: postpaid mobile, prepaid mobile, fixed line or internet. */
public enum ServiceType {
    MOB_PSTPD, MOB_PREPD, FIXED, INTERNET
}
