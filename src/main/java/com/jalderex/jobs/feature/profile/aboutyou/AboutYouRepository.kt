package com.jalderex.jobs.feature.profile.aboutyou

interface AboutYouRepository {
    suspend fun save(): AboutYouResult
}
