package com.jalderex.jobs.feature.alerts.list.data

/**
 * NotExists carries no flag; only Success says whether any alerts were counted.
 */
internal sealed class ExistenceResult {
    object NotExists : ExistenceResult()
    data class Success(val isExist: Boolean) : ExistenceResult()
}
