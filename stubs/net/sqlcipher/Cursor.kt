// Stand-in for SQLCipher for Android's cursor type (net.zetetic:android-database-sqlcipher): a cursor of Android's SQLite.
package net.sqlcipher

interface Cursor : android.database.Cursor
