/*
 * Keeps one on/off flag in device storage and exposes it as a switch, which the certificate
 * transparency wrapper reads on each request.
 */
package com.jalderex.jobs.components.network.transparency

import com.jalderex.jobs.components.network.switchable.SwitchableService
import com.jalderex.jobs.components.storage.device.DeviceStorage

class CertificateTransparencyConfig(
    private val deviceStorage: DeviceStorage
) : SwitchableService {
    private val KEY_CT_ENABLED = "CERTIFICATE_TRANSPARENCY_ENABLED"

    /**
     * A missing stored value reads as false, so the check stays off until setEnabled(true) is
     * called.
     */
    override suspend fun getSwitchState(): Boolean = deviceStorage.getBoolean(KEY_CT_ENABLED) ?: false

    suspend fun setEnabled(enabled: Boolean) {
        deviceStorage.putBoolean(KEY_CT_ENABLED, enabled)
    }
}
