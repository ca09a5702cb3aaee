/*
 * Which filter dialog is open: all filters together or a single section.
 */
package com.jalderex.jobs.feature.filters.presentation.all

enum class DialogFilterType {
    ALL,
    JOB_TYPE,
    DISTANCE,
    SALARY,
    SECTORS,
    DATE_POSTED
}
