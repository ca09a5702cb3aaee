/*
 * Models consent as Accepted or Rejected under ConsentState, or as Unknown.
 */
package com.jalderex.jobs.feature.settings

sealed class PrivacyState {
    sealed class ConsentState: PrivacyState() {
        object Accepted: ConsentState()
        object Rejected: ConsentState()
    }
    object Unknown: PrivacyState()
}
