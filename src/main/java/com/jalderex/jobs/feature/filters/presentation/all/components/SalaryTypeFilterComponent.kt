/*
 * Draws a salary filter section: a title, two chips that switch between annual and hourly pay, and
 * a pair of From/To dropdowns. It keeps no state of its own. Every selection shown is read from
 * the passed SalaryState, and each user action only goes out through a callback, so the caller
 * must update that state for the screen to change. The label row and the dropdown row use the same
 * weights and spacer width, which keeps each label over its dropdown.
 */
package com.jalderex.jobs.feature.filters.presentation.all.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.button.ChipButton
import com.jalderex.jobs.components.compose.extensions.withSemanticsTag
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import com.jalderex.jobs.feature.filters.presentation.all.AllFiltersViewModel

/**
 * Every callback defaults to an empty lambda, so a caller that leaves one out gets a control that
 * does nothing when tapped.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SalaryTypeFilterComponent(
    modifier: Modifier = Modifier,
    salaryState: AllFiltersViewModel.SalaryState,
    onAnnualClick: () -> Unit = {},
    onHourlyClick: () -> Unit = {},
    onFromChange: (Int) -> Unit = {},
    onToChange: (Int) -> Unit = {},
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        FilterSectionTitleComponent(stringResource(id = R.string.salaryType))
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both chips read the one isAnnual flag: annual is selected when it is true and hourly
            // when it is false, so exactly one chip shows as selected. For example, isAnnual =
            // false highlights only the hourly chip.
            ChipButton(
                text = stringResource(id = R.string.annually),
                modifier = Modifier.withSemanticsTag("tagFiltersSalaryTypeAnnual"),
                selected = salaryState.isAnnual,
                onClick = onAnnualClick,
            )
            // The 10dp start padding sets it apart from the annual chip. Tapping it only calls
            // onHourlyClick and does not itself flip isAnnual.
            ChipButton(
                text = stringResource(id = R.string.hourly),
                modifier = Modifier
                    .withSemanticsTag("tagFiltersSalaryTypeHourly")
                    .padding(start = 10.dp),
                selected = !salaryState.isAnnual,
                onClick = onHourlyClick,
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1f on both labels, with a 10dp spacer between them, splits the row width
            // equally. This matches the dropdown row below, so "from" sits over the first dropdown
            // and "to" over the second.
            Text(
                text = stringResource(id = R.string.from),
                modifier = Modifier.weight(weight = 1f),
                color = JobSeekerAppTheme.colorsLegacy.primaryText,
                style = JobSeekerAppTheme.typographyLegacy.body1
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = stringResource(id = R.string.to),
                modifier = Modifier.weight(1f),
                color = JobSeekerAppTheme.colorsLegacy.primaryText,
                style = JobSeekerAppTheme.typographyLegacy.body1
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both dropdowns get the same salaryLabels list. They differ only in which selected
            // value and selected flag they read and which callback gets the chosen Int.
            ExposedDropdownMenu(
                modifier = Modifier
                    .weight(weight = 1f)
                    .withSemanticsTag("tagFiltersSalaryTypeFrom"),
                items = salaryState.salaryLabels,
                selectedItem = salaryState.selectedFromSalary,
                isValueSelected = salaryState.isFromSalarySelected,
                onItemSelected = onFromChange,
            )
            Spacer(modifier = Modifier.width(10.dp))
            // Mirrors the From dropdown using the To fields of SalaryState. The chosen Int goes
            // straight to onToChange without being compared here to the From value.
            ExposedDropdownMenu(
                modifier = Modifier
                    .weight(weight = 1f)
                    .withSemanticsTag("tagFiltersSalaryTypeTo"),
                items = salaryState.salaryLabels,
                selectedItem = salaryState.selectedToSalary,
                isValueSelected = salaryState.isToSalarySelected,
                onItemSelected = onToChange,
            )
        }
    }
}
