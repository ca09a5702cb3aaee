/*
 * Holds one NewJobsCountState in memory together with the instant it was stored, and treats it as
 * fresh for ttlMillis afterwards. store and cacheValue both overwrite the value and stamp the
 * current time.
 */
package com.jalderex.jobs.feature.search.newjobscount

import com.jalderex.jobs.utils.cache.CacheValidator
import java.time.Instant

class NewJobsCountCache(val ttlMillis: Long) : CacheValidator<NewJobsCountState> {
    override var cachedValue: NewJobsCountState? = null
    var cachedAt: Instant? = null

    /**
     * Fresh only with a non-null value stored under ttlMillis ago: with ttlMillis 60000, a value
     * stored at 12:00:00 is fresh until just before 12:01:00.
     */
    override fun isFresh(): Boolean {
        val cachedValue = cachedValue
        val cachedAt = this.cachedAt
        return cachedValue != null && cachedAt != null && Instant.now().isBefore(cachedAt.plusMillis(this.ttlMillis))
    }

    /**
     * Storing null still stamps the time, but isFresh then stays false until a non-null value is
     * stored.
     */
    override fun store(data: NewJobsCountState?) {
        cacheValue(data)
    }

    fun cacheValue(newJobsCount: NewJobsCountState?) {
        this.cachedValue = newJobsCount
        this.cachedAt = Instant.now()
    }
}
