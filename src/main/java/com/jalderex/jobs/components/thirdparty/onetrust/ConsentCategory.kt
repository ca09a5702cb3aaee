package com.jalderex.jobs.components.thirdparty.onetrust

/**
 * Consent categories mapped to the analytics toggles; groupId is the OneTrust category id.
 */
enum class ConsentCategory(val groupId: String) {
    ANALYTICS("C0002"),
    FUNCTIONAL("C0003"),
    ADVERTISING("C0004"),
    UNKNOWN(""),
}
