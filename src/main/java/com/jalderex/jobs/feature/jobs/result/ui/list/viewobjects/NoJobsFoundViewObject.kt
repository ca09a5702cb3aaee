/*
 * Describes the empty-results row. The flag defaults to false, which hides the message.
 */
package com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects

data class NoJobsFoundViewObject(
    val similarJobsAvailable: Boolean = false
) : ListStateViewObject, JobListItemViewObject
