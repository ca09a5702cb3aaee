/*
 * Custom view for one alert channel's settings. Construction inflates the layout, binds it and
 * reads a title and a first-option label from XML attributes. render pushes a JobAlertConfigState
 * into the switch and radio group. User changes flow back out through the two listener setters,
 * with checked radio ids turned into JobAlertOption values through the inverted table.
 */
package com.jalderex.jobs.feature.alerts.setup.ui.jobalertconfig

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.jalderex.jobs.R
import com.jalderex.jobs.StyleableAttributes
import com.jalderex.jobs.databinding.JobAlertConfigBinding
import com.jalderex.jobs.utils.utils.MapUtils

class JobAlertConfigView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    /**
     * render and the frequency listener both rely on this table; a checked id missing from it is
     * ignored by the listener.
     */
    private val frequencyToRadioId = mapOf(
        JobAlertOption.FIRST_OPTION to R.id.alertFrequencyFirstOptionRadioButton,
        JobAlertOption.SECOND_OPTION to R.id.alertFrequencyDailyRadioButton,
        JobAlertOption.THIRD_OPTION to R.id.alertFrequencyWeeklyRadioButton
    )

    /**
     * Reverse lookup from a checked radio id to its option, used only by the frequency change
     * listener.
     */
    private val radioIdToFrequency = MapUtils.invert(frequencyToRadioId)

    private val binding: JobAlertConfigBinding

    init {
        // The binding is bound to a view found in the inflated layout, so inflation must come
        // before bind, and attributes are applied only once binding exists.
        inflate(context, R.layout.view_job_alert_configuration, this)
        binding = JobAlertConfigBinding.bind(findViewById(R.id.configJobAlertRoot))
        applyAttributes(context, attrs)
    }

    /**
     * Setting the switch or checking a different radio id here can fire the listeners registered
     * below when the value actually changes.
     */
    fun render(state: JobAlertConfigState) {
        visibility = if (state.visible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.jobAlertSwitch.isChecked = state.turnedOn

        // The choices are hidden while the switch is off, but the stored frequency is still
        // checked below.
        binding.jobAlertsFrequencyRadioGroup.visibility = if (state.turnedOn) {
            View.VISIBLE
        } else {
            View.GONE
        }
        frequencyToRadioId[state.frequency]?.let { freq ->
            binding.jobAlertsFrequencyRadioGroup.check(freq)
        }

    }

    fun applyAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typedArray: TypedArray = context.obtainStyledAttributes(
                it,
                StyleableAttributes.JobAlertConfigView
            )

            // Index 0 is the title and index 1 the first radio label; an attribute that is not set
            // is read as null.
            binding.jobAlertConfigTitle.text =
                typedArray.getString(0)

            binding.alertFrequencyFirstOptionRadioButton.text = typedArray.getString(
                1
            )

            typedArray.recycle()
        }
    }

    fun setOnFrequencyChangeListener(block: (JobAlertOption) -> Unit) {
        binding.jobAlertsFrequencyRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            radioIdToFrequency[checkedId]?.let { freq ->
                block(freq)
            }
        }
    }

    fun setOnSwitchListener(block: (Boolean) -> Unit) {
        binding.jobAlertSwitch.setOnCheckedChangeListener { _, isChecked ->
            block(isChecked)
        }
    }
}
