/*
 * Registers three config bindings and three validator bindings in one Koin module. Every binding
 * is a factory, so each injection builds a new object. Each implementation receives one
 * dependency, whose type get() infers from its constructor.
 */
package com.jalderex.jobs.feature.education.di

import com.jalderex.jobs.feature.education.data.config.EducationCacheConfig
import com.jalderex.jobs.feature.education.data.config.EducationRetryConfig
import com.jalderex.jobs.feature.education.data.config.EducationSyncConfig
import com.jalderex.jobs.feature.education.data.config.GradeDescriptionLengthConfig
import com.jalderex.jobs.feature.education.data.config.InstitutionLengthConfig
import com.jalderex.jobs.feature.education.data.config.QualificationTitleLengthConfig
import com.jalderex.jobs.feature.education.domain.usecase.validation.DatesValidator
import com.jalderex.jobs.feature.education.domain.usecase.validation.GradeDescriptionValidatorImpl
import com.jalderex.jobs.feature.education.domain.usecase.validation.InstitutionValidatorImpl
import com.jalderex.jobs.feature.education.domain.usecase.validation.PeriodValidator
import com.jalderex.jobs.feature.education.domain.usecase.validation.SubjectValidatorImpl
import com.jalderex.jobs.feature.education.domain.usecase.validation.TitleValidator
import org.koin.dsl.module

val validationModule = module {

    // Each config implementation is exposed under the interface type named in the factory, which
    // is the type consumers must request.
    factory<EducationSyncConfig> { InstitutionLengthConfig(get()) }
    factory<EducationRetryConfig> { QualificationTitleLengthConfig(get()) }
    factory<EducationCacheConfig> { GradeDescriptionLengthConfig(get()) }

    // Validators are rebuilt on every injection, so each instance receives whatever its dependency
    // resolves to at that moment.
    factory<DatesValidator> { InstitutionValidatorImpl(get()) }
    factory<PeriodValidator> { SubjectValidatorImpl(get()) }
    factory<TitleValidator> { GradeDescriptionValidatorImpl(get()) }

}
