package com.jalderex.jobs.feature.alerts.list.data.db

import com.jalderex.jobs.components.storage.database.ApplicationDataBase
import com.jalderex.jobs.feature.alerts.list.data.db.model.JobAlertEntity
import com.jalderex.jobs.feature.alerts.list.data.db.model.JobAlertEntityMapper
import com.jalderex.jobs.feature.alerts.list.data.db.model.JobAlertNotificationEntity
import com.jalderex.jobs.feature.alerts.list.data.db.model.JobAlertNotificationMapper
import com.jalderex.jobs.feature.alerts.setup.api.JobAlert
import com.jalderex.jobs.feature.filters.data.db.FilterSectorEntity
import com.jalderex.jobs.feature.filters.data.db.SectorDao
import kotlinx.coroutines.flow.Flow

internal abstract class AlertSectorsStore(
    private val sectorsDao: SectorDao
) {
    constructor(database: ApplicationDataBase) : this(database.sectorDao())

    abstract suspend fun deleteAlertsById(searchCriteriaId: Long)

    abstract suspend fun loadSetupAlerts(): Long

    abstract suspend fun getAlerts(): List<JobAlertEntity>

    abstract suspend fun insertNotifications(notifications: List<JobAlertNotificationEntity>)

    abstract fun observeAlerts(): Flow<List<JobAlertEntity>>

    abstract suspend fun insertCriteria(entity: JobAlertEntity): Long

    /**
     * The criteria row goes in first because its returned id keys every notification and sector
     * row. For example, id 42 gives each of them searchCriteriaId 42.
     */
    suspend fun saveAlertRecords(alert: JobAlert) {
        val criteriaId = insertCriteria(JobAlertEntityMapper.toEntity(alert))
        val notifications = JobAlertNotificationMapper.toNotificationEntities(alert.notifications, criteriaId)
        insertNotifications(notifications)

        val sectors = alert.searchCriteria.filters.sectors.map { sector ->
            FilterSectorEntity(
                id = sector.id,
                searchCriteriaId = criteriaId,
                name = sector.name
            )
        }

        // Called even when the alert has no sectors, in which case the list is empty.
        sectorsDao.insertJobSearchSectors(sectors)
    }

    /**
     * With a null id, nothing is deleted and the alert is only saved.
     */
    open suspend fun replaceAlert(alert: JobAlert) {
        // An alert that already has a search criteria id replaces the stored one
        alert.searchCriteria.id?.toLong()?.let { existingId ->
            deleteAlertsById(existingId)
        }

        saveAlertRecords(alert)
    }

    /**
     * loadSetupAlerts always runs first, even for an empty list, and then each alert is saved in
     * list order.
     */
    open suspend fun saveAlertList(alerts: List<JobAlert>) {
        loadSetupAlerts()
        alerts.forEach { saveAlertRecords(it) }
    }
}
