/*
 * Whether a search hit is a regular match or a similar one.
 */
package com.jalderex.jobs.feature.jobs.data

sealed class SearchedJobType {
    object Regular : SearchedJobType()

    object Similar : SearchedJobType()
}
