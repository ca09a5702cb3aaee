/*
 * Renders a section heading as one Text, styled with the legacy title colour and subHeader
 * typography of JobSeekerAppTheme, and applies the caller's modifier unchanged.
 */
package com.jalderex.jobs.feature.search.presentation.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

@Composable
fun SearchSectionTitle(modifier: Modifier = Modifier, title: String) {
    Text(
        modifier = modifier,
        text = title,
        color = JobSeekerAppTheme.colorsLegacy.title,
        style = JobSeekerAppTheme.typographyLegacy.subHeader,
    )
}
