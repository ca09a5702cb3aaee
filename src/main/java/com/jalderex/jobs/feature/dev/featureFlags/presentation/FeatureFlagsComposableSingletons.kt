/*
 * Keeps the feature-flag screen's title and back-icon composables as values of a single object, so
 * each is created once and every caller reuses the same lambda instance.
 */
package com.jalderex.jobs.feature.dev.featureFlags.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R

internal object FeatureFlagsComposableSingletons {
    /**
     * The string resource is read during composition, so the title follows the current locale.
     */
    val featureFlagsTitleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.overrideFeatureFlags)
        )
    }

    /**
     * The 16 dp padding on every side adds to the icon's laid-out size, so a default 24 dp icon
     * takes 56 dp.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_back),
            contentDescription = "Back",
            modifier = Modifier.padding(all = 16.dp)
        )
    }
}
