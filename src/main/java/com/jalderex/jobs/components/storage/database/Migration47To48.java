/*
 * Moves the schema from 47 to 48 by adding a nullable isTrainingCourse column to jobs, which is
 * null for existing rows.
 */
package com.jalderex.jobs.components.storage.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration47To48 extends Migration {
    public Migration47To48() {
        super(47, 48);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `jobs` ADD COLUMN `isTrainingCourse` INTEGER DEFAULT NULL");
    }
}
