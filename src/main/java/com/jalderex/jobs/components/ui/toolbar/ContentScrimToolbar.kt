/*
 * Toolbar that animates its background and elevation between a resting look and a scrolled look,
 * according to the scroll offset of a chosen view. The target comes either from an id in XML,
 * looked up in the activity content once the toolbar is attached, or from setScrollTarget.
 * RecyclerViews report deltas that a listener sums into an offset, while other views report their
 * scrollY directly. Both paths feed updateScrollState, which calls ScrollColorAnimator only when
 * the state actually changes. Listeners are removed and the target is dropped on detach.
 */
package com.jalderex.jobs.components.ui.toolbar

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.jalderex.jobs.StyleableAttributes

class ContentScrimToolbar(context: Context, attrs: AttributeSet?) : MaterialToolbar(context, attrs) {

    private var scrollTarget: View? = null
    private var scrollTargetId: Int = 0
    private var colorAnimator: ScrollColorAnimator = ScrollColorAnimator(target = this)
    /**
     * Tracks the last applied state so repeated scroll events in the same state do not restart the
     * animation.
     */
    private var currentState: ScrollStateHandler.ScrollState = ScrollStateHandler.ScrollState.DEFAULT
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // RecyclerView reports only deltas, so the offset is summed up here
        var scrolledOffset = 0
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            scrolledOffset += dy
            onRecyclerScrolled(scrolledOffset)
        }
    }
    private val scrollChangeListener = View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
        onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
    }

    init {
        attrs?.let {
            context.obtainStyledAttributes(it, StyleableAttributes.contentScrimToolbar).apply {
                try {
                    scrollTargetId = getResourceId(0, 0)
                } finally {
                    recycle()
                }
            }
        }
    }

    private fun onRecyclerScrolled(offset: Int) = updateScrollState(offset = offset)

    /**
     * Only the boundary at zero matters. With deltas of 30 then -30, the offset goes to 30
     * (SCROLLED, animate) and then to 0 (DEFAULT, animate back), while any further scrolling past
     * 30 changes nothing.
     */
    private fun updateScrollState(offset: Int) {
        when {
            offset > 0 && currentState == ScrollStateHandler.ScrollState.DEFAULT -> {
                currentState = ScrollStateHandler.ScrollState.SCROLLED
                colorAnimator.applyState(ScrollStateHandler.ScrollState.SCROLLED)
            }
            offset == 0 && currentState == ScrollStateHandler.ScrollState.SCROLLED -> {
                currentState = ScrollStateHandler.ScrollState.DEFAULT
                colorAnimator.applyState(ScrollStateHandler.ScrollState.DEFAULT)
            }
        }
    }

    private fun onScrollChanged(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) =
        updateScrollState(offset = scrollY)

    /**
     * Applies a state directly and also updates currentState, so later scroll events compare
     * against it.
     */
    fun setScrollState(state: ScrollStateHandler.ScrollState) {
        colorAnimator.applyState(state)
        currentState = state
    }

    fun setScrollTarget(target: View) {
        scrollTarget = target
        // The summed offset restarts at zero for a new target, so deltas from a previous target
        // are not carried over.
        scrollListener.scrolledOffset = 0
        when (target) {
            is RecyclerView -> target.addOnScrollListener(scrollListener)
            else -> target.setOnScrollChangeListener(scrollChangeListener)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (scrollTargetId != 0) {
            // The lookup works only when the context is an Activity; otherwise no target is found
            // and no scroll listener is attached.
            val rootView = (context as? Activity)?.findViewById<View>(android.R.id.content)
            val target = rootView?.findViewById<View>(scrollTargetId)
            target?.let {
                setScrollTarget(target = it)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scrollTarget?.setOnScrollChangeListener(null)
        (scrollTarget as? RecyclerView)?.removeOnScrollListener(scrollListener)
        scrollTarget = null
    }
}
