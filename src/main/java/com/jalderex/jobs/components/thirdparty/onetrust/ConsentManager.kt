/*
 * Consent contract: per-category statuses, showing the preference centre, a nullable event
 * listener and reconfiguring for an environment; the two suspending calls return a result.
 */
package com.jalderex.jobs.components.thirdparty.onetrust

import com.jalderex.jobs.components.environment.Environment

interface ConsentManager {
    /**
     * One status per known consent category.
     */
    fun getCategories(): Map<ConsentCategory, ConsentStatus>

    suspend fun showPreferenceCenter(): OneTrustInitState

    fun setListener(eventListener: ConsentEventListener?)

    suspend fun updateForEnvironment(environment: Environment): OneTrustConfigResult
}
