package com.jalderex.jobs.components.network.register

/**
 * Extends Error, not Exception, so catch blocks for Exception will not catch it.
 */
internal class RegisterDeviceDuringInterceptionError : Error()
