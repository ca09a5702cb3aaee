package com.jalderex.jobs.feature.jobdetails.ui

interface JobDetailsCallbacks {
    fun onApplyClicked()

    fun onBackClicked()
}
