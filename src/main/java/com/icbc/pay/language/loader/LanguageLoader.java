/*
 * Extends BaseLoader with getLanguageValue, which forwards the loader, the transList string, the
 * listener and an integer to JniLib1717145506.cV.
 */
package com.icbc.pay.language.loader;

import com.fort.andJni.JniLib1717145506;
import com.icbc.pay.common.client.BaseLoader;

public class LanguageLoader extends BaseLoader {
    public void getLanguageValue(final String transList, final Listener listener) {
        JniLib1717145506.cV(this, transList, listener, 2501);
    }
}
