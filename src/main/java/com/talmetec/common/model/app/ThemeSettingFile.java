/*
 * Holds app theme settings: a resource bundle ID, a safe-mode value, a minimum version name and a
 * minimum version code for each of iOS and Android, and a common config. The common config carries
 * two theme beans, one for the light theme and one for the default mode. Every value but the
 * nested config is a plain string that no accessor converts or checks, so any numeric comparison
 * of versions needs parsing outside this class.
 */
package com.talmetec.common.model.app;

public class ThemeSettingFile {

    private String resourceBundleId;
    /**
     * Null until set. The getter returns this same object, so changes made through it show up in
     * these settings.
     */
    private CommonConfigBean commonConfig;
    private String safeMode;
    /**
     * Each platform has two minimum values, a version name and a version code, and both are kept
     * as strings.
     */
    private String minimumVersionCodeIos;
    private String minimumVersionAndroid;
    private String minimumVersionIos;
    private String minimumVersionCodeAndroid;

    public String getMinimumVersionCodeIos() {
        return minimumVersionCodeIos;
    }

    public void setMinimumVersionCodeIos(String minimumVersionCodeIos) {
        this.minimumVersionCodeIos = minimumVersionCodeIos;
    }

    public String getMinimumVersionAndroid() {
        return minimumVersionAndroid;
    }

    public void setMinimumVersionAndroid(String minimumVersionAndroid) {
        this.minimumVersionAndroid = minimumVersionAndroid;
    }

    public String getMinimumVersionIos() {
        return minimumVersionIos;
    }

    public void setMinimumVersionIos(String minimumVersionIos) {
        this.minimumVersionIos = minimumVersionIos;
    }

    public String getMinimumVersionCodeAndroid() {
        return minimumVersionCodeAndroid;
    }

    public void setMinimumVersionCodeAndroid(String minimumVersionCodeAndroid) {
        this.minimumVersionCodeAndroid = minimumVersionCodeAndroid;
    }

    public String getResourceBundleId() {
        return resourceBundleId;
    }

    public void setResourceBundleId(String resourceBundleId) {
        this.resourceBundleId = resourceBundleId;
    }

    public CommonConfigBean getCommonConfig() {
        return commonConfig;
    }

    public void setCommonConfig(CommonConfigBean commonConfig) {
        this.commonConfig = commonConfig;
    }

    public String getSafeMode() {
        return safeMode;
    }

    public void setSafeMode(String safeMode) {
        this.safeMode = safeMode;
    }

    /**
     * A static nested class, so it can be created without a ThemeSettingFile. Both theme fields
     * stay null until their setters run.
     */
    public static class CommonConfigBean {

        private ThemeBean lightTheme;
        private ThemeBean defaultMode;

        public ThemeBean getDefaultMode() {
            return defaultMode;
        }

        public void setDefaultMode(ThemeBean defaultMode) {
            this.defaultMode = defaultMode;
        }

        public ThemeBean getLightTheme() {
            return lightTheme;
        }

        public void setLightTheme(ThemeBean lightTheme) {
            this.lightTheme = lightTheme;
        }


    }
}
