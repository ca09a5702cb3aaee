/*
 * Carries the empty screen's single navigation argument, showBackArrow, to and from a Bundle under
 * the key "showBackArrow". When the key is missing, reading falls back to false, the same as the
 * constructor default.
 */
package com.jalderex.jobs.feature.empty

import android.os.Bundle
import androidx.navigation.NavArgs

data class EmptyFragmentArgs(
  val showBackArrow: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("showBackArrow", this.showBackArrow)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EmptyFragmentArgs {
      bundle.classLoader = EmptyFragmentArgs::class.java.classLoader
      val __showBackArrow : Boolean
      if (bundle.containsKey("showBackArrow")) {
        __showBackArrow = bundle.getBoolean("showBackArrow")
      } else {
        __showBackArrow = false
      }
      return EmptyFragmentArgs(__showBackArrow)
    }
  }
}
