package com.jalderex.jobs.feature.search.newjobscount;

/**
 * Value type; instances are equal only when both searchId and newJobsCount match.
 */
public final class NewJobsCount {
    public final long searchId;
    public final int newJobsCount;

    public NewJobsCount(long searchId, int newJobsCount) {
        this.searchId = searchId;
        this.newJobsCount = newJobsCount;
    }

    public final int getNewJobsCount() {
        return this.newJobsCount;
    }

    public final long getSearchId() {
        return this.searchId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NewJobsCount)) {
            return false;
        }
        NewJobsCount newJobsCount = (NewJobsCount) other;
        return this.searchId == newJobsCount.searchId && this.newJobsCount == newJobsCount.newJobsCount;
    }

    @Override
    public int hashCode() {
        // Factor 31 keeps the field order significant; e.g. searchId 2 and count 5 give 2*31+5 =
        // 67.
        return (Long.hashCode(this.searchId) * 31) + Integer.hashCode(this.newJobsCount);
    }

    @Override
    public String toString() {
        return "NewJobsCount(searchId=" + this.searchId + ", newJobsCount=" + this.newJobsCount + ")";
    }
}
