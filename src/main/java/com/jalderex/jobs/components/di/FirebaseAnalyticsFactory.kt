/*
 * Builds the analytics syncer as a FirebaseDeviceRefReporter that pairs Firebase Analytics with
 * the stored device app reference.
 */
package com.jalderex.jobs.components.di

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalderex.jobs.components.analytics.AnalyticsSyncer
import com.jalderex.jobs.components.analytics.FirebaseDeviceRefReporter
import com.jalderex.jobs.components.network.DeviceAppRefStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FirebaseAnalyticsFactory {
    fun create(scope: Scope, @Suppress("UNUSED_PARAMETER") params: ParametersHolder): AnalyticsSyncer {
        // The coroutine scope comes from the process lifecycle rather than from Koin, so work
        // launched in it outlives every screen and is cancelled only when that lifecycle is
        // destroyed.
        return FirebaseDeviceRefReporter(
            scope.get<FirebaseAnalytics>(),
            scope.get<DeviceAppRefStorage>(),
            ProcessLifecycleOwner.get().lifecycle.coroutineScope
        )
    }
}
