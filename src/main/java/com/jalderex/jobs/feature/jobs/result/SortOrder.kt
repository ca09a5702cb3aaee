/*
 * Two orders for job results: by relevance or by recency.
 */
package com.jalderex.jobs.feature.jobs.result

enum class SortOrder {
    RELEVANT,
    RECENT
}
