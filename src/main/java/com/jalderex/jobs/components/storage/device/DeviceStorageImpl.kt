/*
 * Stores typed values in one app-private SharedPreferences file that every method reopens by the
 * same name through preferences(). Reads return null for an absent key by checking contains()
 * first, since the fallback value alone cannot tell a missing key from a stored 0 or false. Writes
 * go through commitAsync, which runs a blocking commit on ioDispatcher, logs a failed commit
 * through Timber and maps the Boolean outcome to StorageResult.
 */
package com.jalderex.jobs.components.storage.device

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class DeviceStorageImpl(
    val ioDispatcher: CoroutineDispatcher,
    val context: Context
) : DeviceStorage {

    /**
     * Commits defaultValue under key on the calling thread, without switching to ioDispatcher, and
     * returns the commit outcome.
     */
    override fun observeBoolean(key: String, defaultValue: Boolean): StorageResult {
        return context.preferences().putBooleanAndCommit(key, defaultValue)
    }

    override suspend fun getString(key: String): String? =
        withContext(ioDispatcher) {
            // The null fallback makes an absent key come back as null.
            context.preferences().getString(key, null)
        }


    /**
     * No dispatcher switch here, so the read runs on the caller's context; for example, a stored 0
     * returns 0 and an absent key returns null.
     */
    override suspend fun getInt(key: String): Int? =
        if (context.preferences().contains(key)) context.preferences().getInt(key, 0) else null

    override suspend fun getLong(key: String): Long? =
        if (context.preferences().contains(key)) context.preferences().getLong(key, 0) else null

    /**
     * Returns defaultValue when key is absent, so the caller cannot tell absent from stored.
     */
    override suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return context.preferences().getBoolean(key, defaultValue)
    }

    override suspend fun putBoolean(key: String, value: Boolean): StorageResult {
        return commitAsync(key) { context.preferences().edit().putBoolean(key, value).commit() }
    }

    override suspend fun getBoolean(key: String): Boolean? {
        return if (context.preferences().contains(key)) context.preferences()
            .getBoolean(key, false) else null
    }

    override suspend fun putString(key: String, value: String?): StorageResult {
        // Per the SharedPreferences editor contract, a null value removes key instead of storing a
        // value.
        return commitAsync(key) { context.preferences().edit().putString(key, value).commit() }
    }

    override suspend fun putLong(key: String, value: Long): StorageResult {
        return commitAsync(key) { context.preferences().edit().putLong(key, value).commit() }
    }

    override suspend fun putInt(key: String, value: Int): StorageResult {
        return commitAsync(key) { context.preferences().edit().putInt(key, value).commit() }
    }

    override fun removeKey(key: String): Int? {
        return if (context.preferences().contains(key)) context.preferences().getInt(key, 0) else null
    }

    override fun getBooleanSync(key: String): Boolean? {
        return if (context.preferences().contains(key)) context.preferences()
            .getBoolean(key, false) else null
    }

    /**
     * Same lookup as getBooleanSync, null when key is absent.
     */
    override fun getBooleanOrNull(key: String): Boolean? = getBooleanSync(key)

    override fun getIntOrNull(key: String): Int? =
        if (context.preferences().contains(key)) context.preferences().getInt(key, 0) else null

    override fun getLongOrNull(key: String): Long? =
        if (context.preferences().contains(key)) context.preferences().getLong(key, 0) else null

    //region #Private
    // Runs the write on the IO dispatcher and logs when the commit fails
    private suspend fun commitAsync(key: String, save: () -> Boolean): StorageResult =
        withContext(ioDispatcher) {
            // The commit blocks, so it runs inside withContext to keep it off the caller's thread.
            val isSaved = save()
            if (!isSaved) {
                Timber.e(
                    RuntimeException("DeviceStorageImpl.commit(), can't save $key to device storage")
                )
            }

            // A false commit still returns normally; callers only see FAILURE, while the exception
            // is just logged.
            if (isSaved) StorageResult.SUCCESS else StorageResult.FAILURE
        }

    /**
     * Same logging and result mapping as commitAsync, but the commit runs on whatever thread calls
     * it.
     */
    private fun SharedPreferences.putBooleanAndCommit(
        prefKey: String,
        value: Boolean
    ): StorageResult {
        val isSaved = edit().putBoolean(prefKey, value).commit()
        if (!isSaved) {
            Timber.e(RuntimeException("DeviceStorageImpl.commit(), can't save $prefKey to device storage"))
        }
        return if (isSaved) StorageResult.SUCCESS else StorageResult.FAILURE
    }

    /**
     * Every method opens this same file name, so they all read and write one shared set of keys.
     */
    private fun Context.preferences() =
        getSharedPreferences("DEVICE-SPECIFIC", Context.MODE_PRIVATE)
}
