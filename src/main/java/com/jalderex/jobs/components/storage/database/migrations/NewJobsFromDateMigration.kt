/*
 * Gives every job search that lacks a new_jobs_from_date a start time, going from 55 to 56; rows
 * that already hold a value keep it.
 */
package com.jalderex.jobs.components.storage.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.jalderex.jobs.utils.extensions.currentDate

class NewJobsFromDateMigration : Migration(55, 56) {
    // One hour before the current time
    private val cutoffTime: Long = currentDate().time - 3600000L

    override fun migrate(database: SupportSQLiteDatabase) {
        // cutoffTime is fixed when this instance is constructed, not when migrate runs, and is
        // inserted into the SQL as a millisecond number.
        database.execSQL(
            "UPDATE job_searches " +
                "SET new_jobs_from_date = " +
                cutoffTime +
                " " +
                "WHERE new_jobs_from_date IS NULL"
        )
    }
}
