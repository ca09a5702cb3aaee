/*
 * Opens the map for a job. The user's location name is added as the origin only for United Kingdom
 * profiles that have one.
 */
package com.jalderex.jobs.feature.jobdetails

import com.google.android.gms.maps.model.LatLng
import com.jalderex.jobs.utils.extensions.postConsumable

internal suspend fun JobDetailsViewModel.locateJobMapCoroutine(latLng: LatLng) {
    val profile = getUserProfile.loadOrNull()
    // A null profile also takes the branch without an origin.
    if (profile?.country == "United Kingdom" && profile.locationName != null) {
        navigationEvents.postConsumable(
            JobDetailsEffect.OpenMapWithOriginPoint(latLng, profile.locationName)
        )
    } else {
        navigationEvents.postConsumable(JobDetailsEffect.OpenMapWithoutOriginPoint(latLng))
    }
}
