package com.jalderex.jobs.feature.jobdetails

import android.content.ComponentCallbacks
import kotlinx.coroutines.e0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CoroutineScopeProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProducer: (() -> ParametersHolder)?,
) : () -> e0 {
    /**
     * Asks the callbacks' Koin scope on every call; qualifier and parameters are passed through
     * unchanged.
     */
    override fun invoke(): e0 {
        return callbacks.getKoinScope().b(e0::class, qualifier, parametersProducer)
    }
}
