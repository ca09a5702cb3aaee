/*
 * Converts SortOrder to its constant name for storage and back.
 */
package com.jalderex.jobs.feature.alerts.list.data.db.convertors

import com.jalderex.jobs.feature.jobs.result.SortOrder

class SortByConvertor {

    fun toDbValue(sortBy: SortOrder): String {
        return sortBy.name
    }

    fun fromDbValue(sortBy: String): SortOrder {
        // Only exact, case-matching constant names parse; other strings throw.
        return SortOrder.valueOf(sortBy)
    }
}
