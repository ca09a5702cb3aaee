/*
 * Fades a view from its current alpha to the target over 250 ms; the animator is returned
 * unstarted, so callers must call start().
 */
package com.jalderex.jobs.utils.extensions

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator

private val accelerateInterpolator = AccelerateInterpolator()

fun View.animateAlpha(alpha: Float): ValueAnimator = ObjectAnimator.ofFloat(this, "alpha", alpha).apply {
    duration = 250L
    interpolator = accelerateInterpolator
}
