// Stand-in for SQLCipher for Android (net.sqlcipher): see SQLiteDatabase.
package net.sqlcipher.database;

/**
 * Each method passes straight to the platform statement it wraps, with no encryption layer.
 */
public class SQLiteStatement {

	private final android.database.sqlite.SQLiteStatement statement;

	SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
		this.statement = statement;
	}

	public void bindString(int index, String value) {
		statement.bindString(index, value);
	}

	public void bindLong(int index, long value) {
		statement.bindLong(index, value);
	}

	public void bindBlob(int index, byte[] value) {
		statement.bindBlob(index, value);
	}

	public void clearBindings() {
		statement.clearBindings();
	}

	public void execute() {
		statement.execute();
	}

	public long executeInsert() {
		return statement.executeInsert();
	}

	public int executeUpdateDelete() {
		return statement.executeUpdateDelete();
	}

	public void close() {
		statement.close();
	}
}
