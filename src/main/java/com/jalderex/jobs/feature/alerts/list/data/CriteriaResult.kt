package com.jalderex.jobs.feature.alerts.list.data

internal sealed class CriteriaResult {
    /**
     * Neither lookup outcome carries an id; only Success holds the search criteria id.
     */
    sealed class CriteriaLookup : CriteriaResult() {
        object CriteriaMissing : CriteriaLookup()
        object CriteriaFailure : CriteriaLookup()
    }

    data class Success(
        val searchCriteriaId: Long,
    ) : CriteriaResult()
}
