/*
 * Keeps process-wide instances of both repositories, built on one shared database. init must run
 * before either property is read, or the getters throw IllegalStateException through error. init
 * creates a new database and both repositories when either field is null. Once both are set, init
 * does nothing, so repeated calls keep the existing instances.
 */
package app.chucker.data

import android.content.Context
import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase

object ChuckerRepositories {
    private var transactionRepositoryOrNull: TransactionDao? = null
    private var throwableRepositoryOrNull: TransactionSummaryDao? = null

    val throwableRepository: TransactionSummaryDao
        get() = throwableRepositoryOrNull ?: error("You can't access the throwable repository if you don't initialize it!")

    val transactionRepository: TransactionDao
        get() = transactionRepositoryOrNull ?: error("You can't access the transaction repository if you don't initialize it!")

    fun init(applicationContext: Context) {
        if (transactionRepositoryOrNull == null || throwableRepositoryOrNull == null) {
            val database = ChuckerDatabase.create(applicationContext)
            transactionRepositoryOrNull = TransactionRepositoryImpl(database)
            throwableRepositoryOrNull = ThrowableRepositoryImpl(database)
        }
    }
}
