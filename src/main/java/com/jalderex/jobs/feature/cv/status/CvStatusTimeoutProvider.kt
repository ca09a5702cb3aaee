/*
 * Supplies the CV status poll delay from remote config, in milliseconds.
 */
package com.jalderex.jobs.feature.cv.status

import com.jalderex.jobs.components.thirdparty.RemoteConfig
import java.util.concurrent.TimeUnit

class CvStatusTimeoutProvider(
    private val appConfig: RemoteConfig
) : StatusTimestampProvider {

    override fun getPollDelayMillis(): Long {
        // A value of 0 falls back to 10 seconds (10000 ms); 30 yields 30000 ms.
        val seconds = appConfig.getLong("check_cv_file_status_timeout").run {
            if (this == 0L) DEFAULT_TIMEOUT_SEC else this
        }
        return TimeUnit.SECONDS.toMillis(seconds)
    }

    companion object {
        private const val DEFAULT_TIMEOUT_SEC = 10L
    }
}
