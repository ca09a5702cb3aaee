/*
 * Renders a numeric salary input whose error text depends on both the validation result and the
 * selected salary period. DesiredSalaryEditText passes the value through unchanged, shows it with
 * a pound prefix, and hands every edit back to the caller. It gets its error line from
 * desiredSalaryError. That function picks a string resource by result type and period, and fills
 * in the violated bound when there is one. Any other result yields null, so no error is shown.
 */
package com.jalderex.jobs.feature.desiredsalary.presentation.ui

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType

import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.extensions.withSemanticsTag
import com.jalderex.jobs.components.compose.textfield.SimpleTextFieldValue
import com.jalderex.jobs.components.compose.textfield.GenericEditTextInputLayout
import com.jalderex.jobs.components.validation.validator.AcceptedResult
import com.jalderex.jobs.components.validation.validator.ValidationResult
import com.jalderex.jobs.components.validation.validator.ValueRangeResult
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod
import com.jalderex.jobs.feature.lookingfor.presentation.edit.PoundPrefixVisualTransformation
import com.jalderex.jobs.utils.extensions.stripTrailingZeros

@Composable
fun DesiredSalaryEditText(
    modifier: Modifier = Modifier,
    salaryState: SalaryPeriod,
    salaryValue: SimpleTextFieldValue,
    validation: ValidationResult,
    onSalaryValueChanged: (SimpleTextFieldValue) -> Unit,
) {
    // The field keeps no state of its own, so a new value reaches it only when the caller feeds
    // the changed value back in through salaryValue.
    GenericEditTextInputLayout(
        text = salaryValue,
        label = stringResource(R.string.lookingForDesiredSalary),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        visualTransformation = PoundPrefixVisualTransformation(),
        onValueChange = onSalaryValueChanged,
        modifier = modifier.withSemanticsTag("tagRegistrationJourneyLookingForDesiredSalary"),
        errorMessage = desiredSalaryError(validation, salaryState),
    )
}

@Composable
fun desiredSalaryError(
    validation: ValidationResult,
    salaryPeriod: SalaryPeriod,
): String? {
    // Each matched branch gives a resource paired with an optional bound. For example,
    // LessThanAllowed with Hourly pairs the minimum-hourly message with minAllowedValue. Results
    // that match no branch make the whole when null, and the elvis then returns null from the
    // function.
    val (stringRes, arg) = when (validation) {
        is ValueRangeResult.LessThanAllowed -> (
                when (salaryPeriod) {
                    SalaryPeriod.Annually -> R.string.lookingForValidationDesiredSalaryMinAnnual
                    SalaryPeriod.Hourly -> R.string.lookingForValidationDesiredSalaryMinHourly
                }) to validation.minAllowedValue

        is ValueRangeResult.HigherThanAllowed -> (
                when (salaryPeriod) {
                    SalaryPeriod.Annually -> R.string.lookingForValidationDesiredSalaryMaxAnnual
                    SalaryPeriod.Hourly -> R.string.lookingForValidationDesiredSalaryMaxHourly
                }) to validation.maxAllowedValue

        // Accepted (a blank value) has no bound to show, so this message is returned without a format argument.
        AcceptedResult.Accepted -> R.string.lookingForValidationDesiredSalaryEmpty to null
        else -> null
    } ?: return null

    // The return inside let leaves the function at once, so the unformatted lookup below runs only
    // when there is no bound.
    arg?.let { value ->
        return stringResource(stringRes, stripTrailingZeros(stripTrailingZeros(value.toString())))
    }

    // Reached only for Accepted, the one branch paired with a null argument.
    return stringResource(stringRes)
}
