package com.icbc.oisc.provider;

import android.net.Uri;

/**
 * What a provider uri names: "content://AUTHORITY/TABLE" a table, "content://AUTHORITY/replace/
 * TABLE" the same table written with replace; the selection and its arguments pass as given.
 */
class SqlArguments {

    final String table;
    final String where;
    final String[] args;
    final boolean replace;

    SqlArguments(Uri uri, String where, String[] args) {
        java.util.List<String> segments = uri.getPathSegments();
        if (segments.isEmpty()) {
            throw new IllegalArgumentException("No table in " + uri);
        }
        this.table = segments.get(segments.size() - 1);
        this.replace = segments.size() > 1 && "replace".equals(segments.get(0));
        this.where = where;
        this.args = args;
    }

    SqlArguments(Uri uri) {
        this(uri, null, null);
    }
}
