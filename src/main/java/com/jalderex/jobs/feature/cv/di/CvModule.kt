/*
 * Registers the CV screen's view model and its two mappers with Koin. Each mapper is a factory
 * binding, so every resolution builds a new instance, while CvViewModel gets all nine constructor
 * arguments from the Koin graph.
 */
package com.jalderex.jobs.feature.cv.di

import com.jalderex.jobs.components.compose.common.cv.mapper.CvModelMapper
import com.jalderex.jobs.components.compose.common.cv.mapper.CvVisibilityMapper
import com.jalderex.jobs.components.compose.common.cv.mapper.DefaultCvResultMapper
import com.jalderex.jobs.components.compose.common.cv.mapper.DefaultVisibilityMapper
import com.jalderex.jobs.feature.cv.presentation.CvViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val module = module {

    // ViewModels
    viewModel { CvViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }

    // Mappers
    factory<CvModelMapper> { DefaultCvResultMapper() }

    // Bound to the CvVisibilityMapper interface, so code that injects this mapper asks for that
    // type.
    factory<CvVisibilityMapper> { DefaultVisibilityMapper() }
}

/**
 * The getter exposes the private module so it can be loaded with the app's other Koin modules.
 */
val CvModule: Module get() = module
