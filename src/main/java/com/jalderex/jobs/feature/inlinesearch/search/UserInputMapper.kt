/*
 * Turns a chosen suggestion into the next input: a TextSuggestion gives its own text with
 * forceUpdate set, and any other suggestion keeps the current text with default options.
 */
package com.jalderex.jobs.feature.inlinesearch.search

class UserInputMapper : InlineSearchFactory {

    override fun createSearch(currentInput: String, suggestion: Suggestion): UserInput {
        if (suggestion is Suggestion.TextSuggestion) {

            val userInput = UserInput(
                text = suggestion.text,
                options = UserInputOptions(
                    forceUpdate = true
                )
            )
            return userInput
        }

        val userInput = UserInput(
            text = currentInput
        )
        return userInput
    }
}
