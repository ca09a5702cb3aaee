/*
 * Suspending bulk inserts of sector rows for job searches and for job alerts.
 */
package com.jalderex.jobs.feature.filters.data.db

interface SectorDao {
    suspend fun insertJobSearchSectors(list: List<JobSearchSectorsEntity>)

    suspend fun insertJobAlertSectors(list: List<FilterSectorEntity>)
}
