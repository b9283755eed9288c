/*
 * Holds a stored login record for one service number, with its type, optional device and biometric
 * login keys and last login time. Equality and hashing use only serviceNumber, so records count as
 * the same user whatever their other fields hold.
 */
package com.talmetec.common.db.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class LoginUserData {

    @NonNull
    private String serviceNumber;
    @Nullable
    private Integer serviceNumType;
    @Nullable
    private String deviceLoginSecretKey;
    @Nullable
    private String biometricLoginSecretKey;
    /**
     * A primitive, so it is 0 after the no-argument constructor.
     */
    private long lastLoginTime;

    public LoginUserData(@NonNull String serviceNumber, @Nullable Integer serviceNumType, @Nullable String deviceLoginSecretKey, @Nullable String biometricLoginSecretKey, long lastLoginTime) {
        this.serviceNumber = serviceNumber;
        this.serviceNumType = serviceNumType;
        this.deviceLoginSecretKey = deviceLoginSecretKey;
        this.biometricLoginSecretKey = biometricLoginSecretKey;
        this.lastLoginTime = lastLoginTime;
    }

    public LoginUserData() {
    }

    @NonNull
    public String getServiceNumber() {
        return serviceNumber;
    }

    public void setServiceNumber(@NonNull String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    @Nullable
    public Integer getServiceNumType() {
        return serviceNumType;
    }

    public void setServiceNumType(@Nullable Integer serviceNumType) {
        this.serviceNumType = serviceNumType;
    }

    @Nullable
    public String getDeviceLoginSecretKey() {
        return deviceLoginSecretKey;
    }

    public void setDeviceLoginSecretKey(@Nullable String deviceLoginSecretKey) {
        this.deviceLoginSecretKey = deviceLoginSecretKey;
    }

    @Nullable
    public String getBiometricLoginSecretKey() {
        return biometricLoginSecretKey;
    }

    public void setBiometricLoginSecretKey(@Nullable String biometricLoginSecretKey) {
        this.biometricLoginSecretKey = biometricLoginSecretKey;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    /**
     * Two records with the same serviceNumber but different keys or times are equal.
     * Objects.equals also treats two null numbers as equal, which the no-argument constructor can
     * produce.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LoginUserData loginUser = (LoginUserData) o;
        return Objects.equals(serviceNumber, loginUser.serviceNumber);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field as equals, keeping the two consistent. In a HashSet, a
        // second record with an existing number is therefore not added.
        return Objects.hash(serviceNumber);
    }
}
