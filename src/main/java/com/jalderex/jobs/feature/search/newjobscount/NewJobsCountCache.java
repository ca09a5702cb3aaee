package com.jalderex.jobs.feature.search.newjobscount;

import com.jalderex.jobs.utils.cache.CacheValidator;

import java.time.Instant;

/**
 * Time-based cache for one value; it goes stale ttlMillis after the last store.
 */
public final class NewJobsCountCache implements CacheValidator {
    public final long ttlMillis;
    public NewJobsCountState cachedValue = null;
    public Instant cachedAt = null;

    public NewJobsCountCache(long ttlMillis) {
        this.ttlMillis = ttlMillis;
    }

    @Override // com.jalderex.jobs.utils.cache.CacheValidator
    public boolean isFresh() {
        NewJobsCountState cachedValue = getCachedValue();
        Instant cachedAt = this.cachedAt;
        // Fresh only while now is before cachedAt plus ttl; e.g. cachedAt 10:00:00 and ttl 60000
        // stay fresh until 10:01:00.
        return cachedValue != null && cachedAt != null && Instant.now().isBefore(cachedAt.plusMillis(this.ttlMillis));
    }

    @Override // com.jalderex.jobs.utils.cache.CacheValidator
    public void store(Object data) {
        // Other types throw ClassCastException; null is accepted and leaves isFresh false.
        cacheValue((NewJobsCountState) data);
    }

    @Override // com.jalderex.jobs.utils.cache.CacheValidator
    public NewJobsCountState getCachedValue() {
        return this.cachedValue;
    }

    public void cacheValue(NewJobsCountState newJobsCount) {
        this.cachedValue = newJobsCount;
        // Storing null still stamps the time.
        this.cachedAt = Instant.now();
    }
}
