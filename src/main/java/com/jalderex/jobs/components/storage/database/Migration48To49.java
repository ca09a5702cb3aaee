/*
 * Moves the schema from 48 to 49 by adding cvReview to cv_status; because the column is NOT NULL
 * it needs a default, so existing rows get 'EMPTY'.
 */
package com.jalderex.jobs.components.storage.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration48To49 extends Migration {
    public Migration48To49() {
        super(48, 49);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `cv_status` ADD COLUMN `cvReview`" + " TEXT NOT NULL DEFAULT " + "'EMPTY'");
    }
}
