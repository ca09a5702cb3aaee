/*
 * Moves the schema from 63 to 64 by adding a nullable ouTierId column to jobs; rows already stored
 * read null.
 */
package com.jalderex.jobs.components.storage.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration63To64 extends Migration {
    public Migration63To64() {
        super(63, 64);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `jobs` ADD COLUMN `ouTierId` INTEGER DEFAULT NULL");
    }
}
