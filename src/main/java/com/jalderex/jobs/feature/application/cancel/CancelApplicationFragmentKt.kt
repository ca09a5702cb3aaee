/*
 * Builds a Compose dialog that asks whether to cancel an application. It shows a title row with a
 * close icon, then a description and a stack of full-width action buttons. DialogContent holds no
 * state: the caller decides when it is shown and learns the user's choice through three callbacks.
 * Outside dismissal, the close icon and the "no" button all call onDismiss, so the caller cannot
 * tell them apart.
 */
package com.jalderex.jobs.feature.application.cancel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.button.NeutralOutlinedButton
import com.jalderex.jobs.components.compose.button.PrimaryButton
import com.jalderex.jobs.components.compose.extensions.withSemanticsTag
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

/**
 * Every callback defaults to a no-op, so a caller that omits one gets a button that does nothing
 * when tapped.
 */
@Composable
fun DialogContent(
    showSaveButton: Boolean,
    onDismiss: () -> Unit = {},
    onYes: () -> Unit = {},
    onSave: () -> Unit = {}
) {
    // Back presses and taps outside the dialog reach onDismiss here. The dialog never hides
    // itself, so the caller must stop composing DialogContent for it to close.
    Dialog(onDismissRequest = { onDismiss() }) {
        Surface(
            shape = JobSeekerAppTheme.shapes.medium,
            color = JobSeekerAppTheme.colors.surface
        ) {
            Column {
                Row(
                    modifier = Modifier.padding(
                        start = 24.dp,
                        top = 16.dp,
                        end = 16.dp
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // With weight(1f) the title takes all the row width the close icon leaves, so
                    // a long title wraps instead of pushing the icon off the end.
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .withSemanticsTag("tagTitle"),
                        text = stringResource(id = R.string.cancelApplicationTitle),
                        style = JobSeekerAppTheme.typography.h6,
                        color = JobSeekerAppTheme.colors.onSurface
                    )

                    // Calls the same onDismiss as an outside tap, so closing means "keep the
                    // application".
                    IconButton(
                        onClick = onDismiss,
                        modifier = Modifier.withSemanticsTag("tagCloseButton")
                    ) {
                        // Its content description comes from the back-button string resource, not
                        // a close-specific one.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_close_24),
                            contentDescription = stringResource(R.string.contentDescriptionBackButton),
                            tint = JobSeekerAppTheme.colors.onSurface
                        )
                    }
                }

                Column(
                    modifier = Modifier.padding(
                        start = 24.dp,
                        top = 8.dp,
                        end = 24.dp,
                        bottom = 24.dp
                    )
                ) {

                    Text(
                        modifier = Modifier.withSemanticsTag("tagDescription"),
                        text = stringResource(R.string.cancelApplicationDescription),
                        style = JobSeekerAppTheme.typography.body1,
                        color = JobSeekerAppTheme.colors.onSurface
                    )

                    // The primary style goes to the option that keeps the application, and it is
                    // wired to onDismiss rather than a callback of its own.
                    PrimaryButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp)
                            .withSemanticsTag("tagNoButton"),
                        text = stringResource(R.string.cancelApplicationNo),
                        onClick = onDismiss
                    )

                    // onYes is the only way the user can confirm the cancellation.
                    NeutralOutlinedButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp)
                            .withSemanticsTag("tagYesButton"),
                        text = stringResource(R.string.cancelApplicationYes),
                        onClick = onYes
                    )

                    // When this is false the Yes button is the last element, and the column's 24
                    // dp bottom padding follows it directly.
                    if (showSaveButton) {
                        NeutralOutlinedButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp)
                                .withSemanticsTag("tagSaveButton"),
                            text = stringResource(R.string.cancelApplicationSave),
                            onClick = onSave
                        )
                    }

                }
            }
        }
    }
}
