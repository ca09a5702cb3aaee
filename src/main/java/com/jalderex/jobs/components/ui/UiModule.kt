package com.jalderex.jobs.components.ui

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module of the shared UI layer (components.ui). Its view helpers are built by the screens
 * themselves, so it declares no definitions of its own.
 */
object UiModule {
    fun uiModule(): Module = module { }
}
