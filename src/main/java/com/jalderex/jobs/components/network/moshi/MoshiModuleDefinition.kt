/*
 * Declares two bindings: one shared list of adapters under the ApiMarker qualifier, and a Moshi
 * factory. The factory reads that list each time it builds a Moshi.
 */
package com.jalderex.jobs.components.network.moshi

import com.jalderex.jobs.components.network.ApiMarker
import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object MoshiModuleDefinition : (Module) -> Unit {

  override fun invoke(module: Module) {
    defineBeans(
      module = module
    )
  }

  private fun defineBeans(
    module: Module
  ) {
    module.apply {
      single(named<ApiMarker>(), definition = AdaptersDefinition)

      factory(definition = MoshiDefinition)
    }
  }
}
