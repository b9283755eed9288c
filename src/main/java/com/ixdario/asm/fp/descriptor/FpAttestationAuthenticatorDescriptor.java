/*
 * Describes one authenticator to the SDK through IAuthenticatorDescriptor. The constructor stores
 * the Context and puts a single AAID entry into a map keyed by its label, and getAAIDInfo returns
 * that same map on every call. The other getters return fixed values: resource ids, the selector
 * and matcher as Class objects, and flags. The two inner descriptors are created anew on each
 * request, and OSTPDescriptor reads the stored Context to report the app's version name.
 */
package com.ixdario.asm.fp.descriptor;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ixdario.asm.fp.akselector.FpAttestationAkSelector;
import com.ixdario.asm.fp.authui.FpMatcher;
import com.ixdario.fpasm.R;
import com.noknok.android.client.asm.sdk.IAKSelector;
import com.noknok.android.client.asm.sdk.IAuthenticatorDescriptor;
import com.noknok.android.client.asm.sdk.IMatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FpAttestationAuthenticatorDescriptor implements IAuthenticatorDescriptor {
    /**
     * Serves both as the AAIDInfo label and as its key in AAIDMap, so a lookup by this label finds
     * the single entry.
     */
    public static final String AUTHENTICATOR_LABEL = "keystore_attestation_label";
    private Context mContext = null;

    /**
     * Capacity 1 matches the one entry the constructor adds; getAAIDInfo exposes this map itself,
     * so changes a caller makes to it persist here.
     */
    private final Map< String, IAuthenticatorDescriptor.AAIDInfo > AAIDMap = new HashMap< String, IAuthenticatorDescriptor.AAIDInfo >( 1 );

    public FpAttestationAuthenticatorDescriptor( Context context ) {
        mContext = context;
        // Keyed by its own label, so a second entry with the same label would replace this one
        // rather than sit beside it.
        final AAIDInfo aaid01 = new AAIDInfo();
        aaid01.aaid = "004A#01AD";
        aaid01.label = FpAttestationAuthenticatorDescriptor.AUTHENTICATOR_LABEL;
        aaid01.certificateChain = null;
        aaid01.autoConfigure = true;
        AAIDMap.put( aaid01.label, aaid01 );
    }

    /**
     * A new instance per call; all its values are constants, so instances are interchangeable.
     */
    public IUAFDescriptor getUAFDescriptor() {
        return new UAFDescriptor();
    }

    public IOSTPDescriptor getOSTPDescriptor() {
        return new OSTPDescriptor();
    }

    public Map< String, AAIDInfo > getAAIDInfo() {
        return AAIDMap;
    }

    public Class< ? extends IAKSelector > getAuthenticatorSelectorClass() {
        return FpAttestationAkSelector.class;
    }

    public byte getMatcherVersion() {
        return 0;
    }

    public int getIcon() {
        return R.drawable.nativefps_icon;
    }

    public int getTitle() {
        return R.string.nativefps_title;
    }

    public int getDescription() {
        return R.string.nativefps_description;
    }

    public boolean hasSettings() {
        return false;
    }

    public boolean isAKManagedMatcher() {
        return true;
    }

    public Class< ? extends IMatcher > getMatcherClass() {
        return FpMatcher.class;
    }

    public boolean isTransactionShownByAuthUI() {
        return true;
    }

    public class UAFDescriptor implements IUAFDescriptor{
        public short getTcDisplay() {
            return 1;
        }

        public String getTcDisplayContentType() {
            return "text/plain";
        }

        public long getAttachmentHint() {
            return 1L;
        }

        public long getUserVerification() {
            return 2L;
        }

        public boolean isRoamingAuthenticator() {
            return false;
        }

        public boolean isSecondFactorOnly() {
            return false;
        }

    }

    /**
     * Non-static inner class, which lets getVersion reach the outer mContext.
     */
    public class OSTPDescriptor implements IOSTPDescriptor{
        public String getAuthDBOldFileName() {
            return null;
        }

        public Boolean isSecureDisplaySupported(){
            return false;
        }

        public String getAuthInstallMethod(){
            return "Embedded";
        }

        public String getAuthSecType(){
            return "Software";
        }

        public String getAuthFactor(){
            return "PIN";
        }

        /**
         * Each call builds a fresh list, ES256 first and RS256 second, so a caller editing the
         * result affects no later call; the lists below follow the same pattern.
         */
        public ArrayList< String > getAuthSuites(){
            ArrayList<String> AuthSuites = new ArrayList<String>();
            AuthSuites.add("ES256");
            AuthSuites.add("RS256");
            return AuthSuites;
        }

        public ArrayList< String > getAuthSchemes(){
            ArrayList<String> AuthSchemes = new ArrayList<String>();
            AuthSchemes.add("AUTH_JWS");
            return AuthSchemes;
        }

        public ArrayList< String > getRegSchemes(){
            ArrayList<String> RegSchemes = new ArrayList<String>();
            RegSchemes.add("REG_JWS");
            return RegSchemes;
        }

        public ArrayList< String > getRegModes(){
            ArrayList<String> RegModes = new ArrayList<String>();
            RegModes.add("Asym1pass");
            return RegModes;
        }

        public String getVersion() {
            try {
                return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return "0.0.0.0";
            }
        }

    }
}
