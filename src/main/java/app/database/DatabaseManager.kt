/*
 * Builds the Room database lazily, using double-checked locking around a shared instance.
 */
package app.database

import android.content.Context
import androidx.room.Room
import com.talsarex.push.database.AppDatabase

/** Builds the inbox database once and hands the same instance to every caller. */
class DatabaseManager(private val context: Context) {

    /**
     * A caller that waited for the lock checks again, so it does not build a second database; a
     * missing migration path drops and recreates the tables.
     */
    fun getAppDatabase(): AppDatabase = instance ?: synchronized(this) {
        instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
            .fallbackToDestructiveMigration()
            .build().also { instance = it }
    }

    companion object {
        private const val DATABASE_NAME = "app_database"

        /**
         * It lives in the companion, so every manager shares it, and Volatile makes a built
         * instance visible to other threads.
         */
        @Volatile
        private var instance: AppDatabase? = null
    }
}
