/*
 * Binds SavedJobsBinding to a fragment's already-created root view, as a function the view-binding
 * delegate can call.
 */
package com.jalderex.jobs.feature.saved

import androidx.fragment.app.Fragment
import com.jalderex.jobs.databinding.SavedJobsBinding

class BindingFactory : (Fragment) -> SavedJobsBinding {
    override fun invoke(fragment: Fragment): SavedJobsBinding {
        return bindView(fragment)

    }

    private fun bindView(fragment: Fragment) = SavedJobsBinding.bind(fragment.requireView())
}
