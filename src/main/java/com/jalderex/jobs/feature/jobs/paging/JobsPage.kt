/*
 * Describes one page as its items, a count and a nullable next page number.
 */
package com.jalderex.jobs.feature.jobs.paging

interface JobsPage {
    val items: List<Any>

    val count: Int

    val nextPage: Int?
}
