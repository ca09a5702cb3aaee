/*
 * Draws the registration step where a job seeker enters a desired job title, location, salary with
 * its period, and a marketing opt-out choice. WhatAreYouLookingForComponent collects the view
 * model's state and passes it, with view-model setters as callbacks, into the stateless
 * WhatAreYouLookingForScreen. Each edit travels up through a callback, and the updated state comes
 * back down on recomposition, so no field value is held locally. A Box stacks the scrolling form,
 * a loading dialog and a bottom toast for the current event, and the toast reports dismissal
 * through onEventConsumed, which the component wires to clearEvent.
 */
package com.jalderex.jobs.feature.registration.lookingfor.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.checkbox.CheckBox
import com.jalderex.jobs.components.compose.dialog.LoadingDialog
import com.jalderex.jobs.components.compose.extensions.withSemanticsTag
import com.jalderex.jobs.components.compose.textfield.SimpleTextFieldValue
import com.jalderex.jobs.components.compose.textfield.GenericEditTextInputLayout
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import com.jalderex.jobs.components.compose.toast.NetworkError
import com.jalderex.jobs.components.compose.toast.SomethingWentWrongToast
import com.jalderex.jobs.components.validation.validator.ValidationResult
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryTypeState
import com.jalderex.jobs.feature.desiredsalary.presentation.ui.DesiredSalaryEditText
import com.jalderex.jobs.feature.lookingfor.presentation.edit.EditLookingForComponents

// Shared padding for the location and salary fields.
private val fieldPadding: PaddingValues =
    PaddingValues(start = 20.dp, top = 12.dp, end = 20.dp)

/**
 * Stateful entry point that binds the view model to the stateless screen below.
 */
@Composable
fun WhatAreYouLookingForComponent(viewModel: LookingForViewModel) {
    // Until the flow emits, a default State() is drawn, so the first frame shows default values
    // and no loading dialog unless State() defaults to loading.
    val state by viewModel.uiState.collectAsState(initial = LookingForViewModel.State())

    // Method references send each callback straight to the matching view-model setter, with no
    // screen-level logic in between.
    WhatAreYouLookingForScreen(
        state = state,
        onJobTitleChange = viewModel::setDesiredJobTitle,
        onLocationChange = viewModel::setDesiredLocation,
        onSalaryChange = viewModel::setDesiredSalary,
        onSalaryTypeChange = viewModel::setSalaryType,
        onMarketingChange = viewModel::setMarketingOptOut,
        onEventConsumed = viewModel::clearEvent,
    )
}

/**
 * Every callback defaults to a no-op, so a caller can pass only state and the screen renders but
 * ignores all edits.
 */
@Composable
fun WhatAreYouLookingForScreen(
    state: LookingForViewModel.State,
    onJobTitleChange: (SimpleTextFieldValue) -> Unit = {},
    onLocationChange: (SimpleTextFieldValue) -> Unit = { _ -> },
    onSalaryChange: (SimpleTextFieldValue) -> Unit = { _ -> },
    onSalaryTypeChange: (SalaryTypeState) -> Unit = { _ -> },
    onMarketingChange: (Boolean) -> Unit = {},
    onEventConsumed: () -> Unit = {}
) {
    Surface(
        color = JobSeekerAppTheme.colors.background,
        modifier = Modifier.fillMaxWidth()
    ) {
        // The Box lets the loading dialog and event toast draw over the column, and it gives Event
        // the BoxScope it needs for align.
        Box {
            // The scroll state is remembered, so the scroll position survives recompositions
            // caused by each keystroke.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState())
            ) {
                Text(
                    text = stringResource(R.string.registrationLookingForTitle),
                    modifier = Modifier
                        .padding(start = 20.dp, end = 20.dp)
                        .withSemanticsTag("tagRegistrationJourneyLookingForTitle"),
                    color = JobSeekerAppTheme.colors.textPrimary,
                    style = JobSeekerAppTheme.typography.title
                )

                // Validation comes from two places: job title and salary read the nested
                // editLookingFor results, while location reads the top-level desiredLocation
                // result.
                LookingFor(
                    jobTitle = state.desiredJobTitle,
                    jobTitleValidation = state.inputValidation.editLookingFor.desiredJobTitle,
                    jobLocation = state.desiredLocation,
                    jobLocationValidation = state.inputValidation.desiredLocation,
                    desiredSalary = state.desiredSalary,
                    desiredSalaryValidation = state.inputValidation.editLookingFor.desiredSalary,
                    desiredSalaryPeriod = state.salaryType,
                    onDesiredJobTitleChange = onJobTitleChange,
                    onDesiredJobLocationChange = onLocationChange,
                    onDesiredSalaryChange = onSalaryChange,
                    onDesiredSalaryPeriodChange = onSalaryTypeChange
                )

                // checked mirrors isMarketingOptedOut, so a ticked box means the user has opted
                // out, not in.
                MarketingPreferences(
                    checked = state.isMarketingOptedOut,
                    onMarketingCheckedChange = onMarketingChange
                )
            }

            // The dialog is declared after the column, so it is drawn above the form while
            // isLoading is true.
            if (state.isLoading) {
                LoadingDialog(stringResource(R.string.loading))
            }

            // The toast shows for as long as state.event holds that event, not just once, so the
            // view model must reset the event for the toast to go away.
            Event(
                event = state.event,
                onEventConsumed = onEventConsumed
            )
        }
    }
}

@Composable
private fun LookingFor(
    jobTitle: SimpleTextFieldValue,
    jobTitleValidation: ValidationResult,
    jobLocation: SimpleTextFieldValue,
    jobLocationValidation: ValidationResult,
    desiredSalary: SimpleTextFieldValue,
    desiredSalaryValidation: ValidationResult,
    desiredSalaryPeriod: SalaryTypeState,
    onDesiredJobTitleChange: (SimpleTextFieldValue) -> Unit = {},
    onDesiredJobLocationChange: (SimpleTextFieldValue) -> Unit = { _ -> },
    onDesiredSalaryChange: (SimpleTextFieldValue) -> Unit = { _ -> },
    onDesiredSalaryPeriodChange: (SalaryTypeState) -> Unit = { _ -> },
) {
    // Arguments are positional, so their order must match DesiredJobTitle's parameter order, and
    // the 26dp top padding separates the field from the heading.
    EditLookingForComponents.DesiredJobTitle(
        Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 26.dp, end = 20.dp),
        jobTitle,
        jobTitleValidation,
        onDesiredJobTitleChange
    )

    // Location validation is reduced to a Boolean, so any result other than Valid shows the same
    // single error message.
    DesiredJobLocation(
        value = jobLocation,
        isValid = jobLocationValidation is ValidationResult.Valid,
        onValueChange = onDesiredJobLocationChange
    )

    // Receives the selected salary period together with the amount and its validation result.
    DesiredSalaryEditText(
        Modifier.fillMaxWidth().padding(fieldPadding),
        desiredSalaryPeriod,
        desiredSalary,
        desiredSalaryValidation,
        onDesiredSalaryChange
    )

    // The 8dp top padding places the period selector directly under the salary field, and it is
    // passed Arrangement.End.
    EditLookingForComponents.SalaryType(
        Modifier.fillMaxWidth().padding(start = 20.dp, top = 8.dp, end = 20.dp),
        Arrangement.End,
        desiredSalaryPeriod,
        onDesiredSalaryPeriodChange
    )
}

@Composable
private fun DesiredJobLocation(
    value: SimpleTextFieldValue,
    isValid: Boolean,
    onValueChange: (SimpleTextFieldValue) -> Unit,
) {
    // The error argument is null when valid, so no error text shows; otherwise the localized
    // location error is shown, and each new value is forwarded unchanged.
    GenericEditTextInputLayout(
        value,
        stringResource(R.string.lookingForLocationTitle),
        Modifier
            .padding(fieldPadding)
            .withSemanticsTag("tagRegistrationJourneyLookingForDesiredJobLocation"),
        if (isValid) null
        else stringResource(R.string.registrationLookingForLocationError),
        onValueChange = { onValueChange(it) },
    )
}

/**
 * Declared on BoxScope so align(BottomCenter) is available, which means it can only be called
 * inside a Box.
 */
@Composable
private fun BoxScope.Event(
    event: LookingForViewModel.UiEvent,
    onEventConsumed: () -> Unit = {}
) {
    // LocationErrorEvent shows the generic something-went-wrong toast, while NoneEvent and any
    // other event draw nothing.
    when (event) {
        LookingForViewModel.UiEvent.LocationErrorEvent ->
            SomethingWentWrongToast(Modifier.align(Alignment.BottomCenter), onEventConsumed)
        LookingForViewModel.UiEvent.NoConnectionEvent ->
            NetworkError(Modifier.align(Alignment.BottomCenter), onEventConsumed)
        LookingForViewModel.UiEvent.NoneEvent -> {}
        else -> {}
    }
}

/**
 * Draws a heading, then a row pairing the checkbox with its description.
 */
@Composable
private fun MarketingPreferences(
    checked: Boolean,
    onMarketingCheckedChange: (Boolean) -> Unit = {}
) {
    Text(
        text = stringResource(R.string.postRegistrationMarketingSection),
        modifier = Modifier
            .padding(start = 20.dp, end = 20.dp, top = 20.dp)
            .withSemanticsTag("tagRegistrationJourneyLookingForEmailDescription"),
        color = JobSeekerAppTheme.colors.textPrimary,
        style = JobSeekerAppTheme.typography.body
    )
    Row(
        modifier = Modifier.padding(start = 6.dp, end = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // checked is not stored here, so a tap only reports the new Boolean and the box changes
        // once the caller passes back updated state.
        CheckBox(
            checked,
            onMarketingCheckedChange,
            Modifier.withSemanticsTag("tagRegistrationJourneyLookingForEmailCheckBox")
        )
        Text(
            text = stringResource(R.string.postRegistrationMarketingDescription),
            modifier = Modifier.withSemanticsTag("tagRegistrationJourneyLookingForEmailCheckDescription"),
            color = JobSeekerAppTheme.colors.textPrimary,
            style = JobSeekerAppTheme.typography.body
        )
    }
}
