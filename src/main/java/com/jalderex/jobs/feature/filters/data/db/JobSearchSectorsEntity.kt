/*
 * Plain row pairing a sector id and optional name with jobSearchId.
 */
package com.jalderex.jobs.feature.filters.data.db

data class JobSearchSectorsEntity(
    val id: Int,
    val jobSearchId: Long,
    val name: String?,
)
