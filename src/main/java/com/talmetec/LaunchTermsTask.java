/*
 * This background task reads the first terms row from the UserData database. On the UI thread it
 * stores the version and the text for the current temporary language on the launch activity, and
 * TermsDataCallback.showTerms then shows them. A missing row or any read error sets termsStatus to
 * -1 and reveals the status text instead.
 */
package com.talmetec;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.View;

import com.talmetec.common.DatabaseHelper;

/** Reads the stored terms (version and the text in the app's language) and shows them. */
final class LaunchTermsTask extends AsyncTask<String, Void, String[]> {
    private final LaunchActivity activity;

    LaunchTermsTask(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String[] doInBackground(String... params) {
        SQLiteDatabase db = DatabaseHelper.openDatabase(activity, "UserData.db");
        try {
            Cursor cursor = db.rawQuery("select version, contentEN, contentZH from TermsAndCondition", null);
            try {
                // An empty table falls through to the null result.
                if (cursor.moveToFirst()) {
                    return new String[] {cursor.getString(0), cursor.getString(1), cursor.getString(2)};
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The database is closed even after the early return inside the try.
            db.close();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String[] terms) {
        if (terms == null) {
            activity.termsStatus = -1;
            activity.statusText.setVisibility(View.VISIBLE);
            return;
        }
        activity.termsVersion = terms[0];
        // Uses the Chinese text for "C" and the English text for any other language.
        activity.termsContent = "C".equals(AppConfig.curtTempLang) ? terms[2] : terms[1];
        TermsDataCallback.showTerms(activity);
    }
}
