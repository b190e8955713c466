/*
 * Implements TransactionSummaryDao by forwarding each call to the database's throwableDao. Only
 * getSummaryAfter adds a step: its LiveData is wrapped with distinctUntilChanged before it is
 * returned.
 */
package app.chucker.data

import app.files.distinctUntilChanged
import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase

class ThrowableRepositoryImpl(
    private val database: ChuckerDatabase
) : TransactionSummaryDao {

    override suspend fun deleteOlderThan(tenDaysAgo: Long) = database.throwableDao().deleteOlderThan(tenDaysAgo)
    override fun getSummaries() = database.throwableDao().getSummaries()
    override fun getSummaryAfter(timestamp: Long) = database.throwableDao().getSummaryAfter(timestamp).distinctUntilChanged()
    override suspend fun clearSummaries() = database.throwableDao().clearSummaries()
}
