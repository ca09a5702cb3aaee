/*
 * Contract for a boolean state that is observed as a flow, set directly and submitted later.
 */
package com.jalderex.jobs.feature.postregistration

import kotlinx.coroutines.flow.Flow

interface PostRegistrationStore {
    fun observeState(): Flow<Boolean>
    suspend fun submit()
    fun setConsent(consent: Boolean)
}
