/*
 * Builds the next input when a suggestion is picked: a text suggestion's text is appended to the
 * comma-formatted current input, or used alone if that is blank, and ", " follows unless
 * hasTenItems holds; other suggestions keep the input without forceUpdate.
 */
package com.jalderex.jobs.feature.inlinesearch.search

import com.jalderex.jobs.feature.jobs.hasTenItems
import com.jalderex.jobs.utils.extensions.formatCommaList

internal class SuggestionApplier : InlineSearchFactory {
    override fun createSearch(
        currentInput: String,
        suggestion: Suggestion,
    ): UserInput =
        if (suggestion is Suggestion.TextSuggestion) {
            val currentLocation = currentInput.formatCommaList()
            var newInput = if (currentLocation.isNotBlank()) {
                "$currentLocation, ${suggestion.text}"
            } else {
                suggestion.text
            }
            // Example: blank input and suggestion "Paris" give "Paris, " when hasTenItems returns
            // false.
            if (!hasTenItems(newInput)) {
                newInput += ", "
            }
            UserInput(
                text = newInput,
                options = UserInputOptions(forceUpdate = true)
            )
        } else {
            UserInput(currentInput)
        }
}
