/*
 * Extension helpers around Activity: a suspending way to obtain an Activity through an
 * ActivityDispatcher, a night-mode check, and a plain-text share chooser.
 */
package com.jalderex.jobs.utils.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Queues a callback and suspends until whoever consumes the dispatcher calls it, then resumes with
 * that Activity.
 */
suspend fun ActivityDispatcher.awaitActivity(): Activity {
    return suspendCancellableCoroutine { c ->
        sendMessage(object : ActivityAction {
            override fun onActivity(activity: Activity) {
                c.resume(activity)
            }
        })
    }
}

/**
 * Masks uiMode down to its night bits, so only an explicit night setting counts and an undefined
 * mode reads as false.
 */
fun Activity.isDarkMode(): Boolean {
    return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
}

/**
 * Wraps an ACTION_SEND text intent in a chooser with no title, so the user picks the target app
 * each time.
 */
fun Activity.shareText(message: String) {
    startActivity(
        Intent.createChooser(
            Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, message)
                type = "text/plain"
            },
            null
        )
    )
}
