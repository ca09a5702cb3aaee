/*
 * Parcelable flag for a profile update outcome, defaulting to success.
 */
package com.jalderex.jobs.feature.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileSuccessfullyUpdatedResult(
  val isSuccessfullyUpdated: Boolean = true
) : Parcelable
