package com.jalderex.jobs.components.compose.dropdown

/**
 * Whether the dropdown's list is open (SelectedOption) or closed (EmptyOption).
 */
sealed interface DropdownOption {
    object SelectedOption : DropdownOption
    object EmptyOption : DropdownOption
}
