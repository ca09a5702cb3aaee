/*
 * Query result that pairs a job and its related rows with how it matched the search.
 */
package com.jalderex.jobs.feature.jobs.data.entity

import androidx.room.Embedded
import com.jalderex.jobs.feature.jobs.data.SearchedJobType

data class SearchedJobEntity(
    val matchRelevance: SearchedJobType,
    @Embedded
    val job: JobWithBrandedMedia
)
