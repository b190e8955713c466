/*
 * Builds a Room database under a fixed file name when the holder is created. Main-thread queries
 * are allowed, so Room's check does not throw for calls made on the UI thread.
 */
package app.sylarex

import android.content.Context
import androidx.room.Room
import com.talsarex.skin_care.data.database.SylaRexDatabase

class SylaRexDatabaseHolder(
    context: Context,
) {
    companion object {
        private const val DATABASE_NAME = "shop-skin-analysis-database"
    }

    val database: SylaRexDatabase = Room.databaseBuilder(
        context,
        SylaRexDatabase::class.java,
        DATABASE_NAME
    ).allowMainThreadQueries().build()
}
