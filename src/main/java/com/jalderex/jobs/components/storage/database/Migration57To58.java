/*
 * Moves the schema from 57 to 58 by creating daily_recommendations, with one row per job id; ON
 * DELETE CASCADE deletes a row when the jobs row it references is deleted.
 */
package com.jalderex.jobs.components.storage.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration57To58 extends Migration {
    public Migration57To58() {
        super(57, 58);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `daily_recommendations` (`jobId` INTEGER NOT NULL," +
                " PRIMARY KEY(`jobId`), FOREIGN KEY(`jobId`) REFERENCES `jobs`(`jobId`)" +
                " ON UPDATE NO ACTION ON DELETE CASCADE )");
    }
}
