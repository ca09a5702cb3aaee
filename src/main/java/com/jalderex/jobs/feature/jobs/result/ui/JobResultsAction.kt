/*
 * Lists the one-off navigations and effects the job results screen can request. They form a sealed
 * hierarchy, so a when over them must cover every case. Objects carry no data, while data classes
 * carry what their target needs, such as a job ID with its UserCameToJobFrom source or the
 * parameters for all filters.
 */
package com.jalderex.jobs.feature.jobs.result.ui

import com.jalderex.jobs.feature.application.JobApplication
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.filters.presentation.all.AllFiltersParameters
import com.jalderex.jobs.feature.inlinesearch.ComesFromScreen
import com.jalderex.jobs.feature.jobs.LocationWithType

sealed class JobResultsAction {

    object NavigateUp : JobResultsAction()

    object OpenDesiredSalaryDrawer : JobResultsAction()

    object ShowEmptyEffect : JobResultsAction()

    object ShowSavedEffect : JobResultsAction()

    object ShowOfflineEffect : JobResultsAction()

    object ShowLimitEffect : JobResultsAction()

    object ShowDesiredSalarySubmittedEffect : JobResultsAction()

    data class OpenJobDetailsScreen(
        val jobId: Long,
        val source: UserCameToJobFrom
    ) : JobResultsAction()

    data class OpenSubmitApplication(
        val application: JobApplication,
        val source: UserCameToJobFrom
    ) : JobResultsAction()

    data class OpenFilters(
        val allFiltersParameters: AllFiltersParameters
    ) : JobResultsAction()

    /**
     * Editing an existing alert is keyed by a search criteria ID, while OpenSetupJobAlertScreen
     * below takes a search ID instead.
     */
    data class OpenEditJobAlertScreen(
        val searchCriteriaId: Long
    ) : JobResultsAction()

    data class OpenSetupJobAlertScreen(
        val searchId: Long
    ) : JobResultsAction()

    object ShowAddLocationEffect : JobResultsAction()

    object ShowNoSectorsEffect : JobResultsAction()

    object ShowErrorEffect : JobResultsAction()

    data class OpenInlineSearch(
        val jobTitle: String,
        val jobLocation: LocationWithType,
        val comesFromScreen: ComesFromScreen
    ) : JobResultsAction()
}
