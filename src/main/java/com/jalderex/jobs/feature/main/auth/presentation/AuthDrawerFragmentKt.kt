/*
 * Draws a stateless drawer panel that asks the user to sign in or register, with a close icon, a
 * centred logo, a title, a description and two full-width buttons. The three callbacks are its
 * only outputs, and each defaults to a no-op so the composable can be called with no arguments. It
 * keeps no state, so the caller decides what happens after a tap.
 */
package com.jalderex.jobs.feature.main.auth.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.button.ButtonSize
import com.jalderex.jobs.components.compose.button.NeutralOutlinedButton
import com.jalderex.jobs.components.compose.button.PrimaryButton
import com.jalderex.jobs.components.compose.extensions.withSemanticsTag
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

/**
 * Each lambda drives exactly one control: onClose the icon button, onRegister the primary button
 * and onSignIn the outlined button.
 */
@Composable
fun ScreenContent(
    onClose: () -> Unit = {},
    onSignIn: () -> Unit = {},
    onRegister: () -> Unit = {},
) {
    // The drawer shape and background colour come from the app theme, so the panel follows theme
    // changes.
    Surface(
        shape = JobSeekerAppTheme.shapes.drawer,
        color = JobSeekerAppTheme.colors.secondaryBackground,
    ) {
        Column {
            // The close button sits outside the padded inner column, so it uses its own 12dp start
            // inset instead of the 24dp used below.
            IconButton(
                onClick = onClose,
                modifier = Modifier
                    .withSemanticsTag("tagClose")
                    .padding(start = 12.dp, top = 8.dp),
            ) {
                // In Compose a null contentDescription gives this icon no spoken label for
                // accessibility services.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null
                )
            }
            // Children here are inset 24dp on each side, so the full-width buttons span the
            // surface width minus 48dp.
            Column(
                modifier = Modifier.padding(
                    start = 24.dp,
                    top = 8.dp,
                    end = 24.dp,
                    bottom = 24.dp
                )
            ) {
                // The logo is 30dp square and centred on its own inside the start-aligned column.
                Image(
                    modifier = Modifier
                        .size(30.dp)
                        .align(Alignment.CenterHorizontally),
                    painter = painterResource(id = R.drawable.ic_jalderex_logo),
                    contentDescription = null
                )
                Text(
                    text = stringResource(R.string.signInDialogTitle),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 32.dp),
                    color = JobSeekerAppTheme.colors.primaryText,
                    style = JobSeekerAppTheme.typography.areaHeader01
                )
                Text(
                    text = stringResource(R.string.signInDialogDescription),
                    modifier = Modifier.padding(top = 8.dp),
                    color = JobSeekerAppTheme.colors.primaryText,
                    style = JobSeekerAppTheme.typography.body
                )
                // The padding comes after fillMaxWidth, so the 69dp top gap adds space above the
                // button without narrowing it.
                PrimaryButton(
                    onClick = onRegister,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 69.dp)
                        .withSemanticsTag("tagRegister"),
                    size = ButtonSize.Large,
                    text = stringResource(R.string.register)
                )
                // The outlined sign-in button sits 8dp below register, and its tag string differs
                // from the other two.
                NeutralOutlinedButton(
                    onClick = onSignIn,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .withSemanticsTag("tagSignIn"),
                    size = ButtonSize.Large,
                    text = stringResource(R.string.signIn)
                )
            }
        }
    }
}
