/*
 * Room migrations that move the schema one version at a time from 36 to 45, each running a fixed
 * series of SQL statements on the database passed to migrate. The objects share no state. Room
 * chains those whose start and end versions cover the upgrade, so later steps rely on tables and
 * columns that earlier ones create. Table rebuilds follow one pattern: create a temporary table
 * with the wanted shape, copy the rows, drop the old table, then rename the copy. Most steps
 * reshape user_profile and its child tables, which link to user_profile.entityId through foreign
 * keys.
 */
package com.jalderex.jobs.components.storage.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {
    /**
     * Adds a nullable workFromHome column to job_searches; existing rows get NULL because no
     * default is given.
     */
    val migration36To37 = object : Migration(36, 37) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE job_searches " +
                        "ADD COLUMN workFromHome INTEGER"
            )
        }
    }

    /**
     * SQLite only accepts an added NOT NULL column when it has a non-null default, so every
     * existing jobs row gets isWorkFromHome 0.
     */
    val migration37To38 = object : Migration(37, 38) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE jobs " +
                        "ADD COLUMN isWorkFromHome INTEGER NOT NULL DEFAULT 0"
            )
        }
    }

    val migration38To39 = object : Migration(38, 39) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Notification settings are keyed by entityId and their four flags are nullable; IF
            // NOT EXISTS leaves an already present table untouched.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `email_notifications_config` (`entityId` INTEGER NOT NULL, `news` INTEGER, `careerAdvice` INTEGER, `courses` INTEGER, `university` INTEGER, PRIMARY KEY(`entityId`))"
            )

            // Each alert gets an autoincremented id; update_time, job_title, sort_by and the two
            // location columns must be set, while the other filter columns may hold NULL.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `job_alerts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `update_time` INTEGER NOT NULL, `job_title` TEXT NOT NULL, `sort_by` TEXT NOT NULL, `server_side_id` INTEGER, `jobLocationTitle` TEXT NOT NULL, `jobLocationType` TEXT NOT NULL, `distance` INTEGER, `jobTypes` TEXT, `workFromHome` INTEGER, `salaryType` INTEGER, `fromSalary` INTEGER, `toSalary` INTEGER, `postedBy` TEXT, `datePosted` INTEGER)"
            )
            // Each notification row points at one alert through job_alert_id; ON DELETE CASCADE
            // declares that deleting an alert also removes its notification rows.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `job_alert_notifications` (`type` TEXT NOT NULL, `alert_frequency` TEXT NOT NULL, `job_alert_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`job_alert_id`) REFERENCES `job_alerts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            )
        }
    }

    val migration39To40 = object : Migration(39, 40) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Creates four child tables of user_profile plus cv_status, each keyed by its own id
            // and tied to user_profile.entityId; qualification, work experience, language and
            // skill rows are declared to be deleted along with their profile.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `user_profile_qualification` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`userProfileId` INTEGER NOT NULL, " +
                        "`startDate` TEXT, " +
                        "`endDate` TEXT, " +
                        "`qualificationType` TEXT NOT NULL, " +
                        "`gradeType` TEXT NOT NULL, " +
                        "`gradeDescription` TEXT, " +
                        "`institution` TEXT, " +
                        "`subject` TEXT, " +
                        "PRIMARY KEY(`id`), " +
                        "FOREIGN KEY(`userProfileId`) REFERENCES `user_profile`(`entityId`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            )

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `user_profile_work_experience` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`userProfileId` INTEGER NOT NULL, " +
                        "`companyName` TEXT, " +
                        "`jobTitle` TEXT, " +
                        "`startDate` TEXT NOT NULL, " +
                        "`endDate` TEXT, " +
                        "`responsibilities` TEXT, " +
                        "PRIMARY KEY(`id`), " +
                        "FOREIGN KEY(`userProfileId`) REFERENCES `user_profile`(`entityId`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            )

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `user_profile_languages` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`userProfileId` INTEGER NOT NULL, " +
                        "`name` TEXT, " +
                        "PRIMARY KEY(`id`), " +
                        "FOREIGN KEY(`userProfileId`) REFERENCES `user_profile`(`entityId`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            )

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `user_profile_skills` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`userProfileId` INTEGER NOT NULL, " +
                        "`name` TEXT, " +
                        "PRIMARY KEY(`id`), " +
                        "FOREIGN KEY(`userProfileId`) REFERENCES `user_profile`(`entityId`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            )

            // cv_status uses ON DELETE NO ACTION rather than CASCADE, so when foreign keys are
            // enforced, deleting a profile that still has cv_status rows fails instead of removing
            // them.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `cv_status` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`userProfileId` INTEGER NOT NULL, " +
                        "`cvStatus` TEXT NOT NULL, " +
                        "PRIMARY KEY(`id`), " +
                        "FOREIGN KEY(`userProfileId`) REFERENCES `user_profile`(`entityId`) ON UPDATE NO ACTION ON DELETE NO ACTION )"
            )

            // SQLite's ADD COLUMN takes one column per statement, so each new user_profile column
            // needs its own call. Existing rows receive each column's default: 0 for the flags,
            // 'UNKNOWN' for the two status texts, and NULL where no default is given.
            database.execSQL("ALTER TABLE `user_profile` ADD COLUMN `email` TEXT")
            database.execSQL("ALTER TABLE `user_profile` ADD COLUMN `currentPosition` TEXT")
            database.execSQL("ALTER TABLE `user_profile` ADD COLUMN `personalStatement` TEXT")
            database.execSQL("ALTER TABLE `user_profile` ADD COLUMN `isCarOwner` INTEGER DEFAULT 0 NOT NULL")
            database.execSQL("ALTER TABLE `user_profile` ADD COLUMN `hasDrivingLicence` INTEGER DEFAULT 0 NOT NULL")
            database.execSQL("ALTER TABLE `user_profile` ADD COLUMN `cvUploadedOn` INTEGER DEFAULT NULL")
            // Without the 'UNKNOWN' default, SQLite rejects adding these NOT NULL columns.
            database.execSQL("ALTER TABLE `user_profile` ADD COLUMN `employmentStatus` TEXT NOT NULL DEFAULT 'UNKNOWN'")
            database.execSQL("ALTER TABLE `user_profile` ADD COLUMN `noticePeriod` TEXT NOT NULL DEFAULT 'UNKNOWN'")
            // These work-type flags default to 0 but, unlike isCarOwner and hasDrivingLicence,
            // stay nullable, so later writes may store NULL.
            database.execSQL("ALTER TABLE `user_profile` ADD COLUMN `permanentWork` INTEGER DEFAULT 0")
            database.execSQL("ALTER TABLE `user_profile` ADD COLUMN `tempWork` INTEGER DEFAULT 0")
            database.execSQL("ALTER TABLE `user_profile` ADD COLUMN `contractWork` INTEGER DEFAULT 0")
            database.execSQL("ALTER TABLE `user_profile` ADD COLUMN `fullTimeWork` INTEGER DEFAULT 0")
            database.execSQL("ALTER TABLE `user_profile` ADD COLUMN `partTimeWork` INTEGER DEFAULT 0")
            database.execSQL("ALTER TABLE `user_profile` ADD COLUMN `minimumAnnualSalary` REAL")
            database.execSQL("ALTER TABLE `user_profile` ADD COLUMN `isGraduate` INTEGER DEFAULT 0")
            database.execSQL("ALTER TABLE `user_profile` ADD COLUMN `targetJobTitle` TEXT")
            database.execSQL("ALTER TABLE `user_profile` ADD COLUMN `recommendationRelevancy` INTEGER")
        }
    }

    val migration40To41 = object : Migration(40, 41) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Recreates user_profile_qualification under a temporary name so that gradeType allows
            // NULL. ALTER TABLE cannot drop a NOT NULL constraint, so the table is rebuilt, and
            // every other column keeps its 39→40 definition and position.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `user_profile_qualification_temp` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`userProfileId` INTEGER NOT NULL, " +
                        "`startDate` TEXT, " +
                        "`endDate` TEXT, " +
                        "`qualificationType` TEXT NOT NULL, " +
                        "`gradeType` TEXT, " +
                        "`gradeDescription` TEXT, " +
                        "`institution` TEXT, " +
                        "`subject` TEXT, " +
                        "PRIMARY KEY(`id`), " +
                        "FOREIGN KEY(`userProfileId`) REFERENCES `user_profile`(`entityId`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            )

            // SELECT * copies by position, which is correct only because the temporary table lists
            // the same columns in the same order as the original.
            database.execSQL("INSERT INTO user_profile_qualification_temp SELECT * FROM user_profile_qualification")

            // The old table is dropped first so the name is free for the rename.
            database.execSQL("DROP TABLE user_profile_qualification")
            database.execSQL("ALTER TABLE user_profile_qualification_temp RENAME TO user_profile_qualification")
        }
    }

    val migration41To42 = object : Migration(41, 42) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing rows briefly take the 'EMPTY' default, but the DELETE then removes every
            // cv_status row, so the table is empty after this step whatever it held before.
            database.execSQL("ALTER TABLE `cv_status` ADD COLUMN `uploadCvReason` TEXT NOT NULL DEFAULT 'EMPTY'")
            database.execSQL("DELETE FROM `cv_status`")
        }
    }

    val migration42To43 = object : Migration(42, 43) {
        // Keeps the 16 listed user_profile columns and discards personalStatement, the work-type
        // flags, salary and the other columns added in 39→40. It then drops three child tables,
        // while user_profile_skills and cv_status stay.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Copy only the kept user_profile columns to a new table
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `user_profile_temp` (" +
                        "`entityId` INTEGER NOT NULL, " +
                        "`profileId` INTEGER NOT NULL, " +
                        "`firstName` TEXT, " +
                        "`lastName` TEXT, " +
                        "`coverLetter` TEXT, " +
                        "`phone` TEXT, " +
                        "`cvName` TEXT, " +
                        "`cvUploadedOn` INTEGER, " +
                        "`cvVisible` INTEGER NOT NULL, " +
                        "`eligibleToWorkInUk` INTEGER, " +
                        "`country` TEXT, " +
                        "`email` TEXT, " +
                        "`currentPosition` TEXT, " +
                        "`locationName` TEXT, " +
                        "`employmentStatus` TEXT NOT NULL, " +
                        "`noticePeriod` TEXT NOT NULL, " +
                        "PRIMARY KEY(`entityId`)" +
                        ")"
            )

            // An INSERT with no column list fills by position, so this SELECT list must keep the
            // temporary table's column order; a NULL in entityId, profileId, cvVisible,
            // employmentStatus or noticePeriod fails the NOT NULL constraints.
            database.execSQL(
                "INSERT INTO user_profile_temp " +
                        "SELECT entityId, profileId, firstName, lastName, coverLetter, phone, cvName, cvUploadedOn, " +
                        "cvVisible, eligibleToWorkInUk, country, email, currentPosition, locationName, employmentStatus, noticePeriod " +
                        "FROM user_profile"
            )

            // Foreign keys name their parent table by text, so after the rename the remaining
            // child tables resolve to the new user_profile.
            database.execSQL("DROP TABLE user_profile")
            database.execSQL("ALTER TABLE user_profile_temp RENAME TO user_profile")

            // These three tables are dropped with all their rows; nothing is copied out of them
            // first.
            database.execSQL("DROP TABLE user_profile_qualification")
            database.execSQL("DROP TABLE user_profile_work_experience")
            database.execSQL("DROP TABLE user_profile_languages")
        }
    }

    val migration43To44 = object : Migration(43, 44) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Each education row gets an autoincremented entityId and belongs to a profile.
            // Subjects reference that entityId, and cascades are declared from profile to
            // education and from education to its subjects.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `user_profile_education` (" +
                        "`entityId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`userProfileId` INTEGER NOT NULL, " +
                        "`startedOn` INTEGER, " +
                        "`finishedOn` INTEGER, " +
                        "`qualificationType` TEXT, " +
                        "`qualificationDescription` TEXT, " +
                        "`institutionId` INTEGER, " +
                        "`institutionName` TEXT, " +
                        "FOREIGN KEY(`userProfileId`) REFERENCES `user_profile`(`entityId`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            )

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `user_profile_education_subjects` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`educationId` INTEGER NOT NULL, " +
                        "`name` TEXT, " +
                        "`gradeType` TEXT, " +
                        "PRIMARY KEY(`id`), " +
                        "FOREIGN KEY(`educationId`) REFERENCES `user_profile_education`(`entityId`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            )
        }
    }

    val migration44To45 = object : Migration(44, 45) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // A single INTEGER PRIMARY KEY column is SQLite's rowid alias, so inserting NULL for
            // id assigns the next free id; profileId falls back to 1 when not supplied.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `work_experience` (" +
                    "`id` INTEGER, " +
                    "`companyName` TEXT, " +
                    "`jobTitle` TEXT, " +
                    "`startDate` INTEGER, " +
                    "`endDate` INTEGER, " +
                    "`responsibilities` TEXT, " +
                    "`profileId` INTEGER NOT NULL DEFAULT 1, " +
                    "PRIMARY KEY(`id`), " +
                    "FOREIGN KEY(`profileId`) REFERENCES `user_profile`(`entityId`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            )
        }
    }
}
