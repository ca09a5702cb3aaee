/*
 * Moves the schema from 61 to 62 by adding isEligibleToEasyApply to user_profile; because the
 * column is NOT NULL it needs a default, so existing profiles read false.
 */
package com.jalderex.jobs.components.storage.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration61To62 extends Migration {
    public Migration61To62() {
        super(61, 62);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `user_profile` ADD COLUMN `isEligibleToEasyApply` INTEGER NOT NULL DEFAULT false");
    }
}
