/*
 * Room converter that stores JobStatus as its enum name; reading a name that matches no constant
 * makes valueOf throw IllegalArgumentException.
 */
package com.jalderex.jobs.feature.jobs.data.entity

import androidx.room.TypeConverter
import com.jalderex.jobs.feature.jobs.data.JobStatus

class JobStateConverter {
    @TypeConverter
    fun toName(jobState: JobStatus): String = jobStateToName(jobState)

    @TypeConverter
    fun fromName(name: String): JobStatus = JobStatus.valueOf(name)

    companion object {
        fun jobStateToName(jobState: JobStatus): String = jobState.name
    }
}
