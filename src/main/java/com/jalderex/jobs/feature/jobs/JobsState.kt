/*
 * Models the jobs screen result as either a known job count or an empty state.
 */
package com.jalderex.jobs.feature.jobs

sealed class JobsState {
    /**
     * The equality, hash and string members copy what a data class would generate, based only on
     * jobCount.
     */
    class JobCountState(val jobCount: Int) : JobsState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is JobCountState) return false

            if (jobCount != other.jobCount) return false

            return true
        }

        /**
         * The count itself serves as the hash, so two JobCountState(3) values are equal and hash
         * alike.
         */
        override fun hashCode(): Int {
            return jobCount
        }

        override fun toString(): String {
            return "JobCount(jobCount=$jobCount)"
        }
    }

    object EmptyJobsState : JobsState()
}
