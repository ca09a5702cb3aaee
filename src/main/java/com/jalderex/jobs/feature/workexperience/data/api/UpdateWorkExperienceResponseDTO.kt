package com.jalderex.jobs.feature.workexperience.data.api

import com.squareup.moshi.JsonClass

/** Answer to creating a work experience: the new entry's id, under the "result" key. */
@JsonClass(generateAdapter = true)
data class UpdateWorkExperienceResponseDTO(
    val workExperienceId: Int
)
