/*
 * Suspending read, overwrite and one-step change of the saved-jobs count.
 */
package com.jalderex.jobs.feature.saved.count

interface SavedCountRepository {
    suspend fun getCount(): Int

    suspend fun updateCount(count: Int)

    suspend fun decrementCount()

    suspend fun incrementCount()
}
