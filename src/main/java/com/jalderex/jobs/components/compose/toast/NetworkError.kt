/*
 * Shows a no-internet warning by passing a full-width big toast to AnimatedToast. The toast has a
 * wifi-off icon and a primary and secondary message taken from string resources. The caller's
 * modifier is extended with full width, padding and a semantics tag. onDismiss is passed straight
 * through, and its default does nothing.
 */
package com.jalderex.jobs.components.compose.toast

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.extensions.withSemanticsTag
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

@Composable
fun NetworkError(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {}
) {
    // The caller's modifier comes first, then full width, 20dp side and 10dp bottom padding, then
    // the "tagToastNetworkError" tag.
    AnimatedToast(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 20.dp,
                end = 20.dp,
                bottom = 10.dp
            )
            .withSemanticsTag("tagToastNetworkError"),
        content = { NetworkErrorContent() },
        onDismiss = onDismiss
    )
}

/**
 * This is private, so the content appears only inside NetworkError's toast. The icon is tinted
 * white to match the text.
 */
@Composable
private fun NetworkErrorContent() {
    BasicBigToast(
        modifier = Modifier.fillMaxWidth(),
        icon = painterResource(id = R.drawable.ic_wifi_off),
        tint = JobSeekerAppTheme.colorsLegacy.white,
        text = stringResource(id = R.string.noInternetConnectionMessagePrimary),
        description = stringResource(id = R.string.noInternetConnectionMessageSecondary)
    )
}
