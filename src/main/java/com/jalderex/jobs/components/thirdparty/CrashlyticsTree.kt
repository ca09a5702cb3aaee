/*
 * A Timber tree that sends every message to Crashlytics as a log line; an attached throwable is
 * recorded as a non-fatal exception at ERROR priority and only appended as stack-trace text at
 * other priorities.
 */
package com.jalderex.jobs.components.thirdparty

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        with(FirebaseCrashlytics.getInstance()) {
            log(message)

            t?.let {
                if (priority == Log.ERROR) {
                    recordException(t)
                } else {
                    log("Exception: ${t.stackTraceToString()}")
                }
            }
        }
    }
}
