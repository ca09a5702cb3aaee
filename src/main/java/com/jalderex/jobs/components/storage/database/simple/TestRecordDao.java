package com.jalderex.jobs.components.storage.database.simple;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface TestRecordDao {
    @Query("SELECT * from testRecords WHERE `key` = :key")
    Flow<KeyValueRecord> findByKey(String key);

    /**
     * Strategy 1 is REPLACE, so inserting a record whose key already exists overwrites that row.
     */
    @Insert(onConflict = 1)
    Object insert(KeyValueRecord keyValueRecord, Continuation<? super Unit> continuation);
}
