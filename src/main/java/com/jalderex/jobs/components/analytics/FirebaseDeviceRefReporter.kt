/*
 * Copies the stored device app reference into the Firebase user property device_app_ref, once in
 * the given scope when the reporter is built.
 */
package com.jalderex.jobs.components.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalderex.jobs.components.network.DeviceAppRefStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FirebaseDeviceRefReporter constructor(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val deviceAppRefStorage: DeviceAppRefStorage,
    coroutineScope: CoroutineScope
) : AnalyticsSyncer {
    init {
        coroutineScope.launch {
            syncDeviceAppRef()
        }
    }

    override suspend fun syncDeviceAppRef() {
        val deviceAppRef = deviceAppRefStorage.getAppRef()
        // When no reference is stored, setUserProperty is not called, so a later call to
        // syncDeviceAppRef is needed to report one.
        if (deviceAppRef != null) firebaseAnalytics.setUserProperty(
            "device_app_ref",
            deviceAppRef
        )
    }
}
