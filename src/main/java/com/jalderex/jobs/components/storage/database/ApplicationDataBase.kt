/*
 * Declares the Room database as an abstract class whose methods each hand out one data access
 * object, grouped by feature: jobs first, then profile, alerts and notification settings, then
 * other profile sections and lookups.
 */
package com.jalderex.jobs.components.storage.database

import androidx.room.RoomDatabase
import com.jalderex.jobs.feature.alerts.list.data.db.AlertSectorsStore
import com.jalderex.jobs.feature.dailyrecommendations.data.db.DailyRecommendationsRepository
import com.jalderex.jobs.feature.education.data.db.EducationDao
import com.jalderex.jobs.feature.filters.data.db.SectorDao
import com.jalderex.jobs.feature.jobdetails.logjobview.storage.JobViewStateStore
import com.jalderex.jobs.feature.jobs.actions.data.db.JobActionDao
import com.jalderex.jobs.feature.jobs.data.AbstractJobsRepository
import com.jalderex.jobs.feature.jobs.data.JobSearchRepository
import com.jalderex.jobs.feature.lookingfor.data.db.LookingForDao
import com.jalderex.jobs.feature.profile.storage.CvStatusRepository
import com.jalderex.jobs.feature.profile.storage.UserProfileRepository
import com.jalderex.jobs.feature.settings.notifications.storage.NotificationsConfigDao
import com.jalderex.jobs.feature.settings.notifications.storage.PushSignOutDao
import com.jalderex.jobs.feature.workexperience.data.db.WorkExperienceDao
import com.jalderex.jobs.components.storage.database.simple.TestRecordDao

// represents the application database with all tables
abstract class ApplicationDataBase : RoomDatabase() {

    /**
     * Room supplies the bodies of these methods; the class itself holds no logic or state beyond
     * what RoomDatabase provides.
     */
    abstract fun jobsDao(): AbstractJobsRepository
    /**
     * jobsDao and jobListingDao are bound in Koin under these repository types, so injected code
     * depends on the interfaces and not on the database.
     */
    abstract fun jobListingDao(): JobSearchRepository
    abstract fun jobActionsDao(): JobActionDao
    abstract fun logJobViewDao(): JobViewStateStore

    /**
     * In this group the method names do not match their return types: profileDetailsDao gives
     * UserProfileRepository and profileDao gives CvStatusRepository, so go by the type.
     */
    abstract fun profileDetailsDao(): UserProfileRepository
    abstract fun alertsDao(): AlertSectorsStore
    abstract fun notificationSettingsDao(): NotificationsConfigDao
    abstract fun notificationPreferencesDao(): PushSignOutDao
    abstract fun profileDao(): CvStatusRepository
    abstract fun workExperienceDao(): WorkExperienceDao
    abstract fun lookingForDao(): LookingForDao
    abstract fun educationDao(): EducationDao
    abstract fun dailyRecommendationsDao(): DailyRecommendationsRepository
    abstract fun sectorDao(): SectorDao
    /**
     * simpleDao is registered in Koin without an explicit type, so it is resolved as
     * TestRecordDao.
     */
    abstract fun simpleDao(): TestRecordDao
}
