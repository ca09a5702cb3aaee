/*
 * Returns the fragment's host activity on each call; requireActivity throws if the fragment is not
 * attached.
 */
package com.jalderex.jobs.feature.jobdetails

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
