/*
 * Builds the Koin module for the desired-salary feature: the drawer view model, plus factory
 * bindings from the updater, fetcher and storage interfaces to their implementations. Each factory
 * gives a new instance for every injection. Koin resolves each get() from the constructor
 * parameter type at that position, so every such type must be registered in a loaded module.
 */
package com.jalderex.jobs.feature.desiredsalary.di

import com.jalderex.jobs.feature.desiredsalary.domain.DesiredSalaryDrawerStorage
import com.jalderex.jobs.feature.desiredsalary.domain.DesiredSalaryFetcher
import com.jalderex.jobs.feature.desiredsalary.domain.DesiredSalaryStorage
import com.jalderex.jobs.feature.desiredsalary.domain.DesiredSalaryUpdater
import com.jalderex.jobs.feature.desiredsalary.domain.DesiredSalaryUseCaseImpl
import com.jalderex.jobs.feature.desiredsalary.domain.ShouldShowDrawerUseCaseImpl
import com.jalderex.jobs.feature.desiredsalary.presentation.DesiredSalaryDrawerViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

abstract class DesiredSalaryModules {

    companion object {
        /**
         * Lets Java callers write DesiredSalaryModules.createModule() without going through
         * Companion.
         */
        @JvmStatic
        fun createModule() = module {
            viewModel { DesiredSalaryDrawerViewModel(get(), get(), get(), get(), get()) }
            factory<DesiredSalaryUpdater> { DesiredSalaryUseCaseImpl(get()) }
            factory<DesiredSalaryFetcher> { ShouldShowDrawerUseCaseImpl(get(), get(), get()) }
            factory<DesiredSalaryStorage> { DesiredSalaryDrawerStorage(get()) }
        }
    }

}
