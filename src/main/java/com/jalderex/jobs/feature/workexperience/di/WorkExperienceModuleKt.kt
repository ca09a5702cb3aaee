/*
 * Registers Koin factory definitions for the work experience editing screen: its view model, the
 * three use cases it needs, and the validators behind its input checks. Every binding here is a
 * factory, so each request builds a new object and resolves its dependencies again from the
 * container. The view model draws on the other bindings, and the ValidatorFactory binding draws on
 * the input validator that defineValidation registers. Whoever requests the view model must supply
 * the EditWorkExperienceState as a parameter.
 */
package com.jalderex.jobs.feature.workexperience.di

import android.content.Context
import com.jalderex.jobs.R
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.validation.ValidationProvider
import com.jalderex.jobs.components.validation.validator.CompositeValidator
import com.jalderex.jobs.components.validation.validator.ConfiguredValidator
import com.jalderex.jobs.components.validation.validator.DateRangeValidator
import com.jalderex.jobs.components.validation.validator.ValidationProviderImpl
import com.jalderex.jobs.feature.workexperience.data.WorkExperienceRepository
import com.jalderex.jobs.feature.workexperience.domain.usecase.DeleteWorkExperienceUseCase
import com.jalderex.jobs.feature.workexperience.domain.usecase.GetEditWorkExperienceByIdUseCase
import com.jalderex.jobs.feature.workexperience.domain.usecase.GetWorkExperienceResultUseCase
import com.jalderex.jobs.feature.workexperience.domain.usecase.GetWorkExperienceUseCase
import com.jalderex.jobs.feature.workexperience.domain.usecase.SaveWorkExperienceUseCase
import com.jalderex.jobs.feature.workexperience.domain.usecase.SaveWorkExperienceUseCaseImpl
import com.jalderex.jobs.feature.workexperience.domain.validation.BasicWorkExperienceValidator
import com.jalderex.jobs.feature.workexperience.domain.validation.EditWorkExperienceInputValidator
import com.jalderex.jobs.feature.workexperience.domain.validation.FullWorkExperienceValidator
import com.jalderex.jobs.feature.workexperience.domain.validation.ValidatorFactory
import com.jalderex.jobs.feature.workexperience.domain.validation.WorkExperienceInputValidator
import com.jalderex.jobs.feature.workexperience.domain.validation.WorkExperienceValidatorSelector
import com.jalderex.jobs.feature.workexperience.presentation.edit.EditWorkExperienceState
import com.jalderex.jobs.feature.workexperience.presentation.edit.EditWorkExperienceViewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

val module: Module =
    module {
        // The state does not come from the container. It is read from the parameters passed with
        // the request, for example get { parametersOf(state) }, and resolution fails if no
        // matching parameter is passed.
        factory { (editWorkExperienceState: EditWorkExperienceState) ->
            val context = get<Context>()
            val saveWorkExperienceUseCase = get<SaveWorkExperienceUseCase>()
            val deleteWorkExperienceUseCase = get<DeleteWorkExperienceUseCase>()
            val getEditWorkExperienceByIdUseCase = get<GetEditWorkExperienceByIdUseCase>()
            val validatorFactory = get<ValidatorFactory>()
            // The month label comes first and the year label second, in the list the view model
            // receives. Both are read from resources when the view model is built.
            val validationErrorParams =
                listOf(
                    context.getString(R.string.editWorkExperienceMonth),
                    context.getString(R.string.editWorkExperienceYear),
                )
            val eventsHandler = get<AnalyticsEventHandler>()
            val analyticsTracker = get<AnalyticsTracker>()

            // Arguments are passed by position, so their order must follow the constructor.
            EditWorkExperienceViewModel(
                editWorkExperienceState,
                saveWorkExperienceUseCase,
                deleteWorkExperienceUseCase,
                getEditWorkExperienceByIdUseCase,
                validatorFactory,
                validationErrorParams,
                eventsHandler,
                analyticsTracker,
            )
        }

        // Requests for the SaveWorkExperienceUseCase type receive a SaveWorkExperienceUseCaseImpl
        // built on the container's repository.
        factory<SaveWorkExperienceUseCase> { SaveWorkExperienceUseCaseImpl(get<WorkExperienceRepository>()) }

        // Requests for DeleteWorkExperienceUseCase receive a GetWorkExperienceUseCase built on the
        // repository.
        factory<DeleteWorkExperienceUseCase> { GetWorkExperienceUseCase(get<WorkExperienceRepository>()) }

        // Requests for GetEditWorkExperienceByIdUseCase receive a GetWorkExperienceResultUseCase
        // built on the repository.
        factory<GetEditWorkExperienceByIdUseCase> { GetWorkExperienceResultUseCase(get<WorkExperienceRepository>()) }

        factory<ValidatorFactory> {
            // Resolved once per ValidatorFactory request, so both validators the selector creates
            // share this one input validator instance.
            val inputValidator = get<EditWorkExperienceInputValidator>()

            // The selector holds lambdas rather than validators, so a validator is only created
            // when its lambda is invoked. WorkExperienceValidatorSelector decides which lambda it
            // calls.
            WorkExperienceValidatorSelector(
                workExperienceValidator = { FullWorkExperienceValidator(inputValidator) },
                currentJobValidator = { BasicWorkExperienceValidator(inputValidator) },
            )
        }

        // Adds the EditWorkExperienceInputValidator definition to this same module, and the
        // ValidatorFactory binding above resolves it.
        defineValidation()
    }

/**
 * As an extension on Module, it registers its definition in whichever module calls it; the module
 * block above calls it.
 */
private fun Module.defineValidation() {
    factory<EditWorkExperienceInputValidator> {
        // Each text field combines a basic check with a length limit looked up by key
        val jobTitleValidator =
            get<ValidationProvider>(TypeQualifier(CompositeValidator::class)) {
                // The composite definition receives one parameter, a list of two providers: a
                // plain ValidationProviderImpl and a ConfiguredValidator set up for the job title.
                parametersOf(
                    listOf(
                        get<ValidationProvider>(TypeQualifier(ValidationProviderImpl::class)),
                        get<ValidationProvider>(TypeQualifier(ConfiguredValidator::class)) {
                            // The ConfiguredValidator definition receives two parameters, the key
                            // string and the Long 255L, in that order.
                            parametersOf("work_experience_job_title_max_length", 255L)
                        },
                    ),
                )
            }
        // Built like the job title validator, with its own key and 150L in place of 255L.
        val companyValidator =
            get<ValidationProvider>(TypeQualifier(CompositeValidator::class)) {
                parametersOf(
                    listOf(
                        get<ValidationProvider>(TypeQualifier(ValidationProviderImpl::class)),
                        get<ValidationProvider>(TypeQualifier(ConfiguredValidator::class)) {
                            parametersOf("work_experience_company_max_length", 150L)
                        },
                    ),
                )
            }
        // The four month and year fields use only the plain provider and get no configured length
        // check.
        val startMonthValidator = get<ValidationProvider>(TypeQualifier(ValidationProviderImpl::class))
        val startYearValidator = get<ValidationProvider>(TypeQualifier(ValidationProviderImpl::class))
        val endMonthValidator = get<ValidationProvider>(TypeQualifier(ValidationProviderImpl::class))
        val endYearValidator = get<ValidationProvider>(TypeQualifier(ValidationProviderImpl::class))
        // Resolved by type with no qualifier. It is passed as dateOrderingValidation, apart from
        // the per-field validators.
        val dateRangeValidator = get<DateRangeValidator>()

        // Named arguments keep each validator tied to its field whatever the constructor's
        // parameter order.
        WorkExperienceInputValidator(
            jobTitleValidator = jobTitleValidator,
            companyValidator = companyValidator,
            startMonthValidator = startMonthValidator,
            startYearValidator = startYearValidator,
            endMonthValidator = endMonthValidator,
            endYearValidator = endYearValidator,
            dateOrderingValidation = dateRangeValidator,
        )
    }
}
