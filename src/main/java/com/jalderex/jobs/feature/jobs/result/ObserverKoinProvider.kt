/*
 * Resolves a JobResultListener from Koin each time it is invoked, passing the optional qualifier
 * and parameters through.
 */
package com.jalderex.jobs.feature.jobs.result

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
private class ObserverKoinProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parametersProvider: (() -> ParametersHolder)?,
) : () -> JobResultListener {
    override fun invoke(): JobResultListener {
        // The lookup skips any narrower scope and always uses the root scope.
        val registry = component.getKoin().scopeRegistry
        return registry.rootScope.get(JobResultListener::class, qualifier, parametersProvider)
    }
}
