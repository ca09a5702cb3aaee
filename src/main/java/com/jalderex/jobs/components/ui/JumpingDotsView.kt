/*
 * An image view that shows the loading_jumping_dots drawable and starts its animation when it is
 * created. If that drawable is not an AnimatedVectorDrawable, it is shown without animation.
 */
package com.jalderex.jobs.components.ui

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.jalderex.jobs.R

class JumpingDotsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {
    init {
        setImageResource(R.drawable.loading_jumping_dots)

        (drawable as? AnimatedVectorDrawable)?.apply {
            // The callback is registered before start so it is in place for the first run.
            registerAnimationCallback(LoopAnimationCallback(this))
            start()
        }
    }
}
