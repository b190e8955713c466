// Stand-in for SQLCipher for Android's SQLiteStatement (net.zetetic:android-database-sqlcipher): a statement of Android's SQLite.
package net.sqlcipher.database

import androidx.sqlite.db.SupportSQLiteStatement

class SQLiteStatement internal constructor(statement: SupportSQLiteStatement) : SupportSQLiteStatement by statement
