package com.jalderex.jobs.components.storage.device

/**
 * Key-value storage on the device. The suspend methods run on the IO dispatcher; getBooleanOrNull,
 * getIntOrNull, getLongOrNull, getBooleanSync, observeBoolean and removeKey do not suspend.
 */
interface DeviceStorage {
    fun observeBoolean(key: String, defaultValue: Boolean): StorageResult

    suspend fun getString(key: String): String?

    suspend fun getInt(key: String): Int?

    suspend fun getLong(key: String): Long?

    suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean

    suspend fun putBoolean(key: String, value: Boolean): StorageResult

    suspend fun getBoolean(key: String): Boolean?

    suspend fun putString(key: String, value: String?): StorageResult

    suspend fun putLong(key: String, value: Long): StorageResult

    suspend fun putInt(key: String, value: Int): StorageResult

    fun removeKey(key: String): Int?

    fun getBooleanSync(key: String): Boolean?

    fun getBooleanOrNull(key: String): Boolean?

    fun getIntOrNull(key: String): Int?

    fun getLongOrNull(key: String): Long?
}
