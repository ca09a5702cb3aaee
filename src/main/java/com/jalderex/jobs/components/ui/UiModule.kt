package com.jalderex.jobs.components.ui

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module of the shared UI layer (components.ui). Its view helpers are built by the screens
 * themselves; the bottom sheets' AnimationController is the one definition.
 */
object UiModule {
    fun uiModule(): Module = module {
        factory<AnimationController> { SheetAnimationController() }
    }
}
