package com.jalderex.jobs.feature.education.presentation.card

import org.koin.core.module.Module

/**
 * Each request for EducationCardViewModel yields a new instance, never a shared one.
 */
internal object EducationCardModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // Registers the view model as a root-scoped factory definition without a qualifier.
        module.factory<EducationCardViewModel>(null, EducationCardViewModelFactory)
    }
}
