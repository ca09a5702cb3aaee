/*
 * Returns the current post-registration profile state synchronously, without suspending.
 */
package com.jalderex.jobs.feature.application.profile

interface PostRegistrationProfileProvider {
    fun currentState(): PostRegistrationProfileState
}
