package com.talmetec.utils;

import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;

/**
 * NFC checks before reading a card.
 */
public class NFCUtils {

    public static boolean supportNFC(PackageManager packageManager) {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_NFC);
    }

    /**
     * True when the device's NFC adapter is switched on.
     */
    public static boolean enableNFC(NfcManager nfcManager) {
        if (nfcManager == null) {
            return false;
        }
        NfcAdapter adapter = nfcManager.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
