/*
 * Moves the schema from 58 to 59 by adding a nullable name column to both sector tables created in
 * the 49 to 50 step; existing rows read null.
 */
package com.jalderex.jobs.components.storage.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration58To59 extends Migration {
    public Migration58To59() {
        super(58, 59);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `job_search_sectors` ADD COLUMN `name` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `job_alert_sectors` ADD COLUMN `name` TEXT DEFAULT NULL");
    }
}
