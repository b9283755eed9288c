/*
 * Describes a second authenticator to the SDK with the same shape as
 * FpAttestationAuthenticatorDescriptor. It differs only in its AAID, its label and the selector
 * class it names. The constructor keeps the Context and places one AAID entry in a map keyed by
 * label, and getAAIDInfo returns that map itself. The remaining getters return fixed resource ids,
 * Class objects and flags, while the inner OSTPDescriptor uses the kept Context to read the
 * version name.
 */
package com.ixdario.asm.fp.descriptor;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ixdario.asm.fp.akselector.FpSoftwareAttestationAkSelector;
import com.ixdario.asm.fp.authui.FpMatcher;
import com.ixdario.fpasm.R;
import com.noknok.android.client.asm.sdk.IAKSelector;
import com.noknok.android.client.asm.sdk.IAuthenticatorDescriptor;
import com.noknok.android.client.asm.sdk.IMatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FpSoftwareAttestationAuthenticatorDescriptor implements IAuthenticatorDescriptor {
    /**
     * Used as the AAIDInfo label and as the map key, and distinct from the other descriptor's
     * label.
     */
    public static final String AUTHENTICATOR_LABEL = "keystore_software_attestation_label";
    private Context mContext = null;

    private final Map< String, IAuthenticatorDescriptor.AAIDInfo > AAIDMap = new HashMap< String, IAuthenticatorDescriptor.AAIDInfo >( 1 );

    /**
     * The context kept here is what OSTPDescriptor.getVersion later queries, so it must not be
     * null.
     */
    public FpSoftwareAttestationAuthenticatorDescriptor( Context context ) {
        mContext = context;
        final AAIDInfo aaid01 = new AAIDInfo();
        aaid01.aaid = "004A#01A0";
        // Unqualified, this resolves to this class's own constant, not the one in
        // FpAttestationAuthenticatorDescriptor.
        aaid01.label = AUTHENTICATOR_LABEL;
        aaid01.certificateChain = null;
        aaid01.autoConfigure = true;
        // The only put, so the map always holds exactly one entry unless a caller alters the
        // returned map.
        AAIDMap.put( aaid01.label, aaid01 );
    }

    /**
     * A new instance per call, holding only constants.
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
        // Names the software-attestation selector, which is the main difference from the other
        // descriptor.
        return FpSoftwareAttestationAkSelector.class;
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

    /**
     * The same matcher class that the other descriptor returns.
     */
    public Class< ? extends IMatcher> getMatcherClass() {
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
     * Non-static inner class so getVersion can use the outer mContext.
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
         * Each call returns a new list, ES256 then RS256, so callers cannot change what a later
         * call sees.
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
