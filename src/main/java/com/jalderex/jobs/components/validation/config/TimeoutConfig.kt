package com.jalderex.jobs.components.validation.config

interface TimeoutConfig {
    /**
     * A number of characters. The type does not rule out zero or negative values.
     */
    val charactersLimit: Long
}
