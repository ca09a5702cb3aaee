/*
 * Draws the desired-salary sheet: a cancel button, a centred title and note, a pair of period
 * chips, a salary input and a save button, stacked top to bottom. The composable keeps no state of
 * its own. The caller passes in the chosen period, the current text and its validation result, and
 * each user action goes back out through a callback. The screen changes only when the caller
 * supplies new values and this content recomposes.
 */
package com.jalderex.jobs.feature.desiredsalary.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.button.borderless.BorderlessButton
import com.jalderex.jobs.components.compose.button.ChipButton
import com.jalderex.jobs.components.compose.button.primary.ButtonPrimaryLarge
import com.jalderex.jobs.components.compose.textfield.SimpleTextFieldValue
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import com.jalderex.jobs.components.validation.validator.ValidationResult
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod

/**
 * Every callback defaults to a no-op lambda, so a caller that leaves one out gets a control that
 * does nothing when used.
 */
@Composable
fun DesiredSalaryReadyStateContent(
    salaryState : SalaryPeriod,
    salaryValue: SimpleTextFieldValue,
    salaryValidation: ValidationResult,
    onCancelClick: () -> Unit = {},
    onAnnuallyClick: () -> Unit = {},
    onHourlyClick: () -> Unit = {},
    onValueChange: (SimpleTextFieldValue) -> Unit = {},
    onSaveClick: () -> Unit = {},
) {
    // The surface fills all the space it is given and paints the theme background behind the whole
    // column.
    Surface(
        modifier = Modifier
            .fillMaxSize(),
        color = JobSeekerAppTheme.colors.background
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Tapping cancel only calls onCancelClick; nothing here clears or resets the salary
            // value or the period.
            BorderlessButton(
                modifier = Modifier
                    .padding(start = 8.dp),
                text = stringResource(R.string.cancel),
                onClick = { onCancelClick() },
            )
            // The column aligns children to the start, so the title and the note each override
            // this with their own centre alignment.
            Text(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 6.dp),
                text = stringResource(R.string.desiredSalaryDrawerTitle),
                color = JobSeekerAppTheme.colors.textPrimary,
                style = JobSeekerAppTheme.typography.title
            )
            Text(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 6.dp),
                text = stringResource(R.string.desiredSalaryDrawerNote),
                color = JobSeekerAppTheme.colors.textSecondary,
                style = JobSeekerAppTheme.typography.body
            )

            Row(
                modifier = Modifier
                    .padding(top = 54.dp, start = 20.dp, end = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The selected flag comes only from comparing salaryState, so if salaryState is
                // Annually this chip shows selected and it is unselected otherwise. A tap does not
                // change the highlight unless the caller updates salaryState.
                ChipButton(
                    text = stringResource(R.string.annually),
                    selected = salaryState == SalaryPeriod.Annually,
                    onClick = { onAnnuallyClick() }
                )

                ChipButton(
                    text = stringResource(R.string.hourly),
                    modifier = Modifier
                        .padding(start = 10.dp),
                    selected = salaryState == SalaryPeriod.Hourly,
                    onClick = { onHourlyClick() }
                )
            }

            // The same salaryState goes to the field along with the value and the validation
            // result. Each typed value is forwarded unchanged to onValueChange, and no copy is
            // kept here.
            DesiredSalaryEditText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp),
                salaryState = salaryState,
                salaryValue = salaryValue,
                validation = salaryValidation,
                onSalaryValueChanged = { newTypedValue -> onValueChange(newTypedValue) }
            )

            // Save calls onSaveClick whatever salaryValidation holds.
            ButtonPrimaryLarge(
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp, top = 18.dp, bottom = 100.dp),
                text = stringResource(R.string.save),
                onClick = { onSaveClick() }
            )
        }
    }
}
