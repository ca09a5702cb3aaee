/*
 * Flags for an input; the state type defaults to LoadingState.
 */
package com.jalderex.jobs.feature.inlinesearch.search

data class UserInputOptions(
    val forceUpdate: Boolean,
    val userInputType:InlineSearchState=InlineSearchState.LoadingState
)
