package com.talmetec.common.model.app.down;

/**
 * Adds a nextTheme entry alongside the fields inherited for the current theme.
 */
public class ThemeZipInfoBean extends BaseThemeZipInfo {

    private BaseThemeZipInfo nextTheme;

    public BaseThemeZipInfo getNextTheme() {
        return nextTheme;
    }

    public void setNextTheme(BaseThemeZipInfo nextTheme) {
        this.nextTheme = nextTheme;
    }

}
