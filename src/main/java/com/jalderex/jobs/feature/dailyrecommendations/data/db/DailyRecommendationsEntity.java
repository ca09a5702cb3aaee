/*
 * A row of the daily_recommendations table that holds only the recommended job's id. Equality,
 * hash and toString use jobId alone, so two instances with the same id are equal and collapse to
 * one entry in a hash set. An instance cannot change after construction.
 */
package com.jalderex.jobs.feature.dailyrecommendations.data.db;

public final class DailyRecommendationsEntity {
    public final long jobId;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DailyRecommendationsEntity)) {
            return false;
        }
        DailyRecommendationsEntity dailyRecommendationsEntity = (DailyRecommendationsEntity) other;
        return this.jobId == dailyRecommendationsEntity.jobId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.jobId);
    }

    @Override
    public String toString() {
        return "DailyRecommendationsEntity(jobId=" + this.jobId + ")";
    }

    public DailyRecommendationsEntity(long jobId) {
        this.jobId = jobId;
    }

    public final long getJobId() {
        return this.jobId;
    }
}
