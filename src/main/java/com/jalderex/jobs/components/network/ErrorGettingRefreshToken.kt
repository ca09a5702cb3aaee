/*
 * An IOException subclass with no message or cause of its own.
 */
package com.jalderex.jobs.components.network

import java.io.IOException

class ErrorGettingRefreshToken : IOException()
