/*
 * Answers ResourceProvider from an Android Context, so view models and mappers read strings and
 * plurals without holding views; each call goes straight to the context or its resources.
 */
package com.jalderex.jobs.utils.providers

import android.content.Context

class AndroidContextProvider(private val context: Context) : ResourceProvider {
    override fun getString(resId: Int): String = context.getString(resId)

    override fun getString(resId: Int, vararg formatArgs: Any): String =
        context.getString(resId, *formatArgs)

    override fun getQuantityString(resId: Int, quantity: Int, vararg formatArgs: Any): String =
        context.resources.getQuantityString(resId, quantity, *formatArgs)
}
