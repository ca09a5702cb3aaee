package com.jalderex.jobs.feature.applicationconfirmation.domain.models

import com.jalderex.jobs.components.ui.UiText
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.ListStateViewObject

/**
 * The title row above the recommended jobs.
 */
data class RecommendedJobsHeader(val text: UiText) : ListStateViewObject
