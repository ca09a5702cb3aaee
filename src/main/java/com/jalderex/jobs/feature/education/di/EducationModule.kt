/*
 * Koin module for the education feature. It builds EditEducationViewModel from a state passed in
 * at creation, and it registers the save use case, GetEducation and the qualification type mapper
 * as factories, so each lookup gets a new instance.
 */
package com.jalderex.jobs.feature.education.di

import android.content.Context
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.education.domain.usecase.DeleteEducationUseCaseImpl
import com.jalderex.jobs.feature.education.domain.usecase.GetEducation
import com.jalderex.jobs.feature.education.domain.usecase.SaveEducation
import com.jalderex.jobs.feature.education.domain.usecase.SaveEducationUseCaseImpl
import com.jalderex.jobs.feature.education.presentation.edit.EditEducationState
import com.jalderex.jobs.feature.education.presentation.edit.EditEducationViewModel
import com.jalderex.jobs.feature.education.presentation.edit.EducationMapper
import com.jalderex.jobs.feature.education.presentation.edit.QualificationTypeMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val educationModule = module {
    // The caller must supply the EditEducationState through parametersOf. Every other argument is
    // resolved by type, in constructor order.
    viewModel { (editEducationState: EditEducationState) ->
        EditEducationViewModel(
            editEducationState,
            get(),
            get(),
            get(),
            listOf(get<Context>().getString(R.string.from), get<Context>().getString(R.string.to)),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    factory<SaveEducation> { SaveEducationUseCaseImpl(get()) }
    factory<GetEducation> { DeleteEducationUseCaseImpl(get()) }
    factory<EducationMapper> { QualificationTypeMapper() }
}
