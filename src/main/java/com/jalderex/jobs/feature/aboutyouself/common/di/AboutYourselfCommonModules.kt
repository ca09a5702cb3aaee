/*
 * Registers a Koin factory that assembles the about-yourself validator from validator providers
 * resolved by qualifier, each configured with a config key and a fallback value, and combined by
 * all() where a field needs several rules.
 */
package com.jalderex.jobs.feature.aboutyouself.common.di

import com.jalderex.jobs.components.validation.ValidatorProvider
import com.jalderex.jobs.components.validation.validator.CompositeRuleValidator
import com.jalderex.jobs.components.validation.validator.DelegatingValidator
import com.jalderex.jobs.components.validation.validator.MinimumLengthValidator
import com.jalderex.jobs.components.validation.validator.RegexValidator
import com.jalderex.jobs.components.validation.validator.ValidatorProviderImpl
import com.jalderex.jobs.feature.aboutyouself.common.domain.AboutYourselfFieldsValidator
import com.jalderex.jobs.feature.aboutyouself.common.domain.AboutYourselfValidator
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * The "about yourself" form validator, built from the shared field validators with the limits
 * Remote Config holds (the same keys the profile screen reads).
 */
object AboutYourselfCommonModules {
    val modules = module {
        // A factory definition, so each injection builds a new validator and resolves its parts
        // again.
        factory<AboutYourselfValidator> {
            AboutYourselfFieldsValidator(
                firstNameValidator = name("post_registration_first_name_min_length", "post_registration_first_name_max_length"),
                lastNameValidator = name("post_registration_last_name_min_length", "post_registration_last_name_max_length"),
                countryValidator = required(),
                postCodeValidator = all(required(), pattern("profile_postcode_regex", UK_POSTCODE)),
                cityValidator = all(required(), maxLength("profile_city_max_length", 50L)),
                phoneNumberValidation = all(required(), pattern("phone_number_validation", PHONE_NUMBER)),
                currentPositionValidation = maxLength("current_position_max_length", 150L),
            )
        }
    }

    private fun Scope.required(): ValidatorProvider = get(named<ValidatorProviderImpl>())

    private fun Scope.pattern(key: String, default: String): ValidatorProvider =
        get(named<RegexValidator>()) { parametersOf(key, default) }

    private fun Scope.maxLength(key: String, default: Long): ValidatorProvider =
        get(named<DelegatingValidator>()) { parametersOf(key, default) }

    /**
     * First and last name share the pattern key and NAME pattern and differ only in their length
     * keys, with fallbacks of 2 and 50.
     */
    private fun Scope.name(minKey: String, maxKey: String): ValidatorProvider = all(
        required(),
        pattern("first_last_name_validation", NAME),
        get(named<MinimumLengthValidator>()) { parametersOf(minKey, 2L) },
        maxLength(maxKey, 50L),
    )

    /**
     * The providers are passed as one list parameter, in argument order.
     */
    private fun Scope.all(vararg validators: ValidatorProvider): ValidatorProvider =
        get(named<CompositeRuleValidator>()) { parametersOf(validators.toList()) }

    /**
     * Letters, whitespace, hyphens, dots, backticks and both apostrophes only; O'Neil-Smith
     * matches, Anne2 does not.
     */
    private const val NAME = "^[a-zA-Z\\s\\-’.`']+$"
    /**
     * An optional leading plus then 8 to 20 digits: +441234567890 matches, 0123-456 does not.
     */
    private const val PHONE_NUMBER = "^[\\+]{0,1}[0-9]{8,20}$"
    /**
     * For example SW1A 1AA matches as SW, 1, A, space, 1, AA; the space is optional, so SW1A1AA
     * matches too.
     */
    private const val UK_POSTCODE = "^[A-Za-z]{1,2}[0-9][A-Za-z0-9]? ?[0-9][A-Za-z]{2}$"
}

/** The same module under the name the registration journey's module list uses. */
val aboutYourselfCommonModules = AboutYourselfCommonModules.modules
