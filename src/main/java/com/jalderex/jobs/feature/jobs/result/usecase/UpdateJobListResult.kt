/*
 * Holds one page of job items with the total count and the next-page cursor.
 */
package com.jalderex.jobs.feature.jobs.result.usecase

data class UpdateJobListResult(
    val newJobsList: List<*>,
    val totalJobsCount: Int,
    val nextPageCursor: Int?
) {
    /**
     * Count and cursor are copied unchanged; only the items go through mapper.
     */
    suspend fun mapListItems(mapper: suspend (List<*>) -> List<*>): UpdateJobListResult {
        return UpdateJobListResult(
            newJobsList = mapper(newJobsList),
            totalJobsCount = totalJobsCount,
            nextPageCursor = nextPageCursor
        )
    }
}
