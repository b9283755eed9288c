package com.brimevio.main.hyperlandmark;

import com.talmetec.common.utils.NetResourceUtils;

/**
 * The face pages' texts from the server's language pack, as static fields filled at runtime (the
 * form GR and the modules' LR classes have).
 */
public class LR {

    /**
     * Fills the fields of {@link string} with the loaded language strings; FaceActivity calls it
     * once before its pages open.
     */
    public static void initString() {
        NetResourceUtils.initLanguageStrings(string.class);
    }

    /**
     * The face pages read none of the language pack's texts yet (theirs come from the string
     * resources), so no field is declared.
     */
    public static final class string {
    }
}
