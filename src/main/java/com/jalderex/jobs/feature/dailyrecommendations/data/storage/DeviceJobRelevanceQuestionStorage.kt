/*
 * Holds two flags for the job relevance question in device storage. One says whether the question
 * is enabled and defaults to false. The other says whether it is the first time and defaults to
 * true. Each read goes straight to storage with its default, and each write stores the value. The
 * class keeps no copy of its own, so a read sees the latest write.
 */
package com.jalderex.jobs.feature.dailyrecommendations.data.storage

import com.jalderex.jobs.components.storage.device.DeviceStorage

class DeviceJobRelevanceQuestionStorage(
    private val deviceStorage: DeviceStorage
) : RecommendationsDao {

    companion object {
        private const val KEY_DAILY_RECOMMENDATIONS_JOB_RELEVANCE_QUESTION = "KEY_DAILY_RECOMMENDATIONS_JOB_RELEVANCE_QUESTION"
        private const val KEY_DAILY_RECOMMENDATIONS_JOB_RELEVANCE_QUESTION_FIRST_TIME = "KEY_DAILY_RECOMMENDATIONS_JOB_RELEVANCE_QUESTION_FIRST_TIME"
    }

    override suspend fun getEnabled(): Boolean = deviceStorage.getBoolean(KEY_DAILY_RECOMMENDATIONS_JOB_RELEVANCE_QUESTION, false)

    /**
     * True until clearFirstTime stores false. resetFirstTime writes true, which brings back
     * the default.
     */
    override suspend fun isFirstTime(): Boolean = deviceStorage.getBoolean(KEY_DAILY_RECOMMENDATIONS_JOB_RELEVANCE_QUESTION_FIRST_TIME, true)

    override suspend fun clearFirstTime() {
        deviceStorage.putBoolean(KEY_DAILY_RECOMMENDATIONS_JOB_RELEVANCE_QUESTION_FIRST_TIME, false)
    }

    override suspend fun resetFirstTime() {
        deviceStorage.putBoolean(KEY_DAILY_RECOMMENDATIONS_JOB_RELEVANCE_QUESTION_FIRST_TIME, true)
    }

    /**
     * Writes only the enabled key and leaves the first-time flag unchanged.
     */
    override suspend fun setEnabled(enabled: Boolean) {
        deviceStorage.putBoolean(KEY_DAILY_RECOMMENDATIONS_JOB_RELEVANCE_QUESTION, enabled)
    }
}
