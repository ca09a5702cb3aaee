/*
 * The two stateless inline search states, idle and loading.
 */
package com.jalderex.jobs.feature.inlinesearch.search

sealed interface InlineSearchState {
    object IdleState : InlineSearchState

    object LoadingState : InlineSearchState
}
