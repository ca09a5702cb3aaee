/*
 * Moves job skills from a comma-separated skills column on jobs into their own job_skills table,
 * going from 51 to 52. migrate creates job_skills and copies jobs into a rebuilt table without the
 * skills column. It then reads the user's skill names and turns each job's skills text into
 * JobSkillEntity values while the old jobs table still exists. Only after the old table is dropped
 * and the new one renamed are the skill rows inserted.
 */
package com.jalderex.jobs.components.storage.database.migrations

import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.core.content.contentValuesOf
import com.jalderex.jobs.feature.jobs.data.entity.JobSkillEntity
import kotlin.random.Random

class JobSkillsMigration : Migration(51, 52) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Each skill row has its own autoincremented id and belongs to one job through jobId; the
        // cascade declares that removing a job removes its skills.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `job_skills` (" +
                "`remoteId` INTEGER NOT NULL, " +
                "`jobId` INTEGER NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`isInCandidateSkills` INTEGER NOT NULL, " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "FOREIGN KEY(`jobId`) REFERENCES `jobs`(`jobId`) ON UPDATE NO ACTION ON DELETE CASCADE " +
                ")"
        )

        // _new_jobs leaves out skills, which is read from the old table further down; copying into
        // this table is how that column is removed.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_jobs` (" +
                "`jobId` INTEGER NOT NULL, " +
                "`jobTitle` TEXT NOT NULL, " +
                "`shortDisplaySalary` TEXT NOT NULL, " +
                "`displaySalary` TEXT NOT NULL, " +
                "`displayLocation` TEXT NOT NULL, " +
                "`description` TEXT NOT NULL, " +
                "`companyName` TEXT NOT NULL, " +
                "`externalUrl` TEXT, " +
                "`logoUrl` TEXT, " +
                "`jobTimeRelevanceTag` TEXT NOT NULL, " +
                "`jobType` INTEGER NOT NULL, " +
                "`isPartTime` INTEGER NOT NULL, " +
                "`isFullTime` INTEGER NOT NULL, " +
                "`isWorkFromHome` INTEGER NOT NULL, " +
                "`isTrainingCourse` INTEGER, " +
                "`eligibleUkOnly` INTEGER NOT NULL, " +
                "`postedOn` INTEGER, " +
                "`expiryOn` INTEGER, " +
                "`appliedOn` INTEGER, " +
                "`actionDate` INTEGER, " +
                "`jobLink` TEXT NOT NULL, " +
                "`statuses` TEXT NOT NULL, " +
                "`jobState` TEXT NOT NULL, " +
                "`jobViewedState` TEXT NOT NULL, " +
                "`coverLetterPreference` TEXT NOT NULL, " +
                "`emailForApplications` TEXT NOT NULL, " +
                "`applicationStatus` TEXT, " +
                "`applicationStatusUpdatedOn` INTEGER, " +
                "`insertTimestamp` INTEGER NOT NULL DEFAULT 0, " +
                "`color` INTEGER, " +
                "`bannerImageUrl` TEXT, " +
                "`emptyEntity` INTEGER, " +
                "`latitude` REAL, " +
                "`longitude` REAL, " +
                "PRIMARY KEY(`jobId`)" +
                ")"
        )

        // All 34 columns of _new_jobs are copied by name, with both lists in the same order, so
        // insertTimestamp keeps its old value instead of taking the default 0.
        @Suppress(names = ["ArgumentListWrapping"])
        database.execSQL(
            "INSERT INTO `_new_jobs` (" +
                "`jobTimeRelevanceTag`," +
                "`displayLocation`," +
                "`color`," +
                "`jobTitle`," +
                "`companyName`," +
                "`jobState`," +
                "`latitude`," +
                "`description`," +
                "`insertTimestamp`," +
                "`isFullTime`," +
                "`jobLink`," +
                "`appliedOn`," +
                "`applicationStatus`," +
                "`isTrainingCourse`," +
                "`bannerImageUrl`," +
                "`postedOn`," +
                "`emailForApplications`," +
                "`jobType`," +
                "`actionDate`," +
                "`emptyEntity`," +
                "`longitude`," +
                "`isPartTime`," +
                "`externalUrl`," +
                "`shortDisplaySalary`," +
                "`expiryOn`," +
                "`applicationStatusUpdatedOn`," +
                "`logoUrl`," +
                "`coverLetterPreference`," +
                "`jobId`," +
                "`isWorkFromHome`," +
                "`jobViewedState`," +
                "`statuses`," +
                "`eligibleUkOnly`," +
                "`displaySalary`" +
                ") " +
                "SELECT " +
                "`jobTimeRelevanceTag`," +
                "`displayLocation`," +
                "`color`," +
                "`jobTitle`," +
                "`companyName`," +
                "`jobState`," +
                "`latitude`," +
                "`description`," +
                "`insertTimestamp`," +
                "`isFullTime`," +
                "`jobLink`," +
                "`appliedOn`," +
                "`applicationStatus`," +
                "`isTrainingCourse`," +
                "`bannerImageUrl`," +
                "`postedOn`," +
                "`emailForApplications`," +
                "`jobType`," +
                "`actionDate`," +
                "`emptyEntity`," +
                "`longitude`," +
                "`isPartTime`," +
                "`externalUrl`," +
                "`shortDisplaySalary`," +
                "`expiryOn`," +
                "`applicationStatusUpdatedOn`," +
                "`logoUrl`," +
                "`coverLetterPreference`," +
                "`jobId`," +
                "`isWorkFromHome`," +
                "`jobViewedState`," +
                "`statuses`," +
                "`eligibleUkOnly`," +
                "`displaySalary` " +
                "FROM `jobs`"
        )
        // Both reads must run before the DROP, because buildJobSkills needs the skills column that
        // exists only in the old jobs table; the results are held in memory across the swap.
        val skillsFromUserProfile = loadUserSkillNames(database)
        val jobSkills = buildJobSkills(skillsFromUserProfile, database)
        database.execSQL("DROP TABLE `jobs`")
        database.execSQL("ALTER TABLE `_new_jobs` RENAME TO `jobs`")

        // Skills are inserted after the swap because, when foreign keys are enforced, dropping the
        // old jobs table deletes its rows, and the cascade would then take any skill rows already
        // inserted.
        insertJobSkills(jobSkills, database)
    }

    /**
     * Returns one entity per comma-separated name, skipping rows whose jobId is NULL or whose
     * skills text is NULL or blank; an empty table gives an empty list. For example, skills
     * "Java,SQL" on job 7 gives two entities for job 7, named "Java" and "SQL".
     */
    private fun buildJobSkills(
        skillsFromUserProfile: List<String>,
        database: SupportSQLiteDatabase
    ): List<JobSkillEntity> {
        val jobSkills = mutableListOf<JobSkillEntity>()
        database.query("SELECT * FROM jobs").use {
            if (it.moveToFirst().not()) return emptyList()
            do {
                val jobIdColumnIndex = it.getColumnIndex("jobId")
                val jobId =
                    if (it.isNull(jobIdColumnIndex)) null else it.getLong(jobIdColumnIndex)

                val jobSkillsColumnIndex = it.getColumnIndex("skills")
                val jobSkillsFromJobs =
                    if (it.isNull(jobSkillsColumnIndex)) null else it.getString(jobSkillsColumnIndex)

                if (jobId != null &&
                    jobSkillsFromJobs.isNullOrBlank().not()
                ) {
                    // split keeps any spaces next to the commas, so "Java, SQL" yields " SQL", and
                    // contains needs an exact, case-sensitive match with a profile name. remoteId
                    // is a fresh random Int for each skill.
                    val skills = jobSkillsFromJobs!!.split(",").map {
                        JobSkillEntity(
                            id = 0,
                            remoteId = Random.nextInt(),
                            jobId = jobId,
                            name = it,
                            isInCandidateSkills = skillsFromUserProfile.contains(it)
                        )
                    }
                    jobSkills.addAll(skills)
                }
            } while (it.moveToNext())
        }
        return jobSkills.toList()
    }

    /**
     * Returns every non-null, non-blank name in user_profile_skills, in cursor order with
     * duplicates kept; an empty table gives an empty list.
     */
    private fun loadUserSkillNames(
        database: SupportSQLiteDatabase
    ): List<String> {
        val names = mutableListOf<String>()
        database.query("SELECT * FROM user_profile_skills").use {
            if (it.moveToFirst().not()) return emptyList()
            do {
                val columnIndex = it.getColumnIndex("name")
                val name =
                    if (it.isNull(columnIndex)) null else it.getString(columnIndex)
                if (name.isNullOrBlank().not()) {
                    names += name!!
                }
            } while (it.moveToNext())
        }

        return names.toList()
    }

    /**
     * Writes one job_skills row per entity and leaves id out so the autoincrement assigns it;
     * CONFLICT_REPLACE replaces a row that clashes on a unique constraint instead of failing.
     */
    private fun insertJobSkills(jobSkills: List<JobSkillEntity>, database: SupportSQLiteDatabase) {
        jobSkills.map { skillEntity ->
            val values = contentValuesOf(
                "remoteId" to skillEntity.remoteId,
                "jobId" to skillEntity.jobId,
                "name" to skillEntity.name,
                "isInCandidateSkills" to skillEntity.isInCandidateSkills
            )
            database.insert("job_skills", SQLiteDatabase.CONFLICT_REPLACE, values)
        }
    }
}
