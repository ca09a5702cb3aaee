/*
 * Shows the feedback screen: sending feedback navigates directly, while rating and sharing go
 * through the view model, which tracks analytics and emits events this fragment collects. Sharing
 * opens a system chooser whose PendingIntent broadcasts to a receiver registered over the
 * fragment's lifecycle, so the chosen app reaches the view model.
 */
package com.jalderex.jobs.feature.feedback

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.BuildConfig
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.databinding.FeedbackOptionsBinding
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedbackFragment : BaseFragment() {

    override val layoutRes: Int = R.layout.fragment_feedback

    /**
     * Dropping a .dev suffix means a debug id like com.x.dev yields com.x for the rate-app
     * argument, the share text and the broadcast action.
     */
    private val appId: String get() = BuildConfig.APPLICATION_ID.removeSuffix(".dev")

    private val binding: FeedbackOptionsBinding by viewBinding(FeedbackOptionsBinding::bind)

    private val viewModel: FeedbackViewModel by viewModel()

    private val shareReceiver by lazy {
        ShareReceiver(viewModel::onAppShared)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added in onCreate, the observer still receives this lifecycle's ON_CREATE, so the
        // receiver is registered once per fragment instance, not once per view.
        registerShareReceiver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
        observeEvents()
        binding.sendUsFeedbackButton.setOnClickListener {
            findNavController().navigateSafeDirections(FeedbackFragmentDirections.toSendFeedback())
        }
        binding.rateTheAppButton.setOnClickListener {
            viewModel.onRateAppClick()
        }
        binding.shareTheAppButton.setOnClickListener {
            viewModel.onShareAppClick()
        }
    }

    private fun observeEvents() {
        viewLifecycle.launch {
            // The channel is rendezvous, so a send waits until this collector takes the event.
            viewModel.eventsFlow.receiveAsFlow().collect {
                when (it) {
                    FeedbackViewModel.FeedbackEvent.OpenRateApp -> {
                        findNavController().navigateSafeDirections(FeedbackFragmentDirections.toRateApp(appId))
                    }

                    FeedbackViewModel.FeedbackEvent.ShareApp -> {
                        shareApp()
                    }
                }
            }
        }
    }

    private fun registerShareReceiver() {
        this.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                val filter = IntentFilter("$appId.SHARE_RECEIVER")
                // Not exported, the receiver takes only broadcasts from this app, which matches
                // the package-targeted intent built in shareApp.
                ContextCompat.registerReceiver(requireContext(), shareReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // Must unregister the same lazily created instance that onCreate registered.
                requireContext().unregisterReceiver(shareReceiver)
            }
        })
    }

    private fun shareApp() {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, getString(R.string.shareTheAppDescription, appId))
        }
        // Android 12 and later require a mutability flag; mutable lets the chooser fill in the
        // chosen component.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        else
            PendingIntent.FLAG_UPDATE_CURRENT

        // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent for every share.
        val pendingIntent: PendingIntent = PendingIntent.getBroadcast(
            requireContext(),
            314314,
            Intent("$appId.SHARE_RECEIVER").apply { `package` = requireContext().packageName },
            flags
        )
        // Once the user picks a target, the system sends that broadcast, which ShareReceiver turns
        // into an onAppShared call.
        startActivity(Intent.createChooser(intent, null, pendingIntent.intentSender))
    }

}
