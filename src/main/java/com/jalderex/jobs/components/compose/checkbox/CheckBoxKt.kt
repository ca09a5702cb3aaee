/*
 * Wraps the Material Checkbox so its checked and unchecked box colours come from the legacy theme
 * palette. The checked state belongs to the caller, who must pass the new value back in for the
 * box to change.
 */
package com.jalderex.jobs.components.compose.checkbox

import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

@Composable
fun CheckBox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Only these two colours are overridden; the checkmark and disabled colours keep the
    // CheckboxDefaults values.
    val colors = CheckboxDefaults.colors(
        checkedColor = JobSeekerAppTheme.colorsLegacy.checkboxChecked,
        uncheckedColor = JobSeekerAppTheme.colorsLegacy.checkboxUnchecked
    )
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = colors
    )
}
