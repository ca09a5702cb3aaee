/*
 * Immutable dropdown state: the chosen text, the option list and a visibility value that defaults
 * to DropdownOption.EmptyOption.
 */
package com.jalderex.jobs.components.compose.dropdown

data class DropdownState(
    val selection: String = "",
    val items: List<String> = listOf(),
    val visibility: DropdownOption = DropdownOption.EmptyOption)
