/*
 * Koin module for the bottom navigation. The view model gets its four constructor arguments by
 * type from the graph, and one shared repository instance is bound to the BottomNavRepository
 * interface.
 */
package com.jalderex.jobs.feature.main.bottomnav.di

import com.jalderex.jobs.feature.main.bottomnav.data.BottomNavBadgeRepositoryImpl
import com.jalderex.jobs.feature.main.bottomnav.data.BottomNavRepository
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val bottomNavModule = module {
    viewModel {
        BottomNavViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    single<BottomNavRepository> {
        BottomNavBadgeRepositoryImpl(
            get(),
            get(),
            get()
        )
    }
}
