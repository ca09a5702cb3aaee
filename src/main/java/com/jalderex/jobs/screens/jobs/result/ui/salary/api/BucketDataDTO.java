/*
 * Describes one bucket decoded from JSON: a job count, a height given as a percentage of the
 * largest bucket, and a flag marking the average bucket. Its fields are public and mutable.
 * Equality, hashing and toString cover all three fields, and copy builds a new instance from
 * explicit values.
 */
package com.jalderex.jobs.screens.jobs.result.ui.salary.api;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class BucketDataDTO {
    public int jobsCount;
    public boolean isAverage;
    public int bucketHeightPercentage;

    public BucketDataDTO(@Json(name = "count") int jobsCount, @Json(name = "percentageOfMax") int bucketHeightPercentage, @Json(name = "isAvgValue") boolean isAverage) {
        this.jobsCount = jobsCount;
        this.bucketHeightPercentage = bucketHeightPercentage;
        this.isAverage = isAverage;
    }

    public final int getBucketHeightPercentage() {
        return this.bucketHeightPercentage;
    }

    public final int getJobsCount() {
        return this.jobsCount;
    }

    public final boolean isAverage() {
        return this.isAverage;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BucketDataDTO)) {
            return false;
        }
        BucketDataDTO bucketDataDTO = (BucketDataDTO) obj;
        // The fields are checked in the same order that hashCode combines them.
        if (this.jobsCount != bucketDataDTO.jobsCount) {
            return false;
        }
        if (this.bucketHeightPercentage != bucketDataDTO.bucketHeightPercentage) {
            return false;
        }
        return this.isAverage == bucketDataDTO.isAverage;
    }

    @Override
    public int hashCode() {
        // The fields are combined with factor 31 and the flag adds 1 or 0. For example, count 2,
        // height 50 and average true give (2*31+50)*31+1 = 3473.
        int result = ((Integer.hashCode(this.jobsCount) * 31) + Integer.hashCode(this.bucketHeightPercentage)) * 31;
        boolean average = this.isAverage;
        int averageHash = 0;
        if (average) {
            averageHash = 1;
        }
        return result + averageHash;
    }

    @Override
    public String toString() {
        return "BucketDataDTO(jobsCount=" + this.jobsCount + ", bucketHeightPercentage=" + this.bucketHeightPercentage + ", isAverage=" + this.isAverage + ')';
    }

    /**
     * Nothing is read from this instance, so every value must be passed in.
     */
    public final BucketDataDTO copy(@Json(name = "count") int jobsCount, @Json(name = "percentageOfMax") int bucketHeightPercentage, @Json(name = "isAvgValue") boolean isAverage) {
        return new BucketDataDTO(jobsCount, bucketHeightPercentage, isAverage);
    }
}
