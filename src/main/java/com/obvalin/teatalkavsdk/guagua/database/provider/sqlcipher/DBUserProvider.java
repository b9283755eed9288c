/*
 * Exposes the per-user database authority and builds table uris the same way DBProvider does, with
 * ?notify=true appended. It holds a current user id starting at 0 and overrides delete as a
 * synchronized call returning 0.
 */
package com.obvalin.teatalkavsdk.guagua.database.provider.sqlcipher;

import android.content.Context;
import android.net.Uri;

@SuppressWarnings("unused")
public class DBUserProvider extends BaseProvider {
    public static final String AUTHORITY = "com.obvalin.teatalkavsdk.guagua.user";
    private long currentUserId = 0;

    public DBUserProvider() {
        super();
    }

    @Override
    public boolean onCreate() {
        return super.onCreate();
    }

    public synchronized void initDBUserHelper(Context context, long autoLoginId) {

    }

    public static Uri getDataBaseUri(String tableName) {
        return Uri.parse(
                "content://" + AUTHORITY + "/"
                        + tableName + "?"
                        + PARAMETER_NOTIFY + "=true");
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
