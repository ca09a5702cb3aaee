/*
 * The three states of CV processing: done, failed or still running.
 */
package com.jalderex.jobs.feature.cv.status

enum class CvProcessingStatus {
    COMPLETED,
    FAILED,
    IN_PROGRESS
}
