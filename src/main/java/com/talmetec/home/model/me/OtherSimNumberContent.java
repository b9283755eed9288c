/*
 * Holds two prefix-and-number pairs of strings, one set under the hk names and one under the china
 * names, with plain getters and setters and no checks or defaults.
 */
package com.talmetec.home.model.me;

public class OtherSimNumberContent {
    /**
     * Each prefix is kept apart from its number; nothing here joins them or requires both, so any
     * field may be null and a caller must combine the pair itself.
     */
    private String hkReservedNumberPrefix;
    private String hkReservedNumber;
    private String chinaReservedNumberPrefix;
    private String chinaReservedNumber;

    public String getHkReservedNumberPrefix() {
        return hkReservedNumberPrefix;
    }

    public void setHkReservedNumberPrefix(String hkReservedNumberPrefix) {
        this.hkReservedNumberPrefix = hkReservedNumberPrefix;
    }

    public String getHkReservedNumber() {
        return hkReservedNumber;
    }

    public void setHkReservedNumber(String hkReservedNumber) {
        this.hkReservedNumber = hkReservedNumber;
    }

    public String getChinaReservedNumberPrefix() {
        return chinaReservedNumberPrefix;
    }

    public void setChinaReservedNumberPrefix(String chinaReservedNumberPrefix) {
        this.chinaReservedNumberPrefix = chinaReservedNumberPrefix;
    }

    public String getChinaReservedNumber() {
        return chinaReservedNumber;
    }

    public void setChinaReservedNumber(String chinaReservedNumber) {
        this.chinaReservedNumber = chinaReservedNumber;
    }
}
