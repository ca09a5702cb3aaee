/*
 * Three Parcelable singleton cases, so a when over this sealed type is exhaustive and a case can
 * travel in a Bundle.
 */
package com.jalderex.jobs.feature.desiredsalary.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class DesiredSalaryParentScreen : Parcelable {
    @Parcelize
    object ManageView : DesiredSalaryParentScreen()

    @Parcelize
    object SearchView : DesiredSalaryParentScreen()

    @Parcelize
    object ResultsView : DesiredSalaryParentScreen()
}
