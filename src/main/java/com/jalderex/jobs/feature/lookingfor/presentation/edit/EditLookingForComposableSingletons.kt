/*
 * Holds composable lambdas as fixed values of one object, so the same instances are reused on
 * every read. One lambda gets the screen's view model from Koin and renders the edit screen, one
 * is empty, two draw tinted icons, and one draws the ready-state content with fixed sample values.
 * The icon lambdas read their strings and theme colour when they compose, so they follow the
 * current locale and theme.
 */
package com.jalderex.jobs.feature.lookingfor.presentation.edit

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.textfield.SimpleTextFieldValue
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod
import com.jalderex.jobs.feature.inlinesearch.search.Suggestion
import com.jalderex.jobs.feature.lookingfor.domain.validation.EditLookingForValidationResult
import org.koin.androidx.compose.koinViewModel

object EditLookingForComposableSingletons {

    /**
     * koinViewModel resolves LookingForViewModel during composition, scoped to the current view
     * model store owner, and the instance is handed to renderEditLookingForScreen as its
     * viewModel.
     */
    val `lambda-1`: @Composable () -> Unit = {
        renderEditLookingForScreen(
            viewModel = koinViewModel<LookingForViewModel>()
        )
    }

    /**
     * Emits no UI when invoked.
     */
    val `lambda-2`: @Composable () -> Unit = {}

    /**
     * Crosshair icon whose contentDescription comes from the useCurrentLocation string, so screen
     * readers announce it. Its tint comes from JobSeekerAppTheme's primaryContent colour.
     */
    val `lambda-3`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_crosshair),
            contentDescription = stringResource(id = R.string.useCurrentLocation),
            tint = JobSeekerAppTheme.colors.primaryContent
        )
    }

    /**
     * Plus icon built the same way, described with the lookingForAddAnotherLocationDescription
     * string.
     */
    val `lambda-4`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_plus),
            contentDescription = stringResource(
                id = R.string.lookingForAddAnotherLocationDescription
            ),
            tint = JobSeekerAppTheme.colors.primaryContent
        )
    }

    // Ready state filled with sample data
    val `lambda-5`: @Composable () -> Unit = {
        EditLookingForReadyStateContent(
            screenState = LookingForViewModel.ScreenState.Ready(
                desiredJobTitle = SimpleTextFieldValue(text = "Senior Analyst"),
                desiredLocations = listOf(
                    EditWorkLocation(
                        id = 0L,
                        domainId = "123",
                        location = SimpleTextFieldValue(text = "London")
                    )
                ),
                salaryType = SalaryPeriod.Annually,
                desiredSalary = SimpleTextFieldValue(text = "300000"),
                suggestions = listOf(Suggestion.TextSuggestion.Item("Suggestion 1")),
                validation = EditLookingForValidationResult(),
                locationValidation = emptyList(),
                loadingState = LookingForViewModel.LoadingState.Empty,
                saveButtonState = LookingForViewModel.SaveButtonState.Enabled
            )
        )
    }
}
