/*
 * Adds nothing; it runs PortalPayActivity's payment flow under another activity class.
 */
package com.talmetec.ui.pay;

public class WifiPortalPayActivity extends PortalPayActivity {
}
