package com.jalderex.jobs.components.logging.domain.model

/**
 * Kind of a job event log; value is sent as the event's type.
 */
enum class EventType(val value: String) {
    IMPRESSION("impression"),
    JOB_VIEW("job_view"),
    HIDE_JOB("hide_job"),
    SHORTLIST("shortlist"),
    APPLIED_INTERNAL("applied_internal"),
    APPLIED_EXTERNAL("applied_external"),
    TAPPED_RELEVANT("tapped_relevant"),
    TAPPED_NOT_RELEVANT("tapped_not_relevant"),
}
