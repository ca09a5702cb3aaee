/*
 * Existence outcome: NotExists, or Exists whose flag says whether any alert is present.
 */
package com.jalderex.jobs.feature.alerts.list.data

sealed class ExistenceResult {
    object NotExists : ExistenceResult()
    data class Exists(val isExist: Boolean) : ExistenceResult()
}
