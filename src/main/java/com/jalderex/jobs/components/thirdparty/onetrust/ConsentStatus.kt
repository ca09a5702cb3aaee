package com.jalderex.jobs.components.thirdparty.onetrust

/**
 * Consent of one category as the OneTrust SDK reports it: 1 given, 0 not given, anything else
 * unknown.
 */
enum class ConsentStatus {
    GIVEN,
    NOT_GIVEN,
    UNKNOWN;

    fun isGiven(): Boolean = this == GIVEN

    companion object {
        fun fromSdkValue(value: Int): ConsentStatus = when (value) {
            1 -> GIVEN
            0 -> NOT_GIVEN
            else -> UNKNOWN
        }
    }
}
