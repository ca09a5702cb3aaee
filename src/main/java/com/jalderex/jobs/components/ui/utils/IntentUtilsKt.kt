/*
 * Helpers that start outside activities: the app's system settings page, an email chooser, and
 * viewing a URI, where both openUri variants return whether the launch succeeded.
 */
package com.jalderex.jobs.components.ui.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.jalderex.jobs.R
import timber.log.Timber

fun Fragment.openAppSettings() {
    // Nothing is launched when the fragment has no activity; packageName comes from that activity.
    activity?.apply {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", packageName, null)
        )

        this@openAppSettings.startActivity(intent)
    }
}

fun Fragment.sendEmail(email: String) {
    startActivity(
        Intent.createChooser(
            Intent(
                Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", email, null)
            ),
            getString(R.string.sendEmail)
        )
    )
}

fun Context.openUri(uri: Uri): Boolean {
    var opened = false
    // Any context other than an Activity returns false without trying.
    if (this is Activity) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = uri
        }
        try {
            startActivity(intent)
            opened = true
        } catch (error: Throwable) {
            Timber.e(error, "error opening $uri")
        }
    } else {
        Timber.d("Context is not an instance of Activity. Uri opening requires an Activity context.")
    }
    return opened
}

fun Fragment.openUri(uri: Uri): Boolean {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        data = uri
    }
    // Any Throwable from startActivity, such as when no app handles the URI, is logged and becomes
    // false.
    return try {
        startActivity(intent)
        true
    } catch (error: Throwable) {
        Timber.e(error, "error opening $uri")
        false
    }
}
