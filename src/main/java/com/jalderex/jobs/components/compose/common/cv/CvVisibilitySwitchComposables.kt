/*
 * Keeps two composable lambdas as mutable public fields: an info icon, and a CvVisibilitySwitch
 * shown in the visible state.
 */
package com.jalderex.jobs.components.compose.common.cv

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.common.cv.model.CvVisibility
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

// Shared contents for the CV visibility switch and its preview.
@Suppress("ktlint")
public object CvVisibilitySwitchComposables {
    /**
     * The icon has a content description taken from a string resource, so screen readers announce
     * it.
     */
    @JvmField
    public var lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_info),
            contentDescription = stringResource(R.string.contentDescriptionCvVisibility),
            tint = JobSeekerAppTheme.colorsLegacy.primary,
        )
    }

    /**
     * Renders the switch with CvVisibility.VisibleVisibility as its state.
     */
    @JvmField
    public var lambda2: @Composable () -> Unit = {
        CvVisibilitySwitch(cvVisibilityUI = CvVisibility.VisibleVisibility)
    }
}
