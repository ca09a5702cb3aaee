/*
 * Carries no data; a parcelable singleton that signals only by being present.
 */
package com.jalderex.jobs.feature.desiredsalary.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object DesiredSalaryDrawerResult : Parcelable
