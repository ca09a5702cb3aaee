package com.jalderex.jobs.feature.dailyrecommendations.domain

import com.jalderex.jobs.feature.dailyrecommendations.data.DailyRecommendationsRepository
import com.jalderex.jobs.feature.dailyrecommendations.data.storage.RecommendationsStorage
import com.jalderex.jobs.utils.extensions.orFalse
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.flow.first

class DefaultDailyRecommendationsInteractor(
    private val repository: DailyRecommendationsRepository,
    private val storage: RecommendationsStorage
) : RecommendationsRepository {

    override fun observeRecommendations() =
        repository.observeRecommendations()

    override suspend fun update(force: Boolean) {
        // Skip unless forced, the repository reports nothing, or the last shown date is in the past
        if (!force && (repository.hasRecommendations() && !isDateOutdated())) return

        // Snapshot taken before fetch and compared with the value read after it. Enabled is
        // set only when the two differ and the new value is non-empty; null counts as empty.
        val previousValue = repository.observeRecommendations().first()
        repository.fetch()

        val currentValue = repository.observeRecommendations().first()
        val hasRecommendations = currentValue?.isNotEmpty().orFalse()

        if (previousValue != currentValue && hasRecommendations) {
            storage.saveEnabled(true)
        }

        // Saved on every run that passes the guard, even when nothing changed.
        storage.saveLastShownAt(
            currentDateTime()
                .atZone(ZoneId.systemDefault())
                .toInstant()
        )
    }

    override suspend fun clearNewRecommendations() {
        storage.saveEnabled(false)
    }

    override suspend fun hasNewRecommendations(): Boolean =
        storage.observeEnabled().first().orFalse()

    fun currentDateTime() = LocalDateTime.now()

    private suspend fun isDateOutdated(): Boolean {
        val lastShownAt = storage.getLastShownAt()
        val currentDate = currentDateTime()
        val shownDate = LocalDateTime.ofInstant(lastShownAt, ZoneId.systemDefault()).toLocalDate()
        // Compares calendar dates in the system zone, so 23:59 yesterday is outdated at 00:01
        // today, but an earlier time today is not.
        return currentDate.toLocalDate() > shownDate
    }
}
