/*
 * Maps sector DTOs to unselected FilterItem values. A null name becomes an empty string, which the
 * list mapper then drops as blank.
 */
package com.jalderex.jobs.feature.filters.domain.converters

import com.jalderex.jobs.feature.filters.data.model.SectorDto
import com.jalderex.jobs.feature.filters.domain.model.FilterItem

internal fun SectorDto.toFilterSector(): FilterItem {
    return FilterItem(
        id = this.id,
        name = this.name ?: "",
        jobsCount = this.jobsCount,
        isSelected = false
    )
}

/**
 * A null list gives an empty result.
 */
internal fun List<SectorDto>?.toFilterSectors() =
    (this ?: emptyList())
        .map { it.toFilterSector() }
        .filterNot { it.name.isBlank() }
