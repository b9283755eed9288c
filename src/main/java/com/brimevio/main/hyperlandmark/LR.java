package com.brimevio.main.hyperlandmark;

/**
 * The face pages' localized texts. Every text they show is read from the string resources at the
 * moment it is shown (getString on the current configuration), so a language change needs nothing
 * cached here; initString is the one call FaceActivity makes before the pages open.
 */
public class LR {

    private LR() {
    }

    public static void initString() {
    }
}
