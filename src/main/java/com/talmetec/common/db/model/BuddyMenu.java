/*
 * Holds one configurable menu entry (localized names, flags, icon data, ordering numbers and
 * routing data) and exposes it as a StartRouter. The router methods derive their answers from
 * those fields. getRouterCode picks a route kind from androidPackage, menuRouteMode and
 * menuRouteCode, and getRouterInfo builds on that result to return either the package name or a
 * possibly localized URL. getPermissionCategory and isDisable read permCategoryCode, loginFlag and
 * permShowFlag, and isDisable also reads the live AppConfig held by BuddyApplication.
 * isEditDefaultState is a UI-facing observable created on its first read.
 */
package com.talmetec.common.db.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;
import androidx.databinding.ObservableBoolean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.model.app.StartRouter;
import com.talmetec.common.utils.LangUtils;
import com.zenmeno.commonlib.utils.CodeUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BuddyMenu implements StartRouter {

    /**
     * Serves as the router ID through getRouterID.
     */
    @NonNull
    private Long sysMenuInfoId;
    private Long sysMenuGroupId;
    private String menuCode;
    /**
     * getRouterName returns this name when LangUtils.isEn() is false and menuNameEn when it is
     * true. The Cn and Pt names are read by no method in this class other than their own getters.
     */
    private String menuNameTw;
    private String menuNameEn;
    private String menuNameCn;
    private String menuNamePt;
    private boolean defaultMenuFlag;
    private boolean diyMenuFlag;
    private boolean useStatus;
    private boolean loginFlag;
    /**
     * Drives getPermissionCategory and isDisable. An empty value per CodeUtils.isEmpty makes
     * isDisable return false whatever the login or VIP state.
     */
    private String permCategoryCode;
    /**
     * When true, isDisable applies the permission rules even to a guest. When false, a guest is
     * never disabled by this menu's permission code.
     */
    private boolean permShowFlag;
    private String minIosVersionCode;
    /**
     * Returned unchanged by getActionVersion and may be null.
     */
    @Nullable
    private String minAndroidVersionCode;
    private String iconOpenMode;
    private String backendIconPath;
    private String backendIconLightPath;
    private String appIconCode;
    /**
     * Compared against LINK_TYPE in getRouterCode. Any other value, including MORE and
     * FUNCTION_TYPE, leaves the route code to menuRouteCode.
     */
    private String menuRouteMode;
    private String menuRouteCode;
    /**
     * Either a plain URL or a JSON object keyed by locale tags; getRouterInfo tells the two apart
     * by substring checks.
     */
    private String menuUrl;
    /**
     * A value that is non-blank after trimming overrides the route mode and makes getRouterCode
     * return BuddyAppPackage.
     */
    private String androidPackage;
    private boolean deviceEchoFlag;
    private Long defaultSeqNo;
    private Long allSeqNo;
    private boolean simplifyMenuFlag;
    private Long simplifySeqNo;

    /**
     * Set by neither constructor; getIsEditDefaultState creates it lazily with false.
     */
    private ObservableBoolean isEditDefaultState;

    /**
     * Source-retention string enum for lint only. Nothing is enforced at run time, so
     * menuRouteMode can still hold any string.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({MORE, LINK_TYPE, FUNCTION_TYPE})
    public @interface MenuRouteMode {
    }

    public static final String MORE = "MORE";
    public static final String LINK_TYPE = "LINK_TYPE";
    public static final String FUNCTION_TYPE = "FUNCTION_TYPE";

    public static final String NET_IMG = "IMAGE_ICON";
    public static final String LOCAL_IMG = "BUILT_IN_ICON";

    /**
     * Assigns every persisted field and leaves isEditDefaultState null. Flags are primitives,
     * while ids and sequence numbers are boxed Longs that may be null.
     */
    public BuddyMenu(Long sysMenuInfoId, Long sysMenuGroupId, String menuCode, String menuNameTw, String menuNameEn, String menuNameCn, String menuNamePt, boolean defaultMenuFlag, boolean diyMenuFlag, boolean useStatus, boolean loginFlag, String permCategoryCode, boolean permShowFlag, String minIosVersionCode, @Nullable String minAndroidVersionCode, String iconOpenMode, String backendIconPath, String backendIconLightPath, String appIconCode, String menuRouteMode, String menuRouteCode, String menuUrl, String androidPackage, boolean deviceEchoFlag, Long defaultSeqNo, Long allSeqNo, boolean simplifyMenuFlag, Long simplifySeqNo) {
        this.sysMenuInfoId = sysMenuInfoId;
        this.sysMenuGroupId = sysMenuGroupId;
        this.menuCode = menuCode;
        this.menuNameTw = menuNameTw;
        this.menuNameEn = menuNameEn;
        this.menuNameCn = menuNameCn;
        this.menuNamePt = menuNamePt;
        this.defaultMenuFlag = defaultMenuFlag;
        this.diyMenuFlag = diyMenuFlag;
        this.useStatus = useStatus;
        this.loginFlag = loginFlag;
        this.permCategoryCode = permCategoryCode;
        this.permShowFlag = permShowFlag;
        this.minIosVersionCode = minIosVersionCode;
        this.minAndroidVersionCode = minAndroidVersionCode;
        this.iconOpenMode = iconOpenMode;
        this.backendIconPath = backendIconPath;
        this.backendIconLightPath = backendIconLightPath;
        this.appIconCode = appIconCode;
        this.menuRouteMode = menuRouteMode;
        this.menuRouteCode = menuRouteCode;
        this.menuUrl = menuUrl;
        this.androidPackage = androidPackage;
        this.deviceEchoFlag = deviceEchoFlag;
        this.defaultSeqNo = defaultSeqNo;
        this.allSeqNo = allSeqNo;
        this.simplifyMenuFlag = simplifyMenuFlag;
        this.simplifySeqNo = simplifySeqNo;
    }

    public BuddyMenu() {
    }

    public String getBackendIconLightPath() {
        return backendIconLightPath;
    }

    public void setBackendIconLightPath(String backendIconLightPath) {
        this.backendIconLightPath = backendIconLightPath;
    }

    public Long getSysMenuInfoId() {
        return sysMenuInfoId;
    }

    public void setSysMenuInfoId(Long sysMenuInfoId) {
        this.sysMenuInfoId = sysMenuInfoId;
    }

    public Long getSysMenuGroupId() {
        return sysMenuGroupId;
    }

    public void setSysMenuGroupId(Long sysMenuGroupId) {
        this.sysMenuGroupId = sysMenuGroupId;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getMenuNameTw() {
        return menuNameTw;
    }

    public void setMenuNameTw(String menuNameTw) {
        this.menuNameTw = menuNameTw;
    }

    public String getMenuNameEn() {
        return menuNameEn;
    }

    public void setMenuNameEn(String menuNameEn) {
        this.menuNameEn = menuNameEn;
    }

    public String getMenuNameCn() {
        return menuNameCn;
    }

    public void setMenuNameCn(String menuNameCn) {
        this.menuNameCn = menuNameCn;
    }

    public String getMenuNamePt() {
        return menuNamePt;
    }

    public void setMenuNamePt(String menuNamePt) {
        this.menuNamePt = menuNamePt;
    }

    public boolean isDefaultMenuFlag() {
        return defaultMenuFlag;
    }

    public void setDefaultMenuFlag(boolean defaultMenuFlag) {
        this.defaultMenuFlag = defaultMenuFlag;
    }

    public boolean isDiyMenuFlag() {
        return diyMenuFlag;
    }

    public void setDiyMenuFlag(boolean diyMenuFlag) {
        this.diyMenuFlag = diyMenuFlag;
    }

    public boolean isUseStatus() {
        return useStatus;
    }

    public void setUseStatus(boolean useStatus) {
        this.useStatus = useStatus;
    }

    public boolean isLoginFlag() {
        return loginFlag;
    }

    public void setLoginFlag(boolean loginFlag) {
        this.loginFlag = loginFlag;
    }

    public String getPermCategoryCode() {
        return permCategoryCode;
    }

    public void setPermCategoryCode(String permCategoryCode) {
        this.permCategoryCode = permCategoryCode;
    }

    public boolean isPermShowFlag() {
        return permShowFlag;
    }

    public void setPermShowFlag(boolean permShowFlag) {
        this.permShowFlag = permShowFlag;
    }

    public String getMinIosVersionCode() {
        return minIosVersionCode;
    }

    public void setMinIosVersionCode(String minIosVersionCode) {
        this.minIosVersionCode = minIosVersionCode;
    }

    @Nullable
    public String getMinAndroidVersionCode() {
        return minAndroidVersionCode;
    }

    public void setMinAndroidVersionCode(@Nullable String minAndroidVersionCode) {
        this.minAndroidVersionCode = minAndroidVersionCode;
    }

    public String getIconOpenMode() {
        return iconOpenMode;
    }

    public void setIconOpenMode(String iconOpenMode) {
        this.iconOpenMode = iconOpenMode;
    }

    public String getBackendIconPath() {
        return backendIconPath;
    }

    public void setBackendIconPath(String backendIconPath) {
        this.backendIconPath = backendIconPath;
    }

    public String getAppIconCode() {
        return appIconCode;
    }

    public void setAppIconCode(String appIconCode) {
        this.appIconCode = appIconCode;
    }

    public String getMenuRouteMode() {
        return menuRouteMode;
    }

    public void setMenuRouteMode(String menuRouteMode) {
        this.menuRouteMode = menuRouteMode;
    }

    public String getMenuRouteCode() {
        return menuRouteCode;
    }

    public void setMenuRouteCode(String menuRouteCode) {
        this.menuRouteCode = menuRouteCode;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    public void setMenuUrl(String menuUrl) {
        this.menuUrl = menuUrl;
    }

    public String getAndroidPackage() {
        return androidPackage;
    }

    public void setAndroidPackage(String androidPackage) {
        this.androidPackage = androidPackage;
    }

    public boolean isDeviceEchoFlag() {
        return deviceEchoFlag;
    }

    public void setDeviceEchoFlag(boolean deviceEchoFlag) {
        this.deviceEchoFlag = deviceEchoFlag;
    }

    public Long getDefaultSeqNo() {
        return defaultSeqNo;
    }

    public void setDefaultSeqNo(Long defaultSeqNo) {
        this.defaultSeqNo = defaultSeqNo;
    }

    public Long getAllSeqNo() {
        return allSeqNo;
    }

    public void setAllSeqNo(Long allSeqNo) {
        this.allSeqNo = allSeqNo;
    }

    /**
     * Reads the same field as isDefaultMenuFlag. The get- and is-style pairs for the boolean
     * fields share storage, so either name sees every update.
     */
    public boolean getDefaultMenuFlag() {
        return defaultMenuFlag;
    }

    public boolean getDiyMenuFlag() {
        return diyMenuFlag;
    }

    public boolean getUseStatus() {
        return useStatus;
    }

    public boolean getLoginFlag() {
        return loginFlag;
    }

    public boolean getPermShowFlag() {
        return permShowFlag;
    }

    public boolean getDeviceEchoFlag() {
        return deviceEchoFlag;
    }

    @NonNull
    @Override
    public Long getRouterID() {
        return getSysMenuInfoId();
    }

    /**
     * Serves only two name variants: the English name when LangUtils.isEn() is true, otherwise the
     * Tw name.
     */
    @Override
    public String getRouterName() {
        if (LangUtils.isEn()) {
            return getMenuNameEn();
        } else {
            return getMenuNameTw();
        }
    }

    /**
     * Worked cases: androidPackage "  " trims to empty and falls through. With menuRouteMode
     * LINK_TYPE the result is BuddyWebView; otherwise menuRouteCode is returned as-is and may be
     * null. The package check runs first, so a menu with both a package and LINK_TYPE routes as a
     * package.
     */
    @Override
    public String getRouterCode() {
        // 如果有应用包则直接返回应用包类型
        if (this.androidPackage != null && CodeUtils.isNotEmpty(this.androidPackage.trim())) {
            return "BuddyAppPackage";
        } else if (LINK_TYPE.equals(this.menuRouteMode)) {
            // 如果是网页类型则直接返回网页类型
            return "BuddyWebView";
        }
        return menuRouteCode;
    }

    /**
     * Calls equals on getRouterCode's result, so that result must be non-null here: either a
     * package, LINK_TYPE or a non-null menuRouteCode. A package route returns the package name as
     * its info, and every other route falls to menuUrl.
     */
    @Override
    public String getRouterInfo() {
        if (getRouterCode().equals("BuddyAppPackage")) {
            return androidPackage;
        }
        // Past this point menuUrl may be null. It is parsed as a locale-keyed JSON object
        // only when all four tags appear as substrings, e.g.
        // {"zh-TW":"a","en-US":"b","zh-CN":"c","pt":"d"}. Otherwise it is returned unchanged.
        if (menuUrl != null && menuUrl.contains("zh-TW")
                && menuUrl.contains("en-US")
                && menuUrl.contains("zh-CN")
                && menuUrl.contains("pt")) {

            // Only the en-US or zh-TW value is ever returned. The zh-CN and pt entries are
            // required by the check above but never read, and a missing key yields null from
            // getString.
            JSONObject urlJsonObj = JSON.parseObject(menuUrl);
            if (LangUtils.isEn()) {
                return urlJsonObj.getString("en-US");
            } else {
                return urlJsonObj.getString("zh-TW");
            }
        } else {
            return menuUrl;
        }
    }

    /**
     * Returns null when the menu does not require login. A login-only menu with an empty
     * permCategoryCode reports the UNKNOWN service type name instead of null.
     */
    @Override
    public String getPermissionCategory() {
        if (isLoginFlag()) {
            if (CodeUtils.isNotEmpty(permCategoryCode)) {
                return permCategoryCode;
            } else {
                return AppConfig.ServiceNumTypeEnum.UNKNOWN.getName();
            }
        }
        return null;
    }

    /**
     * Worked trace: permCategoryCode holds the VIP_CARD name and the user is logged in but not
     * VIP, so isGuest is false, the VIP branch runs and the result is true. The same menu for a
     * guest with permShowFlag false returns false at the last branch. A null live config counts as
     * a guest and, when the rules apply, disables the menu.
     */
    @Override
    public boolean isDisable() {
        if (CodeUtils.isEmpty(permCategoryCode)) {
            return false;
        } else {
            AppConfig config = BuddyApplication.getInstance().getLiveAppConfig().getValue();
            boolean isGuest = config == null || !config.isLogin();
            // 开启了未登录显示或已登录时，按权限规则判断
            if (isPermShowFlag() || !isGuest) {
                // VIP 权限按是否为 VIP 判断
                if (permCategoryCode.contains(AppConfig.ServiceNumTypeEnum.VIP_CARD.getName())) {
                    return config == null || !config.isVIP();
                } else {
                    // Other categories are judged by the current service-number type, whose
                    // checkPermCategory receives the full code string.
                    return config == null || !config.getServiceNumTypeEnum().checkPermCategory(permCategoryCode);
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Maps the router's version requirement to the Android minimum only; minIosVersionCode is not
     * consulted.
     */
    @Override
    public String getActionVersion() {
        return minAndroidVersionCode;
    }

    public boolean getSimplifyMenuFlag() {
        return simplifyMenuFlag;
    }

    public void setSimplifyMenuFlag(boolean simplifyMenuFlag) {
        this.simplifyMenuFlag = simplifyMenuFlag;
    }

    public Long getSimplifySeqNo() {
        return simplifySeqNo;
    }

    public void setSimplifySeqNo(Long simplifySeqNo) {
        this.simplifySeqNo = simplifySeqNo;
    }

    /**
     * Lazy creation keeps one ObservableBoolean per menu across calls, so earlier bindings keep
     * observing it. setIsEditDefaultState replaces the instance, and holders of the old one no
     * longer see changes.
     */
    public ObservableBoolean getIsEditDefaultState() {
        if(isEditDefaultState == null){
            isEditDefaultState = new ObservableBoolean(false);
        }
        return isEditDefaultState;
    }

    public void setIsEditDefaultState(ObservableBoolean isEditDefaultState) {
        this.isEditDefaultState = isEditDefaultState;
    }
}
