/*
 * Plain data holder for one menu entry: ids, names in four languages, icon and routing details,
 * display and permission flags, minimum platform versions and two ordering numbers. It has no
 * logic of its own and is only read and written through accessor pairs. BuddyDiscoveryGroup keeps
 * lists of these entries in its menuList.
 */
package com.talmetec.common.db.model;

public class BuddyDiscovery {
      /**
       * The id and sequence fields are boxed Longs, so they may be null, whereas the boolean flags
       * below are primitives that start as false.
       */
      private Long sysMenuInfoId;
      private Long sysMenuGroupId;
      /**
       * Strings are stored exactly as set; nothing here checks, trims or defaults them.
       */
      private String menuCode;
      private String menuNameTw;
      private String menuNameEn;
      private String menuNameCn;
      private String menuNamePt;
      private String iconOpenMode;
      private String backendIconPath;
      private String appIconCode;
      private String menuRouteMode;
      private String menuRouteCode;
      /**
       * Routing target; menuRouteMode and menuRouteCode sit beside it, and this class does not
       * interpret any of the three.
       */
      private String menuUrl;
      private String androidPackage;
      private boolean defaultMenuFlag;
      private boolean diyMenuFlag;
      private boolean loginFlag;
      private boolean deviceEchoFlag;
      private boolean useStatus;
      private boolean permShowFlag;
      /**
       * Read as a string only; no parsing or matching of it happens in this class.
       */
      private String permCategoryCode;
      /**
       * Minimum versions are kept as strings and are not compared here.
       */
      private String minIosVersionCode;
      private String minAndroidVersionCode;

      /**
       * Two separate ordering numbers; this class does not sort by either, and either may be null.
       */
      private Long defaultSeqNo;
      private Long allSeqNo;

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

    /**
     * Boolean flags use is-prefixed getters with matching setters and no derived logic.
     */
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

    public String getMinAndroidVersionCode() {
        return minAndroidVersionCode;
    }

    public void setMinAndroidVersionCode(String minAndroidVersionCode) {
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
}
