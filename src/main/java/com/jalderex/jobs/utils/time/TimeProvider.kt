package com.jalderex.jobs.utils.time

import java.util.Date

/**
 * The current time, behind an interface so it can be replaced.
 */
interface TimeProvider {
    fun now(): Date
}

class SystemTimeProvider : TimeProvider {
    override fun now(): Date = Date()
}
