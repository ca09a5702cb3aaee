/*
 * Moves the schema from 49 to 50: it adds sector tables for job searches and job alerts, then
 * rebuilds job_alerts by copying its rows, dropping it and renaming the copy.
 */
package com.jalderex.jobs.components.storage.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration49To50 extends Migration {
    public Migration49To50() {
        super(49, 50);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // ON DELETE CASCADE means that deleting a job search or an alert row also deletes its
        // sector rows, and IF NOT EXISTS leaves an existing table untouched.
        database.execSQL("CREATE TABLE IF NOT EXISTS `job_search_sectors` (`id` INTEGER NOT NULL, `jobSearchId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`jobSearchId`) REFERENCES `job_searches`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("CREATE TABLE IF NOT EXISTS `job_alert_sectors` (`id` INTEGER NOT NULL, `jobAlertId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`jobAlertId`) REFERENCES `job_alerts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The new table is filled from an explicit column list, so only the listed columns carry
        // over, and each row keeps the id that job_alert_sectors points at.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_job_alerts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `update_time` INTEGER, `job_title` TEXT NOT NULL, `sort_by` TEXT NOT NULL, `server_side_id` INTEGER, `jobLocationTitle` TEXT NOT NULL, `jobLocationType` TEXT NOT NULL, `distance` INTEGER, `jobTypes` TEXT, `workFromHome` INTEGER, `salaryType` INTEGER, `fromSalary` INTEGER, `toSalary` INTEGER, `postedBy` TEXT, `datePosted` INTEGER, `excludeTrainingJobs` INTEGER)");
        database.execSQL("INSERT INTO `_new_job_alerts` (`id`,`update_time`,`job_title`,`sort_by`,`server_side_id`,`jobLocationTitle`,`jobLocationType`,`distance`,`jobTypes`,`workFromHome`,`salaryType`,`fromSalary`,`toSalary`,`postedBy`,`datePosted`,`excludeTrainingJobs`) SELECT `id`,`update_time`,`job_title`,`sort_by`,`server_side_id`,`jobLocationTitle`,`jobLocationType`,`distance`,`jobTypes`,`workFromHome`,`salaryType`,`fromSalary`,`toSalary`,`postedBy`,`datePosted`,`excludeTrainingJobs` FROM `job_alerts`");
        // The drop has to follow the copy or the rows would be lost, and the rename has to follow
        // the drop because the name is taken until then.
        database.execSQL("DROP TABLE `job_alerts`");
        database.execSQL("ALTER TABLE `_new_job_alerts` RENAME TO `job_alerts`");
    }
}
