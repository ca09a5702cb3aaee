package com.jalderex.jobs.feature.alerts

/**
 * How often a job alert is sent. Stored and sent by constant name.
 */
enum class AlertFrequency {
    INSTANT,
    DAILY,
    TWICE_DAILY,
    WEEKLY,
    NEVER,
}
