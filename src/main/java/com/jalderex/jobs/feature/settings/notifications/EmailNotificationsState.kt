/*
 * Either Hidden, or Visible with one on/off flag for each of four email topics.
 */
package com.jalderex.jobs.feature.settings.notifications

sealed class EmailNotificationsState {
    object Hidden : EmailNotificationsState()
    data class Visible(
        val news: Boolean,
        val careerAdvice: Boolean,
        val courses: Boolean,
        val university: Boolean,
    ) : EmailNotificationsState()
}
