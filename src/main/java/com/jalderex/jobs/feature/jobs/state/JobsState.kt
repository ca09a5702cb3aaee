/*
 * Three jobs states (loading, ready or error), none of which carries data.
 */
package com.jalderex.jobs.feature.jobs.state

sealed class JobsState {
    data object Loading: JobsState()

    data object Ready : JobsState()

    data object Error: JobsState()
}
