/*
 * Exposes KoinModuleDefinition.defineModule as a function value for AppModules' module builder.
 */
package com.jalderex.jobs.components.di

import org.koin.core.module.Module

object KoinModuleDefinitionHolder {
    val koinModuleDefinition: (Module) -> Unit = { module ->
        KoinModuleDefinition.defineModule(module)
    }
}
