/*
 * Pairs a job id with an integer rank as an immutable value that Moshi can serialize. Two requests
 * are equal only when both the id and the rank match.
 */
package com.jalderex.jobs.screens.jobs.impression;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class ImpressionLogRequest {
    public final long jobId;
    public final int rank;

    public ImpressionLogRequest(long jobId, int rank) {
        this.jobId = jobId;
        this.rank = rank;
    }

    public final long getJobId() {
        return this.jobId;
    }

    public final int getRank() {
        return this.rank;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImpressionLogRequest)) {
            return false;
        }
        ImpressionLogRequest impressionLogRequest = (ImpressionLogRequest) obj;
        if (this.jobId != impressionLogRequest.jobId) {
            return false;
        }
        return this.rank == impressionLogRequest.rank;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the 64-bit id into an int by XORing its halves, and large values
        // wrap silently. For example, jobId 10 and rank 3 give 10*31+3 = 313.
        return (Long.hashCode(this.jobId) * 31) + Integer.hashCode(this.rank);
    }

    @Override
    public String toString() {
        return "ImpressionLogRequest(jobId=" + this.jobId + ", rank=" + this.rank + ')';
    }
}
