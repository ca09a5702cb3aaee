/*
 * Sizes and lays out views from code: one helper rewrites a ConstraintLayout child's width
 * constraint, and the other forces measure and layout passes outside the normal layout cycle.
 */
package com.jalderex.jobs.utils.extensions

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

// Sizes centerView so it stays centred in the layout without reaching past leftView or rightView.
fun ConstraintLayout.centerBetweenViews(centerView: View, leftView: View, rightView: View) {
    val halfWidth = width / 2
    // Takes the smaller gap from the midpoint to either neighbour; e.g. width 400, leftView.right
    // 120 and rightView.left 300 give min(80, 100) = 80, so the width becomes 160.
    val space = minOf(halfWidth - leftView.right, rightView.left - halfWidth)
    val constraintSet = ConstraintSet()
    constraintSet.clone(this)
    val adjustedSpace = space * 2

    constraintSet.constrainWidth(centerView.id, adjustedSpace)
    constraintSet.applyTo(this)

}

fun View.measureAndLayout() {
    // Positive widths are measured exactly; zero or negative values such as MATCH_PARENT fall back
    // to UNSPECIFIED.
    val widthSpec =
        if (this.layoutParams.width > 0)
            View.MeasureSpec.makeMeasureSpec(
                this.layoutParams.width,
                View.MeasureSpec.EXACTLY
            )
        else
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )

    val heightSpec =
        if (this.layoutParams.height > 0)
            View.MeasureSpec.makeMeasureSpec(
                this.layoutParams.height,
                View.MeasureSpec.EXACTLY
            )
        else
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )

    do {
        measure(widthSpec, heightSpec)
        layout(0, 0, measuredWidth, measuredHeight)
    } while (isLayoutRequested)
}
