/*
 * Provides one lazily created ClipboardWriter as Clipboard, built with a Context that Koin
 * resolves.
 */
package com.jalderex.jobs.utils.clipboard

import org.koin.core.module.Module
import org.koin.dsl.module

private val clipboardModule: Module = module(createdAtStart = false) {
    single<Clipboard> { ClipboardWriter(get()) }
}

fun getClipboardModule(): Module = clipboardModule
