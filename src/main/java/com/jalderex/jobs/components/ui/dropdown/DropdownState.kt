/*
 * Open or closed state that the layout keeps for each anchor id.
 */
package com.jalderex.jobs.components.ui.dropdown

sealed class DropdownState {
    object Unselected : DropdownState()
    object Selected : DropdownState()
}
