/*
 * Writes and watches a single test value held under one fixed key in the key-value table.
 */
package com.jalderex.jobs.feature.dev.dbtest

import com.jalderex.jobs.components.storage.database.simple.KeyValueRecord
import com.jalderex.jobs.components.storage.database.simple.TestRecordDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class DbTestRepositoryImpl(private val dao: TestRecordDao) : DbTestDao {

    override suspend fun insertTestRow(value: String) {
        // Every insert reuses that key, so repeat inserts depend on the dao's conflict handling.
        dao.insert(KeyValueRecord("test-db-record", value))
    }

    // A missing record is emitted as an empty string
    override fun observeTestRows(): Flow<String> = dao.findByKey("test-db-record")
        .map { it?.value ?: "" }
}
