/*
 * Reads the review prompt settings from remote config: whether prompting is enabled, and how many
 * applications are needed first, kept to a positive Int.
 */
package com.jalderex.jobs.feature.feedback.review

import com.jalderex.jobs.components.thirdparty.RemoteConfig

class AskUserForReviewConfigImpl(
    private val appConfig: RemoteConfig
) : ReviewState {

    override val requiredApplications: Int
        get() {
            val numberOfApplications =
                appConfig.getLong("number_of_the_applications_required_to_show_review")

            // Zero, negative or out-of-Int values fall back to 1, so 0 gives 1 and 5 gives 5.
            return if (numberOfApplications in 1..Integer.MAX_VALUE) {
                numberOfApplications.toInt()
            } else {
                1
            }
        }

    override val isEnabled: Boolean
        get() {
            return appConfig.getBoolean("show_review_after_applications_is_enabled")
        }
}
