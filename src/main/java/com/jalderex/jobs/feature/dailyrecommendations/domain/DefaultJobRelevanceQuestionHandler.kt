/*
 * Decides whether the job relevance question may show, using sign-in state, the interactor's
 * new-recommendations flag, the repository's item check and two DAO flags. reload arms the DAO
 * enabled flag, and the next load consumes it and ends the first-time state.
 */
package com.jalderex.jobs.feature.dailyrecommendations.domain

import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.dailyrecommendations.data.DailyRecommendationsRepository
import com.jalderex.jobs.feature.dailyrecommendations.data.storage.RecommendationsDao

class DefaultJobRelevanceQuestionHandler(
    private val interactor: RecommendationsRepository,
    private val repository: DailyRecommendationsRepository,
    private val questionStorage: RecommendationsDao,
    private val authentication: AuthRepository
) : RecommendationsLoader {

    override suspend fun load(): Boolean {
        val isSignedIn = authentication.isSignedIn()
        val hasNew = interactor.hasNewRecommendations()
        val containsItems = repository.hasRecommendations()
        val suggestionShown = questionStorage.getEnabled()
        val firstTime = questionStorage.isFirstTime()

        // All five values are read before this check, so storage is queried even when the user is
        // signed out.
        if (!isSignedIn) return false

        // The enabled flag wins over firstTime. It is reset here, so the next load skips this
        // branch.
        return if (suggestionShown) {
            questionStorage.setEnabled(false)
            questionStorage.clearFirstTime()
            containsItems
        } else if (firstTime) {
            if (hasNew && containsItems) {
                questionStorage.setEnabled(false)
                return true
            } else return false
        } else {
            containsItems
        }
    }

    override suspend fun reload() {
        questionStorage.setEnabled(true)
    }
}
