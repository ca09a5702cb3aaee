/*
 * Provides two stateless Compose pieces for editing what a job seeker is looking for: a job-title
 * text field whose error text is chosen from a validation result, and a pair of chips that pick
 * between annual and hourly salary periods. Neither keeps its own state. The caller owns the
 * current values, gets each change through a callback, and must pass the updated value back in
 * before the field or chip shows it. Every element gets a semantics tag so UI tests can find it.
 */
package com.jalderex.jobs.feature.lookingfor.presentation.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.button.ChipButton
import com.jalderex.jobs.components.compose.extensions.withSemanticsTag
import com.jalderex.jobs.components.compose.textfield.SimpleTextFieldValue
import com.jalderex.jobs.components.compose.textfield.GenericEditTextInputLayout
import com.jalderex.jobs.components.validation.validator.AcceptedResult
import com.jalderex.jobs.components.validation.validator.ForbiddenWordResult
import com.jalderex.jobs.components.validation.validator.PatternMismatchResult
import com.jalderex.jobs.components.validation.validator.TooLittleCharactersResult
import com.jalderex.jobs.components.validation.validator.TooManyCharactersResult
import com.jalderex.jobs.components.validation.validator.ValidationResult
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod

/**
 * Keeping the composables as members of one object means callers reach them as
 * EditLookingForComponents.DesiredJobTitle and EditLookingForComponents.SalaryType.
 */
object EditLookingForComponents {
    /**
     * Both the text and the validation result come from the caller, so a keystroke only appears
     * once the caller stores it and passes it back as jobTitle.
     */
    @Composable
    fun DesiredJobTitle(
        modifier: Modifier = Modifier,
        jobTitle: SimpleTextFieldValue,
        validation: ValidationResult,
        onJobTitleChanged: (SimpleTextFieldValue) -> Unit,
    ) {
        // The label, the error text and the semantics tag are fixed here. The caller's modifier is
        // extended with the tag, not replaced.
        GenericEditTextInputLayout(
            text = jobTitle,
            label = stringResource(id = R.string.lookingForJobTitleTitle),
            // Error text for the current validation result
            errorMessage = when (validation) {
                AcceptedResult.Accepted -> {
                    stringResource(id = R.string.lookingForValidationEmptyJobTitle)
                }

                is TooLittleCharactersResult -> {
                    stringResource(id = R.string.lookingForValidationMinimumLength)
                }

                is TooManyCharactersResult.TooManyCharacters -> {
                    stringResource(id = R.string.lookingForValidationMaximumLength)
                }

                is PatternMismatchResult.PatternMismatch -> {
                    stringResource(id = R.string.lookingForValidationHasForbiddenCharacters)
                }

                ForbiddenWordResult.ForbiddenWordFound -> {
                    stringResource(id = R.string.lookingForValidationHasInvalidInput)
                }

                else -> {
                    // Any ValidationResult not listed above falls through to null, and that null
                    // is passed on as the errorMessage.
                    null
                }
            },
            onValueChange = onJobTitleChanged,
            modifier = modifier.withSemanticsTag("tagRegistrationJourneyLookingForDesiredJobTitle")
        )
    }

    /**
     * There is one chip per period. A null salaryPeriod leaves both chips unselected, because
     * neither equality check matches.
     */
    @Composable
    fun SalaryType(
        modifier: Modifier = Modifier,
        horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
        salaryPeriod: SalaryPeriod?,
        onSalaryTypeChanged: (SalaryPeriod) -> Unit
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = horizontalArrangement
        ) {
            // A tap only reports SalaryPeriod.Annually. The chip's selected look changes only when
            // the caller passes that period back in. Tapping a chip that is already selected
            // reports the same period again.
            ChipButton(
                modifier = Modifier.Companion
                    .withSemanticsTag("tagRegistrationJourneyLookingForDesiredSalaryAnnually"),
                text = stringResource(id = R.string.annually),
                selected = salaryPeriod == SalaryPeriod.Annually,
                onClick = { onSalaryTypeChanged(SalaryPeriod.Annually) }
            )

            // This chip builds its modifier from Modifier.Companion, not from the caller's
            // modifier. The 8 dp start padding adds a gap before it inside the Row, on top of any
            // spacing that horizontalArrangement creates.
            ChipButton(
                modifier = Modifier.Companion
                    .padding(start = 8.dp)
                    .withSemanticsTag("tagRegistrationJourneyLookingForDesiredSalaryHourly"),
                text = stringResource(id = R.string.hourly),
                selected = salaryPeriod == SalaryPeriod.Hourly,
                onClick = { onSalaryTypeChanged(SalaryPeriod.Hourly) }
            )
        }
    }
}
