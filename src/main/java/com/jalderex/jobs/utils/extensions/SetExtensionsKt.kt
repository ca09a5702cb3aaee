/*
 * Set difference, e.g. {1, 2, 3} minus {2} gives {1, 3}.
 */
package com.jalderex.jobs.utils.extensions

import kotlin.collections.toSet

operator fun <T> Set<T>.minus(inputSet: Set<T>) = this.filter { it !in inputSet }.toSet()
