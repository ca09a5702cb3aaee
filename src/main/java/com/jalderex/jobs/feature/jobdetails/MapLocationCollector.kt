/*
 * Collects screen states and shows the map group with a marker at the job's location once data
 * with a location is ready, hiding the group otherwise.
 */
package com.jalderex.jobs.feature.jobdetails

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for map location events
 */
internal class MapLocationCollector(
    private val fragment: JobDetailsFragment,
    private val mapDeferred: Deferred<GoogleMap>
) : FlowCollector<ScreenState> {

    override suspend fun emit(value: ScreenState) {
        handleState(value)
    }

    private suspend fun handleState(it: ScreenState) {
        if (it is ScreenState.DataReady && it.job.location != null) {
            fragment.binding.jobDetailsContentRoot.mapsGroup.visibility = View.VISIBLE
            val position = LatLng(it.job.location.latitude, it.job.location.longitude)
            // Suspends here until the map is ready, and the group is already visible while
            // waiting.
            val googleMap = mapDeferred.await()
            fragment.addMapMarker(googleMap, position)
        } else {
            // Loading, Failed and DataReady without a location all hide the map.
            fragment.binding.jobDetailsContentRoot.mapsGroup.visibility = View.GONE
        }
    }
}
