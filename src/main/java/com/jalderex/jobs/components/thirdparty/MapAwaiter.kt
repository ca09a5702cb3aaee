/*
 * Suspends until a map fragment hands over its GoogleMap through the getMapAsync callback, then
 * resumes the caller with that map.
 */
package com.jalderex.jobs.components.thirdparty

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun awaitMap(mapFragment: SupportMapFragment): GoogleMap = suspendCancellableCoroutine { cont ->
    mapFragment.getMapAsync { googleMap ->
        cont.resume(googleMap)
    }
}
