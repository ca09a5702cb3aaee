package com.jalderex.jobs.feature.dev

/**
 * State of an on/off developer switch: UNKNOWN until the stored value has loaded.
 */
enum class SwitchState {
    UNKNOWN,
    ENABLED,
    DISABLED;

    fun isEnabled(): Boolean = this == ENABLED

    companion object {
        fun from(enabled: Boolean): SwitchState = if (enabled) ENABLED else DISABLED

        fun fromChecked(checked: Boolean): SwitchState = from(checked)
    }
}
