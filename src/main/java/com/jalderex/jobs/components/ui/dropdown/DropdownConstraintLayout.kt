/*
 * Turns chosen children of a ConstraintLayout into dropdown anchors, each with its own
 * RecyclerView list that matches the anchor's width and starts just below it. Anchors come from a
 * comma-separated attribute of resource entry names, matched after inflation, or are added later
 * by id; the full-size scrim is only created when inflation finds a match. Showing one list hides
 * all others and lifts its anchor above the scrim, and every change to open state or error marks
 * recomputes that anchor's background.
 */
package com.jalderex.jobs.components.ui.dropdown

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.R
import com.jalderex.jobs.StyleableAttributes
import com.jalderex.jobs.components.ui.UiText
import com.jalderex.jobs.databinding.DropdownListBinding
import com.jalderex.jobs.utils.extensions.measureAndLayout
import com.jalderex.jobs.utils.extensions.trimTrailingComma

class DropdownConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private var scrimView: View? = null

    /**
     * Only used to give each list a distinct tag; it grows with every added dropdown and is never
     * reset.
     */
    private var entryCounter = 0
    private val enabledEntryNames = mutableListOf<String>()
    /**
     * Anchor and its list in the order added; lookups by id take the first matching pair.
     */
    private val entries = mutableListOf<Pair<View, RecyclerView>>()
    /**
     * Open state per anchor id; an id missing here counts as Unselected.
     */
    private val entryStates = mutableMapOf<Int, DropdownState>()
    /**
     * Anchor ids that show the error background, whatever their open state.
     */
    private val errorIds = mutableSetOf<Int>()

    private var onDropdownItemClickListener: ((viewId: Int, item: UiText) -> Unit)? = null
    private var onDismissListener: (() -> Unit)? = null

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, StyleableAttributes.DropdownConstraintLayout)
            // Comma-separated resource entry names of the children that get a dropdown
            typedArray.getString(0)?.also { targets ->
                enabledEntryNames.addAll(targets.trimTrailingComma().split(",").map { item -> item.trim() })
            }
            typedArray.recycle()
        }
    }

    private fun addScrim(elevation: Float) {
        scrimView = View(context).apply {
            id = View.generateViewId()
            this.elevation = elevation
            visibility = GONE
            setOnClickListener { onScrimClicked() }
        }.also {
            addView(
                it,
                ConstraintLayout.LayoutParams(
                    LayoutParams.MATCH_CONSTRAINT,
                    LayoutParams.MATCH_CONSTRAINT,
                ).apply {
                    startToStart = LayoutParams.PARENT_ID
                    endToEnd = LayoutParams.PARENT_ID
                    topToTop = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                },
            )
        }
    }

    /**
     * Only reports the tap; closing the lists is left to the listener, for example by calling
     * hideAllDropdowns.
     */
    private fun onScrimClicked() {
        onDismissListener?.invoke()
    }

    fun addDropdownForAnchorId(id: Int) {
        // Ids not found in this layout are ignored.
        findViewById<View>(id)?.let { anchorView -> addDropdownForAnchor(anchorView) }
    }

    /**
     * The anchor is measured and laid out first so its height is known for the list's top padding.
     */
    private fun addDropdownForAnchor(anchorView: View) {
        entryCounter++

        anchorView.measureAndLayout()

        val view = DropdownListBinding.inflate(LayoutInflater.from(context)).root.apply {
            overScrollMode = OVER_SCROLL_NEVER
            // The list's top is pinned to the anchor's top, so padding by the anchor height starts
            // the rows just below it; a 48 px anchor gives 48 px of padding.
            setPadding(0, anchorView.height, 0, 0)
            // The listener is read at tap time, so it may be set after this dropdown exists; the
            // anchor id is captured here.
            adapter = DropdownAdapter { item -> onDropdownItemClickListener?.invoke(anchorView.id, item) }
            id = View.generateViewId()

            tag = "dropdown_entry_%d".format(entryCounter)
        }.also {
            addView(
                it,
                LayoutParams(
                    LayoutParams.MATCH_CONSTRAINT,
                    LayoutParams.WRAP_CONTENT,
                ).apply {
                    startToStart = anchorView.id
                    endToEnd = anchorView.id
                    topToTop = anchorView.id
                    // Caps the wrap-content height; longer lists scroll inside this limit.
                    matchConstraintMaxHeight = resources.getDimensionPixelOffset(R.dimen.dropdown_max_height)
                },
            )
        }
        entries.add(Pair(anchorView, view))
    }

    fun hideAllDropdowns() {
        // Every list closes and its anchor returns to Unselected; error marks are kept.
        for ((anchorView, dropdownList) in entries) {
            hideDropdown(anchorView, dropdownList)
        }

        // hide the scrim
        scrimView?.visibility = GONE
    }

    fun clearError(anchorId: Int) {
        errorIds.remove(anchorId)
        updateDropdownBackground(anchorId)
    }

    private fun hideDropdown(anchorView: View, dropdownList: RecyclerView) {
        // Zero elevation drops the anchor back below the scrim.
        anchorView.elevation = 0f
        dropdownList.elevation = 0f
        dropdownList.visibility = GONE
        entryStates[anchorView.id] = DropdownState.Unselected
        updateDropdownBackground(anchorView.id)
    }

    fun removeDropdown(anchorId: Int) {
        // Only the list view and its pair are removed; the anchor and any state or error mark for
        // its id remain.
        entries.find { it.first.id == anchorId }?.let { viewPair ->
            removeView(viewPair.second)
            entries.remove(viewPair)
        }
    }

    fun showOnlyDropdown(anchorId: Int) {
        // Leaves at most the matching list open.
        for ((anchorView, dropdownList) in entries) {
            if (anchorView.id == anchorId) {
                showDropdown(anchorView, dropdownList)
            } else {
                hideDropdown(anchorView, dropdownList)
            }
        }
    }

    fun markError(anchorId: Int) {
        errorIds.add(anchorId)
        updateDropdownBackground(anchorId)
    }

    private fun showDropdown(anchorView: View, dropdownList: RecyclerView) {
        // Without a scrim the base is 0. Example: children up to elevation 4 give a scrim at 5, so
        // the list sits at 5 and draws over the scrim because it was added later, while the anchor
        // at 6 stays above both and still gets taps.
        val scrimElevation = scrimView?.elevation ?: 0f
        anchorView.elevation = scrimElevation + 1f
        dropdownList.elevation = scrimElevation
        dropdownList.visibility = VISIBLE
        scrimView?.visibility = VISIBLE

        entryStates[anchorView.id] = DropdownState.Selected
        updateDropdownBackground(anchorView.id)
    }

    fun setDropdownItems(anchorId: Int, dropdownItems: List<UiText>) {
        // Does nothing if no entry has this anchor id.
        entries.find {
            it.first.id == anchorId
        }?.second?.let {
            (it.adapter as? DropdownAdapter)?.setItems(dropdownItems)
        }
    }

    private fun updateDropdownBackground(anchorId: Int) {
        // The error background wins over the selected one; otherwise Selected gets its own stroke
        // and anything else the plain one. An id in errorIds with an open list still shows the
        // error drawable.
        val dropdownState = entryStates[anchorId] ?: DropdownState.Unselected
        val isWithError = (errorIds.contains(anchorId))

        entries.find {
            it.first.id == anchorId
        }?.let {
            it.first.setBackgroundResource(
                if (isWithError) R.drawable.bg_neutrals_40_with_red_stroke_with_rounded_corners_10
                else when (dropdownState) {
                    DropdownState.Selected -> R.drawable.bg_neutrals_40_with_brand_01_100_stroke_and_rounded_corners_10
                    else -> R.drawable.bg_neutrals_40_with_stroke_with_rounded_corners_10
                },
            )
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        val childViews = children.asIterable()
        // Children without an id are skipped before getResourceEntryName, which cannot resolve
        // NO_ID.
        val viewsForScrim = childViews.filter { child ->
            child.id != View.NO_ID && enabledEntryNames.contains(child.resources.getResourceEntryName(child.id))
        }

        if (viewsForScrim.isNotEmpty()) {
            // The scrim sits above every child of the layout
            val maxElevation = childViews.maxOf { it.elevation }
            // The maximum is taken before the scrim and lists are added, so they are not counted.
            addScrim(maxElevation + 1f)

            for (viewToDropdown in viewsForScrim) {
                addDropdownForAnchor(viewToDropdown)
            }
        }
    }

    fun setOnDismissListener(dismissListener: () -> Unit) {
        onDismissListener = dismissListener
    }

    fun setOnDropdownItemClickListener(dropdownItemClickListener: (Int, UiText) -> Unit) {
        onDropdownItemClickListener = dropdownItemClickListener
    }
}
