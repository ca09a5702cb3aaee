/*
 * Renders a full-screen developer list of feature flags from the view model's state, and forwards
 * toggles, restore clicks and back clicks to that view model. State is read from uiState as
 * Compose state, so each new ViewState recomposes the list. Navigation happens only through the
 * event flow, which a LaunchedEffect collects and turns into an onBack call.
 */
package com.jalderex.jobs.feature.dev.featureFlags.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.components.compose.button.secondary.SecondaryButton
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import com.jalderex.jobs.feature.dev.featureFlags.presentation.component.FeatureFlagList
import com.jalderex.jobs.feature.dev.featureFlags.presentation.FeatureFlagsViewModel.FeatureFlagsEvent
import kotlinx.coroutines.flow.collectLatest

@Composable
fun FeatureFlagsScreen(
    viewModel: FeatureFlagsViewModel,
    onBack: () -> Unit = {}
) {

    // collectAsState starts from the StateFlow's current value, and the delegate makes every later
    // emission recompose the readers of state.
    val state by viewModel.uiState.collectAsState()

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        backgroundColor = JobSeekerAppTheme.colorsLegacy.background,
        contentColor = JobSeekerAppTheme.colorsLegacy.onBackground,
        topBar = {
            TopAppBar(
                backgroundColor = JobSeekerAppTheme.colorsLegacy.background,
                contentColor = JobSeekerAppTheme.colorsLegacy.onBackground,
                title = { Text(text = "Feature flags") },
                navigationIcon = {
                    IconButton(onClick = viewModel::onBackClicked) {
                        // The click does not call onBack directly; it goes to the view model,
                        // which answers with a NavigateBack event handled by the effect below.
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                }
            )
        }
    ) {
        // padding(it) applies the Scaffold's inner padding so content starts below the top bar,
        // and the Box lets the button overlay the list.
        Box(
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
        ) {

            FeatureFlagList(featureFlags = state.featureFlags, onToggle = viewModel::onToggleFeatureFlag)
            // Drawn after the list in the same Box, so it sits on top of the list at the bottom
            // center.
            SecondaryButton(modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 8.dp), text = "Restore default values", onClick = viewModel::onRestoreDefaultClicked)

        }
    }

    // Keyed on Unit, so the collector starts once when the screen enters composition, does not
    // restart on recomposition, and is cancelled when the screen leaves.
    LaunchedEffect(Unit) {
        // collectLatest cancels the handling of an earlier event if a newer one arrives before it
        // finishes.
        viewModel.events.collectLatest {
            when (it) {
                FeatureFlagsEvent.NavigateBack -> {
                    onBack()
                }
            }
        }
    }

}
