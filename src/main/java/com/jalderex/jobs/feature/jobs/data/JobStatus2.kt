package com.jalderex.jobs.feature.jobs.data

/**
 * Labels the API puts on a job.
 */
enum class JobStatus2 {
    NEW,
    PROMOTED,
    FEATURED,
    EASY_APPLY,
    POSTED,
    WITHDRAWN,
    ENDING_SOON,
    ENDED,
    EARLY_BIRD
}
