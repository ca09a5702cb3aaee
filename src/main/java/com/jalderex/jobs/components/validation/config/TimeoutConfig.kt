package com.jalderex.jobs.components.validation.config

interface TimeoutConfig {
    /**
     * The unit is milliseconds. The type does not rule out zero or negative values.
     */
    val timeoutMillis: Long
}
