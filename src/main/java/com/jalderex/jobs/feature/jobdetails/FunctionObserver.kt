/*
 * Wraps a Kotlin function as an androidx Observer and forwards each onChanged value to it.
 * Equality and hashing follow the wrapped function, so two wrappers around one function compare
 * equal.
 */
package com.jalderex.jobs.feature.jobdetails

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    private val function: (t: T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) = function(t)

    override fun getFunctionDelegate(): (t: T) -> Unit = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode() = getFunctionDelegate().hashCode()
}
