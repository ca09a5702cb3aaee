/*
 * Holds composable lambdas as public mutable fields, so Java sees them as plain fields and any
 * caller can swap them at runtime. The two RowScope lambdas are row contents: an add-CV prompt and
 * a processing indicator. The other three render CvCard once for each of the Upload, Processing
 * and Present upload states.
 */
package com.jalderex.jobs.components.compose.common.cv

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.common.cv.model.CvUploadState
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

// Shared card contents for the CV card states and the CV card previews.
@Suppress("ktlint")
public object CvCardComposableSingletons {
    /**
     * The receiver means it runs only inside a Row. The icon has no content description, so the
     * Text alone names the action for accessibility; the 10.dp start padding separates the label
     * from the icon.
     */
    @JvmField
    public var lambda1: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_plus_manage_screen),
            contentDescription = null,
            tint = JobSeekerAppTheme.colorsLegacy.primary,
        )
        Text(
            text = stringResource(R.string.addCV),
            modifier = Modifier.padding(
                start = 10.dp,
            ),
            color = JobSeekerAppTheme.colorsLegacy.primary,
            style = JobSeekerAppTheme.typographyLegacy.body,
        )
    }

    /**
     * A 32.dp spinner with a 3.dp stroke. Its label uses the secondary colour, unlike the primary
     * label of lambda1.
     */
    @JvmField
    public var lambda2: @Composable RowScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.size(32.dp),
            color = JobSeekerAppTheme.colorsLegacy.primary,
            strokeWidth = 3.dp,
        )
        Text(
            text = stringResource(R.string.processingCV),
            modifier = Modifier.padding(
                start = 10.dp,
            ),
            color = JobSeekerAppTheme.colorsLegacy.secondary,
            style = JobSeekerAppTheme.typographyLegacy.body,
        )
    }

    /**
     * Renders the card in its empty, ready-to-upload state.
     */
    @JvmField
    public var lambda3: @Composable () -> Unit = {
        CvCard(cvCardUI = CvUploadState.Upload)
    }

    /**
     * Renders the card while a CV is being processed.
     */
    @JvmField
    public var lambda4: @Composable () -> Unit = {
        CvCard(cvCardUI = CvUploadState.Processing)
    }

    /**
     * The Present state takes a file name, fixed here to "cv_name.pdf".
     */
    @JvmField
    public var lambda5: @Composable () -> Unit = {
        CvCard(cvCardUI = CvUploadState.Present("cv_name.pdf"))
    }
}
