/*
 * Holds one set of e-Pay environment settings that cannot change once built. The nested Builder
 * collects the values, and build() hands them to the private constructor, which copies each field
 * once. Calling builder setters later therefore never alters a config that was already built. Any
 * string the builder never set stays null, and any int stays 0.
 */
package com.icbc.pay.common.utils;

/**
 * One e-Pay environment: the server address and name, the encryption type, the key files and the
 * environment code.
 */
public class SdkConfig {

    private final String environmentUrl;
    private final String environmentName;
    private final int encryptType;
    private final String publicKeyPath;
    private final String privateKeyPath;
    private final int environmentCode;

    /**
     * Only Builder.build calls this, so every SdkConfig comes from a builder. The values are
     * copied here, so reusing or changing the builder afterwards produces separate configs.
     */
    private SdkConfig(Builder builder) {
        environmentUrl = builder.environmentUrl;
        environmentName = builder.environmentName;
        encryptType = builder.encryptType;
        publicKeyPath = builder.publicKeyPath;
        privateKeyPath = builder.privateKeyPath;
        environmentCode = builder.environmentCode;
    }

    public String getEnvironmentUrl() {
        return environmentUrl;
    }

    public int getEnvironmentCode() {
        return environmentCode;
    }

    public int getEncryptType() {
        return encryptType;
    }

    /**
     * Each setter returns the builder itself so calls can chain. build() may run more than once,
     * and each call makes a new config from the builder's current values.
     */
    public static class Builder {
        private String environmentUrl;
        private String environmentName;
        private int encryptType;
        private String publicKeyPath;
        private String privateKeyPath;
        private int environmentCode;

        public Builder environmentUrl(String environmentUrl) {
            this.environmentUrl = environmentUrl;
            return this;
        }

        public Builder environmentName(String environmentName) {
            this.environmentName = environmentName;
            return this;
        }

        public Builder encryptType(int encryptType) {
            this.encryptType = encryptType;
            return this;
        }

        public Builder publicKeyPath(String publicKeyPath) {
            this.publicKeyPath = publicKeyPath;
            return this;
        }

        public Builder privateKeyPath(String privateKeyPath) {
            this.privateKeyPath = privateKeyPath;
            return this;
        }

        public Builder environmentCode(int environmentCode) {
            this.environmentCode = environmentCode;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
