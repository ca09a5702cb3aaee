/*
 * Builds the Koin module that wires the validation components and their configuration readers.
 * Most validator factories take runtime parameters, such as a config key and a default, and
 * forward them with parametersOf to the matching config factory. Each get therefore yields a new
 * validator holding its own config reader. Several implementations share the ValidationProvider
 * and ValidatorProvider types, so callers must ask for them with the matching named qualifier and
 * parameter list. Location checks go through a Retrofit API, and the profile field definitions are
 * added to the same module last.
 */
package com.jalderex.jobs.components.validation

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.components.validation.config.DoubleAppConfigValue
import com.jalderex.jobs.components.validation.config.ForbiddenInputConfig
import com.jalderex.jobs.components.validation.config.ForbiddenInputProvider
import com.jalderex.jobs.components.validation.config.LongAppConfigValue
import com.jalderex.jobs.components.validation.config.PatternConfig
import com.jalderex.jobs.components.validation.config.StringAppConfigValue
import com.jalderex.jobs.components.validation.config.ThresholdConfig
import com.jalderex.jobs.components.validation.config.TimeoutConfig
import com.jalderex.jobs.components.validation.location.LocationValidationApi
import com.jalderex.jobs.components.validation.location.LocationValidator
import com.jalderex.jobs.components.validation.location.LocationValidationRepositoryImpl
import com.jalderex.jobs.components.validation.validator.CompositeRuleValidator
import com.jalderex.jobs.components.validation.validator.CompositeValidator
import com.jalderex.jobs.components.validation.validator.ConfiguredValidator
import com.jalderex.jobs.components.validation.validator.DateOrderValidator
import com.jalderex.jobs.components.validation.validator.DateRangeValidator
import com.jalderex.jobs.components.validation.validator.DelegatingValidator
import com.jalderex.jobs.components.validation.validator.ForbiddenWordsValidator
import com.jalderex.jobs.components.validation.validator.MinimumLengthValidator
import com.jalderex.jobs.components.validation.validator.RegexValidator
import com.jalderex.jobs.components.validation.validator.ValidationProviderImpl
import com.jalderex.jobs.components.validation.validator.ValidatorProviderImpl
import com.jalderex.jobs.components.validation.validator.ValueRangeValidator
import com.jalderex.jobs.components.validation.validator.ValueRangeValidatorParameters
import com.jalderex.jobs.feature.profile.CurrentPositionConfigImpl
import com.jalderex.jobs.feature.profile.CurrentPositionValidator
import com.jalderex.jobs.feature.profile.DefaultNameValidator
import com.jalderex.jobs.feature.profile.NameValidationConfigImpl
import com.jalderex.jobs.feature.profile.PhoneNumberRemoteConfig
import com.jalderex.jobs.feature.profile.PhoneNumberRemoteConfigImpl
import com.jalderex.jobs.feature.profile.PhoneNumberValidator
import com.jalderex.jobs.feature.profile.PhoneNumberValidatorImpl
import com.jalderex.jobs.feature.profile.ProfileFieldRules
import com.jalderex.jobs.feature.profile.ProfileRequestFactory
import com.jalderex.jobs.feature.profile.ProfileTermLookup
import com.jalderex.jobs.feature.profile.TimeoutProvider
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Returns the default validation module.
 */
fun getModule(): Module = defaultModule

private val defaultModule: Module = module {
    // Parameters are destructured by position, so callers must pass the key first and then a Long.
    // The forwarded pair has the same String and Long shape as the TimeoutConfig factory below.
    factory<ValidationProvider>(named<ConfiguredValidator>()) { (configKey: String, defaultValue: Long) ->
        ConfiguredValidator(get { parametersOf(configKey, defaultValue) })
    }
    factory<ValidationProvider>(named<ValidationProviderImpl>()) {
        ValidationProviderImpl()
    }
    // The whole list arrives as one parameter, so callers wrap the list itself in parametersOf
    // rather than spreading its items.
    factory<ValidationProvider>(named<CompositeValidator>()) { (validators: List<ValidationProvider>) ->
        CompositeValidator(validators)
    }
    factory<DateRangeValidator> { DateOrderValidator() }
    // Each of these config factories builds a reader for one key with a typed fallback. Its first
    // constructor argument is resolved from the graph, not from the caller.
    factory<TimeoutConfig> { (configKey: String, defaultValue: Long) ->
        LongAppConfigValue(get(), configKey, defaultValue)
    }
    factory<ThresholdConfig> { (configKey: String, defaultValue: Double) ->
        DoubleAppConfigValue(get(), configKey, defaultValue)
    }
    factory<PatternConfig> { (configKey: String, defaultValue: String) ->
        StringAppConfigValue(get(), configKey, defaultValue)
    }
    // Unlike the other config factories, this one takes only a key and no default, and it resolves
    // two dependencies from the graph.
    factory<ForbiddenInputConfig> { (configKey: String) ->
        ForbiddenInputProvider(
            get(),
            get(),
            configKey,
        )
    }
    factory<ValidatorProvider>(named<RegexValidator>()) { (configKey: String, defaultValue: String) ->
        RegexValidator(get { parametersOf(configKey, defaultValue) })
    }
    factory<ValidatorProvider>(named<DelegatingValidator>()) { (configKey: String, defaultValue: Long) ->
        DelegatingValidator(get { parametersOf(configKey, defaultValue) })
    }
    factory<ValidatorProvider>(named<ValidatorProviderImpl>()) {
        ValidatorProviderImpl()
    }
    factory<ValidatorProvider>(named<CompositeRuleValidator>()) { (validators: List<ValidatorProvider>) ->
        CompositeRuleValidator(validators)
    }
    // One parameters object feeds two separate lookups, the minimum pair and then the maximum
    // pair. For example, a minimum key "a" with default 1 and a maximum key "b" with default 10
    // yield two independent config objects, passed in that order.
    factory<ValidatorProvider>(named<ValueRangeValidator>()) { (parameters: ValueRangeValidatorParameters) ->
        ValueRangeValidator(
            get {
                parametersOf(
                    parameters.minimalValueConfigKey,
                    parameters.minimalValueConfigDefaultValue,
                )
            },
            get {
                parametersOf(
                    parameters.maximumValueConfigKey,
                    parameters.maximumValueConfigDefaultValue,
                )
            },
        )
    }
    // This factory forwards the same String and Long pair as the ConfiguredValidator and
    // DelegatingValidator definitions.
    factory<ValidatorProvider>(named<MinimumLengthValidator>()) { (configKey: String, defaultValue: Long) ->
        MinimumLengthValidator(get { parametersOf(configKey, defaultValue) })
    }
    // Only the key is forwarded, which matches the single parameter that the ForbiddenInputConfig
    // factory destructures.
    factory<ValidatorProvider>(named<ForbiddenWordsValidator>()) { (configKey: String) ->
        ForbiddenWordsValidator(get { parametersOf(configKey) })
    }
    factory<LocationValidator> {
        LocationValidationRepositoryImpl(get())
    }
    factory<LocationValidationApi> {
        // configureRetrofit receives the current Koin scope. The HTTP client must be registered
        // under the name HTTP_CLIENT_WITH_AUTH_TOKEN, or resolving this API fails.
        Retrofit.Builder().configureRetrofit(this)
            .client(get(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .build()
            .create(LocationValidationApi::class.java)
    }
    // The profile definitions are registered on this same module, so loading the module also loads
    // them.
    registerProfileDefinitions(this)
}

/**
 * Registers the profile field validators and their remote configs.
 */
private fun registerProfileDefinitions(module: Module) {
    module.factory<PhoneNumberValidator> { PhoneNumberValidatorImpl(get()) }
    module.factory<PhoneNumberRemoteConfig> { PhoneNumberRemoteConfigImpl(get()) }
    module.factory<ProfileRequestFactory> { DefaultNameValidator(get()) }
    module.factory<ProfileFieldRules> { NameValidationConfigImpl(get()) }
    // getOrNull looks for a Boolean among the supplied parameters. A plain get with no parameters
    // yields true, while parametersOf(false) turns truncation off.
    module.factory<ProfileTermLookup> { params ->
        val truncationEnabled: Boolean = params.getOrNull<Boolean>() ?: true
        CurrentPositionValidator(
            truncationEnabled,
            get(),
        )
    }
    // Like the other profile factories, this one takes its single constructor dependency from the
    // graph.
    module.factory<TimeoutProvider> { CurrentPositionConfigImpl(get()) }
}
