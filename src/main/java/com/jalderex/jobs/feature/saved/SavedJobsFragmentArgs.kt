/*
 * Rebuilds the saved-jobs screen's navigation arguments from a Bundle, where only the fullscreen
 * flag is read.
 */
package com.jalderex.jobs.feature.saved

import android.os.Bundle
import androidx.navigation.NavArgs

data class SavedJobsFragmentArgs(
    val fullscreen: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SavedJobsFragmentArgs {
            bundle.classLoader = SavedJobsFragmentArgs::class.java.classLoader
            val __fullscreen : Boolean
            if (bundle.containsKey("fullscreen")) {
                __fullscreen = bundle.getBoolean("fullscreen")
            } else {
                // A missing key defaults to fullscreen, so a Bundle without that argument still
                // yields valid args.
                __fullscreen = true
            }
            return SavedJobsFragmentArgs(__fullscreen)
        }
    }
}
