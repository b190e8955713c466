// Stand-in for SQLCipher for Android's SQLiteException (net.zetetic:android-database-sqlcipher).
package net.sqlcipher.database

class SQLiteException(message: String) : android.database.SQLException(message)
