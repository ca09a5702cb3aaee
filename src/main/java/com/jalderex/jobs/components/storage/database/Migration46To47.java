/*
 * Moves the schema from 46 to 47 by adding a nullable excludeTrainingJobs flag to both
 * job_searches and job_alerts; rows already stored read null for it.
 */
package com.jalderex.jobs.components.storage.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration46To47 extends Migration {
    public Migration46To47() {
        super(46, 47);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `job_searches` ADD COLUMN `excludeTrainingJobs` INTEGER DEFAULT NULL");
        database.execSQL("ALTER TABLE `job_alerts` ADD COLUMN `excludeTrainingJobs` INTEGER DEFAULT NULL");
    }
}
