/*
 * Room relation result that pairs one embedded job search row with every JobSearchSectorsEntity
 * whose jobSearchId equals that search's field_id.
 */
package com.jalderex.jobs.feature.jobs.data.entity

import androidx.room.Embedded
import androidx.room.Relation
import com.jalderex.jobs.feature.filters.data.db.JobSearchSectorsEntity

data class JobSearchWithSectorsEntity(
    @Embedded
    val jobSearchEntity: JobSearchEntity,
    @Relation(
        parentColumn = "field_id",
        entityColumn = "jobSearchId"
    )
    val sectors: List<JobSearchSectorsEntity>
)
