/*
 * Creates the Moshi instance. Koin registers it as a factory, so a new Moshi is built on every
 * request, while the adapter list comes from the shared single.
 */
package com.jalderex.jobs.components.network.moshi

import com.jalderex.jobs.components.network.ApiMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object MoshiDefinition : (Scope, ParametersHolder) -> Moshi {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = createMoshi(
        scope,
        parametersHolder
    )

    private fun createMoshi(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = Moshi
        .Builder()
        .apply {
            // Moshi consults adapters in the order they were added, so this factory handles every
            // unannotated enum and enum list before any adapter added later.
            add(EnumListAdapterFactory())
            addDateAdapter()
            // This needs AdaptersDefinition to be bound under the same qualifier. Each entry goes
            // through Moshi's add(Object), which reads its @ToJson and @FromJson methods.
            for (adapter in scope.get<List<ApiMarker>>(named<ApiMarker>())) {
                add(adapter)
            }
            // Any JsonAdapter.Factory declared anywhere in Koin is added last.
            for (factory in scope.getAll<JsonAdapter.Factory>()) {
                add(factory)
            }
        }.build()
}
