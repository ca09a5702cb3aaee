/*
 * Shows a list of text chips laid out by this ConstraintLayout Flow. Each setChips call first
 * removes the chips it added before, then inflates one chip per item into the Flow's parent and
 * registers it with the Flow. chipViews holds only views this helper created, so other children of
 * the parent are left in place.
 */
package com.jalderex.jobs.components.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import com.jalderex.jobs.R

class ChipsFlow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Flow(context, attrs, defStyleAttr) {

    private val chipViews = mutableListOf<View>()

    fun setChips(filters: List<UiText>) {
        val parent = parent
        // Chips must be children of the parent layout, so with no ViewGroup parent yet the call
        // does nothing and the list is dropped.
        if (parent !is ViewGroup) return

        visibility = if (filters.isNotEmpty()) View.VISIBLE else View.GONE

        chipViews.forEach { chipView ->
            parent.removeView(chipView)
            removeView(chipView)
        }
        chipViews.clear()
        filters.forEach { chipText ->
            val chipTextView = LayoutInflater.from(context).inflate(
                R.layout.view_chip,
                parent,
                false
            ) as AppCompatTextView

            // Flow references its views by id, so each chip needs its own id.
            chipTextView.id = generateViewId()
            chipTextView.text = chipText.asString(context)

            parent.addView(chipTextView)
            addView(chipTextView)
            chipViews.add(chipTextView)
        }
    }
}
