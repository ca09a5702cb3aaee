/*
 * Moves the schema from 64 to 65 by adding the same three nullable flags, isEasyApply,
 * isVisaSponsorship and isSalaryOnlyJobs, to job_searches and job_alerts.
 */
package com.jalderex.jobs.components.storage.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration64To65 extends Migration {
    public Migration64To65() {
        super(64, 65);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `job_searches` ADD COLUMN `isEasyApply` INTEGER DEFAULT NULL");
        database.execSQL("ALTER TABLE `job_searches` ADD COLUMN `isVisaSponsorship` INTEGER DEFAULT NULL");
        database.execSQL("ALTER TABLE `job_searches` ADD COLUMN `isSalaryOnlyJobs` INTEGER DEFAULT NULL");

        // job_alerts gets the same columns as job_searches above, and existing rows in both tables
        // read null for each new flag.
        database.execSQL("ALTER TABLE `job_alerts` ADD COLUMN `isEasyApply` INTEGER DEFAULT NULL");
        database.execSQL("ALTER TABLE `job_alerts` ADD COLUMN `isVisaSponsorship` INTEGER DEFAULT NULL");
        database.execSQL("ALTER TABLE `job_alerts` ADD COLUMN `isSalaryOnlyJobs` INTEGER DEFAULT NULL");
    }
}
