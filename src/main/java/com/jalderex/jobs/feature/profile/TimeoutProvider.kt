package com.jalderex.jobs.feature.profile

interface TimeoutProvider {
    /** The configured value, read as a Long. */
    fun currentPositionMaxLength(): Long
}
