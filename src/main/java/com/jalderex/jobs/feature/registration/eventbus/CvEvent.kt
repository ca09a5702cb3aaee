package com.jalderex.jobs.feature.registration.eventbus

import com.jalderex.jobs.components.compose.common.cv.model.CvUploadState

/**
 * Only CvStateChanged carries data. CvRemoved asks to open the cover letter and CvCleared the CV
 * visibility info.
 */
sealed interface CvEvent {
    object CvRemoved : CvEvent
    object CvCleared : CvEvent
    data class CvStateChanged(val cvState: CvUploadState) : CvEvent
}
