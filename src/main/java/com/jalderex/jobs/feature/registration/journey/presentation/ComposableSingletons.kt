/*
 * Holds two fixed composable lambdas for the registration journey: a small tinted back-arrow icon,
 * and a welcome block that stacks an illustration over a centred success message. Both read their
 * colours and typography from JobSeekerAppTheme when they are composed, so they follow whatever
 * theme is in scope at the call site.
 */
package com.jalderex.jobs.feature.registration.journey.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

object ComposableSingletons {
    /**
     * Drawn at 16 dp in the theme's primary colour. The content description is a fixed literal,
     * not a string resource.
     */
    val backIconComposable: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_arrow_back),
            contentDescription = "Back",
            modifier = Modifier.size(16.dp),
            tint = JobSeekerAppTheme.colorsLegacy.primary
        )
    }


    val welcomeContentComposable: @Composable () -> Unit = {
        Column {
            // The image reuses the success message as its content description, the same string the
            // text below displays.
            Image(
                painter = painterResource(R.drawable.img_welcome),
                contentDescription = stringResource(R.string.postRegistrationSuccess),
                modifier = Modifier.padding(top = 8.dp)
            )
            // A padding of 52 dp on each side keeps the centred title well inside the column's
            // width, and the 20 dp bottom padding spaces it from whatever follows.
            Text(
                text = stringResource(R.string.postRegistrationSuccess),
                modifier = Modifier.padding(start = 52.dp, end = 52.dp, bottom = 20.dp),
                color = JobSeekerAppTheme.colorsLegacy.primary,
                textAlign = TextAlign.Center,
                style = JobSeekerAppTheme.typography.title
            )
        }
    }

}
