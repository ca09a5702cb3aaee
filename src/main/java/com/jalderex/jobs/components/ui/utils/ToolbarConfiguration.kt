/*
 * Holds what applyConfiguration pushes onto a Toolbar: title, menu with click handler and item
 * setup, and navigation icon with its click action.
 */
package com.jalderex.jobs.components.ui.utils

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.jalderex.jobs.R

data class ToolbarConfiguration(
    val titleResId: Int? = null,
    val title: CharSequence? = null,
    val menuResId: Int? = null,
    val menuItemClick: (MenuItem) -> Boolean = { false },
    val applyOnCreate: MutableMap<Int, (MenuItem) -> Unit>? = null,
    val homeIconResId: Int = R.drawable.ic_arrow_back,
    val homeClick: ((Toolbar) -> Unit)? = null
)
