/*
 * Registers the Koin definitions for the skills card: the view model, whose five constructor
 * arguments are resolved from the graph, and the repository and status interfaces bound to their
 * implementations. Each is a factory, so every request builds a new instance.
 */
package com.jalderex.jobs.feature.profile.skills.card

import com.jalderex.jobs.feature.profile.skills.SkillsFeaturesConfigurationImpl
import com.jalderex.jobs.feature.profile.skills.SkillsStatus
import com.jalderex.jobs.feature.profile.skills.SkillsDataSourceImpl
import com.jalderex.jobs.feature.profile.skills.SkillsRepository
import org.koin.core.module.Module
import org.koin.dsl.module

abstract class SkillsCardModule {
    companion object {
        val module: Module = module {
            factory { SkillsCardViewModel(get(), get(), get(), get(), get()) }
            factory<SkillsRepository> { SkillsDataSourceImpl(get()) }
            factory<SkillsStatus> { SkillsFeaturesConfigurationImpl(get()) }
        }
    }
}
