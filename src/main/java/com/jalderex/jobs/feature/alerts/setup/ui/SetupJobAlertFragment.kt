/*
 * Shows a bottom sheet for setting up a job alert's push and email notifications, then saving or
 * deleting it. Once the view exists, the fragment builds a renderer. It passes each screen state
 * from the view model to that renderer and mirrors the state's loading modal into one loading
 * dialog. Clicks, switch and frequency changes, back presses and hiding the sheet are all
 * forwarded to the view model. The view model answers with one-off events handled here: going back
 * with a result, snackbars, opening notification settings, or showing a confirmation dialog whose
 * result is passed back to it.
 */
package com.jalderex.jobs.feature.alerts.setup.ui

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.navigation.result.observeResults
import com.jalderex.jobs.components.navigation.result.setBackStackResult
import com.jalderex.jobs.components.ui.AnimationController
import com.jalderex.jobs.components.ui.BaseBottomSheetDialog
import com.jalderex.jobs.components.ui.BottomSheetStateListener
import com.jalderex.jobs.components.ui.LoadingDialogFactory
import com.jalderex.jobs.components.ui.dialog.TwoOptionsDialogParameters
import com.jalderex.jobs.components.ui.dialog.TwoOptionsDialogResult
import com.jalderex.jobs.components.ui.snackbar.showNoInternet
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.databinding.SetupJobAlertBinding
import com.jalderex.jobs.feature.alerts.setup.ui.SetupJobAlertViewModel.LoadingModalState
import com.jalderex.jobs.utils.lifecycle.LifecycleDisposable
import com.jalderex.jobs.utils.lifecycle.dismissAndClear
import com.jalderex.jobs.utils.notifications.openNotificationSettings
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SetupJobAlertFragment : BaseBottomSheetDialog() {

    private val bindings: SetupJobAlertBinding by viewBinding(SetupJobAlertBinding::bind)
    private val layoutRes: Int = R.layout.fragment_setup_job_alert

    private val animationController: AnimationController by inject()

    private val args: SetupJobAlertFragmentArgs by navArgs()

    override fun layoutResId(): Int {
        return layoutRes
    }

    /**
     * The view model is built with the alert state from the navigation arguments, so those
     * arguments must be present the first time viewModel is read.
     */
    private val viewModel: SetupJobAlertViewModel by viewModel { parametersOf(args.jobAlertState) }
    /**
     * Holds the loading dialog now shown, or null; handleLoadingModalState swaps it so that at
     * most one is tracked at a time.
     */
    private var loadingDialog: LifecycleDisposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val frameIndex = animationController.getFrameIndex()
        // bottomSheetDialog() needs the dialog to exist, which is why this setup runs in
        // onViewCreated and not when the fragment is constructed.
        val bottomSheetBehavior = bottomSheetDialog().behavior

        val renderer = SetupJobAlertRenderer(
            peekHeight = frameIndex,
            viewBindings = bindings,
            bottomSheetBehavior = bottomSheetBehavior,
            onSettingsClickedListener = viewModel::checkPushNotificationPermission,
        )

        // Collection stops when the view drops below STARTED and starts again when it returns, so
        // the renderer is not updated while the sheet is stopped. The scope ends with this view
        // instance.
        viewModel.screenState
            .flowWithLifecycle(
                lifecycle = viewLifecycleOwner.lifecycle,
                minActiveState = Lifecycle.State.STARTED,
            )
            .onEach { screenState ->
                renderer.update(screenState)

                // Runs after each render, so every emission applies its loading state again; a
                // repeated Saving state closes the dialog and opens a new one.
                handleLoadingModalState(screenState.loadingModalState)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        observeEvents()
        setupBottomSheet()
        observeDialogResults()
        setupClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the notification settings opened by
        // OpenNotificationSettings, so the view model can read the push notification state again.
        viewModel.refreshTurnOnPushNotifications()
    }

    private fun observeEvents() {
        // Events are collected from CREATED upward, unlike screen state. An event sent while the
        // view is stopped but not destroyed, such as GoBack, is therefore still handled.
        viewModel.events
            .flowWithLifecycle(
                lifecycle = viewLifecycleOwner.lifecycle,
                minActiveState = Lifecycle.State.CREATED
            )
            .onEach { event ->
                when (event) {
                    is SetupJobAlertViewModel.UiEvent.GoBack -> {
                        findNavController().apply {
                            // The result is put on the back stack before navigating up, so the
                            // previous destination can read it once it becomes current again.
                            setBackStackResult(event.result)
                            navigateUp()
                        }
                    }

                    SetupJobAlertViewModel.UiEvent.OfflineError -> {
                        showNoInternet(
                            view = bindings.root,
                            anchor = bindings.setupJobAlertSaveButton
                        )
                    }

                    SetupJobAlertViewModel.UiEvent.SomethingWentWrong -> {
                        showSomethingWrong(
                            view = bindings.root,
                            anchor = bindings.setupJobAlertSaveButton
                        )
                    }

                    is SetupJobAlertViewModel.UiEvent.OpenNotificationSettings -> {
                        openNotificationSettings(
                            channelId = event.channelId
                        )
                    }

                    SetupJobAlertViewModel.UiEvent.ShowConfirmationPopup -> {
                        // The negative button reuses the delete-account modal's negative text; the
                        // other texts come from the job alert strings.
                        val dialogParameters = TwoOptionsDialogParameters(
                            titleText = getString(R.string.jobAlertConfirmationModalTitle),
                            descriptionText = getString(R.string.jobAlertConfirmationModalDescription),
                            negativeButtonText = getString(R.string.deleteAccountConfirmationModalButtonNegative),
                            positiveButtonText = getString(R.string.jobAlertConfirmationModalConfirm),
                        )
                        findNavController().navigateSafeDirections(
                            SetupJobAlertDirections.actionToTwoOptionsDialog(
                                dialogParameters
                            )
                        )
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeDialogResults() {
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Result observation is cancelled when the view drops below STARTED and restarted each
            // time it reaches STARTED again.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                findNavController().observeResults(
                    this@SetupJobAlertFragment.viewLifecycleOwner,
                    intArrayOf(R.id.setupJobAlert, R.id.twoOptionsDialog),
                ) { result ->
                    (result as? TwoOptionsDialogResult)?.let { viewModel.onConfirmationDialogResult(it) }
                }
            }
        }
    }

    private fun setupBottomSheet() {
        val bottomSheetBehavior = bottomSheetDialog().behavior

        // Only the hidden state is acted on: it is reported through goBack. Other states and slide
        // offsets are ignored.
        val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    viewModel.goBack()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)

        // A second callback on the same behavior, so the animation controller also follows sheet
        // state changes; both callbacks stay registered.
        bottomSheetBehavior.addBottomSheetCallback(
            BottomSheetStateListener(
                animationController = animationController,
            )
        )
    }

    /**
     * requireDialog throws if no dialog exists yet, and the cast fails if the dialog is not a
     * BottomSheetDialog.
     */
    private fun bottomSheetDialog(): BottomSheetDialog = requireDialog() as BottomSheetDialog

    private fun setupClickListeners() {
        bindings.setupJobAlertCancelButton.setOnClickListener {
            viewModel.onCloseRequested()
        }

        // The switch and frequency listeners keep no local state and forward each change straight
        // to the view model.
        bindings.setupJobAlertPushNotificationConfig.setOnSwitchListener { isEnabled ->
            viewModel.onPushNotificationToggled(isEnabled)
        }
        bindings.setupJobAlertPushNotificationConfig.setOnFrequencyChangeListener { option ->
            viewModel.onPushFrequencyChanged(option)
        }

        bindings.setupJobAlertEmailNotificationView.setOnSwitchListener { isEnabled ->
            viewModel.onEmailNotificationToggled(isEnabled)
        }
        bindings.setupJobAlertEmailNotificationView.setOnFrequencyChangeListener { option ->
            viewModel.onEmailFrequencyChanged(option)
        }

        bindings.setupJobAlertSaveButton.setOnClickListener {
            viewModel.onSaveRequested()
        }

        bindings.setupJobAlertDeleteButton.setOnClickListener {
            viewModel.deleteJobAlert()
        }

        // The callback is added to the dialog's dispatcher with no lifecycle owner. It stays
        // enabled and passes every back press to the view model instead of the default handling.
        bottomSheetDialog().onBackPressedDispatcher.addCallback {
            viewModel.onBackPressed()
        }
    }

    /**
     * Every branch first dismisses whatever dialog is showing. Going from Saving to Deleting
     * therefore replaces the dialog rather than stacking a second one, and Invisible also drops
     * the reference.
     */
    private fun handleLoadingModalState(loadingModalState: LoadingModalState) {
        when (loadingModalState) {
            LoadingModalState.Deleting -> {
                // Called on the nullable field, so it must also handle the case where no dialog
                // has been shown yet.
                loadingDialog.dismissAndClear()
                loadingDialog = LoadingDialogFactory.show(
                    fragment = this,
                    message = getString(R.string.deleting)
                )
            }

            LoadingModalState.Invisible -> {
                loadingDialog.dismissAndClear()
                loadingDialog = null
            }

            LoadingModalState.Saving -> {
                loadingDialog.dismissAndClear()
                loadingDialog = LoadingDialogFactory.show(
                    fragment = this,
                    message = getString(R.string.saving)
                )
            }
        }
    }
}
