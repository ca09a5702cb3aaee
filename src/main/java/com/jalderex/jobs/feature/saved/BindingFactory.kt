package com.jalderex.jobs.feature.saved

import androidx.fragment.app.Fragment
import com.jalderex.jobs.databinding.FragmentSavedJobsBinding

/**
 * Binds an already inflated view; requireView() throws when the fragment has no view.
 */
class BindingFactory : (Fragment) -> FragmentSavedJobsBinding {
    override fun invoke(fragment: Fragment): FragmentSavedJobsBinding {
        return bindView(fragment)

    }

    private fun bindView(fragment: Fragment) = FragmentSavedJobsBinding.bind(fragment.requireView())
}
