/*
 * Holds a CV's file name and upload date, and either one may be missing.
 */
package com.jalderex.jobs.feature.profile.cv

import java.util.Date

data class CVData(
    val cvName: String?,
    val cvUploadedOn: Date?,
)
