/*
 * Two fixed states telling the salary card whether its chart area is open.
 */
package com.jalderex.jobs.feature.jobs.result.ui.salary

sealed class ExpandState {
    object Collapsed : ExpandState()
    object Expanded : ExpandState()
}
