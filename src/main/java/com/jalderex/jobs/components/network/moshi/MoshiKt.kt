/*
 * Exposes the Koin module for the Moshi setup, plus a builder extension that maps java.util.Date
 * to RFC 3339 strings.
 */
package com.jalderex.jobs.components.network.moshi

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import org.koin.dsl.module
import java.util.Date

fun moshiModule() = module(moduleDeclaration = MoshiModuleDefinition)

fun Moshi.Builder.addDateAdapter(): Moshi.Builder = add(Date::class.java, Rfc3339DateJsonAdapter())
