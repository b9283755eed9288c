/*
 * Exercises two fingerprint authenticator descriptors, one keystore-attested and one
 * software-attested, by reading back what each reports. That covers the AAID keyed by label, the
 * selector class, the title, the user-verification value, and the OSTP auth suites and
 * registration modes. The last checks show that the suite list and the mode list are handed out
 * fresh on each call, so a caller changing them does not alter the descriptor.
 */
package com.ixdario.asm.fp.descriptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixdario.asm.fp.akselector.FpAttestationAkSelector;
import com.ixdario.asm.fp.akselector.FpSoftwareAttestationAkSelector;
import com.noknok.android.client.asm.sdk.IAuthenticatorDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FpAttestationAuthenticatorDescriptorTest {

    @Test
    public void theTwoAuthenticatorsDescribeThemselvesByLabel() {
        Context context = RuntimeEnvironment.getApplication();
        IAuthenticatorDescriptor keystore = new FpAttestationAuthenticatorDescriptor(context);
        IAuthenticatorDescriptor software = new FpSoftwareAttestationAuthenticatorDescriptor(context);

        IAuthenticatorDescriptor.AAIDInfo info = keystore.getAAIDInfo().get("keystore_attestation_label");
        assertEquals("004A#01AD", info.aaid);
        assertTrue(info.autoConfigure);
        assertEquals("004A#01A0", software.getAAIDInfo().get("keystore_software_attestation_label").aaid);
        assertEquals(FpAttestationAkSelector.class, keystore.getAuthenticatorSelectorClass());
        assertEquals(FpSoftwareAttestationAkSelector.class, software.getAuthenticatorSelectorClass());

        assertEquals("Fingerprint", context.getString(keystore.getTitle()));
        assertEquals(2L, keystore.getUAFDescriptor().getUserVerification());
        IAuthenticatorDescriptor.IOSTPDescriptor ostp = keystore.getOSTPDescriptor();
        assertEquals(Arrays.asList("ES256", "RS256"), ostp.getAuthSuites());
        // Clearing the returned list leaves the next call's list at two suites.
        ostp.getAuthSuites().clear();
        assertEquals(2, ostp.getAuthSuites().size());
        // Two calls return two distinct objects, not the same shared instance.
        assertNotSame(ostp.getRegModes(), ostp.getRegModes());
    }
}
