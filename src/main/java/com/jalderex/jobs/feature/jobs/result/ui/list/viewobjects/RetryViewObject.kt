/*
 * A plain class, not a data class, so two instances are equal only when they are the same object.
 */
package com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects

class RetryViewObject(
    val retry: () -> Unit
) : ListStateViewObject, SimilarJobsViewObject
