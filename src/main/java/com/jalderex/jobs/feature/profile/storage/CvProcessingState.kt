package com.jalderex.jobs.feature.profile.storage

/** Local state of the CV file: none, being uploaded, or uploaded and being processed. */
enum class CvProcessingState {
    EMPTY,
    UPLOADING,
    PROCESSING,
}
