/*
 * Supplies a visibility callback that ignores every value it receives.
 */
package com.jalderex.jobs.feature.profile.ui

object NoOpVisibilityListener : (Int) -> Unit {
    override operator fun invoke(p1: Int) { // No Op
    }
}
