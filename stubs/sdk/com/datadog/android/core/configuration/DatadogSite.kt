// STAND-IN for the Datadog SDK (no served version fits the app's calls): only the members the app calls,
package com.datadog.android.core.configuration

enum class DatadogSite { US1, US3, US5, EU1, AP1, US1_FED }
