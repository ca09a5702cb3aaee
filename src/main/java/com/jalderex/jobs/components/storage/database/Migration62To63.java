/*
 * Moves the schema from 62 to 63 by adding a nullable isEarlyBird flag to both job_searches and
 * job_alerts; existing rows read null.
 */
package com.jalderex.jobs.components.storage.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration62To63 extends Migration {
    public Migration62To63() {
        super(62, 63);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `job_searches` ADD COLUMN `isEarlyBird` INTEGER DEFAULT NULL");
        database.execSQL("ALTER TABLE `job_alerts` ADD COLUMN `isEarlyBird` INTEGER DEFAULT NULL");
    }
}
