/*
 * Lists the outcomes of the inline search screen. Only GoBack carries data, a location, and only
 * LocationResolvableError carries a Play services exception that the receiver can resolve.
 */
package com.jalderex.jobs.feature.inlinesearch.search

import com.google.android.gms.common.api.ResolvableApiException
import com.jalderex.jobs.feature.jobs.LocationWithType

sealed class SearchAction {
    object Dismissed : SearchAction()
    data class GoBack(val location: LocationWithType) : SearchAction()
    object Cancelled : SearchAction()
    data class LocationResolvableError(val exception: ResolvableApiException) : SearchAction()
    object Refreshed : SearchAction()
    object Idle : SearchAction()
}
