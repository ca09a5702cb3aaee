package com.jalderex.jobs.utils.location

/**
 * Loading stands for a granted permission (the caller goes on); the others are the unsuccessful outcomes.
 */
internal sealed class LocationStatus {
    sealed class Unsuccessful : LocationStatus() {
        object Denied : Unsuccessful()
        object Unresolvable : Unsuccessful()
    }

    object Loading : LocationStatus()
}
