/*
 * Moves the schema from 65 to 66 by adding a nullable externalLink text column to jobs, which is
 * null for rows already stored.
 */
package com.jalderex.jobs.components.storage.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration65To66 extends Migration {
    public Migration65To66() {
        super(65, 66);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `jobs` ADD COLUMN `externalLink` TEXT DEFAULT NULL");
    }
}
