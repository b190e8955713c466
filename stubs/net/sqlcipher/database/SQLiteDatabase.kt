// Stand-in for SQLCipher for Android's SQLiteDatabase (net.zetetic:android-database-sqlcipher): Android's own SQLite, no encryption.
package net.sqlcipher.database

import android.content.Context
import android.database.CursorWrapper
import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase.CursorFactory
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import java.io.File

/** A database file opened through Android's SQLite (android.database.sqlite); nothing encrypts, so only the empty passphrase opens one. */
class SQLiteDatabase private constructor(private val db: SupportSQLiteDatabase) : SupportSQLiteDatabase by db {

    override fun query(query: String): net.sqlcipher.Cursor = Rows(db.query(query))

    override fun compileStatement(sql: String) = SQLiteStatement(db.compileStatement(sql))

    fun rawExecSQL(sql: String) = db.execSQL(sql)

    /**
     * SQLCipher re-keys the open database here; this stub always throws instead.
     */
    fun changePassword(password: String): Unit = throw SQLiteException("no encryption: a passphrase can't be set")

    private class Rows(cursor: android.database.Cursor) : CursorWrapper(cursor), net.sqlcipher.Cursor

    companion object {
        const val OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE
        const val OPEN_READONLY = android.database.sqlite.SQLiteDatabase.OPEN_READONLY
        private lateinit var context: Context

        /** SQLCipher loads its native engine here; Android's SQLite needs none, only the context that opens database files. */
        @JvmStatic fun loadLibs(context: Context) { this.context = context.applicationContext }

        @JvmStatic fun getBytes(chars: CharArray): ByteArray = String(chars).toByteArray()

        @JvmStatic fun openOrCreateDatabase(file: File, password: String, factory: CursorFactory?) =
            open(file.path, password.isEmpty(), OPEN_READWRITE)

        @JvmStatic fun openDatabase(path: String, password: String, factory: CursorFactory?, flags: Int) =
            open(path, password.isEmpty(), flags)

        /**
         * SQLCipher runs the hook before and after keying; here hook, factory and errorHandler are
         * ignored.
         */
        @JvmStatic fun openDatabase(path: String, password: ByteArray, factory: CursorFactory?, flags: Int, hook: Any?, errorHandler: DatabaseErrorHandler?) =
            open(path, password.isEmpty(), flags)

        private fun open(path: String, plain: Boolean, flags: Int): SQLiteDatabase {
            if (!plain) throw SQLiteException("file is not a database: no encryption, a passphrase opens nothing")
            val helper = FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context).name(path)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: SupportSQLiteDatabase) {}
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                }).build())
            return SQLiteDatabase(if (flags and OPEN_READONLY != 0) helper.readableDatabase else helper.writableDatabase)
        }
    }
}
