/*
 * Declares a Koin module that supplies the edit-skills view model and binds three interfaces to
 * concrete classes. Every binding is a factory, so each lookup creates a new instance, and each
 * get() is resolved by type from the bindings loaded in Koin.
 */
package com.jalderex.jobs.feature.profile.skills.edit

import com.jalderex.jobs.feature.profile.skills.SkillsConfig
import com.jalderex.jobs.feature.profile.skills.SkillsMapper
import com.jalderex.jobs.feature.profile.skills.SkillsValidationConfigImpl
import com.jalderex.jobs.feature.profile.skills.SkillsValidator
import com.jalderex.jobs.feature.profile.skills.related.RelatedSkillsFetcher
import com.jalderex.jobs.feature.profile.skills.related.SkillsRepositoryAdapter
import com.jalderex.jobs.feature.profile.userprofile.ProfileSkillsStore

import org.koin.dsl.module

val module =
    module {
        // Each of the six get() calls is resolved from the type of the matching constructor
        // parameter.
        factory { SkillsEditViewModel(get(), get(), get(), get(), get(), get()) }
        factory<RelatedSkillsFetcher> {
            SkillsRepositoryAdapter(get<ProfileSkillsStore>())
        }
        factory<SkillsMapper> {
            SkillsValidator(get())
        }
        factory<SkillsConfig> { SkillsValidationConfigImpl(get()) }
    }
