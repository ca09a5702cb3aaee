/*
 * Reduces each offset an AppBarLayout reports to one of three states and calls the subclass only
 * when the state changes.
 */
package com.jalderex.jobs.components.ui

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Tells when the app bar becomes expanded, collapsed or stands in between, from its offset changes.
 */
abstract class AppBarStateListener : AppBarLayout.OnOffsetChangedListener {
    enum class State { EXPANDED, COLLAPSED, IDLE }

    /**
     * Starting at IDLE means offsets in the middle range report nothing until the bar first
     * reaches one of its ends.
     */
    private var currentState = State.IDLE

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val state = when {
            verticalOffset == 0 -> State.EXPANDED
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }
        if (state != currentState) {
            currentState = state
            onStateChanged(appBarLayout, state)
        }
    }
}
