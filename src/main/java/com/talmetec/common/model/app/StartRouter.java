/*
 * Describes a start-up route: its name, code, permission category, action version, info, numeric
 * ID and whether it is disabled.
 */
package com.talmetec.common.model.app;

public interface StartRouter {

    String getRouterName();

    String getRouterCode();

    String getPermissionCategory();

    String getActionVersion();

    String getRouterInfo();

    boolean isDisable();

    Long getRouterID();
}
