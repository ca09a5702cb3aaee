/*
 * Looks up a CoroutineDispatcher in the Koin scope of the given component each time it is invoked.
 */
package com.jalderex.jobs.feature.jobdetails

import android.content.ComponentCallbacks
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class CoroutineScopeProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProducer: (() -> ParametersHolder)?,
) : () -> CoroutineDispatcher {
    override fun invoke(): CoroutineDispatcher {
        // The qualifier picks one dispatcher definition, and a null qualifier picks the
        // unqualified one; parametersProducer, when set, supplies injection parameters.
        return callbacks.getKoinScope().get(CoroutineDispatcher::class, qualifier, parametersProducer)
    }
}
