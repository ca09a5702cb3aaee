// STAND-IN for the Datadog SDK (no served version fits the app's calls): only the members the app calls,
package com.datadog.android.privacy

enum class TrackingConsent { GRANTED, NOT_GRANTED, PENDING }
