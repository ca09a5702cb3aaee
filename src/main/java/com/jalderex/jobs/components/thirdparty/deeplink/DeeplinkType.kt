/*
 * Closed set of three singleton deeplink kinds, so a when over them can be exhaustive.
 */
package com.jalderex.jobs.components.thirdparty.deeplink

sealed class DeeplinkType {
    object ExternalDeeplink : DeeplinkType()
    object Deeplink : DeeplinkType()
    object Push : DeeplinkType()
}
