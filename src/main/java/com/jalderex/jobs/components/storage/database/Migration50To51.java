/*
 * Moves the schema from 50 to 51 by adding two columns to job_searches: new_jobs_count, which is 0
 * for existing rows because NOT NULL needs a default, and a nullable new_jobs_from_date.
 */
package com.jalderex.jobs.components.storage.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration50To51 extends Migration {
    public Migration50To51() {
        super(50, 51);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `job_searches` ADD COLUMN `new_jobs_count` INTEGER NOT NULL " + "DEFAULT 0");
        database.execSQL("ALTER TABLE `job_searches` ADD COLUMN `new_jobs_from_date` INTEGER DEFAULT NULL");
    }
}
