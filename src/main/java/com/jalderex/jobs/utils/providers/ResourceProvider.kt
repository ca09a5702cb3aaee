package com.jalderex.jobs.utils.providers

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * Reads app resources outside of views (view models, mappers).
 */
interface ResourceProvider {
    fun getString(@StringRes resId: Int): String
    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String
    fun getQuantityString(@PluralsRes resId: Int, quantity: Int, vararg formatArgs: Any): String
}
