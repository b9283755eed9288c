package com.icbc.pay.function.auto.activity;

/**
 * The agreements of the e-Pay functions, named by the menu id their server requests carry; auto is
 * the e-Pay registration's (the agreement the phone screens show is "OpayRegisterEPay"). The
 * agreement page itself comes from the e-Pay server.
 */
public class ProtocolActivity {

    public static final Menu auto = new Menu("OpayRegisterEPay");

    public static class Menu {
        public final String menuId;

        Menu(String menuId) {
            this.menuId = menuId;
        }
    }
}
