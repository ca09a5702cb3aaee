/*
 * Holds the button's content lambdas as object properties, so each one is created once when the
 * object is first used and shared by every caller.
 */
package com.jalderex.jobs.feature.jobs.result.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

// Shared composable lambdas used by the header clear button.
internal object HeaderClearButtonComponentSingletons {
    /**
     * Runs inside Button's RowScope slot; the label is resolved from string resources each time it
     * composes.
     */
    val clearAllButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.clearAllButton),
            style = JobSeekerAppTheme.typographyLegacy.buttonText
        )
    }

    /**
     * Renders the button with all defaults, so tapping it does nothing.
     */
    val headerClearButtonPreviewContent: @Composable () -> Unit = {
        HeaderClearButtonComponent()
    }
}
