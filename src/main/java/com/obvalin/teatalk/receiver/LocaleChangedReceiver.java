/*
 * Reapplies the language chosen in the app's settings after a locale change broadcast. It re-sorts
 * the displayed contacts for the new language, and restarts the AIDL connection when the app's
 * language differs from the system default. Nothing happens if the setting manager has not been
 * created yet.
 */
package com.obvalin.teatalk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.api.utils.FinLog;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.manager.InternationalManager;

import java.util.Locale;

public class LocaleChangedReceiver extends BroadcastReceiver {
    public static final String TAG = "LocaleChangedReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        FinLog.d(TAG, TAG + " >> onReceive > " + Locale.getDefault().getLanguage());
        if (RCSAppContext.getInstance().getSettingManager() != null) {
            int index = RCSAppContext.getInstance().getSettingManager().getCommonSetting().getLanguageIndex();
            // The stored language index, not the new system locale, decides which locale is
            // applied to the resources.
            Locale locale = InternationalManager.getInstance().setAppLocale(context.getResources(), index);

            RCSAppContext.getInstance().getContactManager().sortDisplayContactList();

            // Only languages are compared, not countries, so a change between two regions of the
            // same language does not trigger a reconnect.
            if (!locale.getLanguage().equals(Locale.getDefault().getLanguage())) {
                RCSAppContext.getInstance().getAidlManager().reconnect();
            }

        }
    }

}
