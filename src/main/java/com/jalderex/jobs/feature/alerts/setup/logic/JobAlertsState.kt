/*
 * Holds the search and its alert settings that the setup flow loads and saves.
 */
package com.jalderex.jobs.feature.alerts.setup.logic

import com.jalderex.jobs.feature.alerts.AlertSetting
import com.jalderex.jobs.feature.search.entity.SearchDetails

data class JobAlertsState(
    val search: SearchDetails,
    val alerts: List<AlertSetting>,
)
