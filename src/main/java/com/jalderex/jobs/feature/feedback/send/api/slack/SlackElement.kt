package com.jalderex.jobs.feature.feedback.send.api.slack

/**
 * A block or element of a Slack message.
 */
interface SlackElement
