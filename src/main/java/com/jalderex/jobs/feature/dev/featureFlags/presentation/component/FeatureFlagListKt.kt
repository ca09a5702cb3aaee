/*
 * Renders a scrollable list of named boolean flags, each row pairing the name with a switch
 * showing its value. It keeps no state: a tap reports the name and inverted value through
 * onToggle, and the switch moves only when the caller supplies an updated list.
 */
package com.jalderex.jobs.feature.dev.featureFlags.presentation.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import com.jalderex.jobs.components.compose.theme.legacy.legacyPalette07
import com.jalderex.jobs.components.compose.theme.legacy.legacyPalette33
import com.jalderex.jobs.feature.dev.featureFlags.presentation.model.FeatureFlagUI

/**
 * The default onToggle ignores taps, so without a callback every switch stays as rendered.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FeatureFlagList(
    modifier: Modifier = Modifier,
    featureFlags: List<FeatureFlagUI>,
    onToggle: (name: String, value: Boolean) -> Unit = { _, _ -> }
) {
    // The 56dp bottom padding leaves that much extra scrollable space after the last row.
    return LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(bottom = 56.dp)
    ) {
        // Rows are keyed by position, not by name, and a tap sends !flag.value, so a flag showing
        // true reports false.
        items(featureFlags) { flag ->
            ListItem(text = { Text(flag.name) }, trailing = {
                Switch(checked = flag.value, onCheckedChange = {
                    onToggle(flag.name, !flag.value)
                }, colors = SwitchDefaults.colors(checkedThumbColor = JobSeekerAppTheme.colorsLegacy.checkedThumb, checkedTrackColor = legacyPalette07, uncheckedThumbColor = legacyPalette33, uncheckedTrackColor = JobSeekerAppTheme.colorsLegacy.uncheckedTrack))
            }, modifier = Modifier)
        }
    }
}
