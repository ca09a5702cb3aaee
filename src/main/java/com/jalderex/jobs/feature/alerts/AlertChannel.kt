package com.jalderex.jobs.feature.alerts

/**
 * The way a job alert reaches the user. Stored and sent by constant name.
 */
enum class AlertChannel {
    PUSH,
    EMAIL,
}
