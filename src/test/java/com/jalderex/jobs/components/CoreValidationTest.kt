/*
 * Starts Koin with the validation module and a RemoteConfig whose doubles come from a mutable map
 * and whose other values are fixed. One test checks that range bounds fall back to their own
 * defaults when the config reads 0. The other checks that a configured threshold reads the config
 * when its value is asked for, not when it is built.
 */
package com.jalderex.jobs.components

import com.jalderex.jobs.components.thirdparty.RemoteConfig
import com.jalderex.jobs.components.validation.ValidatorProvider
import com.jalderex.jobs.components.validation.config.DoubleAppConfigValue
import com.jalderex.jobs.components.validation.getModule
import com.jalderex.jobs.components.validation.validator.ValidationResult
import com.jalderex.jobs.components.validation.validator.ValueRangeValidator
import com.jalderex.jobs.components.validation.validator.ValueRangeValidatorParameters
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/** The validators' bounds as remote config gives them, or their defaults where it gives none. */
class CoreValidationTest {

    /** Remote config before any value is fetched: every number reads 0. */
    private class Config(val doubles: MutableMap<String, Double> = mutableMapOf()) : RemoteConfig {
        override fun getBoolean(key: String) = false
        override fun getDouble(key: String) = doubles[key] ?: 0.0
        override fun getLong(key: String) = 0L
        override fun getString(key: String) = ""
    }

    /**
     * startKoin refuses to start while a Koin app is running, so each test stops it afterwards.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun `a salary range with no remote bounds keeps each bound's own default`() {
        val koin = startKoin { modules(getModule(), module { single<RemoteConfig> { Config() } }) }.koin
        // The validator is looked up with its type as qualifier and built from a key and a default
        // for each bound.
        val annual = koin.get<ValidatorProvider>(named<ValueRangeValidator>()) {
            parametersOf(ValueRangeValidatorParameters("looking_for_min_salary_annual", 1000.0, "looking_for_max_annual_salary", 10_000_000.0))
        }
        // Both keys read 0 here; 25000 is valid only if the bounds fall back to 1,000 and
        // 10,000,000, since a maximum of 0 would reject it.
        assertEquals(ValidationResult.Valid, annual.validate("25000"))
    }

    @Test
    fun `a threshold fetched after it was built is the one used`() {
        val config = Config()
        val threshold = DoubleAppConfigValue(config, "looking_for_min_salary_hourly", 4.80)
        // The value changes after the threshold was built; expecting 6.0 rather than 4.80 shows it
        // reads the config on each access.
        config.doubles["looking_for_min_salary_hourly"] = 6.0
        assertEquals(6.0, threshold.value, 0.0)
    }
}
