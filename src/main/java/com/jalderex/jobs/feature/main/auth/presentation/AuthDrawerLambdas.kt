/*
 * Holds Compose lambdas for an auth drawer: a close icon, tinted with the theme's kineticPrimary
 * colour and labelled as the back button, and drawer content that renders ScreenContent.
 */
package com.jalderex.jobs.feature.main.auth.presentation

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

object AuthDrawerLambdas {

    private val backButtonIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.ic_close_24),
            stringResource(R.string.contentDescriptionBackButton),
            tint = JobSeekerAppTheme.colors.kineticPrimary
        )
    }

    /**
     * Returns the one stored lambda, so every read gives the same instance instead of building a
     * new one.
     */
    val backButtonIcon: @Composable () -> Unit
        get() = backButtonIconLambda

    val drawerContentLambda: @Composable () -> Unit = {
        ScreenContent()
    }
}
