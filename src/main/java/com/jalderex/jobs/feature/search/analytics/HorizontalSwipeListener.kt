/*
 * Calls the supplied callback whenever a RecyclerView scrolls sideways by more than 10 pixels in
 * one callback.
 */
package com.jalderex.jobs.feature.search.analytics

import androidx.recyclerview.widget.RecyclerView

class HorizontalSwipeListener(
    private val onHorizontalSwipe: () -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Vertical movement (dy) is ignored, and each qualifying scroll callback fires again, so
        // one swipe may trigger several calls.
        if (Math.abs(dx) > 10) {
            onHorizontalSwipe()
        }
    }

    companion object
}
