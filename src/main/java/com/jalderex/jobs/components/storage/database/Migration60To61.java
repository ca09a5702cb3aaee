/*
 * Moves the schema from 60 to 61: it adds isExternal to jobs and rebuilds jobs by copying its rows
 * into a fresh table, dropping the old one and renaming the copy. It then runs the post-migrate
 * hook of an attached AutoMigrationSpec on the same database.
 */
package com.jalderex.jobs.components.storage.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.jalderex.jobs.components.storage.database.migrations.EmptyMigration;

public final class Migration60To61 extends Migration {
    /**
     * Set once in the constructor to an EmptyMigration; migrate calls its onPostMigrate after the
     * rebuild.
     */
    public final AutoMigrationSpec extraMigration;

    public Migration60To61() {
        super(60, 61);
        extraMigration = new EmptyMigration();
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // The copy below does not list isExternal, so each copied row takes the new table's
        // default, false, which is the same value this step gave it.
        database.execSQL("ALTER TABLE `jobs` ADD COLUMN `isExternal` INTEGER NOT NULL DEFAULT false");

        // This table fixes the final jobs layout, with jobId as the primary key; any jobs column
        // not declared here does not survive the rebuild.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_jobs` (`jobId` INTEGER NOT NULL, `jobTitle` " +
                "TEXT NOT NULL, `shortDisplaySalary` TEXT NOT NULL, `displaySalary` TEXT NOT NULL, `displayLocation` " +
                "TEXT NOT NULL, `description` TEXT NOT NULL, `companyName` TEXT NOT NULL, `logoUrl` TEXT, " +
                "`jobTimeRelevanceTag` TEXT NOT NULL, `jobType` INTEGER NOT NULL, `isPartTime` INTEGER NOT NULL, " +
                "`isFullTime` INTEGER NOT NULL, `isWorkFromHome` INTEGER NOT NULL, `isTrainingCourse` " +
                "INTEGER, `isExternal` INTEGER NOT NULL DEFAULT false, `eligibleUkOnly` INTEGER NOT NULL, " +
                "`postedOn` INTEGER, `expiryOn` INTEGER, `appliedOn` INTEGER, `actionDate` INTEGER, " +
                "`jobLink` TEXT NOT NULL, `statuses` TEXT NOT NULL, `jobState` " +
                "TEXT NOT NULL, `jobViewedState` TEXT NOT NULL, `coverLetterPreference` " +
                "TEXT NOT NULL, `emailForApplications` TEXT NOT NULL, `applicationStatus` TEXT, " +
                "`applicationStatusUpdatedOn` INTEGER, `insertTimestamp` INTEGER NOT NULL DEFAULT 0, `rank` INTEGER, " +
                "`queryId` TEXT, `color` INTEGER, `bannerImageUrl` TEXT, `emptyEntity` INTEGER, `latitude` " +
                "REAL, `longitude` REAL, PRIMARY KEY(`jobId`))");

        // Values are matched by position, so the insert and select lists must stay in the same
        // order; a copied null in a NOT NULL column would make the insert fail.
        database.execSQL("INSERT INTO `_new_jobs` (`jobId`,`jobTitle`,`shortDisplaySalary`,`displaySalary`,`displayLocation`," +
                "`description`,`companyName`,`logoUrl`,`jobTimeRelevanceTag`,`jobType`,`isPartTime`,`isFullTime`,`isWorkFromHome`," +
                "`isTrainingCourse`,`eligibleUkOnly`,`postedOn`,`expiryOn`,`appliedOn`,`actionDate`,`jobLink`,`statuses`,`jobState`" +
                ",`jobViewedState`,`coverLetterPreference`,`emailForApplications`,`applicationStatus`,`applicationStatusUpdatedOn`," +
                "`insertTimestamp`,`rank`,`queryId`,`color`,`bannerImageUrl`,`emptyEntity`,`latitude`,`longitude`) SELECT " +
                "`jobId`,`jobTitle`,`shortDisplaySalary`,`displaySalary`,`displayLocation`,`description`,`companyName`," +
                "`logoUrl`,`jobTimeRelevanceTag`,`jobType`,`isPartTime`,`isFullTime`,`isWorkFromHome`,`isTrainingCourse`," +
                "`eligibleUkOnly`,`postedOn`,`expiryOn`,`appliedOn`,`actionDate`,`jobLink`,`statuses`,`jobState`," +
                "`jobViewedState`,`coverLetterPreference`,`emailForApplications`,`applicationStatus`," +
                "`applicationStatusUpdatedOn`,`insertTimestamp`,`rank`,`queryId`,`color`,`bannerImageUrl`," +
                "`emptyEntity`,`latitude`,`longitude` FROM `jobs`");

        // The drop comes after the copy so no row is lost, and the rename comes after the drop
        // because the jobs name is taken until then.
        database.execSQL("DROP TABLE `jobs`");
        database.execSQL("ALTER TABLE `_new_jobs` RENAME TO `jobs`");

        // The hook runs last so that it sees the rebuilt jobs table.
        extraMigration.onPostMigrate(database);
    }
}
