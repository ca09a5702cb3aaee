/*
 * Draws a full-width header bar at least 56dp tall, with a cancel button at the left, a centred
 * title and a save button at the right. All three share one Box and are placed by alignment. The
 * button labels come from string resources, while the caller supplies the title. Each child
 * carries its own semantics tag, and only the save button can be disabled.
 */
package com.jalderex.jobs.components.compose.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.button.borderless.BorderlessButton
import com.jalderex.jobs.components.compose.extensions.withSemanticsTag
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

@Composable
fun Header(
    title: String,
    saveEnabled: Boolean = true,
    onCancel: () -> Unit = {},
    onSave: () -> Unit = {}
) {
    // Box stacks its children instead of laying them out in a row, so a long title is not shrunk
    // to leave room for the buttons and can draw over them.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 56.dp)
    ) {
        // Cancel has no enabled flag here, and onCancel defaults to a no-op when the caller passes
        // nothing.
        BorderlessButton(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .withSemanticsTag("tagCommonHeaderFirstButton")
                .padding(start = 8.dp),
            text = stringResource(id = R.string.cancel),
            onClick = onCancel
        )

        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.Center)
                .withSemanticsTag("tagCommonHeaderTitle"),
            color = JobSeekerAppTheme.colorsLegacy.headerTitle,
            style = JobSeekerAppTheme.typographyLegacy.title,
        )

        // saveEnabled is handed on unchanged as this button's enabled flag and affects nothing
        // else in the header.
        BorderlessButton(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .withSemanticsTag("tagCommonHeaderSecondButton")
                .padding(end = 8.dp),
            text = stringResource(id = R.string.save),
            enabled = saveEnabled,
            onClick = onSave
        )
    }
}
