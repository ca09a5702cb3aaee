/*
 * Whether review prompts are enabled and how many applications they require.
 */
package com.jalderex.jobs.feature.feedback.review

interface ReviewState {
    val requiredApplications: Int

    val isEnabled: Boolean
}
