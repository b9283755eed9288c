/*
 * Stand-in for com.noknok.android.client.asm.sdk.IAuthenticatorDescriptor of the Nok Nok ASM SDK
 * (proprietary, served by no registry): what an authenticator module tells the ASM about itself.
 */
package com.noknok.android.client.asm.sdk;

import java.util.Map;

public interface IAuthenticatorDescriptor {

    class AAIDInfo {
        public String aaid;
        public String label;
        public Object certificateChain;
        public boolean autoConfigure;
    }

    interface IUAFDescriptor {
        short getTcDisplay();

        String getTcDisplayContentType();

        long getAttachmentHint();

        long getUserVerification();

        boolean isRoamingAuthenticator();

        boolean isSecondFactorOnly();
    }

    interface IOSTPDescriptor {
        String getAuthDBOldFileName();

        Boolean isSecureDisplaySupported();

        String getAuthInstallMethod();

        String getAuthSecType();

        String getAuthFactor();

        java.util.ArrayList<String> getAuthSuites();

        java.util.ArrayList<String> getAuthSchemes();

        java.util.ArrayList<String> getRegSchemes();

        java.util.ArrayList<String> getRegModes();

        String getVersion();
    }

    IUAFDescriptor getUAFDescriptor();

    IOSTPDescriptor getOSTPDescriptor();

    Map<String, AAIDInfo> getAAIDInfo();

    Class<? extends IAKSelector> getAuthenticatorSelectorClass();

    byte getMatcherVersion();

    int getIcon();

    int getTitle();

    int getDescription();

    boolean hasSettings();

    boolean isAKManagedMatcher();

    Class<? extends IMatcher> getMatcherClass();

    boolean isTransactionShownByAuthUI();
}
