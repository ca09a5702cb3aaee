/*
 * Implements ScrollStateHandler by animating the target view's background color and elevation
 * together, over 600 ms, toward the values for the requested state. Each call starts from whatever
 * color and elevation the view currently shows, so switching state mid-animation continues from
 * that point.
 */
package com.jalderex.jobs.components.ui.toolbar

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.google.android.material.shape.MaterialShapeDrawable
import com.jalderex.jobs.R

class ScrollColorAnimator(private val target: View) : ScrollStateHandler {

    private val animatorSet: AnimatorSet
    private val backgroundAnimator: ObjectAnimator
    private val elevationAnimator: ObjectAnimator
    private val defaultColor =
        ContextCompat.getColor(target.context, R.color.neutrals_50_neutrals_130)
    private val scrolledColor =
        ContextCompat.getColor(target.context, R.color.neutrals_40_neutrals_110)
    /**
     * 2 dp converted to pixels for the screen density, for example 4 px at density 2.
     */
    private val scrolledElevation = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        2f,
        target.context.resources.displayMetrics
    )

    init {
        // The zero values are placeholders; animateTo sets the real start and end before each run.
        // The property names resolve to setBackgroundColor and setElevation.
        backgroundAnimator = ObjectAnimator.ofArgb(target, "backgroundColor", 0, 0)
        elevationAnimator = ObjectAnimator.ofFloat(target, "elevation", 0f, 0f)
        animatorSet = AnimatorSet().apply {
            playTogether(backgroundAnimator, elevationAnimator)
            duration = 600
        }
    }

    override fun applyState(state: ScrollStateHandler.ScrollState) {
        val (color, elevation) = when (state) {
            ScrollStateHandler.ScrollState.SCROLLED -> scrolledColor to scrolledElevation
            ScrollStateHandler.ScrollState.DEFAULT -> defaultColor to 0f
        }
        animateTo(color = color, elevation = elevation)
    }

    private fun animateTo(@ColorInt color: Int, elevation: Float) {
        backgroundAnimator.setIntValues(currentColor(), color)
        elevationAnimator.setFloatValues(target.elevation, elevation)
        // The start values are already read, so cancelling stops any running animation before it
        // restarts over the new range.
        animatorSet.cancel()
        animatorSet.start()
    }

    @ColorInt
    private fun currentColor(): Int = when (val drawable = target.background) {
        is MaterialShapeDrawable -> drawable.fillColor?.defaultColor
        is ColorDrawable -> drawable.color
        else -> null
    }
        ?: throw IllegalStateException("An error occurred during getting toolbar background color")
}
