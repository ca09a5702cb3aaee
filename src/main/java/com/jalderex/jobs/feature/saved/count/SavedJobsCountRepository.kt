/*
 * Wraps a SavedCountStore and runs every count write under one Mutex, so each increment or
 * decrement does its read and write as one step. getCount takes no lock.
 */
package com.jalderex.jobs.feature.saved.count

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

public class SavedJobsCountRepository(
    private val storage: SavedCountStore,
) : SavedCountRepository {
    private val mutex = Mutex()

    override suspend fun getCount(): Int {
        return storage.fetchCount()
    }

    override suspend fun updateCount(count: Int) {
        mutex.withLock {
            storage.updateCount(count)
        }
    }

    // Decrements the stored count by one.
    override suspend fun decrementCount() {
        mutex.withLock {
            // Without the lock, two concurrent decrements could both read 5 and both write 4. No
            // floor is applied, so a count of 0 becomes -1.
            val currentCount = storage.fetchCount()
            storage.updateCount(currentCount - 1)
        }
    }

    // Increments the stored count by one.
    override suspend fun incrementCount() {
        mutex.withLock {
            // Holding the lock across both the fetch and the update keeps this increment from
            // interleaving with other writes made through this repository.
            val currentCount = storage.fetchCount()
            storage.updateCount(currentCount + 1)
        }
    }
}
