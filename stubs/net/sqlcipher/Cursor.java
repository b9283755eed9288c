// Stand-in for SQLCipher for Android (net.sqlcipher): its native library does not load on the
// JVM that builds and tests this project, so the SQLCipher API is served here over the platform's
// android.database.sqlite, without encryption.
package net.sqlcipher;

/**
 * A cursor of an SQLCipher database.
 */
public interface Cursor extends android.database.Cursor {
}
