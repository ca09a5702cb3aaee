package com.jalderex.jobs.feature.profile.cv.card

import com.jalderex.jobs.feature.cv.status.CvStatusProvider
import com.jalderex.jobs.feature.profile.cv.CvStatusRepositoryImpl
import com.jalderex.jobs.feature.profile.cv.CvStatusSource
import com.jalderex.jobs.feature.profile.userprofile.UserProfileRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin module that supplies CvCardViewModel and the CvStatusSource it reads.
 */
val cvModule =
    module {
        viewModel {
            // Only the first argument is resolved by an explicit type; the other six are matched
            // by parameter type.
            CvCardViewModel(
                get<CvStatusSource>(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
        // A factory, so each request for CvStatusSource builds a new repository from the profile
        // repository and the status provider.
        factory<CvStatusSource> {
            CvStatusRepositoryImpl(
                get<UserProfileRepository>(),
                get<CvStatusProvider>(),
            )
        }
    }
