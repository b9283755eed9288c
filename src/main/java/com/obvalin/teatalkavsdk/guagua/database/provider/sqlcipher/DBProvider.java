package com.obvalin.teatalkavsdk.guagua.database.provider.sqlcipher;

import android.content.Context;
import android.net.Uri;

@SuppressWarnings("unused")
public class DBProvider extends BaseProvider {
    public static final String AUTHORITY = "com.obvalin.teatalkavsdk.guagua.common";

    public DBProvider() {
        super();
    }

    @Override
    public boolean onCreate() {
        return super.onCreate();

    }

    public synchronized void createDB(Context context) {

    }

    public static Uri getDataBaseUri(String tableName) {
        // A null tableName is concatenated as the text null.
        return Uri.parse(
                "content://" + AUTHORITY + "/"
                        + tableName + "?"
                        + PARAMETER_NOTIFY + "=true");
    }
}
