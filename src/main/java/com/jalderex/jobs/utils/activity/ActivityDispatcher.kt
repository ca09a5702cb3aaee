/*
 * Accepts ActivityAction callbacks for later delivery; ActivityMessagesQueue implements it.
 */
package com.jalderex.jobs.utils.activity

interface ActivityDispatcher {
    fun sendMessage(message: ActivityAction)
}
