/*
 * A TextView that animates its height between a collapsed line limit and its full text. expand and
 * collapse each measure a start and an end height, then set layoutParams.height on every animator
 * frame. isAnimating rejects further calls until onAnimationEnd updates the flags and notifies
 * onExpandListener. The expanded flag is saved with the view state and restored without animation.
 */
package com.jalderex.jobs.components.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import com.jalderex.jobs.R

/**
 * expand() runs only while isExpanded is false and ends with it true; collapse() is the reverse.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs) {
    /**
     * lineCount is only known after layout; before that it is 0, so this reads false.
     */
    val canBeExpanded: Boolean get() = lineCount > collapsedMaxLines
    private var isAnimating = false
    var onExpandListener: ExpandListener? = null
    var isExpanded = false
        private set
    private var expandInterpolator: TimeInterpolator? = AccelerateDecelerateInterpolator()
    private var collapseInterpolator: TimeInterpolator? = AccelerateDecelerateInterpolator()
    /**
     * Read after the superclass has applied the XML attributes, so it holds the XML maxLines;
     * later changes to maxLines do not change this limit.
     */
    private val collapsedMaxLines: Int = maxLines
    var animationDuration: Long = 300

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextAttrs, defStyle, 0).apply {
            // Falls back to 300 ms when the attribute is not set.
            animationDuration = getInt(R.styleable.ExpandableTextAttrs_animationDuration, 300).toLong()
        }.recycle()
    }

    override fun onSaveInstanceState(): Parcelable? = ExpandableTextViewState(super.onSaveInstanceState()).apply {
        expanded = this@ExpandableTextView.isExpanded
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val castedState = state as ExpandableTextViewState

        super.onRestoreInstanceState(castedState.superState)

        // A restored expanded state only lifts the line limit; a false value leaves maxLines at
        // its collapsed value.
        if (castedState.expanded)  {
            isExpanded = true
            maxLines = Integer.MAX_VALUE
        }
    }

    fun setInterpolator(interpolator: TimeInterpolator) {
        expandInterpolator = interpolator
        collapseInterpolator = interpolator
    }

    /**
     * Returns false when the call was ignored, for example while an animation is running.
     */
    fun toggle(): Boolean = if (isExpanded) collapse() else expand()

    /**
     * Measures at the current width with unbounded height, giving the height the text needs under
     * the present maxLines; it overwrites measuredHeight as a side effect.
     */
    private fun getMeasuredHeightForCurrentMaxLies(): Int {
        measure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        return measuredHeight
    }

    private fun animateHeightExpand(view: ExpandableTextView, animation: ValueAnimator) {
        view.apply {
            // Each frame writes a fixed pixel height, and after the animation the view keeps the
            // last value rather than wrapping its content.
            layoutParams = layoutParams.apply { height = animation.animatedValue as Int }
        }
    }

    private fun animateHeightCollapse(view: ExpandableTextView, animation: ValueAnimator) {
        view.apply {
            layoutParams = layoutParams.apply { height = animation.animatedValue as Int }
        }
    }

    fun collapse(): Boolean {
        // A negative maxLines means the limit is not counted in lines, so there are no two line
        // heights to animate between.
        if (!isExpanded || isAnimating || maxLines < 0) {
            return false
        }
        isAnimating = true
        onExpandListener?.onCollapseStart(this)

        // maxLines is lifted again after the target is measured so the full text stays drawn while
        // the height shrinks; the limit is reapplied only in onAnimationEnd. For example, the
        // height goes from 240 px down to 96 px, and only then is the text cut to
        // collapsedMaxLines.
        val fromY = measuredHeight
        maxLines = collapsedMaxLines
        val toY = getMeasuredHeightForCurrentMaxLies()
        maxLines = Int.MAX_VALUE
        val animator = ValueAnimator.ofInt(fromY, toY)
        animator.addUpdateListener { animateHeightCollapse(this@ExpandableTextView, it) }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                maxLines = collapsedMaxLines
                isExpanded = false
                isAnimating = false
                onExpandListener?.onCollapseEnd(this@ExpandableTextView)
            }
        })
        animator.interpolator = collapseInterpolator
        animator.setDuration(animationDuration).start()
        return true
    }

    fun expand(): Boolean {
        if (isExpanded || isAnimating || maxLines < 0) {
            return false
        }

        isAnimating = true
        onExpandListener?.onExpandStart(this)

        // The start height is measured under the collapsed limit and the end height with no limit.
        // The limit stays lifted during the animation, so the text is revealed as the height
        // grows; for example, 3 of 10 lines grows to all 10.
        val fromY = getMeasuredHeightForCurrentMaxLies()
        maxLines = Int.MAX_VALUE
        val toY = getMeasuredHeightForCurrentMaxLies()
        val animator = ValueAnimator.ofInt(fromY, toY)
        animator.addUpdateListener { animateHeightExpand(this@ExpandableTextView, it) }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                isExpanded = true
                isAnimating = false
                onExpandListener?.onExpandEnd(this@ExpandableTextView)
            }
        })
        animator.interpolator = expandInterpolator
        animator.setDuration(animationDuration).start()
        return true
    }

    interface ExpandListener {
        fun onExpandStart(view: ExpandableTextView)
        fun onExpandEnd(view: ExpandableTextView)
        fun onCollapseStart(view: ExpandableTextView)
        fun onCollapseEnd(view: ExpandableTextView)
    }

    abstract class ExpandListenerAdapter : ExpandListener {
        override fun onExpandEnd(view: ExpandableTextView) {}
    }
}
