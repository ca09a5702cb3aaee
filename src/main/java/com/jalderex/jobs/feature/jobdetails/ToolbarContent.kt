/*
 * Renders the job details app bar in Compose from the view model's UI state and fades it as the
 * host AppBarLayout scrolls. The title, saved flag and branding flag come from the current
 * DataReady state. An offset listener on the fragment's app bar updates a remembered float that
 * drives scrollFraction, and the listener is removed when the composable leaves.
 */
package com.jalderex.jobs.feature.jobdetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.collectAsState
import com.google.android.material.appbar.AppBarLayout
import com.jalderex.jobs.feature.jobdetails.presentation.component.JobDetailsAppBar
import com.jalderex.jobs.feature.jobs.data.JobStatus
import kotlin.math.abs

/**
 * Toolbar content composable
 */
internal class ToolbarContent(private val fragment: JobDetailsFragment) {
    @Composable
    operator fun invoke() {
        composeToolbar()
    }
    
    private fun getScreenState(uiState: State<ScreenState>): ScreenState {
        return uiState.value
    }
    
    private fun updateToolbarAlpha(alphaState: MutableFloatState, appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Maps the offset to 1 at rest, falling to 0 when fully collapsed. For example, an offset
        // of -150 with a range of 300 gives 1 - 150/300 = 0.5.
        alphaState.floatValue = 1f - abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
    }
    
    @Composable
    private fun composeToolbar() {
        val uiState = fragment.viewModel.uiFlow.collectAsState()
        
        // Any state other than DataReady yields an empty title.
        val title = (getScreenState(uiState) as? ScreenState.DataReady)?.job?.jobTitle ?: ""
        
        // Only a job in SAVED status counts as saved, and states other than DataReady give false.
        val isFavorite = (getScreenState(uiState) as? ScreenState.DataReady)?.job?.jobState == JobStatus.SAVED
        
        val hasBranding = (getScreenState(uiState) as? ScreenState.DataReady)?.job?.brandedDetails?.appearance != null
        
        // Starts at 0 until the first offset callback arrives.
        val alphaState = remember { mutableFloatStateOf(0f) }
        
        JobDetailsAppBar(
            title = title,
            isSaved = isFavorite,
            hasBranding = hasBranding,
            scrollFraction = alphaState.floatValue,
            onBackClick = fragment.viewModel::onBackClicked,
            onShareClick = fragment.viewModel::shareJob,
            onSaveClick = fragment::saveJob
        )
        
        // Keyed on Unit, so the listener is added once per entry into composition, not on each
        // recomposition.
        DisposableEffect(Unit) {
            val appBar = fragment.binding.appBar
            val listener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                updateToolbarAlpha(alphaState, appBarLayout, verticalOffset)
            }
            appBar.addOnOffsetChangedListener(listener)
            onDispose { appBar.removeOnOffsetChangedListener(listener) }
        }
    }
}
