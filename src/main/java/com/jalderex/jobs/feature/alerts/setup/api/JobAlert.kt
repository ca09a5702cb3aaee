/*
 * Pairs a search's details with its alert settings and an optional last update time.
 */
package com.jalderex.jobs.feature.alerts.setup.api

import com.jalderex.jobs.feature.alerts.AlertSetting
import com.jalderex.jobs.feature.search.entity.SearchDetails
import java.util.Date

data class JobAlert(
    val searchDetails: SearchDetails,
    val alerts: List<AlertSetting>,
    val updateTime: Date?,
) {
    /**
     * Prints under the name SearchCriteria, not JobAlert.
     */
    override fun toString(): String =
        "SearchCriteria(searchDetails=$searchDetails, alerts=$alerts, updateTime=$updateTime)"
}
