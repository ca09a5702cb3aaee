/*
 * Criteria lookup outcome: missing and failed lookups share the CriteriaLookup parent, and
 * CriteriaFound carries the id.
 */
package com.jalderex.jobs.feature.alerts.list.data

sealed class CriteriaResult {
    sealed class CriteriaLookup : CriteriaResult() {
        object CriteriaMissing : CriteriaLookup()
        object CriteriaFailure : CriteriaLookup()
    }

    data class CriteriaFound(
        val searchCriteriaId: Long,
    ) : CriteriaResult()
}
