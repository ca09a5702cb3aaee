/*
 * Builds the dialog's arguments from a navigation Bundle and requires a non-null
 * TwoOptionsDialogParameters under the key "params".
 */
package com.jalderex.jobs.components.ui.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class TwoOptionsDialogArgs(
    val params: TwoOptionsDialogParameters
) : NavArgs {

    @Suppress("unchecked_cast", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TwoOptionsDialogArgs {
            // Lets the bundle find the parameters class when it unparcels its contents.
            bundle.classLoader = TwoOptionsDialogArgs::class.java.classLoader
            val params: TwoOptionsDialogParameters?
            if (bundle.containsKey("params")) {
                // TwoOptionsDialogParameters implements Parcelable, so this check passes and the
                // value is read with the deprecated untyped get.
                if (Parcelable::class.java.isAssignableFrom(TwoOptionsDialogParameters::class.java) ||
                    Serializable::class.java.isAssignableFrom(TwoOptionsDialogParameters::class.java)
                ) {
                    params = bundle.get("params") as TwoOptionsDialogParameters?
                } else {
                    throw UnsupportedOperationException(
                        TwoOptionsDialogParameters::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A missing key and a key mapped to null both end in IllegalArgumentException, so
                // a returned instance always holds non-null params.
                if (params == null) {
                    throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
            return TwoOptionsDialogArgs(params)
        }
    }
}
