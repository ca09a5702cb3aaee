package com.jalderex.jobs.components.logging.domain.model

/**
 * Screen an event comes from; value is appended to the event source name.
 */
enum class EventScreen(val value: String) {
    SEARCH_RESULTS("-search-results"),
    JOB_DETAILS("-job-details"),
    APP_CONFIRMATION("-application-confirmation"),
    FOR_YOU("-for-you"),
}
