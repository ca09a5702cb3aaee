/*
 * Sends a children event as a fragment result; listeners must register the same request key and
 * read ARG_CHILDREN_EVENT.
 */
package com.jalderex.jobs.feature.profile.profilegroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

fun Fragment.sendChildrenEvent(event: ProfileGroupFragment.ChildrenEvents) {
    setFragmentResult("CHILDREN_EVENTS_CHANNEL", bundleOf("ARG_CHILDREN_EVENT" to event))
}
