/*
 * Maps LogJobViewState to its constant name and back; fromName throws IllegalArgumentException for
 * unknown names.
 */
package com.jalderex.jobs.feature.jobdetails.logjobview.storage

import com.jalderex.jobs.feature.jobdetails.logjobview.LogJobViewState

class LogJobStateConverter {

    fun fromName(value: String) = LogJobViewState.valueOf(value)

    fun toName(state: LogJobViewState) = state.name
}
