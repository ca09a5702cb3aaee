package com.jalderex.jobs.components.storage.database.simple

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface TestRecordDao {
    @Query("SELECT * from testRecords WHERE `key` = :key")
    fun findByKey(key: String): Flow<KeyValueRecord?>

    /**
     * REPLACE: inserting a record whose key already exists overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(keyValueRecord: KeyValueRecord)
}
