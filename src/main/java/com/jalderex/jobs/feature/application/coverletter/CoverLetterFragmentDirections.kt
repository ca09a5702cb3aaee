/*
 * Builds the navigation directions that carry a SubmitApplicationParameter to the
 * submit-application destination. The class constructor is private, so the companion factory is
 * the only way to get an instance. Each time arguments is read, the returned NavDirections puts
 * the parameter into a new Bundle under the key "param".
 */
package com.jalderex.jobs.feature.application.coverletter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.application.submit.SubmitApplicationParameter
import java.io.Serializable

class CoverLetterFragmentDirections private constructor() {
  private data class ActionEditCoverLetterFullScreenToSubmitApplicationFragment(
    public val param: SubmitApplicationParameter
  ) : NavDirections {
    public override val actionId: Int = R.id.action_editCoverLetterFullScreen_to_submitApplicationFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is on the declared class, not the runtime value, so the same branch is taken
        // on every call. Parcelable wins when the type implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(SubmitApplicationParameter::class.java)) {
          result.putParcelable("param", this.param as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SubmitApplicationParameter::class.java)) {
          result.putSerializable("param", this.param as Serializable)
        } else {
          throw UnsupportedOperationException(SubmitApplicationParameter::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionToSubmitApplication(param: SubmitApplicationParameter): NavDirections =
        ActionEditCoverLetterFullScreenToSubmitApplicationFragment(param)
  }
}
