/*
 * Applies a ToolbarConfiguration to a Toolbar and keeps it as the toolbar's tag; a null
 * configuration only sets the tag.
 */
package com.jalderex.jobs.components.ui.utils

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.jalderex.jobs.R

internal fun Toolbar.applyConfiguration(configuration: ToolbarConfiguration?) {
    setTag(configuration)
    if (configuration != null) {
        // A title resource takes precedence over the title text.
        if (configuration.titleResId != null) {
            setTitle(configuration.titleResId)
        } else {
            setTitle(configuration.title)
        }
        if (configuration.menuResId != null) {
            inflateMenu(configuration.menuResId)
            // The same menuItemClick handler is set on every menu item.
            for (index in 0 until menu.size()) {
                menu.getItem(index).setOnMenuItemClickListener(configuration.menuItemClick)
            }
        }
        // Icon and back-button description are set only with a click handler, so homeIconResId is
        // otherwise unused.
        if (configuration.homeClick != null) {
            navigationIcon = ContextCompat.getDrawable(context, configuration.homeIconResId)
            setNavigationContentDescription(R.string.contentDescriptionBackButton)
            setNavigationOnClickListener {
                configuration.homeClick.invoke(this)
            }
        }
        // Runs after inflation so the map's menu item ids can be found.
        val actions = configuration.applyOnCreate
        if (actions != null) {
            for ((key, value) in actions) {
                value(menu.findItem(key))
            }
        }
    }
}
