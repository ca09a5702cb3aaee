package com.jalderex.jobs.feature.lookingfor.data.db

/**
 * A row of looking_for_preferred_work_location. An id of 0 lets the database assign one.
 */
data class PreferredLocationEntity(
    val id: Long,
    val lookingForId: Long,
    val location: String,
)
