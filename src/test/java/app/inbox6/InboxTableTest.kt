/*
 * Exercises the inbox DAO on an in-memory Room database: inserting rows, listing them newest
 * first, updating the read flag, and deleting expired rows and single rows.
 */
package app.inbox6

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.talsarex.push.database.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** The LanneZa inbox table: stored rows come back newest first, read flags persist, expired rows go. */
@RunWith(RobolectricTestRunner::class)
class InboxTableTest {

    /**
     * Dates are in epoch milliseconds, and every message starts unread.
     */
    private fun message(id: String, date: Long, expiry: Date? = null) = InboxMessage().apply {
        messageId = id; title = "Title $id"; this.date = Date(date); expiryDate = expiry; read = false
    }

    @Test
    fun listsMarksReadAndDropsExpired() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.getInboxDao()
        assertTrue(dao.getAll().first().isEmpty())

        dao.insertAll(message("a", 1_000), message("b", 2_000), message("old", 500, Date(1_000)))
        // Rows are ordered by date, newest first: b at 2000 comes before a at 1000. "old", whose
        // expiry lies in the past, is already left out.
        assertEquals(listOf("b", "a"), dao.getAll().first().map { it.messageId })

        val a = dao.getByMessageId("a").first().single().apply { read = true }
        dao.update(a)
        // Reading the row back shows that the update was stored, not just set on the object.
        assertEquals(true, dao.getByMessageId("a").first().single().read)

        dao.deleteExpired()
        dao.deleteByMessageId("b")
        // Only a remains once the expired rows and b are deleted.
        assertEquals(listOf("a"), dao.getAll().first().map { it.messageId })
        db.close()
    }
}
