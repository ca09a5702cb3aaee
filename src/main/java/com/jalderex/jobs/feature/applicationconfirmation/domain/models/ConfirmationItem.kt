package com.jalderex.jobs.feature.applicationconfirmation.domain.models

import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.ListStateViewObject

/**
 * A skeleton row shown while the recommended jobs load; index is its place in the list.
 */
data class ConfirmationItem(val index: Int) : ListStateViewObject
