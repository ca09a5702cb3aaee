/*
 * Draws the Compose edit form for job title, salary and preferred work locations, and sends every
 * user action back to LookingForViewModel. renderEditLookingForScreen collects the view model's
 * screen state, draws nothing until that state is Ready, and binds the view model's methods to the
 * stateless EditLookingForReadyStateContent. The content keeps no state of its own apart from the
 * scroll position. Each edit goes to a callback, the view model emits a new Ready state, and the
 * form recomposes from it. Location rows, their actions and their errors are matched through each
 * field's domainId.
 */
package com.jalderex.jobs.feature.lookingfor.presentation.edit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.button.borderless.BorderlessButton
import com.jalderex.jobs.components.compose.button.primary.ButtonPrimaryLarge
import com.jalderex.jobs.components.compose.textfield.GenericEditTextInputLayout
import com.jalderex.jobs.components.compose.textfield.SimpleTextFieldValue
import com.jalderex.jobs.components.compose.theme.AppTheme
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod
import com.jalderex.jobs.feature.desiredsalary.presentation.ui.DesiredSalaryEditText
import com.jalderex.jobs.feature.inlinesearch.search.Suggestion
import com.jalderex.jobs.feature.lookingfor.presentation.edit.LookingForViewModel.ScreenState

/**
 * The "What you're looking for" edit screen, with its view model from Koin.
 */
@Composable
fun EditLookingForScreen() {
    AppTheme {
        EditLookingForComposableSingletons.`lambda-1`()
    }
}

/**
 * Shows the Ready state of the view model and hands every edit to it. Nothing is shown while
 * initializing; the fragment shows the loading dialog then.
 */
@Composable
fun renderEditLookingForScreen(viewModel: LookingForViewModel) {
    // Until the flow first emits, the state is Initializing, so the next line returns with nothing
    // drawn; each later emission triggers a recomposition.
    val state by viewModel.screenStateFlow.collectAsState(initial = ScreenState.Initializing)
    // Any state other than Ready, such as Initializing, ends the composable here.
    val ready = state as? ScreenState.Ready ?: return
    // Method references pass each edit straight to the view model, so no local copy of the input
    // is kept on screen.
    EditLookingForReadyStateContent(
        screenState = ready,
        onCancelClick = viewModel::onCancelClicked,
        onJobTitleChanged = viewModel::changeJobTitle,
        onJobTitleFocused = viewModel::selectJobTitleField,
        onSuggestionClicked = viewModel::selectSuggestion,
        onSalaryTypeChanged = viewModel::changeSalaryType,
        onSalaryChanged = viewModel::changeDesiredSalary,
        onLocationChanged = viewModel::selectLocation,
        onLocationFocused = viewModel::showDomainSuggestions,
        onCurrentLocationClick = viewModel::selectJobLocation,
        onAddLocationClick = viewModel::addLocation,
        onRemoveLocationClick = viewModel::removeLocation,
        onSaveClick = viewModel::onSaveClicked,
    )
}

/**
 * Stateless content of the Ready state. Every callback defaults to a no-op, so previews can omit
 * them.
 */
@Composable
fun EditLookingForReadyStateContent(
    screenState: ScreenState.Ready,
    onCancelClick: () -> Unit = {},
    onJobTitleChanged: (SimpleTextFieldValue) -> Unit = {},
    onJobTitleFocused: () -> Unit = {},
    onSuggestionClicked: (Suggestion) -> Unit = {},
    onSalaryTypeChanged: (SalaryPeriod) -> Unit = {},
    onSalaryChanged: (SimpleTextFieldValue) -> Unit = {},
    onLocationChanged: (String, SimpleTextFieldValue) -> Unit = { _, _ -> },
    onLocationFocused: (String) -> Unit = {},
    onCurrentLocationClick: (String) -> Unit = {},
    onAddLocationClick: () -> Unit = {},
    onRemoveLocationClick: () -> Unit = {},
    onSaveClick: () -> Unit = {},
) {
    // Each added location adds a row, so the column can grow past the screen height;
    // rememberScrollState keeps the scroll position across recompositions.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 8.dp),
    ) {
        BorderlessButton(
            text = stringResource(R.string.cancel),
            onClick = onCancelClick,
        )
        // onFocusChanged also fires when focus is lost, but only gaining focus calls
        // onJobTitleFocused.
        EditLookingForComponents.DesiredJobTitle(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .onFocusChanged { if (it.isFocused) onJobTitleFocused() },
            jobTitle = screenState.desiredJobTitle,
            validation = screenState.validation.desiredJobTitle,
            onJobTitleChanged = onJobTitleChanged,
        )
        // Each suggestion is shown by its toString text, and a click hands the Suggestion object
        // itself back. An empty list adds no rows.
        screenState.suggestions.forEach { suggestion ->
            Text(
                text = suggestion.toString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSuggestionClicked(suggestion) }
                    .padding(vertical = 8.dp),
            )
        }
        EditLookingForComponents.SalaryType(
            modifier = Modifier.padding(top = 24.dp),
            salaryPeriod = screenState.salaryType,
            onSalaryTypeChanged = onSalaryTypeChanged,
        )
        // The salary field gets the current salary type as salaryState, so what it shows follows
        // the period chosen in the selector above.
        DesiredSalaryEditText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            salaryState = screenState.salaryType,
            salaryValue = screenState.desiredSalary,
            validation = screenState.validation.desiredSalary,
            onSalaryValueChanged = onSalaryChanged,
        )
        // The error is found by matching a validation entry's tag to the field's domainId. When no
        // entry matches, the field counts as valid, so a newly added empty field shows no error.
        screenState.desiredLocations.forEach { workLocation ->
            val isValid = screenState.locationValidation
                .firstOrNull { it.tag == workLocation.domainId }?.isValid ?: true
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the text field all the width left in the row. The field's
                // domainId is sent with each focus, trailing-icon click and value change, so the
                // view model knows which location row acted.
                GenericEditTextInputLayout(
                    text = workLocation.location,
                    label = stringResource(R.string.city),
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 16.dp)
                        .onFocusChanged { if (it.isFocused) onLocationFocused(workLocation.domainId) },
                    errorMessage = if (isValid) null else stringResource(R.string.profileInvalidTownCityError),
                    trailingIcon = {
                        IconButton(onClick = { onCurrentLocationClick(workLocation.domainId) }) {
                            EditLookingForComposableSingletons.`lambda-3`()
                        }
                    },
                    onValueChange = { onLocationChanged(workLocation.domainId, it) },
                )
            }
        }
        // The add button is always shown. The remove button appears only while more than one
        // location exists, so with a single location it is hidden and that field cannot be removed
        // here.
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onAddLocationClick) {
                EditLookingForComposableSingletons.`lambda-4`()
            }
            if (screenState.desiredLocations.size > 1) {
                BorderlessButton(
                    text = stringResource(R.string.lookingForEmptyLocationDescription),
                    onClick = onRemoveLocationClick,
                )
            }
        }
        // Save is enabled only for SaveButtonState.Enabled; any other value disables it.
        ButtonPrimaryLarge(
            modifier = Modifier.padding(top = 24.dp, bottom = 40.dp),
            text = stringResource(R.string.save),
            enabled = screenState.saveButtonState == LookingForViewModel.SaveButtonState.Enabled,
            onClick = onSaveClick,
        )
    }
}
