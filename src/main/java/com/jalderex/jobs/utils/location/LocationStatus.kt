package com.jalderex.jobs.utils.location

/**
 * Loading sits beside the unsuccessful outcomes; no success case is defined here.
 */
internal sealed class LocationStatus {
    sealed class Unsuccessful : LocationStatus() {
        object Denied : Unsuccessful()
        object Unresolvable : Unsuccessful()
    }

    object Loading : LocationStatus()
}
