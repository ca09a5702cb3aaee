package com.jalderex.jobs.feature.application

/**
 * Sources that carry the id of the search the user came from.
 */
interface ApplicationIdProvider {
    val searchId: Long?
}
