/*
 * Error row model holding the retry action, also usable as a similar-jobs item.
 */
package com.jalderex.jobs.feature.appliedjobs.ui.list

import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.SimilarJobsViewObject

class LoadingErrorItem(
    val retry: () -> Unit
) : ApplicationsListItem, SimilarJobsViewObject
