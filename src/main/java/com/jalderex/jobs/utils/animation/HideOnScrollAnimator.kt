/*
 * Slides a view off its top or bottom edge as content scrolls down, and back as it scrolls up.
 * onScrolled adds each dy to a running offset, and a change of direction sets a target one
 * threshold further along. hide or show fires only once the offset passes that target, so small
 * jitter does not toggle the view. Each toggle cancels any running translation, animates
 * translationY, and reports the new state and offset to the optional callback.
 */
package com.jalderex.jobs.utils.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import com.google.android.material.button.MaterialButton
import com.jalderex.jobs.R

internal class HideOnScrollAnimator(
    private val view: View,
    private val hideViewDirection: AnimationEdge,
    initiallyHidden: Boolean = false,
    private val onVisibilityChanged: ((VisibilityState, Int) -> Unit)? = null
) {

    /**
     * Distance that moves the view fully out: its measured height plus the margin on the hiding
     * edge, plus the stroke width for a MaterialButton. Without margin params it is zero. It is
     * read once at construction, so the view must already be measured. Example: height 48 with
     * bottom margin 16 gives 64.
     */
    private val hiddenOffset = run {
        view.layoutParams.let { clp ->
            if (clp is ViewGroup.MarginLayoutParams) {
                view.measuredHeight +
                        (if (hideViewDirection == AnimationEdge.TOP) clp.topMargin else clp.bottomMargin)
            } else {
                0
            }
        }.let {
            if (view is MaterialButton) {
                it + view.strokeWidth
            } else {
                it
            }
        }
    }
    private val threshold = view.resources.getDimensionPixelOffset(R.dimen.hideViewOnScrollAnimationThreshold)
    /**
     * Offset at or below which show fires regardless of state; for an initially hidden view this
     * is hiddenOffset, otherwise 0.
     */
    private val initialOffset = if (initiallyHidden) hiddenOffset else 0

    private var currentAnimator: ViewPropertyAnimator? = null
    private var scrollOffset = 0
    private var scrollTarget = 0
    private var visibility = VisibilityState.SHOWN
    private var scrollDirection = ScrollDirection.NONE

    private fun animateTranslation(offset: Int, duration: Long, interpolator: TimeInterpolator) {
        currentAnimator = view.animate()
            .translationY(offset.toFloat())
            .setInterpolator(interpolator)
            .setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Clears the reference so cancelAnimation skips animators that have already
                    // finished.
                    currentAnimator = null
                }
            })
    }

    private fun updateScrollDirection(direction: ScrollDirection) {
        // Only the first event after a reversal moves the target, so the target sits threshold
        // pixels past where the reversal began. Example: offset 300 and threshold 50, turning
        // down, sets target 350, so hide waits until offset reaches 350.
        if (scrollDirection != ScrollDirection.UP && direction == ScrollDirection.UP) {
            scrollDirection = ScrollDirection.UP
            scrollTarget = scrollOffset - threshold
        } else if (scrollDirection != ScrollDirection.DOWN && direction == ScrollDirection.DOWN) {
            scrollDirection = ScrollDirection.DOWN
            scrollTarget = scrollOffset + threshold
        }
    }

    private fun cancelAnimation() {
        currentAnimator?.run {
            cancel()
            view.clearAnimation()
        }
    }

    fun onScrolled(dy: Int) {
        scrollOffset += dy
        // A zero dy counts as upward, so it can still reveal the view at the initial position.
        if (dy <= 0) {
            updateScrollDirection(ScrollDirection.UP)
            show()
        } else if (dy > 0) {
            updateScrollDirection(ScrollDirection.DOWN)
            hide()
        }
    }

    private fun hide() {
        if (visibility != VisibilityState.HIDDEN && scrollOffset >= scrollTarget) {
            cancelAnimation()
            visibility = VisibilityState.HIDDEN
            animateTranslation(
                if (hideViewDirection == AnimationEdge.BOTTOM) hiddenOffset else -hiddenOffset,
                175,
                androidx.interpolator.view.animation.FastOutSlowInInterpolator()
            )
            onVisibilityChanged?.invoke(VisibilityState.HIDDEN, scrollOffset)
        }
    }

    private fun show() {
        // Reaching the initial offset always shows, even if already shown; otherwise the view
        // shows only when hidden and the offset has dropped to the target.
        if (scrollOffset <= initialOffset || (visibility != VisibilityState.SHOWN && scrollOffset <= scrollTarget)) {
            cancelAnimation()
            visibility = VisibilityState.SHOWN
            animateTranslation(0, 225, androidx.interpolator.view.animation.FastOutSlowInInterpolator())
            onVisibilityChanged?.invoke(VisibilityState.SHOWN, scrollOffset)
        }
    }
}
