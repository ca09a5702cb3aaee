/*
 * Moves the schema from version 45 to 46 by adding three columns to jobs.
 */
package com.jalderex.jobs.components.storage.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration45To46 extends Migration {
    public Migration45To46() {
        super(45, 46);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `jobs` ADD COLUMN `applicationStatus` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `jobs` ADD COLUMN `applicationStatusUpdatedOn` INTEGER DEFAULT NULL");
        // SQLite accepts an added NOT NULL column only with a non-null default, so every existing
        // row reads 0 here.
        database.execSQL("ALTER TABLE `jobs` ADD COLUMN `insertTimestamp` INTEGER NOT NULL DEFAULT 0");
    }
}
