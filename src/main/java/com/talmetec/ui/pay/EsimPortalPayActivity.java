package com.talmetec.ui.pay;

/**
 * The eSIM payment page that BuddyWebActivity opens for a PORTAL_ESIM_PAY link. Adds nothing to
 * PortalPayActivity; the "payType" extra ("PORTAL_ESIM_PAY") picks the eSIM order and result calls.
 */
public class EsimPortalPayActivity extends PortalPayActivity {
}
