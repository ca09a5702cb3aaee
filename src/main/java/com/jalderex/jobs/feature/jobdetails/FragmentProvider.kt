package com.jalderex.jobs.feature.jobdetails

import androidx.fragment.app.Fragment

/**
 * Returns the fragment it was created with
 */
internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Always returns the same instance passed in, so callers that expect a lazy fragment source
     * get this one fragment.
     */
    override fun invoke(): Fragment = fragment
}
