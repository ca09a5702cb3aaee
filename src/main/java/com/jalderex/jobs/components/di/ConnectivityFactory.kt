/*
 * Supplies the app-wide connectivity checker as a NetworkConnectivityMonitor built on the Android
 * context Koin was started with; KoinModuleDefinition closes it through ConnectivityCloser.
 */
package com.jalderex.jobs.components.di

import android.content.Context
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.NetworkConnectivityMonitor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConnectivityFactory {
    fun create(
        scope: Scope,
        @Suppress("UNUSED_PARAMETER") params: ParametersHolder
    ): ConnectivityChecker {
        return NetworkConnectivityMonitor(scope.get<Context>())
    }
}
