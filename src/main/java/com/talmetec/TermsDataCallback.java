package com.talmetec;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import com.talmetec.common.DatabaseHelper;
import com.talmetec.common.TaskCallback;
import com.talmetec.data.request.TermsRequest;

/**
 * The latest terms: kept in TermsAndCondition (one row, the newest version) and shown on the
 * terms page in the app's language. When they cannot be had, the stored terms are shown, or the
 * status text when there are none.
 */
final class TermsDataCallback implements TaskCallback {
    private final LaunchActivity activity;

    TermsDataCallback(LaunchActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        TermsRequest request = new TermsRequest();
        if (!request.parse(result) || !request.isSuccess()) {
            new LaunchTermsTask(activity).execute(new String[] {});
            return;
        }
        activity.termsVersion = request.getVersion();
        activity.termsContent = "C".equals(AppConfig.curtTempLang) ? request.getChineseTerms() : request.getEnglishTerms();
        SQLiteDatabase db = DatabaseHelper.openDatabase(activity, "UserData.db");
        try {
            db.delete("TermsAndCondition", null, null);
            ContentValues values = new ContentValues();
            values.put("version", request.getVersion());
            values.put("contentEN", request.getEnglishTerms());
            values.put("contentZH", request.getChineseTerms());
            db.insert("TermsAndCondition", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        showTerms(activity);
    }

    /** Puts the terms on the terms page and shows it. */
    static void showTerms(LaunchActivity activity) {
        ((TextView) activity.findViewById(R.id.tv_terms_content)).setText(activity.termsContent);
        activity.statusText.setVisibility(View.INVISIBLE);
        activity.viewSwitcher.setDisplayedChild(1);
    }
}
