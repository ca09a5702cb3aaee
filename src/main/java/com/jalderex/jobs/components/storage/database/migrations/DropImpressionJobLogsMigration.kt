/*
 * Drops the impression_job_logs table going from 66 to 67; IF EXISTS avoids an error when it is
 * absent.
 */
package com.jalderex.jobs.components.storage.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DropImpressionJobLogsMigration : Migration(66, 67) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS impression_job_logs")
    }
}
