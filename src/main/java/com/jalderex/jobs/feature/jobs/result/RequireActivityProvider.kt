/*
 * A callback that returns the fragment's host activity at call time; requireActivity throws if the
 * fragment is not attached.
 */
package com.jalderex.jobs.feature.jobs.result

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

private class RequireActivityProvider(
    private val fragment: Fragment,
) : () -> FragmentActivity {
    override fun invoke() = fragment.requireActivity()
}
