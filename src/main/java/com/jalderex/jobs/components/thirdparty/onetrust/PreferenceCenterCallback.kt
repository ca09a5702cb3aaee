/*
 * Connects the SDK's start callback to the coroutine suspended in OneTrustConsentManager's
 * throttler. On success it resumes that coroutine with Success carrying the environment, and on
 * failure with one of two failure variants.
 */
package com.jalderex.jobs.components.thirdparty.onetrust

import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import com.jalderex.jobs.components.environment.Environment
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PreferenceCenterCallback(
    private val continuation: CancellableContinuation<OneTrustConfigResult>,
    private val environment: Environment,
) : OTCallback {
    override fun onFailure(response: OTResponse) {
        continuation.resume(
            if (response.responseCode == 6) {
                OneTrustConfigResult.OneTrustConfigFailure.OneTrustConfigFailureA
            } else {
                OneTrustConfigResult.OneTrustConfigFailure.OneTrustConfigFailureB
            },
        )
    }

    override fun onSuccess(response: OTResponse) {
        continuation.resume(OneTrustConfigResult.Success(environment))
    }
}
