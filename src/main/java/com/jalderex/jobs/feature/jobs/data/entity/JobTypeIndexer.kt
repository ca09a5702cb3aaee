/*
 * Maps a JobType to its position in a fixed list and back: UNKNOWN 0, CONTRACT 1, PERMANENT 2,
 * TEMPORARY_OR_INTERIM 3; other types give -1.
 */
package com.jalderex.jobs.feature.jobs.data.entity

import com.jalderex.jobs.feature.jobs.data.JobType

class JobTypeIndexer {
    private val jobTypes = arrayOf(
        JobType.UNKNOWN,
        JobType.CONTRACT,
        JobType.PERMANENT,
        JobType.TEMPORARY_OR_INTERIM
    )

    fun indexOfJobType(jobType: JobType) = jobTypes.indexOf(jobType)

    fun jobTypeAt(index: Int) = jobTypes[index]
}
