package com.jalderex.jobs.screens.onboarding

import com.jalderex.jobs.components.storage.device.DeviceStorage
import com.jalderex.jobs.components.thirdparty.RemoteConfig

/**
 * Onboarding is due once on a device, while remote config's "ff_onboarding_screen" (the dev screen's "Show
 * onboarding") is on; the answer that sends the user there marks it shown.
 */
class OnboardingRouter(
    private val remoteConfig: RemoteConfig,
    private val deviceStorage: DeviceStorage,
) {
    suspend fun shouldShowOnboarding(): Boolean {
        if (!remoteConfig.getBoolean("ff_onboarding_screen") || deviceStorage.getBoolean("ONBOARDING_SHOWN") == true) return false
        deviceStorage.putBoolean("ONBOARDING_SHOWN", true)
        return true
    }
}
