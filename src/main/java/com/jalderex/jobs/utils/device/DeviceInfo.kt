package com.jalderex.jobs.utils.device

/**
 * The device as reported in feedback: its maker and its model.
 */
interface DeviceInfo {
    val deviceManufacturer: String
    val deviceModel: String
}

data class DeviceInfoImpl(
    val manufacturer: String,
    val model: String,
) : DeviceInfo {
    override val deviceManufacturer: String
        get() = manufacturer

    override val deviceModel: String
        get() = model
}
