/*
 * Suspends until the given SupportMapFragment's GoogleMap is available through awaitMap, then
 * returns it, callable as a suspend function.
 */
package com.jalderex.jobs.feature.jobdetails

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.jalderex.jobs.components.thirdparty.awaitMap

/**
 * Awaiter for map fragment
 */
internal class MapFragmentAwaiter(private val fragment: SupportMapFragment) {
    suspend operator fun invoke(): GoogleMap {
        return awaitMap(fragment)
    }
}
