/*
 * Keeps the daily recommendations enabled flag and the last-shown time in device key-value
 * storage. The flag is mirrored in a state flow that is read once at construction, so saveEnabled
 * writes both storage and the flow for observers to see the change. The time is kept as epoch
 * milliseconds.
 */
package com.jalderex.jobs.feature.dailyrecommendations.data.storage

import com.jalderex.jobs.components.storage.device.DeviceStorage
import com.jalderex.jobs.utils.extensions.orFalse
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class DeviceDailyRecommendationStorage(
    private val deviceStorage: DeviceStorage
) : RecommendationsStorage {

    companion object {
        private const val KEY_DAILY_RECOMMENDATIONS_DATE = "KEY_DAILY_RECOMMENDATIONS_DATE"
        private const val KEY_DAILY_RECOMMENDATIONS_STATUS = "KEY_DAILY_RECOMMENDATIONS_STATUS"
    }

    /**
     * A missing stored value starts the flow as false.
     */
    private val statusState = MutableStateFlow(deviceStorage.getBooleanOrNull(KEY_DAILY_RECOMMENDATIONS_STATUS).orFalse())

    override suspend fun saveLastShownAt(instant: Instant) {
        deviceStorage.putLong(KEY_DAILY_RECOMMENDATIONS_DATE, instant.toEpochMilli())
    }

    override suspend fun saveEnabled(enabled: Boolean) {
        deviceStorage.putBoolean(KEY_DAILY_RECOMMENDATIONS_STATUS, enabled)
        statusState.value = enabled
    }

    override fun observeEnabled(): Flow<Boolean> = statusState

    /**
     * An unset time reads as 0 ms, the epoch start.
     */
    override suspend fun getLastShownAt(): Instant = Instant.ofEpochMilli(deviceStorage.getLongOrNull(KEY_DAILY_RECOMMENDATIONS_DATE) ?: 0L)
}
