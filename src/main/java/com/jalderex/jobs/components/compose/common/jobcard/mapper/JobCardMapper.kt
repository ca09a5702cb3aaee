package com.jalderex.jobs.components.compose.common.jobcard.mapper

import com.jalderex.jobs.components.compose.common.jobcard.model.JobCardUI
import com.jalderex.jobs.feature.jobs.data.Job

/**
 * Implementations convert one data Job into one job card UI model.
 */
interface JobCardMapper {
    /** Maps the data job model to UI model. */
    fun toJobCardModel(job: Job): JobCardUI
}
