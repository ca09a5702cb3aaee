/*
 * Alert count outcome: Empty, or a Count that may itself be zero.
 */
package com.jalderex.jobs.feature.alerts.list.data

sealed class CountResult {
    object Empty : CountResult()
    data class Count(val count: Int) : CountResult()
}
