/*
 * One-shot signals from the drawer view model: save start, the three save results and dismissal.
 */
package com.jalderex.jobs.feature.desiredsalary.presentation

sealed class DesiredSalaryEffect {
    object SaveStarted : DesiredSalaryEffect()

    object SaveFailedFeedback : DesiredSalaryEffect()

    object SalaryRejectedFeedback : DesiredSalaryEffect()

    object SalarySaved : DesiredSalaryEffect()

    object DismissDrawer : DesiredSalaryEffect()
}
