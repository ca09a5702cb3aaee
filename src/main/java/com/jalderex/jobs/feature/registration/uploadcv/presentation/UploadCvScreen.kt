/*
 * Draws the CV upload step of registration as a stateless composable. Everything shown comes from
 * UploadCvViewModel.State, and each user action is passed out through its own callback. Inside the
 * Surface, a Box holds a Column with the title, CV card, visibility switch and an optional cover
 * letter button. While the state reports downloading or uploading, a loading dialog is placed in
 * the same Box over that Column. The CV dialog sits outside the Box and is always composed with
 * the state's dialog UI.
 */
package com.jalderex.jobs.feature.registration.uploadcv.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.common.cv.CoverLetterButton
import com.jalderex.jobs.components.compose.common.cv.CvCard
import com.jalderex.jobs.components.compose.common.cv.CvDialog
import com.jalderex.jobs.components.compose.common.cv.CvVisibilitySwitch
import com.jalderex.jobs.components.compose.common.cv.model.CvActionState
import com.jalderex.jobs.components.compose.dialog.LoadingDialog
import com.jalderex.jobs.components.compose.extensions.withSemanticsTag
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

/**
 * Every callback defaults to an empty lambda, so a caller can pass only the state and get a screen
 * whose actions do nothing.
 */
@Composable
fun UploadCvScreen(
    state: UploadCvViewModel.State,
    modifier: Modifier = Modifier,
    onPreviewCv: () -> Unit = {},
    onReplaceCv: () -> Unit = {},
    onUploadCv: () -> Unit = {},
    onCvVisibilityChange: (Boolean) -> Unit = {},
    onCvVisibilityInfoClick: () -> Unit = {},
    onCoverLetterEdit: () -> Unit = {},
    onCvDialogDismiss: () -> Unit = {},
    onCvDialogConfirm: () -> Unit = {},
) {
    Surface(
        modifier = modifier.fillMaxHeight(),
        color = JobSeekerAppTheme.colors.background
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
        ) {
            Column(modifier = Modifier) {
                Text(
                    text = stringResource(R.string.registrationUploadCv),
                    modifier = Modifier.withSemanticsTag("tagRegistrationJourneyUploadCvTitle"),
                    color = JobSeekerAppTheme.colors.titleText,
                    style = JobSeekerAppTheme.typography.title
                )

                // The card's three actions go to separate callbacks: tapping the card calls
                // onPreviewCv, and its replace and upload buttons call onReplaceCv and onUploadCv.
                CvCard(
                    modifier = Modifier.padding(top = 32.dp),
                    cvCardUI = state.cvCardUI,
                    onCardClick = onPreviewCv,
                    onReplaceClick = onReplaceCv,
                    onUploadClick = onUploadCv
                )

                // Checking the footer toggle reports the CV visibility as a Boolean. A
                // click on its info button goes to a separate callback.
                CvVisibilitySwitch(
                    modifier = Modifier.padding(top = 4.dp),
                    cvVisibilityUI = state.cvVisibilityUI,
                    onCheckedChange = onCvVisibilityChange,
                    onClick = onCvVisibilityInfoClick
                )

                (state.coverLetterButtonUI as? CvActionState.Show)?.let { coverLetterButtonUI ->
                    CoverLetterButton(
                        coverLetterUI = coverLetterButtonUI,
                        modifier = Modifier.padding(top = 8.dp),
                        onClick = onCoverLetterEdit
                    )
                }
            }

            // This comes after the Column in the same Box, so a loading dialog is drawn above the
            // content. Downloading and Uploading show different texts, and Empty adds nothing.
            when (state.loadingState) {
                UploadCvViewModel.LoadingState.Downloading -> LoadingDialog(text = stringResource(R.string.cvDownloading))
                UploadCvViewModel.LoadingState.Uploading -> LoadingDialog(text = stringResource(R.string.genericLoadingText))
                UploadCvViewModel.LoadingState.Empty -> {}
            }
        }

        // This dialog is composed whatever the loading state is. What it displays is left to
        // CvDialog and state.cvDialogUI, and dismiss and confirm are sent to separate callbacks.
        CvDialog(
            cvDialogUI = state.cvDialogUI,
            onCloseDialog = onCvDialogDismiss,
            onCvReplaceConfirmed = onCvDialogConfirm
        )
    }
}
