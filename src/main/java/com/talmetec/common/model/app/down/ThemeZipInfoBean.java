/*
 * Adds a theme type code and a link to a next theme to the base zip info. nextTheme is typed as
 * the base class, so only base-class members can be reached through it without a cast.
 */
package com.talmetec.common.model.app.down;

public class ThemeZipInfoBean extends BaseThemeZipInfo {

    private BaseThemeZipInfo nextTheme;
    /** "EXCLUSIVE" for a theme kept for some accounts. */
    private String themeTypeCode;

    public String getThemeTypeCode() {
        return themeTypeCode;
    }

    public void setThemeTypeCode(String themeTypeCode) {
        this.themeTypeCode = themeTypeCode;
    }

    public BaseThemeZipInfo getNextTheme() {
        return nextTheme;
    }

    public void setNextTheme(BaseThemeZipInfo nextTheme) {
        this.nextTheme = nextTheme;
    }

}
