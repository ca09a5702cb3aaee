/*
 * Navigation arguments for the cancel application journey, holding one required
 * LeaveJobDetailsReason. toBundle stores it as a Parcelable under the key "leaveJobDetailsReason",
 * and fromBundle reads it back from that same key.
 */
package com.jalderex.jobs.feature.application.cancel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jalderex.jobs.feature.jobdetails.LeaveJobDetailsReason
import java.io.Serializable

data class CancelApplicationJourneyArgs(
  val leaveJobDetailsReason: LeaveJobDetailsReason
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelable("leaveJobDetailsReason", this.leaveJobDetailsReason)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CancelApplicationJourneyArgs {
      // The class loader is set before reading so that the stored Parcelable can be unmarshalled
      // with this app's classes.
      bundle.classLoader = CancelApplicationJourneyArgs::class.java.classLoader
      // This value stays unassigned until the key check. Every path that does not assign a
      // non-null value ends in an exception: a missing key, an unsupported type or a null value.
      // So the return below always gets a non-null reason.
      val __leaveJobDetailsReason : LeaveJobDetailsReason?
      if (bundle.containsKey("leaveJobDetailsReason")) {
        if (Parcelable::class.java.isAssignableFrom(LeaveJobDetailsReason::class.java) ||
            Serializable::class.java.isAssignableFrom(LeaveJobDetailsReason::class.java)) {
          __leaveJobDetailsReason = bundle.get("leaveJobDetailsReason") as LeaveJobDetailsReason?
        } else {
          throw UnsupportedOperationException(LeaveJobDetailsReason::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__leaveJobDetailsReason == null) {
          throw IllegalArgumentException("Argument \"leaveJobDetailsReason\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"leaveJobDetailsReason\" is missing and does not have an android:defaultValue")
      }
      return CancelApplicationJourneyArgs(__leaveJobDetailsReason)
    }
  }
}
