/*
 * Moves the schema from 59 to 60 by adding nullable rank and queryId columns to jobs, both null
 * for rows already stored.
 */
package com.jalderex.jobs.components.storage.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration59To60 extends Migration {
    public Migration59To60() {
        super(59, 60);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `jobs` ADD COLUMN `rank` INTEGER DEFAULT NULL");
        database.execSQL("ALTER TABLE `jobs` ADD COLUMN `queryId` TEXT DEFAULT NULL");
    }
}
