/*
 * Flattens a JobAlert into its stored row, reversing the entity part of toJobAlertSetups, and
 * reuses searchDetails.id as the row id.
 */
package com.jalderex.jobs.feature.alerts.list.data.db.model

import com.jalderex.jobs.feature.alerts.setup.api.JobAlert
import com.jalderex.jobs.feature.filters.domain.converters.toFilterEntity

fun JobAlert.toEntity(): JobAlertEntity {
    return JobAlertEntity(
        id = searchDetails.id,
        updateTime = updateTime,
        searchDetails = SearchDetailsEntity(
            jobTitle = searchDetails.jobTitle,
            jobLocation = searchDetails.jobLocation,
            sortBy = searchDetails.sortBy,
            serverSideId = searchDetails.serverSideId,
            filters = searchDetails.filters.toFilterEntity()
        )
    )
}
