/*
 * Builds the user input that results from choosing a suggestion over the current text.
 */
package com.jalderex.jobs.feature.inlinesearch.search

interface InlineSearchFactory {
    fun createSearch(currentInput: String, suggestion: Suggestion): UserInput
}
