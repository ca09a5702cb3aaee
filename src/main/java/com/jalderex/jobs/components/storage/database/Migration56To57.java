/*
 * Moves the schema from 56 to 57 by creating push_notifications_sign_out, keyed by entityId with a
 * nullable optIntoNewJobs flag; an existing table is left as it is.
 */
package com.jalderex.jobs.components.storage.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration56To57 extends Migration {
    public Migration56To57() {
        super(56, 57);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `push_notifications_sign_out` (`entityId` INTEGER NOT NULL, `optIntoNewJobs` INTEGER, PRIMARY KEY(`entityId`))");
    }
}
