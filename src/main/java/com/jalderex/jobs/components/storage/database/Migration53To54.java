/*
 * Moves the schema from 53 to 54 by adding a nullable newJobsPush column to
 * email_notifications_config; existing rows read null.
 */
package com.jalderex.jobs.components.storage.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration53To54 extends Migration {
    public Migration53To54() {
        super(53, 54);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `email_notifications_config` ADD COLUMN `newJobsPush` " + "INTEGER DEFAULT NULL");
    }
}
