/*
 * Wraps the logging definitions into a Koin module for registration.
 */
package com.jalderex.jobs.components.logging.di

import org.koin.core.module.Module
import org.koin.dsl.module

object LoggingModule {
    fun module(): Module = module(moduleDeclaration = LoggingModuleDefinition)
}
