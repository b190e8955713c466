/*
 * Declares access to stored HttpTransaction records: LiveData queries for all records, a search,
 * or one id, alongside insert, update and delete. Methods taking a ConfigKey return a plain
 * Object; update alone returns an int.
 */
package app.chucker.data;

import androidx.lifecycle.LiveData;

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction;

import async.ConfigKey;

public interface TransactionDao {

    LiveData searchTransactions(String query, String sortAscending);

    LiveData getAllTransactions();

    Object getAllTransactionsOnce(ConfigKey configKey);

    LiveData getTransactionById(long id);

    Object insert(HttpTransaction transaction, ConfigKey configKey);

    int update(HttpTransaction transaction);

    Object deleteById(long id, ConfigKey configKey);

    Object deleteAll(ConfigKey configKey);
}
