/*
 * Parses the input as a Double and checks it against two configured bounds. Both bounds are
 * inclusive, and the minimum is checked first.
 */
package com.jalderex.jobs.components.validation.validator

import com.jalderex.jobs.components.validation.ValidatorProvider
import com.jalderex.jobs.components.validation.config.ThresholdConfig
import timber.log.Timber

class ValueRangeValidator(
    private val minimalValueConfig: ThresholdConfig,
    private val maximumValueConfig: ThresholdConfig
) : ValidatorProvider {

    override fun validate(input: String?): ValidationResult {
        // Each catch branch only logs and yields Unit, so parsedInput is typed Any. The later "is
        // Double" test is what separates a parsed number from null or unparseable input.
        val parsedInput = try {
            input!!.toDouble()
        } catch (e: NumberFormatException) {
            Timber.d("SimpleMinimalValueValidator error, input: $input")
        } catch (e: NullPointerException) {
            Timber.d("SimpleMinimalValueValidator error, input is null")
        }

        return when {
            // With min 1.0 and max 10.0, "0.5" gives LessThanAllowed(1.0), "10" gives Valid, and
            // "abc" or null gives NotNumeric.
            parsedInput is Double -> when {
                parsedInput < minimalValueConfig.value -> ValueRangeResult.LessThanAllowed(minimalValueConfig.value)
                parsedInput > maximumValueConfig.value -> ValueRangeResult.HigherThanAllowed(maximumValueConfig.value)
                else -> ValidationResult.Valid
            }
            else -> ValueRangeResult.NotNumeric
        }
    }

}
