/*
 * Holds one row's alert together with whether it is ticked for deletion.
 */
package com.jalderex.jobs.feature.alerts.delete.list

import com.jalderex.jobs.feature.search.entity.SearchDetails

/**
 * isSelected is a var because the view holder changes it in place when the row is tapped.
 */
data class AlertForDeleteItem(
    var isSelected: Boolean = false,
    val searchDetails: SearchDetails,
)
