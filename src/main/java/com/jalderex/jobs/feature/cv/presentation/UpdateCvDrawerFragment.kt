/*
 * Shows the CV update screen in a bottom sheet dialog sized to half the screen height. Once the
 * view exists, a Compose view draws the screen from the view model's state flow and sends each
 * user action back to the view model. The view model replies through an event flow, which this
 * sheet turns into a file picker launch, an external file viewer, a snackbar, dismissal or
 * navigation. The Compose content is set up before the sheet behavior is adjusted.
 */
package com.jalderex.jobs.feature.cv.presentation

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.snackbar.AppSnackbarHost
import com.jalderex.jobs.components.compose.snackbar.SnackbarDelegate
import com.jalderex.jobs.components.compose.events.rememberOpenCvLauncher
import com.jalderex.jobs.components.compose.theme.AppTheme
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.ui.BaseBottomSheetDialog
import com.jalderex.jobs.databinding.UpdateCvComposeBinding
import com.jalderex.jobs.feature.cv.presentation.CvViewModel.CvEvent.CloseDrawer
import com.jalderex.jobs.feature.cv.presentation.CvViewModel.CvEvent.OpenCvVisibilityInfo
import com.jalderex.jobs.feature.cv.presentation.CvViewModel.CvEvent.OpenPreview
import com.jalderex.jobs.feature.cv.presentation.CvViewModel.CvEvent.SelectFile
import com.jalderex.jobs.feature.cv.presentation.CvViewModel.CvEvent.ShowSnackbar
import com.jalderex.jobs.feature.cv.upload.openFileInViewer
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpdateCvDrawerFragment : BaseBottomSheetDialog() {

    override fun layoutResId() = R.layout.fragment_update_cv_drawer

    /**
     * Binds to the layout returned by layoutResId, so that layout must contain the composeView
     * used below.
     */
    private val viewBinding by viewBinding(UpdateCvComposeBinding::bind)

    private val viewModel: CvViewModel by viewModel()

    /**
     * Integer division rounds down, so a 2341 px tall display gives 1170.
     */
    private fun calculateHalfScreenHeight(): Int = resources.displayMetrics.heightPixels / 2

    private fun setupBottomSheet() {
        val height = calculateHalfScreenHeight()
        // The cast throws ClassCastException unless the dialog provided by the base class is a
        // BottomSheetDialog.
        val behavior = (dialog as BottomSheetDialog).behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.peekHeight = height
        // The same half height is used as both the peek height and the expanded top offset, so on
        // a 2340 px screen both values are 1170 px.
        behavior.expandedOffset = height
    }

    private fun setupComposeContent() {
        viewBinding.composeView.apply {
            // Ties disposal of the composition to the view tree lifecycle, so it ends when the
            // fragment's view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // remember keeps a single delegate across recompositions, so snackbars
                    // triggered by events go to the same host that AppSnackbarHost draws.
                    val snackbarDelegate = remember { SnackbarDelegate(SnackbarHostState()) }
                    val containerColor = JobSeekerAppTheme.colorsLegacy.background

                    Scaffold(
                        modifier = Modifier.fillMaxSize(),
                        snackbarHost = {
                            AppSnackbarHost(
                                modifier = Modifier.padding(bottom = 80.dp),
                                snackbarDelegate = snackbarDelegate
                            )
                        },
                        backgroundColor = containerColor
                    ) { contentPadding ->
                        val state by viewModel.getStateFlow().collectAsState()
                        // Recomposes with every new state from the flow. onDialogConfirm calls
                        // onUploadClick, so confirming a replacement follows the same path as the
                        // first upload.
                        UpdateCvScreen(
                            state = state,
                            modifier = Modifier
                                .padding(contentPadding),
                            onUploadClick = { viewModel.onUploadClick() },
                            onCardClick = { viewModel.openPreview() },
                            onReplaceClick = { viewModel.showReplaceConfirmation() },
                            onVisibilityChanged = {
                                viewModel.setCvVisible(it)
                            },
                            onVisibilityInfo = { viewModel.openCvVisibilityInfo() },
                            onDialogDismiss = { viewModel.clearDialog() },
                            onDialogConfirm = { viewModel.onUploadClick() },
                            onDone = { viewModel.closeDrawer() }
                        )
                        // Hands the picker's result back to the view model, which may then emit
                        // more events on the flow collected below.
                        val openCvLauncher = rememberOpenCvLauncher { result ->
                            viewModel.onComposeEventResult(result)
                        }
                        val context = LocalContext.current

                        // With the Unit key, collection starts once when this content enters the
                        // composition and is not restarted on recomposition.
                        LaunchedEffect(Unit) {
                            // collectLatest cancels an event's handler if it is still suspended
                            // when the next event arrives.
                            viewModel.getEventFlow().collectLatest {
                                when (it) {
                                    SelectFile -> openCvLauncher.launch(Unit)
                                    is OpenPreview -> {
                                        requireActivity().openFileInViewer(it.path, it.fileName)
                                    }

                                    is ShowSnackbar -> snackbarDelegate.showSnackbar(it.snackbarState)
                                    // Dismissing the sheet destroys its view, which also disposes
                                    // this composition and stops the collection.
                                    CloseDrawer -> dismiss()
                                    OpenCvVisibilityInfo -> {
                                        // Opens the visibility info screen through the fragment's
                                        // NavController, using the direction from
                                        // CvNavigationActions.
                                        findNavController().navigateSafeDirections(
                                            CvNavigationActions.toCvVisibilityInfoScreen()
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Compose content is set up before the bottom sheet behavior is changed.
        setupComposeContent()
        setupBottomSheet()
    }
}
