/*
 * Renders the notification settings screen from a view state and reports user actions through its
 * public callback properties. While loading, it hides the email, push, alert and indicator views
 * and stops the switches from taking taps. For a ready state, it re-enables the switches, detaches
 * their listeners, renders the email, push and loading sections, and then re-attaches the
 * listeners. The push alert is drawn only as part of an enabled push section, and its clickable
 * word calls onTurnOnPushSelected with a link value that depends on which message is shown.
 */
package com.jalderex.jobs.feature.settings.notifications

import androidx.core.view.isVisible
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.ClickableTextSpan
import com.jalderex.jobs.components.ui.setTextWithClickableSpans
import com.jalderex.jobs.databinding.NotificationsBinding

class NotificationsSettingsView(
    private val binding: NotificationsBinding,
) {
    /**
     * Receives null from the general turn-on message and "new_jobs" from the new-jobs message;
     * each callback defaults to a no-op, so events are dropped until the owner assigns it.
     */
    var onTurnOnPushSelected: (deepLink: String?) -> Unit = {}
    var onNewsChanged: (Boolean) -> Unit = {}
    var onCareerAdviceChanged: (Boolean) -> Unit = {}
    var onCoursesChanged: (Boolean) -> Unit = {}
    var onUniversityChanged: (Boolean) -> Unit = {}
    /**
     * Fired by newJobsSwitch, the only switch in the push section.
     */
    var onPushChanged: (Boolean) -> Unit = {}

    fun renderState(state: NotificationsViewState) {
        when (state) {
            NotificationsViewState.Loading -> {
                binding.emailNotificationsGroup.isVisible = false
                binding.pushNotificationsGroup.isVisible = false
                binding.turnOnPushMessageGroup.isVisible = false
                binding.loadingIndicator.isVisible = false
                // Listeners from an earlier Ready render stay attached here; only touch toggling
                // is blocked.
                setSwitchesClickable(false)
            }
            is NotificationsViewState.Ready -> {
                setSwitchesClickable(true)
                // Listeners are detached while the switches are updated so that state changes made here are not reported back
                clearSwitchListeners()

                renderEmailSection(state.emailNotificationsState)
                renderPushSection(state.pushNotificationsState)
                renderLoadingIndicator(state.loadingModalState)

                // This must run after the three render calls: if it ran first, each isChecked
                // assignment that changes a switch would fire its callback and echo the state back
                // as a user change.
                bindSwitchListeners()
            }
        }
    }

    fun renderEmailSection(state: EmailNotificationsState) {
        when (state) {
            // Switch values are left as last rendered, so they reappear unchanged if the section
            // becomes visible again.
            EmailNotificationsState.Hidden -> {
                binding.emailNotificationsGroup.isVisible = false
            }
            is EmailNotificationsState.Visible -> {
                binding.emailNotificationsGroup.isVisible = true
                binding.newsSwitch.isChecked = state.news
                binding.careerAdviceSwitch.isChecked = state.careerAdvice
                binding.coursesSwitch.isChecked = state.courses
                binding.universitySwitch.isChecked = state.university
            }
        }
    }

    /**
     * The indicator is shown for ToggleOff and hidden for ToggleOn; in the Loading branch of
     * renderState it is hidden no matter what this state holds.
     */
    fun renderLoadingIndicator(state: ToggleState) {
        when (state) {
            ToggleState.ToggleOn -> {
                binding.loadingIndicator.isVisible = false
            }
            ToggleState.ToggleOff -> {
                binding.loadingIndicator.isVisible = true
            }
        }
    }

    fun renderPushSection(state: PushState) {
        when (state) {
            // The alert group is hidden here directly because renderTurnOnPushSection is reached
            // only from the enabled branch.
            PushState.PushDisabled -> {
                binding.pushNotificationsGroup.isVisible = false
                binding.turnOnPushMessageGroup.isVisible = false
            }
            is PushState.PushEnabled -> {
                binding.pushNotificationsGroup.isVisible = true
                binding.newJobsSwitch.isChecked = state.newJobsPush
                // Whether the alert group is visible is decided by the nested alert state, not by
                // push being enabled.
                renderTurnOnPushSection(state.showPushNotificationsOffAlert)
            }
        }
    }

    fun renderTurnOnPushSection(state: PushAlertState) {
        when (state) {
            PushAlertState.TurnOnMessage -> {
                binding.turnOnPushMessageGroup.isVisible = true
                // Both messages write to the same text view, so each call replaces the previous
                // text and its span.
                showTurnOnPushMessage()
            }
            PushAlertState.NewJobsMessage -> {
                binding.turnOnPushMessageGroup.isVisible = true
                showNewJobsPushMessage()
            }
            PushAlertState.PushAlertHidden -> {
                binding.turnOnPushMessageGroup.isVisible = false
            }
        }
    }

    fun showTurnOnPushMessage() {
        val turnOnPushTextView = binding.turnOnPushMessageTextView
        // The full sentence and the clickable word come from separate string resources and are
        // passed separately to setTextWithClickableSpans.
        val turnOnPushFullMessage = turnOnPushTextView.context.getString(R.string.turnOnPushNotificationsMessage)
        val turnOnPushNotificationsClickAreaText =
            turnOnPushTextView.context.getString(R.string.turnOnPushNotificationsMessageSettingWord)
        val clickableTextSpan = ClickableTextSpan(
            text = turnOnPushNotificationsClickAreaText,
            colorRef = turnOnPushTextView.context.getColor(R.color.brand_02_110_brand_02_120),
            onClickListener = {
                this.onTurnOnPushSelected(null)
            },
        )

        setTextWithClickableSpans(
            textView = turnOnPushTextView,
            text = turnOnPushFullMessage,
            clickableSpans = arrayOf(clickableTextSpan),
        )
    }

    fun showNewJobsPushMessage() {
        val turnOnPushTextView = binding.turnOnPushMessageTextView
        val newJobsFullMessage = turnOnPushTextView.context.getString(R.string.turnOnNewJobsPushNotificationsMessage)
        val newJobsClickAreaText =
            turnOnPushTextView.context.getString(R.string.turnOnPushNotificationsMessageSettingWord)
        val clickableTextSpan = ClickableTextSpan(
            text = newJobsClickAreaText,
            colorRef = turnOnPushTextView.context.getColor(R.color.brand_02_110_brand_02_120),
            onClickListener = {
                this.onTurnOnPushSelected("new_jobs")
            },
        )

        setTextWithClickableSpans(
            textView = turnOnPushTextView,
            text = newJobsFullMessage,
            clickableSpans = arrayOf(clickableTextSpan),
        )
    }

    /**
     * isClickable only blocks touch toggling; isChecked can still be set in code while it is
     * false.
     */
    fun setSwitchesClickable(state: Boolean) {
        binding.newsSwitch.isClickable = state
        binding.careerAdviceSwitch.isClickable = state
        binding.coursesSwitch.isClickable = state
        binding.universitySwitch.isClickable = state
        binding.newJobsSwitch.isClickable = state
    }

    /**
     * Setting null removes the listener, so checked-state changes made before bindSwitchListeners
     * runs do not reach the callbacks.
     */
    fun clearSwitchListeners() {
        binding.newsSwitch.setOnCheckedChangeListener(null)
        binding.careerAdviceSwitch.setOnCheckedChangeListener(null)
        binding.coursesSwitch.setOnCheckedChangeListener(null)
        binding.universitySwitch.setOnCheckedChangeListener(null)
        binding.newJobsSwitch.setOnCheckedChangeListener(null)
    }

    fun bindSwitchListeners() {
        binding.newsSwitch.setOnCheckedChangeListener { _, isChecked -> onNewsChanged(isChecked) }
        binding.careerAdviceSwitch.setOnCheckedChangeListener { _, isChecked -> onCareerAdviceChanged(isChecked) }
        binding.coursesSwitch.setOnCheckedChangeListener { _, isChecked -> onCoursesChanged(isChecked) }
        binding.universitySwitch.setOnCheckedChangeListener { _, isChecked -> onUniversityChanged(isChecked) }
        binding.newJobsSwitch.setOnCheckedChangeListener { _, isChecked -> onPushChanged(isChecked) }
    }
}
