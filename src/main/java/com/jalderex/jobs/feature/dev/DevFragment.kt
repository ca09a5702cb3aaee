/*
 * Developer settings screen that stops in onCreate unless the build is a dev build, then wires its
 * views to DevViewModel. Buttons raise a test crash, log a test error, flush typed log text, send
 * an AppsFlyer test event and open the feature flag overrides, while a dialog selects the backend
 * environment. Key-value rows show LiveData values such as the device app ref and push token; a
 * long press copies the value unless the row has its own action. Observers use viewLifecycleOwner,
 * so they stop when the view is destroyed.
 */
package com.jalderex.jobs.feature.dev

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.appsflyer.AppsFlyerLib
import com.jalderex.jobs.R
import com.jalderex.jobs.components.environment.Environment
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.thirdparty.RemoteConfig
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.databinding.DevSettingsBinding
import com.jalderex.jobs.utils.extensions.bindEditText
import com.jalderex.jobs.utils.extensions.observeNonNull
import com.jalderex.jobs.utils.notifications.openNotificationSettings
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class DevFragment : BaseFragment(), KoinComponent {

    private val binding: DevSettingsBinding by viewBinding { DevSettingsBinding.bind(requireView()) }
    override val layoutId = R.layout.fragment_dev

    private val viewModel: DevViewModel by viewModel()
    private val thirdParty: RemoteConfig by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // check throws IllegalStateException, so a non-dev build fails before any view is created.
        check(DevFlags.isDevBuild()) { "dev screen supposed to be open only for dev builds" }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the notification settings opened by the
        // job alert row.
        viewModel.refreshJobAlertNotificationStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.crashButton.setOnClickListener { viewModel.throwTestError() }
        binding.logErrorButton.setOnClickListener { viewModel.logTestError() }
        val input = binding.addLogs.input
        // The third argument writes view model text into the field; the trailing lambda sends user
        // edits back to the view model.
        bindEditText(input, viewModel.logText, { input.setText(it) }) {
            viewModel.updateLogText(it)
        }
        binding.addLogs.button.text = "Add Logs"
        binding.addLogs.button.setOnClickListener { viewModel.flushLog() }
        binding.appsflyerTestEvent.setOnClickListener {
            AppsFlyerLib.getInstance().logEvent(
                context,
                "af_test_event",
                mapOf("key" to "value")
            )
        }

        setupTestRecord()
        bindRemoteConfig()
        viewModel.environmentLabel.observeNonNull(viewLifecycleOwner) { environment ->
            binding.devCurrentEnvironmentTextView.text = environment
        }
        setupEnvironmentSwitch()
        binding.deviceAppRef.root.bindKeyValueRow("Device app ref", viewModel.deviceAppRef)
        binding.pushToken.root.bindKeyValueRow(
            "Push token",
            viewModel.pushTokenLiveData,
        )
        setupCertificateSwitch()
        binding.overrideFeatureFlags.setOnClickListener { findNavController().navigateSafeDirections(DevFragmentDirections.featureFlagsAction()) }

        binding.jobAlertPushNotificationsStatus.root.bindKeyValueRow("Job alert push state", viewModel.getNotifications()) {
            openNotificationSettings("job_alert")
        }
    }

    private fun copyToClipboard(label: CharSequence, value: CharSequence) {
        // The safe cast and null context make this a no-op when detached: nothing is copied and no
        // toast shows.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboard?.let {
            val clip = ClipData.newPlainText(label, value)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, "$label has been copied", Toast.LENGTH_SHORT).show()
        }
    }

    private fun bindRemoteConfig() {
        binding.testRemoteConfigValue.key.text = "Remote Config"
        // Both remote config strings are read once per view creation and are not observed, so
        // later fetches appear only after the view is recreated.
        binding.testRemoteConfigValue.value.text = thirdParty.getString("testRemoteConfigSetting")
        binding.abTestControlGroupText.text = "You are in control group ${thirdParty.getString("testDevABTest")}"
        binding.firebaseInstanceId.root.bindKeyValueRow("Firebase Instance ID", viewModel.firebaseInstanceIdLiveData)
    }

    private fun setupCertificateSwitch() {
        val switcherKey = binding.certificateTransparency.switcherKey
        val switcher = binding.certificateTransparency.switcher
        switcherKey.text = "Certificate Transparency"
        // The switch stays disabled while the state is UNKNOWN and is checked only for ENABLED.
        viewModel.certificateTransparency.observe(viewLifecycleOwner) { state ->
            switcher.isEnabled = state != SwitchState.UNKNOWN
            switcher.isChecked = state == SwitchState.ENABLED
        }

        binding.certificateTransparency.switcher.setOnClickListener {
            // Writing the value notifies the observer above, which re-applies the same checked
            // state.
            viewModel.certificateTransparency.value = SwitchState.fromChecked(switcher.isChecked)
        }
    }

    private fun setupEnvironmentSwitch() {
        binding.devEnvironmentButtonView.setOnClickListener {
            val options = arrayOf<CharSequence>("Development", "Staging", "Production")
            AlertDialog.Builder(requireContext())
                .setTitle("Environment Switch")
                .setItems(options) { dialog, which ->
                    dialog.dismiss()
                    // which is the tapped position in options, so 1 ("Staging") gives
                    // Environment.STAGE; the else branch cannot be hit with three options.
                    val environment = when (which) {
                        0 -> Environment.DEV
                        1 -> Environment.STAGE
                        2 -> Environment.PROD
                        else -> error("unknown environment option $which")
                    }
                    viewModel.selectEnvironment(environment)
                }
                .show()
        }
    }

    /**
     * Same input-and-button row layout as the log row, but its button clears the input instead of
     * submitting it.
     */
    private fun setupTestRecord() {
        val input = binding.testDbRecord.input
        bindEditText(input, viewModel.testRecordState, { input.setText(it) }) {
            viewModel.sendText(it)
        }

        binding.testDbRecord.button.text = "Clear"
        binding.testDbRecord.button.setOnClickListener {
            viewModel.clearInput()
        }
    }

    /**
     * Adds value to given key in key-value set row
     */
    private fun View.bindKeyValueRow(
        key: String,
        value: LiveData<String>,
        action: (() -> Unit)? = null
    ) {
        // Both ids must exist inside the receiver view, or findViewById returns null and the
        // non-null TextView typing fails.
        val keyView: TextView = findViewById(R.id.key)
        val valueView: TextView = findViewById(R.id.value)

        keyView.text = key
        value.observe(viewLifecycleOwner) { valueView.text = it }
        valueView.setOnLongClickListener {
            // A non-null action returns Unit, so the elvis skips copying; only a row without an
            // action copies its current text, for example "Push token".
            action?.invoke() ?: copyToClipboard(key, valueView.text.toString())
            // Returning true consumes the long press so no click follows it.
            true
        }
    }

    companion object
}
