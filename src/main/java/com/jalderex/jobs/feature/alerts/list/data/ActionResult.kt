/*
 * Marks an operation as succeeded or failed, with no further data.
 */
package com.jalderex.jobs.feature.alerts.list.data

sealed class ActionResult {
    object Success : ActionResult()
    object Failure : ActionResult()
}
