package com.jalderex.jobs.utils.extensions

import androidx.recyclerview.widget.RecyclerView

/**
 * Raises the distance a touch must travel before the list starts scrolling, so a drag inside a
 * bottom sheet moves the sheet rather than the list near its edges.
 */
fun RecyclerView.scrollingEdgeThreshold() {
    setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
}
