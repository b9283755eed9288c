/*
 * Activity-scoped holder fetched through ActivityDataBus whose live list carries switchable
 * service numbers to observers such as the switch-login fragment.
 */
package com.talmetec.common.page.login;

import com.talmetec.common.model.login.SwitchServiceNumberBean;
import com.zenmeno.commonlib.model.pkg.LiveDataProxy;
import com.zenmeno.commonlib.utils.ActivityDataBus;

import java.util.List;

public class LoginMainShareData extends ActivityDataBus.ActivityShareData {
    public final LiveDataProxy<List<SwitchServiceNumberBean>> liveSwitchServiceNumbers = new LiveDataProxy<>();
}
