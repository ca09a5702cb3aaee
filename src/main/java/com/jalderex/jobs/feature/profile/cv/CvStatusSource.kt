/*
 * Exposes the CV upload state as a flow for observers.
 */
package com.jalderex.jobs.feature.profile.cv

import kotlinx.coroutines.flow.Flow

interface CvStatusSource {
    fun observeCv(): Flow<CvUploadState>
}
