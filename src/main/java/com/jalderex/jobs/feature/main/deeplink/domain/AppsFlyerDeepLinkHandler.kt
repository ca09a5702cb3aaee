/*
 * Listens for deep links found by AppsFlyer and turns each usable one into a resolved target that
 * callers receive from the deepLinks channel. The AppsFlyer callback and direct callers both go
 * through submitLink. submitLink hands the string to DeepLinkResolver and forwards only Success
 * results. Excluded links are dropped and failures are logged.
 */
package com.jalderex.jobs.feature.main.deeplink.domain

import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import timber.log.Timber

class AppsFlyerDeepLinkHandler(
    appsFlyer: AppsFlyerLib,
    private val deeplinkResolver: DeepLinkResolver,
    private val coroutineScope: CoroutineScope,
) : DeepLinkRepository {

    /**
     * Created with no capacity argument, so it is a rendezvous channel: each send suspends until a
     * collector of deepLinks takes the value.
     */
    private val deepLinkChannel = Channel<DeepLinkResolution.Success>()
    override val deepLinks: ReceiveChannel<DeepLinkResolution.Success> = deepLinkChannel

    init {
        // Registered at construction, so every AppsFlyer result reported after this object exists
        // is handled here.
        appsFlyer.subscribeForDeepLink { deepLinkResult ->
            @Suppress("UNUSED_EXPRESSION") when (deepLinkResult.status) {
                DeepLinkResult.Status.FOUND -> submitLink(deepLinkResult.deepLink.deepLinkValue)

                DeepLinkResult.Status.ERROR -> {
                    Timber.e(IllegalStateException("AppsFlyer deeplink, error: $deepLinkResult"))
                }

                DeepLinkResult.Status.NOT_FOUND -> Unit
            }
        }
    }

    override fun submitLink(link: String?) {
        if (link.isNullOrBlank()) return

        when (val deepLinkResolution: DeepLinkResolution = deeplinkResolver.resolve(link)) {
            DeepLinkResolution.Excluded -> {
                // excluded links are not forwarded
            }

            DeepLinkResolution.Failure -> {
                Timber.e(IllegalArgumentException("Invalid deeplink, uri: $link"))
            }

            is DeepLinkResolution.Success -> {
                // Sent from a launched coroutine because send can suspend, and submitLink itself
                // is not a suspend function.
                coroutineScope.launch {
                    deepLinkChannel.send(element = deepLinkResolution)
                }
            }
        }
    }
}
