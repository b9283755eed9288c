/*
 * Models a usage summary for a service number. The outer object holds the balance, expiry and
 * flags, plus a list of category entries; each entry holds its own balances and a list of finer
 * detail items. String constants name category type values, and typeRvpData groups three of them.
 * The static dataValueFormat helper turns a megabyte amount given as text into a display number
 * and a unit, and falls back to placeholder text when the input cannot be parsed. Apart from that
 * helper, the beans only store values.
 */
package com.talmetec.common.model.simservice;

import com.talmetec.common.utils.logs.BuddyLogsUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

public class GetUsageInfoContent {
    /**
     * The Boolean and Long fields here are boxed, so they are null when no value was supplied, and
     * unboxing them without a check throws NullPointerException.
     */
    private Boolean is5gFlag;
    private String serviceNum;
    private String balance;
    private String icon5g;
    private Long expirationDate;
    private String prepaidCardCategoryName;
    private Boolean isHappySunday;
    private Long currentTime;
    private List<UsageQueryVoListBean> usageQueryVoList;

    public Boolean getIs5gFlag() {
        return is5gFlag;
    }

    public void setIs5gFlag(Boolean is5gFlag) {
        this.is5gFlag = is5gFlag;
    }

    public String getIcon5g() {
        return icon5g;
    }

    public void setIcon5g(String icon5g) {
        this.icon5g = icon5g;
    }

    public String getPrepaidCardCategoryName() {
        return prepaidCardCategoryName;
    }

    public void setPrepaidCardCategoryName(String prepaidCardCategoryName) {
        this.prepaidCardCategoryName = prepaidCardCategoryName;
    }

    /**
     * These accessors drop the is prefix, so the bean-style property name is happySunday while the
     * field is still called isHappySunday.
     */
    public Boolean getHappySunday() {
        return isHappySunday;
    }

    public void setHappySunday(Boolean happySunday) {
        isHappySunday = happySunday;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public Long getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public Long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Long currentTime) {
        this.currentTime = currentTime;
    }

    public List<UsageQueryVoListBean> getUsageQueryVoList() {
        return usageQueryVoList;
    }

    public void setUsageQueryVoList(List<UsageQueryVoListBean> usageQueryVoList) {
        this.usageQueryVoList = usageQueryVoList;
    }

    /**
     * SOURCE retention means the compiler discards this annotation. It marks categoryType for
     * readers and source tools only and has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CategoryType {
    }

    public static final String TYPE_ASIA_VP_BAR = "Asia_VP_BAR";
    public static final String TYPE_EUAMAF_VP_BAR = "EUAMAF_VP_BAR";
    public static final String TYPE_RVP_INTL_BAR = "RVP_INTL_BAR";
    /**
     * Arrays.asList returns a fixed-size list backed by an array, so add or remove on typeRvpData
     * throws UnsupportedOperationException even though the reference is final. The element order
     * is TYPE_EUAMAF_VP_BAR, TYPE_ASIA_VP_BAR, then TYPE_RVP_INTL_BAR.
     */
    public static final List<String> typeRvpData = Arrays.asList(TYPE_EUAMAF_VP_BAR, TYPE_ASIA_VP_BAR, TYPE_RVP_INTL_BAR);
    public static final String TYPE_VOICE = "VOICE";
    public static final String TYPE_SMS = "SMS";
    public static final String TYPE_DATA = "DATA";
    public static final String SPEED_DATA = "SPEED_DATA";
    public static final String TYPE_WIFI = "WIFI";


    public static class UsageQueryVoListBean {
        private String usageCategoryName;
        private String availableBalance;
        private String totalBalance;
        private String usedBalance;
        private String dataUnit;
        @CategoryType
        private String categoryType;
        private String symbol;
        /**
         * Unlike the outer bean, isIddRoam and isUnlimited are primitives, so they read 0 and
         * false when never set rather than null.
         */
        private int isIddRoam;
        private boolean isUnlimited;
        private List<UsageQueryDetail> usageQueryInfoList;

        public String getUsageCategoryName() {
            return usageCategoryName;
        }

        public void setUsageCategoryName(String usageCategoryName) {
            this.usageCategoryName = usageCategoryName;
        }

        public String getAvailableBalance() {
            return availableBalance;
        }

        public void setAvailableBalance(String availableBalance) {
            this.availableBalance = availableBalance;
        }

        public String getTotalBalance() {
            return totalBalance;
        }

        public void setTotalBalance(String totalBalance) {
            this.totalBalance = totalBalance;
        }

        public String getUsedBalance() {
            return usedBalance;
        }

        public void setUsedBalance(String usedBalance) {
            this.usedBalance = usedBalance;
        }

        public String getDataUnit() {
            return dataUnit;
        }

        public void setDataUnit(String dataUnit) {
            this.dataUnit = dataUnit;
        }

        public String getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        /**
         * The getter is named isIsUnlimited: the accessor prefix is added in front of the field's
         * own is prefix.
         */
        public boolean isIsUnlimited() {
            return isUnlimited;
        }

        public void setIsUnlimited(boolean isUnlimited) {
            this.isUnlimited = isUnlimited;
        }

        public int getIsIddRoam() {
            return isIddRoam;
        }

        public void setIsIddRoam(int isIddRoam) {
            this.isIddRoam = isIddRoam;
        }

        public List<UsageQueryDetail> getUsageQueryInfoList() {
            return usageQueryInfoList;
        }

        public void setUsageQueryInfoList(List<UsageQueryDetail> usageQueryInfoList) {
            this.usageQueryInfoList = usageQueryInfoList;
        }

        /**
         * Takes a megabyte amount as decimal text and returns a two-element array, with the
         * formatted number at index 0 and the unit at index 1. Below 1000 MB the value stays in
         * megabytes, rounded to one decimal. Otherwise it is divided by 1024 to get gigabytes, and
         * above 1000 GB it is divided again by 1000 with K appended to the number. It uses no
         * instance state.
         */
        public static String[] dataValueFormat(String value) {
            String[] strings = new String[2];
            try {
                BigDecimal decimalValueMB = new BigDecimal(value);
                long MBvalue = decimalValueMB.longValue();
                // The test uses the truncated whole part, so 999.96 passes as 999 and then rounds
                // to "1000.0" with unit MB. Negative amounts also take this branch.
                if (MBvalue < 1000) {
                    // setScale rounds half up to one decimal before floatValue, so input "512.34"
                    // gives "512.3".
                    strings[0] = "" + decimalValueMB.setScale(1, RoundingMode.HALF_UP).floatValue();
                    strings[1] = "MB";
                } else {
                    // From 1000 MB up the value is divided by 1024, not 1000. So 1000 MB becomes
                    // 0.9765..., which rounds to "1.0" GB, and 2048 MB gives "2.0" GB.
                    BigDecimal decimalValueGB = decimalValueMB.divide(BigDecimal.valueOf(1024), 1, RoundingMode.HALF_UP);
                    // intValue truncates and the test is strictly greater, so 1000.9 GB stays in
                    // GB. By contrast, 2097152 MB gives 2048.0 GB, which divides to 2.048 and
                    // rounds to "2.0K" with unit GB.
                    if (decimalValueGB.intValue() > 1000) {
                        strings[0] = decimalValueGB.divide(BigDecimal.valueOf(1000), 1, RoundingMode.HALF_UP).floatValue() + "K";
                        strings[1] = "GB";
                    } else {
                        strings[0] = "" + decimalValueGB.floatValue();
                        strings[1] = "GB";
                    }
                }
            } catch (Exception e) {
                BuddyLogsUtils.e(e);
                strings[0] = "--";
                strings[1] = "";
            }
            return strings;
        }

        /**
         * Detail items repeat the balance fields of their parent entry at a finer level, and add a
         * name code, a hasDetail flag and their own expiry.
         */
        public static class UsageQueryDetail {
            public static final String FULL_SPEED_DATA = "FULL_SPEED_DATA";
            public static final String EXT_SPEED_DATA = "EXT_SPEED_DATA";
            private String usageItemName;
            private String usageItemNameCode;
            private String availableBalance;
            private String totalBalance;
            private String usedBalance;
            private String dataUnit;
            private int isIddRoam;
            private boolean isUnlimited;
            private boolean hasDetail;
            /**
             * expirationDate is a boxed Long and may be null, unlike the primitive int and boolean
             * fields above it.
             */
            private Long expirationDate;

            public String getUsageItemName() {
                return usageItemName;
            }

            public void setUsageItemName(String usageItemName) {
                this.usageItemName = usageItemName;
            }

            public String getUsageItemNameCode() {
                return usageItemNameCode;
            }

            public void setUsageItemNameCode(String usageItemNameCode) {
                this.usageItemNameCode = usageItemNameCode;
            }

            public String getAvailableBalance() {
                return availableBalance;
            }

            public void setAvailableBalance(String availableBalance) {
                this.availableBalance = availableBalance;
            }

            public String getTotalBalance() {
                return totalBalance;
            }

            public void setTotalBalance(String totalBalance) {
                this.totalBalance = totalBalance;
            }

            public String getUsedBalance() {
                return usedBalance;
            }

            public void setUsedBalance(String usedBalance) {
                this.usedBalance = usedBalance;
            }

            public String getDataUnit() {
                return dataUnit;
            }

            public void setDataUnit(String dataUnit) {
                this.dataUnit = dataUnit;
            }

            public int getIsIddRoam() {
                return isIddRoam;
            }

            public void setIsIddRoam(int isIddRoam) {
                this.isIddRoam = isIddRoam;
            }

            public boolean isIsUnlimited() {
                return isUnlimited;
            }

            public void setIsUnlimited(boolean isUnlimited) {
                this.isUnlimited = isUnlimited;
            }

            public boolean isHasDetail() {
                return hasDetail;
            }

            public void setHasDetail(boolean hasDetail) {
                this.hasDetail = hasDetail;
            }

            public Long getExpirationDate() {
                return expirationDate;
            }

            public void setExpirationDate(Long expirationDate) {
                this.expirationDate = expirationDate;
            }

        }
    }
}
