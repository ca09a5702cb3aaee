/*
 * Click handlers for the cancel and withdraw actions on job details.
 */
package com.jalderex.jobs.feature.jobdetails.ui

interface JobDetailsCallbacks {
    fun onCancelClicked()

    fun onWithdrawClicked()
}
