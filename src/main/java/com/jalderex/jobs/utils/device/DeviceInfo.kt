package com.jalderex.jobs.utils.device

/**
 * The device as reported in feedback: its maker and its model.
 */
interface DeviceInfo {
    val deviceDetails: String
    val deviceModel: String
}

data class DeviceInfoImpl(
    val manufacturer: String,
    val model: String,
) : DeviceInfo {
    override val deviceDetails: String
        get() = manufacturer

    override val deviceModel: String
        get() = model
}
