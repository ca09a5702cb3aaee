/*
 * Rebuilds job_searches from version 52 to 53 into the fixed 17-column shape below. It copies each
 * row's values into the new table, drops the old one and renames the new table to job_searches.
 * Any column the old table has beyond these 17 is lost with it.
 */
package com.jalderex.jobs.components.storage.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class JobSearchesMigration : Migration(52, 53) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // job_title, job_location, job_location_type and sort_by are NOT NULL, so an old row
        // holding NULL in any of them makes the copy fail with a constraint error.
        // new_jobs_from_date defaults to NULL, and NewJobsFromDateMigration later fills those
        // NULLs.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_job_searches` (" +
                "`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`job_title` TEXT NOT NULL, " +
                "`job_location` TEXT NOT NULL, " +
                "`job_location_type` INTEGER NOT NULL, " +
                "`sort_by` INTEGER NOT NULL, " +
                "`used_at` INTEGER, " +
                "`server_side_id` INTEGER, " +
                "`new_jobs_from_date` INTEGER DEFAULT NULL, " +
                "`distance` INTEGER, " +
                "`jobTypes` TEXT, " +
                "`workFromHome` INTEGER, " +
                "`salaryType` INTEGER, " +
                "`fromSalary` INTEGER, " +
                "`toSalary` INTEGER, " +
                "`postedBy` TEXT, " +
                "`datePosted` INTEGER, " +
                "`excludeTrainingJobs` INTEGER" +
                ")"
        )

        // Values match by name: the Nth column of the INSERT list takes the Nth column of the
        // SELECT list, and both lists name the same columns in the same order. As a result, uid
        // and every other value carry over unchanged.
        @Suppress(names = ["ArgumentListWrapping"])
        database.execSQL(
            "INSERT INTO `_new_job_searches` (`new_jobs_from_date`," +
                "`used_at`," +
                "`excludeTrainingJobs`," +
                "`server_side_id`," +
                "`toSalary`," +
                "`distance`," +
                "`salaryType`," +
                "`fromSalary`," +
                "`job_location_type`," +
                "`sort_by`," +
                "`workFromHome`," +
                "`postedBy`," +
                "`uid`," +
                "`datePosted`," +
                "`job_title`," +
                "`job_location`," +
                "`jobTypes`) SELECT `new_jobs_from_date`," +
                "`used_at`," +
                "`excludeTrainingJobs`," +
                "`server_side_id`," +
                "`toSalary`," +
                "`distance`," +
                "`salaryType`," +
                "`fromSalary`," +
                "`job_location_type`," +
                "`sort_by`," +
                "`workFromHome`," +
                "`postedBy`," +
                "`uid`," +
                "`datePosted`," +
                "`job_title`," +
                "`job_location`," +
                "`jobTypes`" +
                " FROM `job_searches`"
        )
        // The drop comes before the rename so that the job_searches name is free.
        database.execSQL("DROP TABLE `job_searches`")
        database.execSQL("ALTER TABLE `_new_job_searches` RENAME TO `job_searches`")
    }
}
