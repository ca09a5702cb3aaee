/*
 * Custom FrameLayout that shows the job alert settings from an AlertConfigState. It sets its title
 * and subtitle from XML attributes, shows the frequency radio group only while the switch is on,
 * and checks the radio button for the state's frequency. Two maps link frequencies and radio ids
 * in both directions, so checked ids come back to callers as frequencies.
 */
package com.jalderex.jobs.screens.jobs.alerts.setup.ui.jobalertconfig

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.RadioGroup
import androidx.core.view.isVisible
import com.jalderex.jobs.R
import com.jalderex.jobs.core.utils.MapUtils
import com.jalderex.jobs.databinding.ViewJobAlertConfigurationBinding

class JobAlertConfigView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    /**
     * With this as the root, View.inflate attaches the layout to this view and returns it, so
     * findViewById finds configJobAlertRoot in the inflated tree.
     */
    private val binding = ViewJobAlertConfigurationBinding.bind(
        View.inflate(context, R.layout.view_job_alert_configuration, this)
            .findViewById(R.id.configJobAlertRoot)
    )

    /**
     * This runs before frequencyRadioIds and frequencyByRadioId are set, since initialisers run in
     * declaration order, so it must not read them.
     */
    init {
        applyAttributes(context, attrs)

    }

    /**
     * A frequency missing from frequencyRadioIds leaves the current radio selection as it is. Any
     * listeners already set may also fire from these changes.
     */
    fun bindState(state: AlertConfigState) {
        isVisible = state.isVisible

        // Switch state
        binding.jobAlertsSwitch.isChecked = state.isChecked

        // Radio group visibility
        binding.jobAlertsFrequencyRadioGroup.isVisible = state.isChecked

        // Selected frequency
        frequencyRadioIds[state.frequency]?.let { id ->
            binding.jobAlertsFrequencyRadioGroup.check(id)
        }
    }

    fun applyAttributes(
        context: Context,
        attrs: AttributeSet?
    ) {
        attrs ?: return

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.JobAlertConfigView)

        // Indices 0 and 1 follow the styleable's attribute order, and a missing attribute gives
        // null.
        binding.titleTextView.text = typedArray.getString(0)

        binding.subtitleTextView.text = typedArray.getString(1)

        typedArray.recycle()
    }


    private val frequencyRadioIds = mapOf(
        AlertFrequency.FIRST_OPTION to R.id.alertFrequencyFirstOptionRadioButton,
        AlertFrequency.SECOND_OPTION to R.id.alertFrequencyDailyRadioButton,
        AlertFrequency.THIRD_OPTION to R.id.alertFrequencyWeeklyRadioButton,
    )

    private val frequencyByRadioId =
        MapUtils.invert(frequencyRadioIds)

    fun setOnFrequencyChangeListener(block: (AlertFrequency) -> Unit) {
        binding.jobAlertsFrequencyRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            onFrequencyChecked(this, block, group, checkedId)
        }
    }

    fun setOnSwitchListener(block: (Boolean) -> Unit) {
        binding.jobAlertsSwitch.setOnCheckedChangeListener { button, isChecked ->
            onSwitchChanged(block, button, isChecked)
        }
    }

    companion object {
        private fun onSwitchChanged(
            block: (Boolean) -> Unit,
            button: CompoundButton,
            isChecked: Boolean
        ) {
            block(isChecked)
        }


        private fun onFrequencyChecked(
            view: JobAlertConfigView,
            block: (AlertFrequency) -> Unit,
            group: RadioGroup,
            checkedId: Int
        ) {
            // A checked id with no frequency, such as -1 when the group is cleared, skips the
            // callback.
            view.frequencyByRadioId[checkedId]?.let(block)
        }
    }
}
