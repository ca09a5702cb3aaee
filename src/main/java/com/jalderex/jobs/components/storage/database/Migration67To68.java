/*
 * Moves the schema from 67 to 68 by adding three nullable columns to jobs: ouType as text, and
 * recruiterId and ouId as integers; existing rows read null for each.
 */
package com.jalderex.jobs.components.storage.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration67To68 extends Migration {
    public Migration67To68() {
        super(67, 68);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `jobs` ADD COLUMN `ouType` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `jobs` ADD COLUMN `recruiterId` INTEGER DEFAULT NULL");
        database.execSQL("ALTER TABLE `jobs` ADD COLUMN `ouId` INTEGER DEFAULT NULL");
    }
}
