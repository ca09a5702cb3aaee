/*
 * Returns the fragment's arguments Bundle on each call, and throws IllegalStateException through
 * error() when the fragment has no arguments.
 */
package com.jalderex.jobs.feature.jobdetails

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments ?: error("Fragment $fragment has null arguments")
}
