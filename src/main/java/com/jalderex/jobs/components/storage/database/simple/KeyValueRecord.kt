package com.jalderex.jobs.components.storage.database.simple

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the testRecords table used by the dev screen's database check.
 */
@Entity(tableName = "testRecords")
data class KeyValueRecord(
    @PrimaryKey val key: String,
    val value: String,
)
