/*
 * Moves the schema from 54 to 55 by creating looking_for and a child table that holds preferred
 * work locations.
 */
package com.jalderex.jobs.components.storage.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration54To55 extends Migration {
    public Migration54To55() {
        super(54, 55);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // profileId defaults to 1 and references user_profile, so deleting a profile deletes its
        // looking_for rows, and through the next table their locations as well.
        database.execSQL("CREATE TABLE IF NOT EXISTS `looking_for` (`entityId` INTEGER NOT NULL, " +
                "`permanentWork` INTEGER, `tempWork` INTEGER, `contractWork` INTEGER, `fullTimeWork` INTEGER, `partTimeWork`" +
                " INTEGER, `minimumSalaryValue` REAL, `salaryType` TEXT, `isGraduate` INTEGER, `preferredJobTitle` TEXT, " +
                "`recommendationRelevancy` INTEGER, `shouldAutoUpdate` INTEGER, `profileId` INTEGER NOT NULL DEFAULT 1, " +
                "PRIMARY KEY(`entityId`), FOREIGN KEY(`profileId`) REFERENCES `user_profile`(`entityId`) ON UPDATE NO ACTION " +
                "ON DELETE CASCADE )");
        // Each location row gets its own autoincrement id and points at a looking_for row through
        // lookingForId, so one entry can hold many locations.
        database.execSQL("CREATE TABLE IF NOT EXISTS `looking_for_preferred_work_location` (`id` " +
                "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lookingForId` INTEGER NOT NULL, " +
                "`location` TEXT NOT NULL, FOREIGN KEY(`lookingForId`) REFERENCES " +
                "`looking_for`(`entityId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    }
}
