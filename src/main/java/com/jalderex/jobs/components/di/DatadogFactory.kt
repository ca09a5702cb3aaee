/*
 * Builds the Datadog initializer from the Android context; it is registered only in dev builds, so
 * requesting it elsewhere fails.
 */
package com.jalderex.jobs.components.di

import android.content.Context
import com.jalderex.jobs.components.thirdparty.datadog.DatadogInitializer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DatadogFactory {
    fun create(scope: Scope, @Suppress("UNUSED_PARAMETER") params: ParametersHolder): DatadogInitializer {
        return DatadogInitializer(scope.get<Context>())
    }
}
