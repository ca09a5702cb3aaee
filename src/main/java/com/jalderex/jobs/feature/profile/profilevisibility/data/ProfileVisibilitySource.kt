/*
 * Exposes profile visibility results as a flow for observers.
 */
package com.jalderex.jobs.feature.profile.profilevisibility.data

import kotlinx.coroutines.flow.Flow

interface ProfileVisibilitySource {
    fun observeVisibility(): Flow<ProfileVisibilityResult>
}
