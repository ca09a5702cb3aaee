/*
 * Wires the profile group screen into Koin: profileGroupModule defines how ProfileGroupViewModel
 * is built, and profileGroupModules bundles it with the feature modules the group's child screens
 * use so they can be loaded together. Aliased imports tell apart module values that share a name.
 */
package com.jalderex.jobs.feature.profile.profilegroup

import com.jalderex.jobs.feature.profile.aboutyou.aboutYouModule
import com.jalderex.jobs.feature.profile.availability.availabilityModule
import com.jalderex.jobs.feature.profile.availability.edit.editModule as editStatusAndAvailabilityModule
import com.jalderex.jobs.feature.profile.cv.card.cvModule as cvProfileModule
import com.jalderex.jobs.feature.profile.profilevisibility.profileVisibilityModule
import com.jalderex.jobs.feature.profile.skills.card.SkillsCardModule
import com.jalderex.jobs.feature.profile.skills.edit.module as editSkillsModule
import com.jalderex.jobs.feature.profile.skills.suggestions.skillsSuggestionsModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val profileGroupModule = module {
    viewModel {
        // Each get() resolves the parameter's type from the loaded modules, so a missing
        // definition fails when the view model is first created, not at startup.
        ProfileGroupViewModel(
            getUserProfileUseCase = get(),
            skillsFeaturesConfiguration = get(),
            workExperienceFeatureConfiguration = get(),
            lookingForFeatureConfigurationUseCase = get(),
            educationFeatureConfiguration = get(),
            cvReviewFeatureConfiguration = get()
        )
    }
}

val profileGroupModules = listOf(
    profileGroupModule,
    aboutYouModule,
    availabilityModule,
    cvProfileModule,
    editStatusAndAvailabilityModule,
    SkillsCardModule.module,
    profileVisibilityModule,
    editSkillsModule,
    skillsSuggestionsModule,
)
