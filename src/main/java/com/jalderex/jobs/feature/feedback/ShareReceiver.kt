/*
 * Receives the broadcast fired after the share chooser completes and passes the chosen app's
 * package name, or null when it is absent, to the callback.
 */
package com.jalderex.jobs.feature.feedback

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable

class ShareReceiver(private val onAppShared : (String?) -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        onAppShared(intent?.parcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)?.packageName)
    }

    /**
     * API 33 added the typed getParcelableExtra; older versions use the untyped call and a safe
     * cast.
     */
    private inline fun <reified T : Parcelable> Intent.parcelableExtra(key: String): T? = when {
        Build.VERSION.SDK_INT >= 33 -> getParcelableExtra(key, T::class.java)
        else -> @Suppress("DEPRECATION") (getParcelableExtra<Parcelable>(key) as? T)
    }
}
