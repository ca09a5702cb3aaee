/*
 * Hosts the Compose edit screen and turns the view model's effects and screen states into
 * navigation, snackbars, permission and location-settings requests, and a loading dialog. Effects
 * come from the view model's channel, and the results of the permission and settings launchers go
 * back to refreshLocationSearch. Two other collectors read screenStateFlow: one opens the loading
 * dialog during initialization, the other opens or closes it as the Ready state's loading state
 * changes. The nullable dialog handle is the only state these collectors share.
 */
package com.jalderex.jobs.feature.lookingfor.presentation.edit

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.newComposeView
import com.jalderex.jobs.components.navigation.result.setResultAndPop
import com.jalderex.jobs.components.ui.showLoadingDialog
import com.jalderex.jobs.components.ui.snackbar.showErrorWithMessages
import com.jalderex.jobs.components.ui.snackbar.showNoInternet
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.feature.lookingfor.presentation.edit.LookingForViewModel.Effect
import com.jalderex.jobs.feature.lookingfor.presentation.edit.LookingForViewModel.LoadingState
import com.jalderex.jobs.feature.lookingfor.presentation.edit.LookingForViewModel.ScreenState
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavVisibility
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.lifecycle.LifecycleDisposable
import com.jalderex.jobs.utils.lifecycle.dismissAndClear
import com.jalderex.jobs.utils.location.requestLocationPermission
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditLookingForFragment : Fragment(), BottomNavVisibility {
    private val viewModel by viewModel<LookingForViewModel>()
    /**
     * Handle of the loading dialog currently shown, or null when none is open; written by both
     * state collectors.
     */
    private var loadingDialog: LifecycleDisposable? = null

    /**
     * Both launchers are property initializers because the Activity Result API needs them
     * registered before the fragment is created.
     */
    private val locationSettingsLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            ::onLocationSettingsResult,
        )

    private val permissionsLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            ::onPermissionsResult,
        )

    private fun onPermissionsResult(permissionsMap: Map<String, Boolean>) {
        // Either permission is enough, so a result of fine=false and coarse=true counts as
        // granted.
        val granted = permissionsMap.values.any { it }
        // Passes the outcome along with a retry that reruns the location search.
        requestLocationPermission(granted) { viewModel.refreshLocationSearch() }
    }

    private fun onLocationSettingsResult(result: ActivityResult) {
        // Only a settings dialog the user accepts reruns the search; a cancelled one leaves the
        // screen as it is.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.refreshLocationSearch()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = newComposeView(requireContext()) { EditLookingForScreen() }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycle.launchWhenStarted {
            // With receiveAsFlow, each effect is delivered once to a single collector, and while
            // the view is stopped unread effects wait in the channel until collection resumes.
            viewModel.effects.receiveAsFlow().collect {
                when (it) {
                    is Effect.GoBack -> findNavController().setResultAndPop(it.result)
                    Effect.LocationError -> showErrorWithMessages(
                        view,
                        getString(R.string.obtainLocationErrorTitle),
                        getString(R.string.obtainLocationErrorDescription),
                    )
                    // Requests fine and coarse location together, and the answer goes to
                    // onPermissionsResult.
                    Effect.LocationPermissionsNotGranted -> permissionsLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                        ),
                    )
                    is Effect.LocationResolvableError -> locationSettingsLauncher.launch(
                        IntentSenderRequest.Builder(it.exception.resolution.intentSender).build(),
                    )
                    // These error effects only show snackbars on the fragment's view and do not
                    // change any state.
                    Effect.NetworkError -> showNoInternet(view)
                    Effect.SomethingWentWrongError -> showSomethingWrong(view)
                }
            }
        }

        viewLifecycle.launchWhenStarted {
            viewModel.screenStateFlow
                .filterIsInstance<ScreenState.Initializing>()
                .collect {
                    // Each Initializing emission opens a new dialog and overwrites the handle
                    // without dismissing a dialog that is already open.
                    loadingDialog = showLoadingDialog(getString(R.string.loading))
                }
        }

        viewLifecycle.launchWhenStarted {
            // distinctUntilChanged acts only on changes of loadingState, so repeated Ready states
            // with the same value neither reopen nor re-dismiss the dialog.
            viewModel.screenStateFlow
                .filterIsInstance<ScreenState.Ready>()
                .map { it.loadingState }
                .distinctUntilChanged()
                .collect {
                    when (it) {
                        LoadingState.Empty -> {
                            // dismissAndClear is called on the nullable handle, and the field is
                            // then reset so the next Loading starts with no handle.
                            loadingDialog.dismissAndClear()
                            loadingDialog = null
                        }
                        LoadingState.Loading -> {
                            // Loading opens a dialog that stays until a later Empty state arrives.
                            loadingDialog = showLoadingDialog(getString(R.string.loading))
                        }
                    }
                }
        }
    }
}
