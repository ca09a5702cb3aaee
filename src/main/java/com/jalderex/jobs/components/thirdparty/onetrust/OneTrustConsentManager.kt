/*
 * Implements ConsentManager over a single OneTrust headless SDK instance and runs its coroutines
 * in the injected scope. updateForEnvironment passes each environment to a throttled processor.
 * That processor starts the SDK and suspends until PreferenceCenterCallback resumes it with a
 * config result. Showing the preference center and reading category consent both use the same SDK
 * instance.
 */
package com.jalderex.jobs.components.thirdparty.onetrust

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.jalderex.jobs.components.environment.Environment
import com.jalderex.jobs.components.throttling.throttledProcessor
import com.jalderex.jobs.utils.activity.ActivityDispatcher
import com.jalderex.jobs.utils.activity.awaitActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class OneTrustConsentManager(
    private val context: Context,
    private val activityDispatcher: ActivityDispatcher,
    private val coroutineScope: CoroutineScope,
) : ConsentManager, CoroutineScope by coroutineScope {
    /**
     * Built once when the manager is constructed, using the context it is given.
     */
    private val sdk = OTPublishersHeadlessSDK(context)

    private var eventListener: ConsentEventListener? = null

    /**
     * Each processed environment builds its SDK config and params, then suspends until the start
     * callback resumes the continuation.
     */
    private val throttler = throttledProcessor { environment: Environment ->
        suspendCancellableCoroutine<OneTrustConfigResult> { continuation ->

            val oneTrustConfig = OneTrustConfiguration.forEnvironment(environment, context)
            val oneTrustParams = OneTrustConfiguration.buildSdkParams()

            sdk.startSDK(
                oneTrustConfig.storageLocation,
                oneTrustConfig.domainId,
                oneTrustConfig.languageCode,
                oneTrustParams,
                PreferenceCenterCallback(continuation, environment),
            )
        }
    }

    override suspend fun showPreferenceCenter(): OneTrustInitState {
        // Waits for an activity and shows the UI only when it is an AppCompatActivity. Any other
        // activity type returns failure B without showing anything.
        return when (val activity = activityDispatcher.awaitActivity()) {
            is AppCompatActivity -> {
                sdk.showPreferenceCenterUI(activity)
                // Ready is returned as soon as showPreferenceCenterUI returns, without waiting for
                // the UI to be dismissed.
                OneTrustInitState.OneTrustInitStateReady
            }
            else -> OneTrustInitState.OneTrustInitStateFailure.OneTrustInitStateFailureB
        }
    }

    override suspend fun updateForEnvironment(environment: Environment) =
        throttler.process(environment)

    override fun getCategories(): Map<ConsentCategory, ConsentStatus> =
        ConsentCategory.values()
            .filter { it != ConsentCategory.UNKNOWN }
            .associateWith { ConsentStatus.fromSdkValue(sdk.getConsentStatusForGroupId(it.groupId)) }

    override fun setListener(eventListener: ConsentEventListener?) {
        // A null listener makes no SDK call, so any listener added earlier stays registered with
        // the SDK.
        eventListener?.let { sdk.addEventListener(it) }
        this.eventListener = eventListener
    }
}
