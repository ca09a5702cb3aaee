/*
 * Remote-working filter choice; both companion factories return the default, NOT_SPECIFIED.
 */
package com.jalderex.jobs.feature.filters.data.model

enum class RemoteWorkingOption {
    NOT_SPECIFIED,
    REMOTE;

    companion object {
        val DEFAULT_OPTION = NOT_SPECIFIED

        fun createDefault(): RemoteWorkingOption = DEFAULT_OPTION

        fun default(): RemoteWorkingOption = DEFAULT_OPTION
    }
}
