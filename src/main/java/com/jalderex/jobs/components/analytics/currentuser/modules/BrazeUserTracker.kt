package com.jalderex.jobs.components.analytics.currentuser.modules

import com.braze.Braze
import com.jalderex.jobs.components.analytics.currentuser.tracker.CurrentUserSource
import com.jalderex.jobs.components.network.register.TokenRefresher
import com.jalderex.jobs.components.storage.device.DeviceStorage
import com.jalderex.jobs.utils.uuid.UuidGenerator

class BrazeUserTracker(
    private val braze: Braze,
    private val deviceAppRefProvider: TokenRefresher,
    private val deviceStorage: DeviceStorage,
    private val uuidGenerator: UuidGenerator,
): CurrentUserSource {

    override suspend fun setAnonymousUser() {
        syncUser(userId = null)
    }

    override suspend fun setCurrentUserId(userId: Long) {
        syncUser(userId = userId)
    }

    /**
     * A null id takes the anonymous path. Every branch ends in changeUser plus a flush, so Braze
     * always gets some id.
     */
    private suspend fun syncUser(userId: Long?) {
        val userIdAsString = userId?.toString()

        // User ID available, tracking user by candidate ID
        if (!userIdAsString.isNullOrEmpty()) {
            braze.changeUser(userIdAsString)
            // Remembered so a later anonymous sync can mark this device's user as signed out.
            deviceStorage.putBoolean(DEVICE_HAS_ALREADY_BEEN_SIGNED_IN, true)

            // requesting an immediate data flush to ensure that
            // the Braze SDK sends any queued events or attributes
            // that have not been sent to the server yet.
            braze.requestImmediateDataFlush()

        // User not registered, tracking anonymous user.
        } else {
            val deviceAppRef = deviceAppRefProvider.getDeviceAppRef()

            // No deviceAppRef, Braze tracker should always have an ID. Create a unique id to track it.
            if (deviceAppRef.isNullOrEmpty()) {
                // A new random id is made on each call, so each failed refresh tracks a separate
                // anonymous user.
                val anonymousMobile = "errorAndroid_" + uuidGenerator.generate()
                braze.changeUser(anonymousMobile)

                // requesting an immediate data flush to ensure that
                // the Braze SDK sends any queued events or attributes
                // that have not been sent to the server yet.
                braze.requestImmediateDataFlush()
            }
            // deviceAppRef is available, tracking anonymous user by deviceAppRef
            else {
                // userIdAsString is always null here, because Long.toString is never empty. For
                // example, ref "abc" gives "anonymousMobile_abc".
                val userTrackingId = userIdAsString ?: "anonymousMobile_$deviceAppRef"

                braze.changeUser(userTrackingId)
                // Nothing in this class clears the flag, so every anonymous sync after any sign-in
                // sets signed_out. The == true check treats a null result as never signed in.
                if (deviceStorage.getBoolean(DEVICE_HAS_ALREADY_BEEN_SIGNED_IN) == true) {
                    braze.currentUser?.setCustomUserAttribute("signed_out", true)
                }

                // requesting an immediate data flush to ensure that
                // the Braze SDK sends any queued events or attributes
                // that have not been sent to the server yet.
                braze.requestImmediateDataFlush()
            }
        }
    }

    companion object {
        private const val DEVICE_HAS_ALREADY_BEEN_SIGNED_IN = "DEVICE_HAS_ALREADY_BEEN_SIGNED_IN"
    }
}
