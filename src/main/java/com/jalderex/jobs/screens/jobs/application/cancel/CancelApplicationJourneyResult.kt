/*
 * Wraps the journey screen result that the cancellation modal returns as a parcelable navigation
 * result.
 */
package com.jalderex.jobs.screens.jobs.application.cancel

import android.os.Parcelable
import com.jalderex.jobs.screens.jobs.application.ApplicationJourneyScreenResult
import kotlinx.parcelize.Parcelize

@Parcelize data class CancelApplicationJourneyResult(val applicationJourneyResult: ApplicationJourneyScreenResult): Parcelable
