/*
 * Stores one CV status entity, observed as a flow and always written whole. Each default save
 * method first reads the current value so that changing one part keeps the other.
 */
package com.jalderex.jobs.feature.profile.storage

import com.jalderex.jobs.feature.profile.cv.CvStatusData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

interface CvStatusRepository {
    suspend fun saveCvState(cvStatusData: CvStatusData) {
        // Keep the stored review, if any
        val cvReview = observeCvStatus()
            .first()
            ?.cvReview ?: CvReview.EMPTY
        saveCvStatusEntity(cvStatusData.toCvStatusEntity(cvReview))
    }

    suspend fun saveCvStatusEntity(cvStatusEntity: CvStatusEntity)

    fun observeCvStatus(): Flow<CvStatusEntity?>

    suspend fun saveCvReview(cvReview: CvReview) {
        // Keep the stored status and upload reason, if any
        val cvStatusData = observeCvStatus()
            .first()
            ?.toCvState() ?: CvStatusData(cvStatus = CvProcessingState.EMPTY)
        saveCvStatusEntity(cvStatusData.toCvStatusEntity(cvReview))
    }
}
