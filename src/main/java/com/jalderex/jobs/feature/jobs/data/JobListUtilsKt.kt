/*
 * Job list helpers that turn a job's three work flags into a set and stamp a response's resultId
 * metadata onto each job as queryId.
 */
@file:JvmName("JobListUtilsKt")

package com.jalderex.jobs.feature.jobs.data

import com.jalderex.jobs.feature.jobs.data.json.MetaData

/**
 * The set iterates in EmploymentType's natural order, not flag order, and is empty when no flag is
 * set.
 */
fun getWorkPatterns(job: Job): Set<EmploymentType> {
    return sortedSetOf<EmploymentType>().apply {
        if (job.isPartTime) add(EmploymentType.PART_TIME)
        if (job.isFullTime) add(EmploymentType.FULL_TIME)
        if (job.isWorkFromHome) add(EmploymentType.WORK_FROM_HOME)
    }
}

fun List<Job>?.applyResultId(metadata: List<MetaData>?): List<Job>? {
    val resultId = metadata?.firstOrNull { it.key == "resultId" }?.value.orEmpty()
    // A missing or blank resultId returns the receiver unchanged, null included; otherwise every
    // job is copied with queryId set to it.
    return if (resultId.isBlank()) {
        this
    } else {
        this?.map { job ->
            job.copy(queryId = resultId)
        }
    }
}
