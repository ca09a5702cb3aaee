/*
 * Text of a search field plus options; by default no forced update.
 */
package com.jalderex.jobs.feature.inlinesearch.search

data class UserInput(
    val text:String,
    val options: UserInputOptions =UserInputOptions(false)
)
