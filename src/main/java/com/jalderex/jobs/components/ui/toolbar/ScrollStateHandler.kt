package com.jalderex.jobs.components.ui.toolbar

/**
 * Receives the toolbar's scroll state: DEFAULT while the content is at its top, SCROLLED once it
 * has moved.
 */
interface ScrollStateHandler {
    fun applyState(state: ScrollState)

    enum class ScrollState {
        DEFAULT,
        SCROLLED,
    }
}
