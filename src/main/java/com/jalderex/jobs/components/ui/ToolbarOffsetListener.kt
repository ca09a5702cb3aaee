package com.jalderex.jobs.components.ui

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Shows the toolbar's title as the app bar collapses: hidden while expanded, fully shown once
 * collapsed, faded in between.
 */
class ToolbarOffsetListener(
    private val toolbar: Toolbar,
    private val toolbarTitle: TextView,
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        toolbarTitle.alpha = if (range == 0) 1f else abs(verticalOffset).toFloat() / range
    }
}
