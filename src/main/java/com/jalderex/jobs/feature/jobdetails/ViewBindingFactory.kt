/*
 * Binds the job details layout to a fragment's existing view; invoke delegates to bind so the
 * factory can be passed as a function.
 */
package com.jalderex.jobs.feature.jobdetails

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.jalderex.jobs.databinding.JobDetailsBinding

class ViewBindingFactory : (Fragment) -> ViewBinding {
    fun bind(fragment: Fragment): ViewBinding {
        // requireView throws if it is called before the fragment's view is created or after it is
        // destroyed.
        return JobDetailsBinding.bind(fragment.requireView())
    }

    override fun invoke(fragment: Fragment): ViewBinding {
        return bind(fragment)
    }

}
