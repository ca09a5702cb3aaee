package com.jalderex.jobs.components.thirdparty.datadog

import com.datadog.android.log.Logger
import java.net.ConnectException
import java.net.UnknownHostException
import timber.log.Timber

class DatadogLogTree(
    private val logger: Logger,
) : Timber.Tree() {
    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?,
    ) {
        // Messages without a throwable are always forwarded. Unknown-host and connection failures
        // are dropped entirely, including their message.
        if (t.isReportable()) logger.log(priority, message, t)
    }

    private fun Throwable?.isReportable() = when(this) {
        is UnknownHostException -> false
        is ConnectException -> false
        //add all other cases when it came from the offline requests
        // or even connectivity checks here.
        else -> true
    }

}
