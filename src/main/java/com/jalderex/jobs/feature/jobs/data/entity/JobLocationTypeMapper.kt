/*
 * Room type converter that stores a JobLocationType as its integer code and rebuilds it through
 * JobLocationType.fromCode when reading.
 */
package com.jalderex.jobs.feature.jobs.data.entity

import androidx.room.TypeConverter
import com.jalderex.jobs.feature.jobs.suggestions.JobLocationType

class JobLocationTypeMapper {
    @TypeConverter
    fun toCode(jobLocationType: JobLocationType): Int =
        jobLocationType.code

    @TypeConverter
    fun fromCode(code: Int): JobLocationType =
        JobLocationType.fromCode(code)
}
