/*
 * Draws the update-CV screen from a CvViewModel.State and passes every user action out through
 * callbacks, so it holds no state of its own. A column shows a title, the CV card, the visibility
 * switch and a Done button held at the bottom. A loading dialog and CvDialog are composed after
 * the column inside the same Surface. Every callback defaults to a no-op, so a caller can pass
 * only the state.
 */
package com.jalderex.jobs.feature.cv.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.button.primary.ButtonPrimaryLarge
import com.jalderex.jobs.components.compose.common.cv.CvCard
import com.jalderex.jobs.components.compose.common.cv.CvDialog
import com.jalderex.jobs.components.compose.common.cv.CvVisibilitySwitch
import com.jalderex.jobs.components.compose.dialog.LoadingDialog
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

@Composable
fun UpdateCvScreen(
    state: CvViewModel.State,
    modifier: Modifier = Modifier,
    onUploadClick: () -> Unit = {},
    onCardClick: () -> Unit = {},
    onReplaceClick: () -> Unit = {},
    onVisibilityChanged: (Boolean) -> Unit = {},
    onVisibilityInfo: () -> Unit = {},
    onDialogConfirm: () -> Unit = {},
    onDialogDismiss: () -> Unit = {},
    onDone: () -> Unit = {}
) {
    // fillMaxSize comes before the 20dp padding, so the surface takes all available space with its
    // content inset on every side.
    androidx.compose.material.Surface(
        modifier = modifier.fillMaxSize().padding(all = 20.dp),
        color = JobSeekerAppTheme.colorsLegacy.cvUploadSurface
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            Text(
                text = stringResource(id = R.string.registrationUploadCv),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = JobSeekerAppTheme.typographyLegacy.primaryDark,
                color = JobSeekerAppTheme.colorsLegacy.viewAlt
            )

            // The card's replace button calls onReplaceClick and a tap on the card calls
            // onCardClick.
            CvCard(
                modifier = Modifier.padding(top = 32.dp),
                cvCardUI = state.cvCardUI,
                onUploadClick = onUploadClick,
                onReplaceClick = onReplaceClick,
                onCardClick = onCardClick
            )

            // Toggling the switch passes the new checked value to onVisibilityChanged, and the
            // switch's separate click callback goes to onVisibilityInfo.
            CvVisibilitySwitch(
                modifier = Modifier.padding(top = 4.dp),
                cvVisibilityUI = state.cvVisibilityUI,
                onCheckedChange = onVisibilityChanged,
                onClick = onVisibilityInfo
            )

            // The weighted spacer takes up all leftover column height, which pushes the Done
            // button to the bottom edge.
            Spacer(modifier = Modifier.weight(1f))

            ButtonPrimaryLarge(
                text = stringResource(R.string.done),
                onClick = onDone
            )
        }

        // The loading dialog shows only while isDownloading is true, and it sits after the column
        // in the Surface.
        if (state.isDownloading) {
            LoadingDialog(
                text = stringResource(R.string.cvDownloading),
            )
        }

        // CvDialog is always composed here, and cvDialogUI decides what it shows. Closing it calls
        // onDialogDismiss, and confirming a replacement calls onDialogConfirm.
        CvDialog(
            cvDialogUI = state.cvDialogUI,
            onCloseDialog = onDialogDismiss,
            onCvReplaceConfirmed = onDialogConfirm
        )
    }
}
