/*
 * Outcome of configuring OneTrust: either Success carrying the Environment used, or one of two
 * distinct failure singletons.
 */
package com.jalderex.jobs.components.thirdparty.onetrust

import com.jalderex.jobs.components.environment.Environment

sealed class OneTrustConfigResult {
    sealed class OneTrustConfigFailure : OneTrustConfigResult() {
        object OneTrustConfigFailureA : OneTrustConfigFailure()
        object OneTrustConfigFailureB : OneTrustConfigFailure()
    }

    data class Success(
        val environment: Environment
    ) : OneTrustConfigResult()
}
