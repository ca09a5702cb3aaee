/*
 * Empty Throwable subclass with no message or cause of its own.
 */
package com.jalderex.jobs.components.logs

class NonFatalError : Throwable()
