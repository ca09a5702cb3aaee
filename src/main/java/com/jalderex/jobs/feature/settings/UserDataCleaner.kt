/*
 * Resets local user state in a fixed order. It stops sync, zeroes cached counters and flags, then
 * wipes the database and stored CV files on the IO dispatcher. Sync is restarted last, so every
 * reset runs between the stop and restart calls.
 */
package com.jalderex.jobs.feature.settings

import com.jalderex.jobs.components.storage.database.ApplicationDataBase
import com.jalderex.jobs.components.sync.SyncController
import com.jalderex.jobs.components.sync.SyncTarget
import com.jalderex.jobs.feature.cv.preview.LocalCvFilesWriter
import com.jalderex.jobs.feature.dailyrecommendations.data.storage.RecommendationsDao
import com.jalderex.jobs.feature.dailyrecommendations.data.storage.RecommendationsStorage
import com.jalderex.jobs.feature.desiredsalary.domain.DesiredSalaryStorage
import com.jalderex.jobs.feature.manage.data.storage.ManageStorage
import com.jalderex.jobs.feature.saved.count.SavedCountRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class UserDataCleaner(
    private val synchronizationJobsManager: SyncTarget,
    private val applicationDataBase: ApplicationDataBase,
    private val ioDispatcher: CoroutineDispatcher,
    private val appSynchronization: SyncController,
    private val cvFilesManager: LocalCvFilesWriter,
    private val savedJobsCountRepository: SavedCountRepository,
    private val applicationsCountStorage: ManageStorage,
    private val jobRelevanceQuestionStorage: RecommendationsDao,
    private val dailyRecommendationsStorage: RecommendationsStorage,
    private val desiredSalaryDrawerShownUseCase: DesiredSalaryStorage,
) : SettingsDataSource {
    /**
     * Suspends until the wipe is finished. If any step throws, the later steps do not run,
     * including restart(), so sync stays stopped.
     */
    override suspend fun clearUserData() {
        appSynchronization.stop()
        // The counters are set to 0 rather than removed, so readers see zero after the reset.
        savedJobsCountRepository.updateCount(0)
        applicationsCountStorage.saveNewApplicationsCount(0)
        applicationsCountStorage.saveApplicationsCount(0)
        jobRelevanceQuestionStorage.resetFirstTime()
        // Daily recommendations are switched off, not left at their previous setting.
        dailyRecommendationsStorage.saveEnabled(enabled = false)
        desiredSalaryDrawerShownUseCase.clearDrawerShown()
        // Database and stored CV files are wiped off the main thread
        withContext(ioDispatcher) {
            applicationDataBase.clearAllTables()
            cvFilesManager.deleteExistingFiles()
        }
        // Runs only after withContext returns, so sync resumes against empty tables and no stored
        // CV files.
        appSynchronization.restart()
    }
}
