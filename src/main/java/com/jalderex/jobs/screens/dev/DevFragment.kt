/*
 * A developer-only screen that shows diagnostic values and lets a tester trigger view-model
 * actions, send test analytics events, switch the backend environment and toggle certificate
 * transparency. The fragment refuses to be created outside a dev build, wires every button and row
 * once in onViewCreated, and asks the view model to refresh on each resume. Values flow from
 * view-model LiveData into rows through small observer classes tied to the view lifecycle, while
 * user edits flow back through bindTwoWay callbacks and click handlers that call view-model
 * methods. Remote config and feature-flag rows are read once from ThirdParty at bind time and are
 * not observed afterwards.
 */
package com.jalderex.jobs.screens.dev

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalderex.jobs.R
import com.jalderex.jobs.ViewIds
import com.jalderex.jobs.components.notifications.Notifications
import com.jalderex.jobs.components.thirdparty.ThirdParty
import com.jalderex.jobs.core.environment.Environment
import com.jalderex.jobs.core.extensions.bindTwoWay
import com.jalderex.jobs.core.extensions.observeNonNull
import com.jalderex.jobs.core.ui.BaseFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DevFragment : BaseFragment() {
    private val viewModel: DevViewModel by viewModel()
    private val thirdParty: ThirdParty by inject()

    /**
     * Set in onCreate only when a context is attached; while it stays null, logFirebaseEvent logs
     * nothing but still shows its toast.
     */
    private var analytics: FirebaseAnalytics? = null

    override val screenName: String = "DevMenu"
    override val layoutResId: Int = R.layout.fragment_dev

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // error() throws IllegalStateException, so any non-dev build crashes here instead of
        // showing the screen.
        if (BuildFlavor.isDevBuild().not()) {
            error("dev screen supposed to be open only for dev builds")
        }
        context?.let { analytics = FirebaseAnalytics.getInstance(it) }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume rather than once lets values changed elsewhere, such as
        // notification channel state after returning from system settings, show up again.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatButton>(ViewIds.firstActionButton)
            .setOnClickListener { onFirstActionClick(it) }
        view.findViewById<AppCompatButton>(ViewIds.secondActionButton)
            .setOnClickListener { onSecondActionClick(it) }
        view.findViewById<AppCompatButton>(ViewIds.testEventButton)
            .setOnClickListener { onTestEventClick(it) }

        // The logs block is an included layout that reuses the generic input and actionButton ids,
        // so lookups are scoped to that container; the text record section follows the same
        // pattern.
        requireView().findViewById<View>(ViewIds.logs).run {
            val logsEditText = findViewById<EditText>(ViewIds.input)
            // LiveData changes are written into the edit text through EditTextBinder, and text the
            // user enters is passed to addLog.
            bindTwoWay(logsEditText, viewModel.logs, EditTextBinder(logsEditText)) {
                viewModel.addLog(it)
            }
            val addLogs = findViewById<AppCompatButton>(ViewIds.actionButton).apply {
                text = "Add Logs"
            }
            addLogs.setOnClickListener {
                onAddLogsClick(it)
            }
        }
        view.findViewById<AppCompatButton>(ViewIds.appsFlyerTestButton)
            .setOnClickListener { onAppsFlyerTestClick(it) }

        bindTextRecordSection()
        bindRemoteConfig()

        viewModel.environment.observeNonNull(viewLifecycleOwner) { env ->
            view.findViewById<TextView>(ViewIds.currentEnvironment).text = env
        }

        bindEnvironmentButton()
        bindValueRow(view.findViewById(ViewIds.deviceAppRef), "Device app ref", viewModel.deviceAppRef)

        bindValueRow(view.findViewById(ViewIds.pushToken), "Push token", viewModel.pushToken)

        bindCertificateTransparency()

        view.findViewById<AppCompatButton>(ViewIds.thirdActionButton)
            .setOnClickListener { onThirdActionClick(it) }

        // Long-press on this row opens the system settings for the "job_alert" notification
        // channel instead of copying the value.
        bindValueRow(view.findViewById(ViewIds.jobAlertPushNotificationsStatus), "Job alert push state", viewModel.jobAlertPushState) {
            Notifications.openChannelSettings(this, "job_alert")
        }
    }

    /**
     * Each row reads ThirdParty synchronously, so it shows whatever value is available at bind
     * time and keeps it until the view is recreated.
     */
    private fun bindRemoteConfig() {
        requireView().findViewById<View>(ViewIds.remoteConfig).run {
            findViewById<TextView>(ViewIds.key).text = "Remote Config"
            findViewById<TextView>(ViewIds.value).text = thirdParty.getString("testRemoteConfigSetting")
        }

        requireView().findViewById<View>(ViewIds.showOnboarding).run {
            findViewById<TextView>(ViewIds.key).text = "Show onboarding"
            findViewById<TextView>(ViewIds.value).text = thirdParty.getBoolean("ff_onboarding_screen").toString()
        }

        requireView().findViewById<View>(ViewIds.impressionsEnabled).run {
            findViewById<TextView>(ViewIds.key).text = "Impressions enabled  "
            findViewById<TextView>(ViewIds.value).text = thirdParty.getBoolean("ff_impressions_enabled").toString()
        }

        requireView().findViewById<View>(ViewIds.impressionsCount).run {
            findViewById<TextView>(ViewIds.key).text = "Impressions count to send"
            findViewById<TextView>(ViewIds.value).text = thirdParty.getLong("impressions_min_send").toString()
        }

        requireView().findViewById<TextView>(ViewIds.controlGroup).text =
            "You are in control group ${thirdParty.getString("testDevABTest")}"
        requireView().findViewById<AppCompatButton>(ViewIds.testAButton)
            .setOnClickListener { onTestAClick(it) }
        requireView().findViewById<AppCompatButton>(ViewIds.testBButton)
            .setOnClickListener { onTestBClick(it) }

        bindValueRow(requireView().findViewById(ViewIds.firebaseInstanceId), "Firebase Instance ID", viewModel.firebaseInstanceId)
    }

    /**
     * The switch takes its state only from the LiveData via SwitchStateObserver; a click writes
     * the new checked state back into that same LiveData, and the observer then reapplies it.
     */
    private fun bindCertificateTransparency() {
        val cs = requireView().findViewById<View>(ViewIds.certificateTransparency)
        val p = cs.findViewById<TextView>(ViewIds.switchTitle)
        val s = cs.findViewById<Switch>(ViewIds.switchToggle)

        p.text = "Certificate Transparency"
        viewModel.certificateTransparency.observe(viewLifecycleOwner, SwitchStateObserver(s))
        s.setOnClickListener { onCertificateSwitchClick(s, it) }
    }

    private fun onCertificateSwitchClick(s: Switch, it: View) {
        // isChecked has already flipped when the click listener runs, so the value stored is the
        // state the user just chose.
        viewModel.certificateTransparency.value = SwitchState.map(s.isChecked)
    }

    private fun bindEnvironmentButton() {
        requireView().findViewById<AppCompatButton>(ViewIds.environmentButton)
            .setOnClickListener { showEnvironmentDialog(it) }
    }

    /**
     * The item order must match the index mapping in onEnvironmentSelected.
     */
    private fun showEnvironmentDialog(it: View) {
        val arr = arrayOf<CharSequence>(
            "Development",
            "Staging",
            "Production"
        )

        AlertDialog.Builder(requireContext())
            .setTitle("Environment Switch")
            .setItems(arr) { dialog, which ->
                onEnvironmentSelected(dialog, which)
            }
            .show()
    }

    private fun onEnvironmentSelected(dialog: DialogInterface, which: Int){
        dialog.dismiss()
        // which is the tapped item's index, so tapping "Staging" gives 1 and selects
        // Environment.STAGE; any index outside 0..2 throws.
        val env = when (which) {
            0 -> Environment.DEV
            1 -> Environment.STAGE
            2 -> Environment.PROD
            else -> error("unknown environment option $which")
        }
        viewModel.selectEnvironment(env)
    }

    private fun onFirstActionClick(view: View) {
        viewModel.firstAction()
    }

    private fun onSecondActionClick(view: View) {
        viewModel.secondAction()
    }

    private fun onTestEventClick(view: View) {
        logFirebaseEvent("android_test_event")
    }

    private fun onAddLogsClick(view: View) {
        viewModel.addLogs()
    }

    private fun onAppsFlyerTestClick(view: View) {
        // Sends a fixed test event with a single constant parameter and shows no toast, unlike the
        // Firebase test buttons.
        AppsFlyerLib.getInstance().logEvent(context, "af_test_event", mapOf("key" to "value"))
    }

    private fun onThirdActionClick(view: View) {
        viewModel.thirdAction()
    }

    private fun onTestAClick(view: View) {
        logFirebaseEvent("test_result_A_button_clicked")
    }

    private fun onTestBClick(view: View) {
        logFirebaseEvent("test_result_B_button_clicked")
    }

    private fun onClearClick(view: View) {
        viewModel.clearTextRecord()
    }

    private fun bindTextRecordSection() {
        val input = requireView().findViewById<View>(ViewIds.textTbRecord)
            .findViewById<EditText>(ViewIds.input)
        // Two-way binding: textRecord changes are written into the input through
        // EditTextSetTextRef, and user edits are forwarded to updateTestRecord through
        // UpdateTestRecordRef.
        bindTwoWay(input, viewModel.textRecord, EditTextSetTextRef(input), UpdateTestRecordRef(viewModel))

        requireView().findViewById<View>(ViewIds.textTbRecord)
            .findViewById<AppCompatButton>(ViewIds.actionButton).apply {
                text = "Clear"
            }
            .setOnClickListener { onClearClick(it) }
    }

    // Long-press copies the shown value unless a custom action is given.
    private fun bindValueRow(view: View, key: String, data: LiveData<String>, copyEvent: (() -> Unit)? = null) {
        view.findViewById<TextView>(ViewIds.key).text = key
        // The observer only updates the value TextView, so the key label set above stays fixed.
        data.observe(viewLifecycleOwner, ViewTextObserver(view))
        view.findViewById<TextView>(ViewIds.value)
            .setOnLongClickListener {
                if (copyEvent == null) {
                    // The text is read at press time, so the copy is whatever the observer last
                    // wrote, with the row's key as the clip label.
                    copyToClipboard(key, view.findViewById<TextView>(ViewIds.value).text.toString())
                } else {
                    copyEvent()
                }
                // Returning true consumes the long-press, so no further long-click handling runs
                // after the copy or custom action.
                true
            }
    }

    private fun copyToClipboard(key: CharSequence, value: CharSequence) {
        // If the service is missing or is not a ClipboardManager, the chain stops: nothing is
        // copied and no toast is shown.
        context?.getSystemService(Context.CLIPBOARD_SERVICE)?.let { it as? ClipboardManager }?.apply {
            setPrimaryClip(
                ClipData.newPlainText(key, value)
            )
            showToast("$key has been copied")
        }
    }

    private fun logFirebaseEvent(name: String) {
        // An empty Bundle sends the event with no parameters.
        analytics?.logEvent(name, Bundle())
        showToast("$name sent to Firebase Analytics")
    }

    private fun showToast(string: String) {
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
    
    /**
     * A function object that fits the (String) -> Unit slot of bindTwoWay and writes each emitted
     * log value into the edit text.
     */
    private class EditTextBinder(private val text: EditText) : (String) -> Unit {
        override fun invoke(p1: String) {
            text.setText(p1)
        }
    }

    /**
     * Same role as EditTextBinder but accepts any CharSequence, matching the setter type used for
     * the text record binding.
     */
    private class EditTextSetTextRef(private val text: EditText) : (CharSequence) -> Unit {
        override fun invoke(p1: CharSequence) {
            text.setText(p1)
        }
    }

    /**
     * Forwards edited text to the view model, keeping the fragment out of the binding's captured
     * state.
     */
    private class UpdateTestRecordRef(private val vm: DevViewModel) : (String) -> Unit {
        override fun invoke(p1: String) {
            vm.updateTestRecord(p1)
        }
    }

    /**
     * UNKNOWN disables the toggle, and only ENABLED checks it. For example, UNKNOWN gives a
     * disabled, unchecked switch, ENABLED gives an enabled, checked one, and any other state gives
     * an enabled, unchecked one.
     */
    private class SwitchStateObserver(private val toggle: Switch) : Observer<SwitchState> {
        override fun onChanged(t: SwitchState) {
            toggle.isEnabled = t != SwitchState.UNKNOWN
            toggle.isChecked = t == SwitchState.ENABLED
        }
    }

    /**
     * Looks up the row's value TextView on every change rather than caching it, so one class
     * serves every row passed to bindValueRow.
     */
    private class ViewTextObserver(private val view: View): Observer<String>{
        override fun onChanged(t: String) {
            view.findViewById<TextView>(ViewIds.value).text = t
        }
    }
}
