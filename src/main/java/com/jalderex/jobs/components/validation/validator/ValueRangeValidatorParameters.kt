/*
 * Holds a config key and a default value for each of the minimum and maximum bounds.
 */
package com.jalderex.jobs.components.validation.validator

data class ValueRangeValidatorParameters(
    val minimalValueConfigKey: String,
    val minimalValueConfigDefaultValue: Double,
    val maximumValueConfigKey: String,
    val maximumValueConfigDefaultValue: Double
)
