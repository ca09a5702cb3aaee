/*
 * Converts a SearchedJobType to and from the strings "exact" and "similar", so a stored relevance
 * can be read back.
 */
package com.jalderex.jobs.feature.jobs.data.entity

import com.jalderex.jobs.feature.jobs.data.SearchedJobType

class JobRelevanceConverter {
    fun toRelevanceValue(match: SearchedJobType): String {
        return when (match) {
            SearchedJobType.Regular -> "exact"
            is SearchedJobType.Similar -> "similar"
        }
    }

    /**
     * Any other string throws IllegalStateException, so only values written by toRelevanceValue
     * read back.
     */
    fun fromRelevanceValue(value: String): SearchedJobType {
        return when (value) {
            "exact" -> SearchedJobType.Regular
            "similar" -> SearchedJobType.Similar
            else -> throw IllegalStateException("can't parce value $value as job type relevance")
        }
    }
}
