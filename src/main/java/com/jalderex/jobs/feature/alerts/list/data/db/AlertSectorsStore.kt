/*
 * Stores each job alert as a criteria row, notification rows and sector rows, all linked by the id
 * that the criteria insert returns. Subclasses supply the storage calls, and sector rows go
 * through the sector DAO held here. Replacing an alert first deletes by its server-side id if it
 * has one, and saving a list first clears every stored alert.
 */
package com.jalderex.jobs.feature.alerts.list.data.db

import com.jalderex.jobs.components.storage.database.ApplicationDataBase
import com.jalderex.jobs.feature.alerts.list.data.db.model.JobAlertDTO
import com.jalderex.jobs.feature.alerts.list.data.db.model.JobAlertEntity
import com.jalderex.jobs.feature.alerts.list.data.db.model.JobAlertNotificationEntity
import com.jalderex.jobs.feature.alerts.list.data.db.model.toEntity
import com.jalderex.jobs.feature.alerts.list.data.db.model.toNotificationEntities
import com.jalderex.jobs.feature.alerts.setup.api.JobAlert
import com.jalderex.jobs.feature.filters.data.db.FilterSectorEntity
import com.jalderex.jobs.feature.filters.data.db.SectorDao
import kotlinx.coroutines.flow.Flow

abstract class AlertSectorsStore(
    private val sectorsDao: SectorDao
) {
    /**
     * Secondary constructor that takes the sector DAO from the database.
     */
    constructor(database: ApplicationDataBase) : this(database.sectorDao())

    abstract suspend fun deleteAlertsById(searchCriteriaId: Long)

    abstract suspend fun deleteAllAlerts()

    abstract suspend fun countAlerts(): Int

    abstract suspend fun insertNotifications(notifications: List<JobAlertNotificationEntity>)

    abstract fun observeAlerts(): Flow<List<JobAlertDTO>>

    abstract suspend fun insertCriteria(entity: JobAlertEntity): Long

    suspend fun saveAlertRecords(alert: JobAlert) {
        // The criteria row is inserted first because its returned id links the notification and
        // sector rows.
        val criteriaId = insertCriteria(alert.toEntity())
        val notifications = alert.alerts.toNotificationEntities(criteriaId)
        insertNotifications(notifications)

        // Each filter sector becomes its own row keyed to this criteria id, and no sectors gives
        // an empty list.
        val sectors = alert.searchDetails.filters.sectors.map { sector ->
            FilterSectorEntity(
                id = sector.id,
                jobAlertId = criteriaId,
                name = sector.name
            )
        }

        sectorsDao.insertJobAlertSectors(sectors)
    }

    /**
     * With no server-side id nothing is deleted, so the alert is only saved as new records.
     */
    open suspend fun replaceAlertFor(alert: JobAlert) {
        // An alert that already has a search criteria id replaces the stored one
        alert.searchDetails.serverSideId?.let { existingId ->
            deleteAlertsById(existingId)
        }

        saveAlertRecords(alert)
    }

    /**
     * deleteAllAlerts always runs first, even for an empty list, and then each alert is saved in
     * list order.
     */
    open suspend fun saveAlertList(alerts: List<JobAlert>) {
        deleteAllAlerts()
        alerts.forEach { saveAlertRecords(it) }
    }
}
