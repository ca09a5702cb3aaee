/*
 * Wires the "looking for" feature into Koin: its view model, its save use case, its validator and
 * two Retrofit API interfaces. Every binding is a factory, so each resolution builds a new
 * instance. The validator is assembled by resolving ValidatorProvider under type qualifiers and
 * handing each one parameters through parametersOf. Composite providers receive a list of other
 * providers. Both APIs are built on the OkHttpClient registered under the
 * "HTTP_CLIENT_WITH_AUTH_TOKEN" name.
 */
package com.jalderex.jobs.feature.lookingfor.di

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.components.validation.ValidatorProvider
import com.jalderex.jobs.components.validation.validator.CompositeRuleValidator
import com.jalderex.jobs.components.validation.validator.DelegatingValidator
import com.jalderex.jobs.components.validation.validator.ForbiddenWordsValidator
import com.jalderex.jobs.components.validation.validator.MinimumLengthValidator
import com.jalderex.jobs.components.validation.validator.RegexValidator
import com.jalderex.jobs.components.validation.validator.ValidatorProviderImpl
import com.jalderex.jobs.components.validation.validator.ValueRangeValidator
import com.jalderex.jobs.components.validation.validator.ValueRangeValidatorParameters
import com.jalderex.jobs.feature.desiredsalary.api.DesiredSalaryApi
import com.jalderex.jobs.feature.inlinesearch.search.UserInputMapper
import com.jalderex.jobs.feature.jobs.LocationWithType
import com.jalderex.jobs.feature.jobs.suggestions.JobLocationType
import com.jalderex.jobs.feature.lookingfor.data.api.LookingForApi
import com.jalderex.jobs.feature.lookingfor.domain.usecases.SaveLookingFor
import com.jalderex.jobs.feature.lookingfor.domain.usecases.SaveLookingForUseCaseImpl
import com.jalderex.jobs.feature.lookingfor.domain.validation.JobTitleSalaryValidator
import com.jalderex.jobs.feature.lookingfor.domain.validation.LookingForValidator
import com.jalderex.jobs.feature.lookingfor.presentation.edit.LookingForViewModel

import okhttp3.OkHttpClient

import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

import retrofit2.Retrofit

val lookingForModule = module {
    factory {
        // The eight get() calls are resolved by the types of the constructor parameters, so this
        // argument list must follow the constructor's order.
        LookingForViewModel(
            get(),
            get {
                // Parameters are positional, so the second dependency's definition receives an
                // empty string and a new UserInputMapper in that order; the third is seeded with
                // an empty LocationWithType of type OTHER.
                parametersOf(
                    "",
                    UserInputMapper()
                )
            },
            get { parametersOf(LocationWithType("", JobLocationType.OTHER)) },
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // Bound to the SaveLookingFor interface, so callers ask for the interface and receive
    // SaveLookingForUseCaseImpl with a repository resolved elsewhere.
    factory<SaveLookingFor> {
        SaveLookingForUseCaseImpl(
            lookingForRepository = get()
        )
    }

    factory<JobTitleSalaryValidator> {
        // The job title composite receives a list: the parameterless ValidatorProviderImpl, then
        // minimum length, maximum length, regex and forbidden-word providers.
        val jobTitleValidator = get<ValidatorProvider>(
            qualifier = TypeQualifier(CompositeRuleValidator::class)
        ) {
            parametersOf(
                listOf(
                    get<ValidatorProvider>(
                        qualifier = TypeQualifier(ValidatorProviderImpl::class)
                    ),
                    get<ValidatorProvider>(
                        qualifier = TypeQualifier(MinimumLengthValidator::class)
                    ) {
                        // A config key string and the number 2 are passed positionally to the
                        // MinimumLengthValidator definition.
                        parametersOf("looking_for_job_title_min_length", 2)
                    },
                    get<ValidatorProvider>(
                        qualifier = TypeQualifier(DelegatingValidator::class)
                    ) {
                        // The maximum length key and the value 50 are resolved through the
                        // DelegatingValidator qualifier, not through MinimumLengthValidator.
                        parametersOf("looking_for_job_title_max_length", 50)
                    },
                    get<ValidatorProvider>(
                        qualifier = TypeQualifier(RegexValidator::class)
                    ) {
                        // The pattern accepts only ASCII letters and spaces, so "Data Analyst"
                        // matches while "C++ Developer" or "Café" does not.
                        parametersOf("looking_for_job_title_regex", "^[A-Za-z ]+$")
                    },
                    get<ValidatorProvider>(
                        qualifier = TypeQualifier(ForbiddenWordsValidator::class)
                    ) {
                        // Only a config key is passed here, with no default value beside it.
                        parametersOf(
                            "looking_for_job_title_excluded"
                        )
                    }
                )
            )
        }

        // The annual salary composite pairs the base provider with a range check whose defaults
        // span 1000.0 to 10_000_000.0.
        val annualSalaryValidator = get<ValidatorProvider>(
            qualifier = TypeQualifier(CompositeRuleValidator::class)
        ) {
            parametersOf(
                listOf(
                    get<ValidatorProvider>(
                        qualifier = TypeQualifier(ValidatorProviderImpl::class)
                    ),
                    get<ValidatorProvider>(
                        qualifier = TypeQualifier(ValueRangeValidator::class)
                    ) {
                        // Each range bound has its own config key, and its default is given
                        // alongside that key.
                        parametersOf(
                            ValueRangeValidatorParameters(
                                minimalValueConfigKey = "looking_for_min_salary_annual",
                                minimalValueConfigDefaultValue = 1000.0,
                                maximumValueConfigKey = "looking_for_max_annual_salary",
                                maximumValueConfigDefaultValue = 10_000_000.0
                            )
                        )
                    }
                )
            )
        }

        // The hourly range defaults to 4.80 to 5_000.0. Its key names follow a different pattern
        // from the annual keys, so they must be kept exactly as written.
        val hourlySalaryValidator = get<ValidatorProvider>(
            qualifier = TypeQualifier(CompositeRuleValidator::class)
        ) {
            parametersOf(
                listOf(
                    get<ValidatorProvider>(
                        qualifier = TypeQualifier(ValidatorProviderImpl::class)
                    ),
                    get<ValidatorProvider>(
                        qualifier = TypeQualifier(ValueRangeValidator::class)
                    ) {
                        parametersOf(
                            ValueRangeValidatorParameters(
                                minimalValueConfigKey = "looking_for_min_salary_hourly",
                                minimalValueConfigDefaultValue = 4.80,
                                maximumValueConfigKey = "looking_for_max_hour_salary_rate",
                                maximumValueConfigDefaultValue = 5_000.0
                            )
                        )
                    }
                )
            )
        }

        // The three validators are passed by position (title, annual, hourly), so swapping them
        // would mix up the rules without any type error.
        LookingForValidator(
            jobTitleValidator,
            annualSalaryValidator,
            hourlySalaryValidator
        )
    }

    factory {
        // configureRetrofit receives the Koin scope, and the client carries the auth token.
        // Because this is a factory, every injection builds a new Retrofit instance.
        Retrofit.Builder().configureRetrofit(this).client(
            get<OkHttpClient>(
                named("HTTP_CLIENT_WITH_AUTH_TOKEN")
            )
        ).build().create(LookingForApi::class.java)
    }

    // This uses the same authenticated client and build steps as LookingForApi. It is bound
    // explicitly to the DesiredSalaryApi type.
    factory<DesiredSalaryApi> {
        Retrofit.Builder().configureRetrofit(this).client(
            get<OkHttpClient>(
                named("HTTP_CLIENT_WITH_AUTH_TOKEN")
            )
        ).build().create(DesiredSalaryApi::class.java)
    }
}
