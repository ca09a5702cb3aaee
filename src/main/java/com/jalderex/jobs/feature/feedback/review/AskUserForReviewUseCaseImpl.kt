/*
 * Decides after each job application whether to launch the in-app review flow. load prefetches
 * review data from the repository and wraps it. askForReviewIfDue must later receive that wrapper.
 * It bumps a stored application counter, then prompts only when the prefetch succeeded, the config
 * enables it, the count reaches the threshold and no earlier prompt is stored.
 */
package com.jalderex.jobs.feature.feedback.review

import com.jalderex.jobs.components.storage.device.DeviceStorage

class AskUserForReviewUseCaseImpl(
    private val deviceStorage: DeviceStorage,
    private val askUserForReviewMechanism: ReviewRepository,
    private val askUserForReviewConfig: ReviewState
) : ReviewDataSource {


    override suspend fun load(): ReviewSubmission {
        val data = askUserForReviewMechanism.load()
        return ReviewDataWrapper(data)
    }

    override suspend fun askForReviewIfDue(reviewData: ReviewSubmission?): ReviewDecision {
        // The stored count is taken out and read in one call; a missing value counts as 0, so the
        // first application gives 1.
        val updatedCount =
            (deviceStorage.removeKey("APPLICATION_COUNT_REVIEW")
                ?: 0) + 1

        // reviewData must come from load; null or any other type throws here.
        val prefetchResult = (reviewData as ReviewDataWrapper).prefetchResult
        // The review is asked for only once, after the configured number of applications
        val result: ReviewDecision = when {
            prefetchResult is ReviewPrefetchResult.Success &&
            askUserForReviewConfig.isEnabled &&
            updatedCount >= askUserForReviewConfig.requiredApplications &&
            reviewNotShownEarlier() -> {
                askUserForReviewMechanism.launchReviewFlow(prefetchResult.data)
                // Storing this flag makes reviewNotShownEarlier false on every later call, so the
                // flow launches at most once for this storage.
                deviceStorage.putBoolean("APP_HAS_SHOWN_FEEDBACK_AFTER_APPLICATION", true)

                ReviewDecision.Prompted
            }
            else -> {
                ReviewDecision.Skipped
            }
        }

        // The count is written back in both branches, so a stored 2 becomes 3 whether or not the
        // prompt was shown.
        deviceStorage.putInt("APPLICATION_COUNT_REVIEW", updatedCount)

        return result
    }

    private suspend fun reviewNotShownEarlier(): Boolean {
        return deviceStorage.getBoolean("APP_HAS_SHOWN_FEEDBACK_AFTER_APPLICATION") != true
    }

    /**
     * askForReviewIfDue casts the ReviewSubmission back to this type to reach the prefetch result.
     */
    data class ReviewDataWrapper(val prefetchResult: ReviewPrefetchResult) : ReviewSubmission
}
