/*
 * Rebuilds domain JobAlert objects from stored bundles, producing one per JobAlertDTO in the same
 * order. Search fields are copied from the entity. Filters are rebuilt together with the bundle's
 * sector rows. Notification rows become AlertSetting values, and the entity's updateTime passes
 * through unchanged.
 */
package com.jalderex.jobs.feature.alerts.list.data.db.model

import com.jalderex.jobs.feature.alerts.setup.api.JobAlert
import com.jalderex.jobs.feature.filters.domain.converters.fromFilterEntity
import com.jalderex.jobs.feature.search.entity.SearchDetails

fun List<JobAlertDTO>.toJobAlertSetups(): List<JobAlert> {
    return map {
        val jobLocation = it.jobAlertEntity.searchDetails.jobLocation

        JobAlert(
            searchDetails = SearchDetails(
                id = it.jobAlertEntity.id,
                jobTitle = it.jobAlertEntity.searchDetails.jobTitle,
                jobLocation = jobLocation,
                sortBy = it.jobAlertEntity.searchDetails.sortBy,
                filters = it.jobAlertEntity.searchDetails.filters.fromFilterEntity(
                    sectors = it.sectors.map { sector ->
                        (sector.id to sector.name)
                    }
                ),
                serverSideId = it.jobAlertEntity.searchDetails.serverSideId,
                null,
                null
            ),
            alerts = it.alertNotifications.toNotificationDtos(),
            updateTime = it.jobAlertEntity.updateTime
        )
    }
}
