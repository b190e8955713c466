/*
 * Implements TransactionDao mostly by delegating to the database's transactionDao.
 * getTransactionById filters updates through a content comparison. insert writes the generated id
 * back into the passed transaction. searchTransactions turns its code and path into % wildcard
 * patterns.
 */
package app.chucker.data

import androidx.lifecycle.LiveData
import app.files.distinctUntilChanged
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase

class TransactionRepositoryImpl(
    private val database: ChuckerDatabase
) : TransactionDao {

    /**
     * Looked up from the database on every access rather than stored.
     */
    private val dao
        get() = database.transactionDao()

    override fun getAllTransactions(): LiveData<List<HttpTransaction>> {
        return dao.getAllTransactions()
    }

    override fun update(transaction: HttpTransaction): Int {
        return dao.update(transaction)
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }

    override fun getTransactionById(transactionId: Long): LiveData<HttpTransaction?> {
        // When the previous value is null, the comparison yields true.
        return dao.getTransactionById(transactionId).distinctUntilChanged { old, new ->
            old?.hasTheSameContent(new) ?: true
        }
    }

    override suspend fun getAllTransactionsOnce(): List<HttpTransaction?> {
        return dao.getAllTransactionsOnce()
    }

    override suspend fun insert(httpTransaction: HttpTransaction) {
        val id = dao.insert(httpTransaction)
        // A null id from the DAO is stored as 0L.
        httpTransaction.id = id ?: 0L
    }

    override fun searchTransactions(
        code: String,
        path: String
    ): LiveData<List<HttpTransaction>> {
        // Code "2" with path "users" gives "2%" and "%users%"; an empty path gives "%".
        val formattedPath = when {
            path.isNotEmpty() -> "%$path%"
            else -> "%"
        }

        return dao.searchTransactions(
            code + "%",
            formattedPath
        )
    }

    override suspend fun deleteById(id: Long) {
        dao.deleteById(id)
    }
}
