/*
 * Declares summary queries as LiveData, one limited to entries after a timestamp, plus deletes
 * that take a ConfigKey and return Object.
 */
package app.chucker.data;

import androidx.lifecycle.LiveData;

import async.ConfigKey;

public interface TransactionSummaryDao {

    LiveData getSummaries();

    LiveData getSummaryAfter(long afterTimestamp);

    Object deleteOlderThan(long thresholdTime, ConfigKey configKey);

    Object clearSummaries(ConfigKey configKey);
}
