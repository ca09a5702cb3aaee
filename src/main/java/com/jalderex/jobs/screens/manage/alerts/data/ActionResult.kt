/*
 * A two-valued outcome of an action: either the singleton Success or the singleton Failure.
 */
package com.jalderex.jobs.screens.manage.alerts.data

sealed class ActionResult {
    object Success: ActionResult()
    object Failure: ActionResult()
}
