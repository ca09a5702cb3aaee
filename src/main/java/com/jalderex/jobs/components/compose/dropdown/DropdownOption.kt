package com.jalderex.jobs.components.compose.dropdown

/**
 * Whether the dropdown shows a selected option or none.
 */
sealed interface DropdownOption {
    object SelectedOption : DropdownOption
    object EmptyOption : DropdownOption
}
